/*
 * Opens community pages. Each method first records an analytics tap, then launches its fixed URI
 * on the activity the provider returns. When the provider returns null, the tap is still tracked
 * but nothing opens.
 */
package ru.obmetec.easymusic.screens.info

import android.app.Activity
import ru.obmetec.easymusic.analytics.Analytics
import ru.obmetec.easymusic.common.launchUri

class LinkHandler(private val activityProvider: () -> Activity?) : LinkActions {

    fun openFacebookGroup() {
        Analytics.trackFacebookTap()
        activityProvider()?.let {
            it.launchUri("https://www.facebook.com/groups/SampleGroup")
        }
    }

    fun openTelegramChannel() {
        Analytics.trackTelegramTap()
        activityProvider()?.let {
            it.launchUri("https://t.me/sample_channel")
        }
    }

    fun openVkPage() {
        Analytics.trackVkTap()
        activityProvider()?.let {
            it.launchUri("https://vk.com/sample_page")
        }
    }
}
