/*
 * Opens a string URI with whatever handles ACTION_VIEW; parse or launch failures, such as no
 * handler, are logged instead of thrown.
 */
package ru.obmetec.easymusic.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import ru.obmetec.easymusic.analytics.Analytics

fun Activity.launchUri(uriStr: String) {
    try {
        val uri = Uri.parse(uriStr)
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (e: Exception) {
        Analytics.logError("launch uri error: $uriStr", e)
    }
}
