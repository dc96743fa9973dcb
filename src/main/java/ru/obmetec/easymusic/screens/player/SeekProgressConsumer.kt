/*
 * An Rx Consumer that lets a progress stream drive the track view model's seekProgress, replacing
 * its value each time.
 */
package ru.obmetec.easymusic.screens.player

import io.reactivex.functions.Consumer

internal class SeekProgressConsumer(private val playBar: TrackViewModel) : Consumer<Int> {
    /**
     * Each progress value is written to seekProgress.
     */
    override fun accept(progress: Int) {
        playBar.seekProgress.value = progress
    }
}
