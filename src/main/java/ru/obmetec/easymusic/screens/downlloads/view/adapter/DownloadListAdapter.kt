/*
 * Holds the download screen's list and dispatches each item, by type, to the download row delegate
 * or the info delegate.
 */
package ru.obmetec.easymusic.screens.downlloads.view.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.obmetec.easymusic.screens.info.InfoItemDelegate
import ru.obmetec.easymusic.screens.info.ListItem

class DownloadListAdapter(downloadItemDelegate: DownloadItemDelegate) : ListDelegationAdapter<List<ListItem>>() {
    /**
     * Reads as an empty list while the base adapter holds null.
     */
    var items: List<ListItem>
        get() = super.getItems() ?: emptyList()
        set(value) {
            super.setItems(value)
        }

    init {
        // Registers the item delegates
        delegatesManager.addDelegate(downloadItemDelegate)
        delegatesManager.addDelegate(InfoItemDelegate)
    }

    override fun getItemCount(): Int {
        // Counts zero before any list has been set.
        return super.getItems()?.size ?: 0
    }
}
