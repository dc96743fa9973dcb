package ru.obmetec.easymusic.screens.search.view.recycler

import c.d.a.a_2
import ru.obmetec.easymusic.screens.info.InfoItemDelegate
import ru.obmetec.easymusic.screens.info.ListItem

class SearchAdapter : a_2<List<ListItem>>() {
    /**
     * Never null: reads as empty while d is null, matching b() reporting 0.
     */
    var items: List<ListItem>
        get() = d ?: emptyList()
        set(value) { d = value }

    init {
        c.a(SongItemDelegate)
        c.a(ProgressItemDelegate)
        c.a(InfoItemDelegate)
    }

    override fun b(): Int = d?.size ?: 0
}
