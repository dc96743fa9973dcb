/*
 * Resets, loads and starts the URL; the reset lets a new source be set after any earlier track.
 */
package ru.obmetec.easymusic.services.audio

import android.media.MediaPlayer

class LoadAndPlayAction(private val url: String) : (MediaPlayer) -> Unit {

    override fun invoke(player: MediaPlayer) {
        with(player) {
            reset()
            setDataSource(url)
            prepare()
            start()
        }
    }

}
