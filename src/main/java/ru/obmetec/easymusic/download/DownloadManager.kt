/*
 * Wraps one Fetch instance and turns its callback API into RxJava types. Events flow from Fetch
 * listeners into emitters: a shared stream of per-download progress, and a stream of full lists
 * that is re-queried after each event. Starting and deleting downloads complete their Single or
 * Completable from Fetch's success or error callback. Files are placed with buildFilePath.
 */
package ru.obmetec.easymusic.download

import android.content.Context
import android.util.Log
import com.tonyodev.fetch2.EnqueueAction
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2okhttp.OkHttpDownloader
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposables
import okhttp3.OkHttpClient

class DownloadManager(context: Context) {

    /**
     * At most two downloads run at once, and HTTP goes through OkHttp.
     */
    private val fetch = Fetch.getInstance(
        FetchConfiguration.Builder(context)
            .setDownloadConcurrentLimit(2)
            .setHttpDownloader(OkHttpDownloader(OkHttpClient.Builder().build()))
            .build()
    )

    /**
     * share makes every subscriber use one listener, which is added on the first subscription and
     * removed when the last one disposes.
     */
    private val downloads = Observable.create<DownloadProgress> { emitter ->
        val listener = ProgressListener(emitter)
        emitter.setDisposable(Disposables.fromAction {
            fetch.removeListener(listener)
        })
        fetch.addListener(listener)
    }.share()

    fun getDownloadsObservable() = downloads

    fun getDownloads(): Single<List<DownloadProgress>> {
        return Single.create { emitter ->
            fetch.getDownloads { downloads ->
                emitter.onSuccess(downloads.map {
                    // complete is true only when the byte counts match, for example 5000 of 5000.
                    DownloadProgress(
                        id = it.id,
                        url = it.url,
                        file = it.file,
                        downloaded = it.downloaded,
                        total = it.total,
                        complete = it.downloaded == it.total
                    )
                })
            }
        }
    }

    // Current list first, then a fresh list after every download event
    fun observeDownloads(): Observable<List<DownloadProgress>> {
        // The event stream subscribes only after the first list arrives, so events fired during
        // that first query emit no list.
        return getDownloads().toObservable().concatWith(
            Observable.create<Unit> { emitter ->
                val listener = UnitListener(emitter)
                emitter.setDisposable(Disposables.fromAction {
                    fetch.removeListener(listener)
                })
                fetch.addListener(listener)
            }.flatMapSingle { getDownloads() }
        )
    }

    fun startDownload(url: String, title: String, artist: String): Single<Request> {
        return Single.create { emitter ->
            val filePath = buildFilePath(title, artist)
            val request = Request(url, filePath)
            request.priority = Priority.NORMAL
            request.networkType = NetworkType.ALL
            // An existing matching download is replaced instead of making the enqueue fail.
            request.enqueueAction = EnqueueAction.REPLACE_EXISTING
            fetch.enqueue(request, { updated ->
                Log.i("Downloader", "Download started [${updated.url}] to [${updated.file}]")
                emitter.onSuccess(updated)
            }, {
                // Fetch's error may carry no throwable, so a descriptive exception is supplied to
                // make the Single fail with a non-null error.
                emitter.onError(it.throwable ?: IllegalStateException("Can't start download [$url] to [$filePath]"))
            })
        }
    }

    fun deleteDownload(id: Int): Completable {
        return Completable.create { emitter ->
            fetch.delete(id, { download ->
                Log.i("Downloader", "Download deleted [${download.url}] to [${download.file}]")
                emitter.onComplete()
            }, {
                emitter.onError(it.throwable ?: IllegalStateException("Can't delete download [$id]"))
            })
        }
    }
}
