/*
 * Wraps a single DownloadProgress so the downloads screen can show it as a ListItem.
 */
package ru.obmetec.easymusic.screens.downloads

import ru.obmetec.easymusic.download.DownloadProgress
import ru.obmetec.easymusic.screens.info.ListItem

class DownloadItem(val downloadProgress: DownloadProgress) : ListItem
