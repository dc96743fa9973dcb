/*
 * Appends a page of songs after dropping trailing loading items. For example, [LoadingItem] plus
 * an empty page gives an empty list, which is replaced by the nothing-found placeholder.
 */
package ru.obmetec.easymusic.screens.search.viewmodel

import io.reactivex.functions.Consumer

internal class SearchResultsConsumer(
        private val viewModel: SearchViewModel
) : Consumer<List<SongViewModel>> {
    override fun accept(results: List<SongViewModel>) {
        val list = viewModel.songs.value!!
        // убираем LoadingItem в конце списка, если он там есть
        val songsWithoutLoading = list.dropLastWhile { it is LoadingItem }
        val updatedList = songsWithoutLoading.plus(results)
        viewModel.songs.setValue(if (updatedList.isNotEmpty()) updatedList
        else listOf(createNothingFoundPlaceholder(viewModel.activityProvider())))
    }
}
