package ru.obmetec.easymusic.services.audio

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Binder
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

/**
 * Play, resume, pause and stop return at once and finish in call order on one background thread;
 * seekTo, getPosition and isPlaying query the player on the caller's thread.
 */
class AudioService : Service() {

    inner class ServiceBinder : AudioPlayer, Binder() {

        override fun play(url: String) {
            runAction(LoadAndPlayAction(url))
        }

        override fun resume() {
            runAction(StartPlayerAction)
        }

        override fun pause() {
            runAction(PausePlayerAction)
        }

        override fun stop() {
            runAction(StopPlayerAction)
        }

        override fun seekTo(position: Int) {
            mediaPlayer.seekTo(position)
        }

        override fun getPosition(): Int {
            return mediaPlayer.currentPosition
        }

        override fun isPlaying(): Boolean {
            return mediaPlayer.isPlaying
        }

        // Runs the action on the single background thread, after the earlier ones; errors are
        // logged and swallowed
        private fun runAction(action: (MediaPlayer) -> Unit) {
            Completable.fromCallable(Callable { action(mediaPlayer) })
                    .subscribeOn(Schedulers.single())
                    .doOnError(PlayerErrorHandler)
                    .onErrorComplete()
                    .subscribe()
        }

    }

    /**
     * One player shared by every binder this service hands out.
     */
    private val mediaPlayer: MediaPlayer = MediaPlayer()

    override fun onBind(intent: Intent): ServiceBinder {
        return ServiceBinder()
    }

    override fun onDestroy() {
        // Stopped before release; a released player cannot be used again.
        with(mediaPlayer) {
            stop()
            release()
        }
        super.onDestroy()
    }
}
