/*
 * Runs on subscription: it sets the loading flag, resets the end flag and shows a loading item.
 * The item is appended after existing items when offset is above zero, or becomes the only item at
 * offset 0.
 */
package ru.obmetec.easymusic.screens.search.viewmodel

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class SearchStartedConsumer(
        private val viewModel: SearchViewModel,
        private val request: SearchRequest
) : Consumer<Disposable> {
    override fun accept(t: Disposable?) {
        viewModel.isLoading = true
        viewModel.isEndReached = false
        val list = viewModel.songs
        if (request.offset > 0) {
            val newItems = list.value!!.plus(LoadingItem)
            list.value = newItems
        } else {
            list.value = listOf(LoadingItem)
        }
    }
}
