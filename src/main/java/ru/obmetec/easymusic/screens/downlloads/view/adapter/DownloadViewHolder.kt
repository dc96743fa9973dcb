/*
 * Keeps the inflated DownloadItemBinding so bind can set the row's view model.
 */
package ru.obmetec.easymusic.screens.downlloads.view.adapter

import androidx.recyclerview.widget.RecyclerView
import ru.obmetec.easymusic.databinding.DownloadItemBinding

class DownloadViewHolder(val binding: DownloadItemBinding) : RecyclerView.ViewHolder(binding.root)
