/*
 * Builds a TrackViewModel for a given Audio and takes every other constructor dependency from the
 * Koin scope it was created with.
 */
package ru.obmetec.easymusic.di

import org.koin.core.scope.Scope
import ru.obmetec.easymusic.audio.Audio
import ru.obmetec.easymusic.screens.player.TrackViewModel

// Фабрика для создания [TrackViewModel]
internal class TrackViewModelFactory(private val scope: Scope) : (Audio) -> TrackViewModel {
    override fun invoke(it: Audio): TrackViewModel {
        // Each call creates a new TrackViewModel. Dependencies resolve at call time, so singletons
        // come back shared, and a missing definition fails here rather than at startup.
        return TrackViewModel(
            model = it,
            audioService = scope.get(),
            downloader = scope.get(),
            permissionProvider = scope.get(),
            restrictionManager = scope.get(),
            adDialogManager = scope.get(),
            activityProvider = scope.get(),
        )
    }
}
