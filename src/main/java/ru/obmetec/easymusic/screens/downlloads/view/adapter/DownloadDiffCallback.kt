/*
 * Tells DiffUtil how the download list changed between two snapshots. Download rows are matched by
 * file and url and count as changed when any progress data differs. All other list items are
 * matched and compared by plain equality. Any changed row gets a payload.
 */
package ru.obmetec.easymusic.screens.downlloads.view.adapter

import androidx.recyclerview.widget.DiffUtil
import ru.obmetec.easymusic.screens.info.ListItem
import ru.obmetec.easymusic.screens.downloads.DownloadItem

class DownloadDiffCallback(private val oldItems: List<ListItem>, private val newItems: List<ListItem>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return if (oldItem is DownloadItem && newItem is DownloadItem) {
            // A row keeps its identity while file and url stay equal, so progress updates
            // change the row instead of replacing it.
            return oldItem.downloadProgress.file == newItem.downloadProgress.file && oldItem.downloadProgress.url == newItem.downloadProgress.url
        } else {
            // Non-download items, and pairs of different item types, are the same item only when
            // they are equal.
            oldItem == newItem
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return if (oldItem is DownloadItem && newItem is DownloadItem) {
            // Any difference in progress, such as a new percentage, marks the row changed, so it
            // is rebound.
            oldItem.downloadProgress == newItem.downloadProgress
        } else {
            oldItem == newItem
        }
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // A non-null payload lets RecyclerView rebind the existing view holder instead of running
        // the default cross-fade change animation; onBindViewHolder ignores the payload and
        // rebinds the whole item.
        return Unit
    }
}
