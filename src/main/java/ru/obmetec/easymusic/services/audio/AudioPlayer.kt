/*
 * Contract for playback control: start a URL, resume, pause, stop, seek, and query state.
 */
package ru.obmetec.easymusic.services.audio

interface AudioPlayer {

    fun play(url: String)

    fun resume()

    fun pause()

    fun stop()

    fun seekTo(position: Int)

    fun getPosition(): Int

    fun isPlaying(): Boolean

}
