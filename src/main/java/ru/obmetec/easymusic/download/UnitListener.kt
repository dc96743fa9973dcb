/*
 * Emits a bare signal for each Fetch event that can change the download list, so observeDownloads
 * re-queries the full list. Added, queued, paused, resumed and started events send nothing.
 */
package ru.obmetec.easymusic.download

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2core.DownloadBlock
import io.reactivex.ObservableEmitter

class UnitListener(private val emitter: ObservableEmitter<Unit>) : DefaultFetchListener() {

    override fun onCompleted(download: Download) {
        emitter.onNext(Unit)
    }

    override fun onRemoved(download: Download) {
        emitter.onNext(Unit)
    }

    override fun onDeleted(download: Download) {
        emitter.onNext(Unit)
    }

    override fun onDownloadBlockUpdated(
        download: Download,
        downloadBlock: DownloadBlock,
        totalBlocks: Int
    ) {
        emitter.onNext(Unit)
    }

    override fun onError(download: Download, error: Error, throwable: Throwable?) {
        // super is called first so the error is still logged before the signal is sent.
        super.onError(download, error, throwable)
        emitter.onNext(Unit)
    }

    override fun onProgress(
        download: Download,
        etaInMilliSeconds: Long,
        downloadedBytesPerSecond: Long
    ) {
        emitter.onNext(Unit)
    }
}
