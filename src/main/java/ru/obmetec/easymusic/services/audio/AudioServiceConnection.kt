/*
 * Forwards each AudioPlayer call to the binder it receives on connection, so one object serves as
 * both the connection and the player.
 */
package ru.obmetec.easymusic.services.audio

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class AudioServiceConnection : ServiceConnection, AudioPlayer {

    private lateinit var audioService: AudioPlayer

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        // A binder that is not an AudioPlayer is ignored. Calls made before a matching binder
        // arrives throw, because the lateinit field is still unset.
        if (binder is AudioPlayer) {
            audioService = binder
        }
    }

    /**
     * Keeps the last binder.
     */
    override fun onServiceDisconnected(name: ComponentName) {
    }

    override fun play(url: String) {
        audioService.play(url)
    }

    override fun resume() {
        audioService.resume()
    }

    override fun pause() {
        audioService.pause()
    }

    override fun stop() {
        audioService.stop()
    }

    override fun seekTo(position: Int) {
        audioService.seekTo(position)
    }

    override fun getPosition(): Int {
        return audioService.getPosition()
    }

    override fun isPlaying(): Boolean {
        return audioService.isPlaying()
    }
}
