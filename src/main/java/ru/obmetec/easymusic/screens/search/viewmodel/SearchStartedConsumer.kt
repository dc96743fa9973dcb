package ru.obmetec.easymusic.screens.search.viewmodel

import d.a.b.c_2
import d.a.d.d_2

/**
 * It holds its own SearchRequest, so it acts on the offset of the request it was built for.
 */
internal class SearchStartedConsumer(
        private val viewModel: SearchViewModel,
        private val request: SearchRequest
) : d_2<c_2> {
    override fun accept(t: c_2?) {
        viewModel.isLoading = true
        viewModel.isEndReached = false
        val list = viewModel.songs
        // A later page keeps the shown songs and appends the loader. Offset 0 replaces everything,
        // including the welcome text or old results, with the loader alone.
        if (request.offset > 0) {
            // Relies on songs never holding null, since it starts with the welcome placeholder.
            val newItems = list.value!!.plus(LoadingItem)
            list.a(newItems)
        } else {
            list.a(listOf(LoadingItem))
        }
    }
}
