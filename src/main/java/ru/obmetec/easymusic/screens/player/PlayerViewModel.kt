/*
 * Turns audio clicks into a visible play bar. For each click it raises the loading flag, resolves
 * the audio's url, starts playback and builds a TrackViewModel. On the main thread that
 * TrackViewModel replaces the previous one. The bar stays visible until the current track's
 * stopEvents emits, and that hides it.
 */
package ru.obmetec.easymusic.screens.player

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.KoinComponent
import org.koin.core.inject
import ru.obmetec.easymusic.audio.Audio
import ru.obmetec.easymusic.audio.AudioRepository
import ru.obmetec.easymusic.common.BaseViewModel
import ru.obmetec.easymusic.screens.audioclick.AudioClickBus
import ru.obmetec.easymusic.services.audio.AudioPlayer

class PlayerViewModel(
    playBarFactory: (Audio) -> TrackViewModel,
    apiService: AudioRepository,
    audioClicksInformer: AudioClickBus
) : BaseViewModel(), KoinComponent {
    /**
     * Resolved lazily through Koin on first use.
     */
    private val audioService: AudioPlayer by inject()

    val playBar = MutableLiveData<TrackViewModel>(null)
    val playBarVisible = MutableLiveData<Boolean>(false)
    val loading = MutableLiveData<Boolean>(false)

    init {
        audioClicksInformer.clicks.flatMapSingle {
            // This is set on the thread that emits clicks, before the url is resolved.
            loading.value = true
            apiService.resolveAudioUrl(it.audio)
        }.filter(HasUrlFilter).map { audio ->
            audioService.play(audio.url)
            playBarFactory(audio)
        }.observeOn(AndroidSchedulers.mainThread()).switchMap {
            loading.value = false
            // The old bar's subscriptions are cleared before it is replaced.
            playBar.value?.clearDisposables()
            playBar.value = it
            playBarVisible.value = true
            it.stopEvents
        }.map { _ ->
            loading.value = false
            true
        }.subscribe {
            // Runs for each stop event of the current track.
            playBarVisible.value = false // hide player
        }.disposeOnClear()
    }
}
