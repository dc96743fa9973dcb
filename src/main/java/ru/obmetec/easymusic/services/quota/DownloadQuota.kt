/*
 * Contract for limiting downloads: record each one, reset the count, and query permission.
 */
package ru.obmetec.easymusic.services.quota

interface DownloadQuota {

    fun recordDownload()

    fun resetDownloads()

    fun canDownload(): Boolean
}
