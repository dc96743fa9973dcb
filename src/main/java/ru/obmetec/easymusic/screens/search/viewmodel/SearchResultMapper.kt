/*
 * Converts a search response into song items that report to the shared click stream, and sets
 * isEndReached to true when hasMore is false.
 */
package ru.obmetec.easymusic.screens.search.viewmodel

import io.reactivex.functions.Function
import ru.obmetec.easymusic.audio.AudioSearchResult

/**
 * Парсит ответ и выделяет найденные песни.
 */
internal class SearchResultMapper(private val viewModel: SearchViewModel) : Function<AudioSearchResult, List<SongViewModel>> {
    override fun apply(t: AudioSearchResult): List<SongViewModel> {
        viewModel.isEndReached = !t.hasMore
        return t.audios.map { SongViewModel(it, viewModel.audioClicksInformer.clickStream) }
    }
}
