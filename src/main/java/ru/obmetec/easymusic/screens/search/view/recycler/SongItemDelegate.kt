package ru.obmetec.easymusic.screens.search.view.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import c.d.a.b_2
import ru.obmetec.easymusic.databinding.SongBinding
import ru.obmetec.easymusic.screens.info.ListItem
import ru.obmetec.easymusic.screens.search.viewmodel.SongViewModel

object SongItemDelegate
    : b_2<SongViewModel, ListItem, SongViewHolder>() {

    // Claims every ListItem that is a SongViewModel.
    override fun a(item: ListItem, items: MutableList<ListItem>, position: Int): Boolean =
        item is SongViewModel

    // Inflated unattached; the binding is kept in the holder for later binds.
    override fun a(parent: ViewGroup): SongViewHolder =
        SongBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let(::SongViewHolder)

    // Recycled holders get the new item here on each bind, replacing the previous one.
    override fun a(item: SongViewModel, viewHolder: SongViewHolder, payloads: MutableList<Any>) {
        viewHolder.binding.viewModel = item
    }
}
