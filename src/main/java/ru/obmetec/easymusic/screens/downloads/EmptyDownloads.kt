/*
 * Builds the info entry shown when there are no downloads.
 */
package ru.obmetec.easymusic.screens.downloads

import ru.obmetec.easymusic.R
import ru.obmetec.easymusic.screens.info.InfoItem

fun emptyState() = InfoItem(R.string.empty_downloads, R.drawable.ic_file_download_black_24dp, null)
