/*
 * Base Fetch listener that ignores every download event except errors. Subclasses extend it and
 * override only the callbacks they care about. Errors still reach analytics unless an override
 * skips the super call.
 */
package ru.obmetec.easymusic.download

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2core.DownloadBlock
import ru.obmetec.easymusic.analytics.Analytics

open class DefaultFetchListener : FetchListener {
    override fun onAdded(download: Download) {
    }

    override fun onCancelled(download: Download) {
    }

    override fun onCompleted(download: Download) {
    }

    override fun onDownloadBlockUpdated(
        download: Download,
        downloadBlock: DownloadBlock,
        totalBlocks: Int
    ) {
    }

    override fun onError(download: Download, error: Error, throwable: Throwable?) {
        // Logs the Fetch error together with its throwable, which may be null, and does not
        // rethrow; subclasses that override onError should call super to keep this logging.
        Analytics.logError(error.toString(), throwable)
    }

    override fun onPaused(download: Download) {
    }

    override fun onProgress(
        download: Download,
        etaInMilliSeconds: Long,
        downloadedBytesPerSecond: Long
    ) {
    }

    override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
    }

    override fun onRemoved(download: Download) {
    }

    override fun onResumed(download: Download) {
    }

    override fun onStarted(
        download: Download,
        downloadBlocks: List<DownloadBlock>,
        totalBlocks: Int
    ) {
    }

    override fun onWaitingNetwork(download: Download) {
    }

    override fun onDeleted(download: Download) {
    }

}
