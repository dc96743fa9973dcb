package ru.obmetec.easymusic.screens.info

import android.view.LayoutInflater
import android.view.ViewGroup
import c.d.a.b_2
import ru.obmetec.easymusic.databinding.InfoItemBinding

object InfoItemDelegate : b_2<InfoItem, ListItem, InfoViewHolder>() {


    /**
     * Inflates without attaching; the RecyclerView adds the holder's view itself.
     */
    override fun a(parent: ViewGroup): InfoViewHolder {
        return InfoViewHolder(InfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Returns true only for InfoItem entries of the list.
     */
    override fun a(item: ListItem, items: MutableList<ListItem>, position: Int): Boolean = item is InfoItem

    override fun a(item: InfoItem, viewHolder: InfoViewHolder, payloads: MutableList<Any>) {
        // The item itself becomes the layout's view model.
        viewHolder.binding.setViewModel(item)
    }

}
