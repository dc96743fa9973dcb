/*
 * Copies each download progress value, null included, into the track view model's download state.
 */
package ru.obmetec.easymusic.screens.player

import io.reactivex.functions.Consumer
import ru.obmetec.easymusic.download.DownloadProgress

internal class CurrentAudioConsumer(private val playBar: TrackViewModel) : Consumer<DownloadProgress?> {
    override fun accept(progress: DownloadProgress?) {
        playBar.downloadState.value = progress
    }
}
