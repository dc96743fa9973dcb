/*
 * Renders LoadingItem entries as a progress row in the search list.
 */
package ru.obmetec.easymusic.screens.search.view.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.obmetec.easymusic.R
import ru.obmetec.easymusic.screens.info.ListItem
import ru.obmetec.easymusic.screens.search.viewmodel.LoadingItem

/**
 * Holds no state, so one shared instance can serve every adapter that registers it.
 */
internal object ProgressItemDelegate
    : AbsListItemAdapterDelegate<LoadingItem, ListItem, ProgressViewHolder>() {

    override fun isForViewType(item: ListItem, items: MutableList<ListItem>, position: Int): Boolean =
        item is LoadingItem

    override fun onCreateViewHolder(parent: ViewGroup): ProgressViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.progress_item, parent, false)
            .let(::ProgressViewHolder)

    // The progress layout shows nothing that depends on the item, so binding does nothing.
    override fun onBindViewHolder(item: LoadingItem, viewHolder: ProgressViewHolder, payloads: MutableList<Any>) = Unit
}
