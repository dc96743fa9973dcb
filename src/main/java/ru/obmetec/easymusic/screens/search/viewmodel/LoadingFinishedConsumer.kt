package ru.obmetec.easymusic.screens.search.viewmodel

import d.a.d.d_2

/**
 * Clears the isLoading flag set by SearchStartedConsumer. Errors arrive as an empty list, so a
 * failed page clears it too.
 */
internal class LoadingFinishedConsumer(private val viewModel: SearchViewModel) : d_2<List<SongViewModel>> {
    override fun accept(t: List<SongViewModel>?) {
        viewModel.isLoading = false
    }
}
