/*
 * Clears the track view model's download state by setting it to null when run.
 */
package ru.obmetec.easymusic.screens.player

import io.reactivex.functions.Action

internal class ClearAudioAction(private val playBar: TrackViewModel) : Action {
    override fun run() {
        playBar.downloadState.value = null
    }
}
