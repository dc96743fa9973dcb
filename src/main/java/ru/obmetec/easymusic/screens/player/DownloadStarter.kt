/*
 * Maps a permission result to the work of starting a download for the current track. Only a
 * Granted result records the download with the restriction manager and asks the downloader to
 * start. Any other result gives Single.just(Unit) at once.
 */
package ru.obmetec.easymusic.screens.player

import io.reactivex.Single
import io.reactivex.functions.Function
import ru.obmetec.easymusic.common.PermissionResult
import ru.obmetec.easymusic.download.DownloadProgress

internal class DownloadStarter(private val playBar: TrackViewModel) : Function<PermissionResult, Single<Unit>> {
    override fun apply(permissionResult: PermissionResult): Single<Unit> = if (permissionResult is PermissionResult.Granted) {
        // recordDownload runs before startDownload, so a failed start still counts.
        playBar.restrictionManager.recordDownload()
        playBar.downloader.startDownload(
            playBar.model.url,
            playBar.trackTitle,
            playBar.trackArtist
        ).doOnSuccess {
            // Seeds the download state from the returned request's id, url and file, with 0, -1
            // and complete false, before any progress report arrives.
            playBar.downloadState.value = DownloadProgress(it.id, it.url, it.file, 0, -1, false)
        }.map(DownloadIgnorer)
    } else {
        Single.just(Unit)
    }
}
