/*
 * Sets the track's play icon from the playing flag: pause while playing, play otherwise.
 */
package ru.obmetec.easymusic.screens.player

import io.reactivex.functions.Consumer
import ru.obmetec.easymusic.R

internal class PlayPauseIconUpdater(private val playBar: TrackViewModel) : Consumer<Boolean> {
    override fun accept(playing: Boolean) {
        when {
            playing -> playBar.playIcon.value = R.drawable.ic_pause_black_24dp
            else -> playBar.playIcon.value = R.drawable.ic_play_arrow_black_24dp
        }
    }
}
