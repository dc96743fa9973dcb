package ru.obmetec.easymusic.screens.player

import d.a.s
import io.reactivex.functions.Function
import ru.obmetec.easymusic.common.PermissionResult
import ru.obmetec.easymusic.download.DownloadProgress

internal class DownloadStarter(private val playBar: TrackViewModel) : Function<PermissionResult, s<Unit>> {
    override fun apply(permissionResult: PermissionResult): s<Unit> = if (permissionResult is PermissionResult.Granted) {
        // registerDownload runs before startDownload, so a failed start still counts.
        playBar.restrictionManager.registerDownload()
        playBar.downloader.startDownload(
            playBar.trackModel.url,
            playBar.trackTitle,
            playBar.trackArtist
        ).b {
            // State is set right away with 0, -1 and not complete.
            playBar.downloadState.value = DownloadProgress(it.id, it.url, it.file, 0, -1, false)
        }.c(DownloadIgnorer)
    } else {
        // With permission denied, Unit is returned and no download starts.
        s.a(Unit)
    }
}
