/*
 * Plugs InfoItem rows into a delegate-based RecyclerView adapter. isForViewType claims entries
 * that are InfoItem, onCreateViewHolder inflates an unattached InfoItemBinding, and binding passes
 * the item to the layout as its view model.
 */
package ru.obmetec.easymusic.screens.info

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.obmetec.easymusic.databinding.InfoItemBinding

object InfoItemDelegate : AbsListItemAdapterDelegate<InfoItem, ListItem, InfoViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup): InfoViewHolder {
        return InfoViewHolder(InfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun isForViewType(item: ListItem, items: MutableList<ListItem>, position: Int): Boolean = item is InfoItem

    override fun onBindViewHolder(item: InfoItem, viewHolder: InfoViewHolder, payloads: MutableList<Any>) {
        viewHolder.binding.setViewModel(item)
    }

}
