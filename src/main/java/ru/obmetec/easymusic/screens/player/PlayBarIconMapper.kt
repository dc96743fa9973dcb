package ru.obmetec.easymusic.screens.player

import d.a.m
import io.reactivex.functions.Function
import ru.obmetec.easymusic.services.audio.observePlayback

internal class PlayBarIconMapper(private val playBar: TrackViewModel) : Function<Boolean, m<Int>> {
    /**
     * true switches to the player's playback updates; false gives m.e().
     */
    override fun apply(it: Boolean): m<Int> = when {
        it -> playBar.audioPlayer.observePlayback()
        else -> m.e()
    }
}
