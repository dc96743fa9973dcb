/*
 * Holds search state and drives paged searches through the repository, with helper objects
 * updating isLoading, isEndReached and songs at subscription, mapping, error and success. The list
 * starts with a welcome placeholder, shows a loading item while a page loads, and then shows the
 * accumulated songs or a nothing-found placeholder.
 */
package ru.obmetec.easymusic.screens.search.viewmodel

import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ru.obmetec.easymusic.ActivityProvider
import ru.obmetec.easymusic.common.BaseViewModel
import ru.obmetec.easymusic.screens.info.ListItem
import ru.obmetec.easymusic.screens.audioclick.AudioClickBus
import ru.obmetec.easymusic.analytics.Analytics
import ru.obmetec.easymusic.audio.AudioRepository

class SearchViewModel(
        private val apiService: AudioRepository,
        internal val audioClicksInformer: AudioClickBus,
        internal val activityProvider: ActivityProvider
) : BaseViewModel() {

    val songs: MutableLiveData<List<ListItem>> = MutableLiveData(listOf(createWelcomePlaceholder(activityProvider())))
    var isLoading: Boolean = false
        internal set
    var isEndReached: Boolean = false
        internal set
    var query: String? = null
        private set
    private val searchDisposables: CompositeDisposable = CompositeDisposable()
    private lateinit var currentRequest: SearchRequest

    init {
        searchDisposables.disposeOnClear()
    }


    /**
     * Only stores the query and always returns true, without starting a search.
     */
    fun setQuery(query: String?): Boolean {
        this.query = query
        return true
    }

    fun search(query: String?): Boolean {
        // A null query returns false and leaves the current request and the list unchanged.
        return if (query != null) {
            currentRequest = SearchRequest(query, 0)
            // A page still loading for the previous query is dropped.
            searchDisposables.clear()
            requestSongs()
            true
        } else false
    }

    fun loadNextPage() {
        // Requires an earlier search, because reading the unset lateinit currentRequest throws.
        // Each call keeps the query and advances offset by 50, for example 0, then 50, then 100.
        currentRequest = currentRequest.copy(offset = currentRequest.offset + 50)
        requestSongs()
    }

    private fun requestSongs() {
        val (query, offset) = currentRequest
        Analytics.trackSearch(query, offset)
        val sub: Disposable = apiService.searchAudios(query, offset)
                .map(SearchResultMapper(this))
                .onErrorResumeNext(SearchErrorHandler(this))
                .doOnSubscribe(SearchStartedConsumer(this, currentRequest))
                .doOnSuccess(LoadingFinishedConsumer(this))
                .subscribe(SearchResultsConsumer(this))
        // Each subscription is kept in searchDisposables, which init hands to disposeOnClear.
        searchDisposables.add(sub)
    }
}
