package ru.obmetec.easymusic.screens.downlloads.view.adapter

import c.d.a.a_2
import ru.obmetec.easymusic.screens.info.InfoItemDelegate
import ru.obmetec.easymusic.screens.info.ListItem

class DownloadListAdapter(downloadItemDelegate: DownloadItemDelegate) : a_2<List<ListItem>>() {
    var items: List<ListItem>
        get() = d ?: emptyList()
        set(value) {
            d = value
        }

    init {
        // Registers the item delegates
        c.a(downloadItemDelegate)
        c.a(InfoItemDelegate)
    }

    override fun getItemCount(): Int {
        return d?.size ?: 0
    }
}
