/*
 * Pauses the given player; it is queued when pause is called.
 */
package ru.obmetec.easymusic.services.audio

import android.media.MediaPlayer

object PausePlayerAction : (MediaPlayer) -> Unit {

    override fun invoke(player: MediaPlayer) {
        player.pause()
    }

}
