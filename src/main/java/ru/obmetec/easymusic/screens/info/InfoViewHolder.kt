/*
 * Keeps the inflated InfoItemBinding, whose root view becomes the recycled row.
 */
package ru.obmetec.easymusic.screens.info

import androidx.recyclerview.widget.RecyclerView
import ru.obmetec.easymusic.databinding.InfoItemBinding

class InfoViewHolder(val binding: InfoItemBinding) : RecyclerView.ViewHolder(binding.root)
