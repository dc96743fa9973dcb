/*
 * Keeps the downloads screen's item list in step with the download manager, and shows the
 * empty-state entry whenever there are no downloads.
 */
package ru.obmetec.easymusic.screens.downloads

import androidx.lifecycle.MutableLiveData
import ru.obmetec.easymusic.common.BaseViewModel
import ru.obmetec.easymusic.download.DownloadManager
import ru.obmetec.easymusic.screens.info.ListItem

class DownloadsViewModel(private val downloader: DownloadManager) : BaseViewModel() {
    val items = MutableLiveData<List<ListItem>>(emptyItems)

    init {
        // LiveData.value may only be set on the main thread. The subscription ends when the view
        // model is cleared.
        downloader.observeDownloads().map(DownloadItemMapper).subscribe { downloadItems ->
            items.value = if (downloadItems.isEmpty()) emptyItems else downloadItems
        }.disposeOnClear()
    }
}
