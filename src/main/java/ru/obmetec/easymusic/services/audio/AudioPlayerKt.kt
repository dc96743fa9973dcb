/*
 * Polls an AudioPlayer every 200 ms and exposes its state as Observables.
 */
package ru.obmetec.easymusic.services.audio

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Emits only when the playing flag flips.
 */
fun AudioPlayer.isPlayingChanges(): Observable<Boolean> = Observable.interval(200, TimeUnit.MILLISECONDS)
        .map(IsPlayingMapper(this))
        .distinctUntilChanged()

fun AudioPlayer.positionChanges(): Observable<Int> = Observable.interval(200, TimeUnit.MILLISECONDS)
        .map(PositionMapper(this))
