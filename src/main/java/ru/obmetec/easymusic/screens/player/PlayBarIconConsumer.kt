package ru.obmetec.easymusic.screens.player

import io.reactivex.functions.Consumer

internal class PlayBarIconConsumer(private val playBar: TrackViewModel) : Consumer<Int> {
    /**
     * Each progress value is written to seekProgress; no icon is touched.
     */
    override fun accept(progress: Int) {
        playBar.seekProgress.value = progress
    }
}
