/*
 * Maps each polling tick to the player's current playing flag and ignores the tick value.
 */
package ru.obmetec.easymusic.services.audio

import io.reactivex.functions.Function

class IsPlayingMapper(private val player: AudioPlayer) : Function<Long, Boolean> {

    override fun apply(tick: Long): Boolean {
        return player.isPlaying()
    }

}
