/*
 * Limits free downloads with a counter stored in shared preferences. canDownload checks the
 * counter first, so billing.isPurchased is queried only once the count reaches MAX_EVAL_DOWNLOADS.
 */
package ru.obmetec.easymusic.services.quota

import android.content.Context
import ru.obmetec.easymusic.billing.BillingApi

class EvalDownloadQuota(
    private val billing: BillingApi,
    private val context: Context
) : DownloadQuota {

    companion object {
        const val MAX_EVAL_DOWNLOADS = 4
        const val EVAL_DOWNLOADS_KEY = "current_eval_downloads"
    }

    override fun resetDownloads() {
        saveDownloadCount(0)
    }

    override fun canDownload(): Boolean {
        return loadDownloadCount() < MAX_EVAL_DOWNLOADS || billing.isPurchased()
    }

    override fun recordDownload() {
        // после достижения лимита счётчик начинается заново
        saveDownloadCount(when {
            // Example: each record from 0 to 3 adds one; the record at 3 writes 4, which blocks
            // downloads unless the user has purchased, and the next record writes 0.
            loadDownloadCount() >= MAX_EVAL_DOWNLOADS -> 0
            else -> loadDownloadCount() + 1
        })
    }

    private fun loadDownloadCount(): Int = context.prefs().getInt(EVAL_DOWNLOADS_KEY, 0)

    private fun saveDownloadCount(count: Int) {
        context.prefs().edit().putInt(EVAL_DOWNLOADS_KEY, count).apply()
    }
}
