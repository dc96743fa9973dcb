/*
 * Describes to DiffUtil how the search list changed, pairing old and new items by equality.
 */
package ru.obmetec.easymusic.screens.search.view.recycler

import androidx.recyclerview.widget.DiffUtil
import ru.obmetec.easymusic.screens.info.ListItem

class SearchDiffCallback(
    private val oldItems: List<ListItem>,
    private val newItems: List<ListItem>
): DiffUtil.Callback() {

    override fun getNewListSize(): Int = newItems.size
    override fun getOldListSize(): Int = oldItems.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Paired items always count as unchanged, so DiffUtil reports only inserts, removes and
        // moves, never change events.
        return true
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Uses ListItem equals; for example, equal LoadingItems in both lists pair up and are kept
        // in place.
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
