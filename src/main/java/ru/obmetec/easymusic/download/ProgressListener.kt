/*
 * Turns Fetch listener callbacks into DownloadProgress values pushed into one emitter, the one
 * DownloadManager shares. Progress and block events report current byte counts with complete left
 * false. Completion marks complete true with real counts, while removal and deletion mark it true
 * with counts of -1.
 */
package ru.obmetec.easymusic.download

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2core.DownloadBlock
import io.reactivex.ObservableEmitter

/**
 * Maps Fetch events to DownloadProgress; added, queued, paused and error events emit nothing.
 */
class ProgressListener(private val emitter: ObservableEmitter<DownloadProgress>) : DefaultFetchListener() {

    override fun onDownloadBlockUpdated(
        download: Download,
        downloadBlock: DownloadBlock,
        totalBlocks: Int
    ) {
        // Block updates report the same snapshot as onProgress, so subscribers may see repeated
        // values for one download.
        emitter.onNext(
            DownloadProgress(
                id = download.id,
                url = download.url,
                file = download.file,
                downloaded = download.downloaded,
                total = download.total
            )
        )
    }

    override fun onCompleted(download: Download) {
        // Completion is flagged directly and not inferred from the counts.
        emitter.onNext(
            DownloadProgress(
                id = download.id,
                url = download.url,
                file = download.file,
                downloaded = download.downloaded,
                total = download.total,
                complete = true
            )
        )
    }

    override fun onRemoved(download: Download) {
        // The -1 counts tell subscribers the entry is gone, unlike a finished download that keeps
        // its real counts.
        emitter.onNext(
            DownloadProgress(
                id = download.id,
                url = download.url,
                file = download.file,
                downloaded = -1,
                total = -1,
                complete = true
            )
        )
    }

    override fun onProgress(
        download: Download,
        etaInMilliSeconds: Long,
        downloadedBytesPerSecond: Long
    ) {
        // Counts come straight from Fetch, so total may not yet be known.
        emitter.onNext(
            DownloadProgress(
                id = download.id,
                url = download.url,
                file = download.file,
                downloaded = download.downloaded,
                total = download.total
            )
        )
    }

    override fun onDeleted(download: Download) {
        // Deletion is reported exactly like removal, so subscribers cannot tell the two apart.
        emitter.onNext(
            DownloadProgress(
                id = download.id,
                url = download.url,
                file = download.file,
                downloaded = -1,
                total = -1,
                complete = true
            )
        )
    }
}
