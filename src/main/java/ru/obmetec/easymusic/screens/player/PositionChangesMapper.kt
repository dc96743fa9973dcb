/*
 * Turns each Boolean into an Observable<Int> of positions read from the track view model's audio
 * service; Observable.empty() completes at once without emitting any position.
 */
package ru.obmetec.easymusic.screens.player

import io.reactivex.Observable
import io.reactivex.functions.Function
import ru.obmetec.easymusic.services.audio.positionChanges

internal class PositionChangesMapper(private val playBar: TrackViewModel) : Function<Boolean, Observable<Int>> {
    /**
     * true switches to the player's position updates; false gives Observable.empty().
     */
    override fun apply(it: Boolean): Observable<Int> = when {
        it -> playBar.audioService.positionChanges()
        else -> Observable.empty()
    }
}
