/*
 * Inflates song rows through data binding and gives each SongViewModel to its row's binding.
 */
package ru.obmetec.easymusic.screens.search.view.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.obmetec.easymusic.databinding.SongBinding
import ru.obmetec.easymusic.screens.info.ListItem
import ru.obmetec.easymusic.screens.search.viewmodel.SongViewModel

object SongItemDelegate
    : AbsListItemAdapterDelegate<SongViewModel, ListItem, SongViewHolder>() {

    override fun isForViewType(item: ListItem, items: MutableList<ListItem>, position: Int): Boolean =
        item is SongViewModel

    // The row is inflated with attachToRoot false because RecyclerView attaches holders itself.
    override fun onCreateViewHolder(parent: ViewGroup): SongViewHolder =
        SongBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let(::SongViewHolder)

    override fun onBindViewHolder(item: SongViewModel, viewHolder: SongViewHolder, payloads: MutableList<Any>) {
        // Data binding applies the new variable at the next frame, so a recycled row shows the new
        // song's data from then on.
        viewHolder.binding.viewModel = item
    }
}
