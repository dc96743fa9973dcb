/*
 * Combines two Boolean streams into one that is true only while not seeking and playing: (false,
 * true) gives true, and (true, true) gives false.
 */
package ru.obmetec.easymusic.screens.player

import io.reactivex.functions.BiFunction

internal object FollowTrackCombiner : BiFunction<Boolean, Boolean, Boolean> {
    /**
     * Order matters: the first argument is seeking, the second is playing.
     */
    override fun apply(t1: Boolean, t2: Boolean): Boolean = canFollowTrack(t1, t2)

    fun canFollowTrack(seeking: Boolean, playing: Boolean): Boolean =
        !seeking && playing
}
