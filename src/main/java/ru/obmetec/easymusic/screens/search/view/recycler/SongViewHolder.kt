/*
 * Holds the song row's binding for rebinding, and its type is what LastItemSpacingDecoration
 * checks.
 */
package ru.obmetec.easymusic.screens.search.view.recycler

import androidx.recyclerview.widget.RecyclerView
import ru.obmetec.easymusic.databinding.SongBinding

class SongViewHolder(val binding: SongBinding) : RecyclerView.ViewHolder(binding.root)
