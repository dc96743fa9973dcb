/*
 * Maps each polling tick to the player's current position and ignores the tick value.
 */
package ru.obmetec.easymusic.services.audio

import io.reactivex.functions.Function

class PositionMapper(private val player: AudioPlayer) : Function<Long, Int> {

    override fun apply(tick: Long): Int {
        return player.getPosition()
    }

}
