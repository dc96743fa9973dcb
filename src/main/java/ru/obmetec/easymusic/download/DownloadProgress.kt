/*
 * One download's identity, file path, byte counts and finished flag.
 */
package ru.obmetec.easymusic.download

data class DownloadProgress(
    val id: Int,
    val url: String,
    val file: String,
    val downloaded: Long,
    val total: Long,
    val complete: Boolean = false
)
