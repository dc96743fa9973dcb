/*
 * Starts or resumes the given player; it is queued for resume.
 */
package ru.obmetec.easymusic.services.audio

import android.media.MediaPlayer

object StartPlayerAction : (MediaPlayer) -> Unit {

    override fun invoke(player: MediaPlayer) {
        player.start()
    }

}
