/*
 * Clears the view model's loading flag once a page of results arrives, ignoring the list itself.
 */
package ru.obmetec.easymusic.screens.search.viewmodel

import io.reactivex.functions.Consumer

internal class LoadingFinishedConsumer(private val viewModel: SearchViewModel) : Consumer<List<SongViewModel>> {
    override fun accept(t: List<SongViewModel>?) {
        viewModel.isLoading = false
    }
}
