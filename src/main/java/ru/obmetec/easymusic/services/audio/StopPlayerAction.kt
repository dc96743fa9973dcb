/*
 * Stops the given player; it is queued when stop is called.
 */
package ru.obmetec.easymusic.services.audio

import android.media.MediaPlayer

object StopPlayerAction : (MediaPlayer) -> Unit {

    override fun invoke(player: MediaPlayer) {
        player.stop()
    }

}
