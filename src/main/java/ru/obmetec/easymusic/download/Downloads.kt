/*
 * Extension helpers that pick one download by URL, and the rule for the target file path. URL
 * matches are exact string comparisons.
 */
package ru.obmetec.easymusic.download

import android.os.Environment
import io.reactivex.Maybe
import io.reactivex.Observable
import java.io.File

fun DownloadManager.urlProgress(url: String): Observable<DownloadProgress> {
    return getDownloadsObservable()
        .filter { it.url == url }
}

fun DownloadManager.getDownload(url: String): Maybe<DownloadProgress> {
    return getDownloads()
        .flatMapMaybe { downloads ->
            val download = downloads.find { it.url == url }
            if (download == null) {
                Maybe.empty()
            } else {
                Maybe.just(download)
            }
        }
}

fun buildFilePath(title: String, artist: String): String {
    val path = Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DOWNLOADS
    )
    val dir = File(path, "EasyMusic")
    // Example: title "AC/DC: Live?" and artist "X" give Downloads/EasyMusic/ACDC Live(X).mp3. The
    // EasyMusic folder is not created here.
    return File(dir, "${title.prepareFileName()}(${artist.prepareFileName()}).mp3").absolutePath
}

private fun String.prepareFileName(): String {
    // Listed characters are removed first, then the result is cut to 30 characters.
    return filterNot { c -> "|\\?*<\":>+[]/'".contains(c) }
        .take(30)
}
