/*
 * Adapter that hands each ListItem to the delegate claiming its type, covering songs, progress
 * rows and info items.
 */
package ru.obmetec.easymusic.screens.search.view.recycler

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.obmetec.easymusic.screens.info.InfoItemDelegate
import ru.obmetec.easymusic.screens.info.ListItem

class SearchAdapter : ListDelegationAdapter<List<ListItem>>() {
    /**
     * Never null: reads as empty while no items are set, matching getItemCount() reporting 0.
     */
    var items: List<ListItem>
        get() = super.getItems() ?: emptyList()
        set(value) { super.setItems(value) }

    init {
        delegatesManager.addDelegate(SongItemDelegate)
        delegatesManager.addDelegate(ProgressItemDelegate)
        delegatesManager.addDelegate(InfoItemDelegate)
    }

    /**
     * Reports 0 until a list is set, rather than failing on null.
     */
    override fun getItemCount(): Int = super.getItems()?.size ?: 0
}
