/*
 * Turns any search error into an empty page, so the stream ends in success instead of an error.
 */
package ru.obmetec.easymusic.screens.search.viewmodel

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import ru.obmetec.easymusic.analytics.Analytics

/**
 * Обрабатывает ошибки, возникающие во время загрузки. Скрывает ошибку "Nothing Found".
 */
internal class SearchErrorHandler(private val viewModel: SearchViewModel) : Function<Throwable, SingleSource<out List<SongViewModel>>> {
    override fun apply(ex: Throwable): Single<List<SongViewModel>> {
        // Error text containing "nothing found" in any case is tracked as an empty search, and
        // anything else is logged.
        if (ex.toString().contains("nothing found", ignoreCase = true))
            Analytics.trackSearchNothingFound()
        else
            Analytics.logError("search stream error", ex)
        // The empty list still passes through the success and results consumers downstream.
        viewModel.isEndReached = true
        return Single.just(emptyList<SongViewModel>())
    }
}
