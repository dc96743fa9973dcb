/*
 * Converts the downloads' progress list into list items, with unfinished downloads ordered first.
 */
package ru.obmetec.easymusic.screens.downloads

import io.reactivex.functions.Function
import ru.obmetec.easymusic.download.DownloadProgress

internal object DownloadItemMapper : Function<List<DownloadProgress>, List<DownloadItem>> {
    override fun apply(items: List<DownloadProgress>): List<DownloadItem> {
        // sortedBy on a Boolean puts incomplete (false) before complete (true), and the sort is
        // stable, so order inside each group is kept.
        return items.sortedBy {
            it.complete
        }.map {
            DownloadItem(it)
        }
    }
}
