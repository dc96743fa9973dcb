/*
 * Sends any error it receives to Analytics.logError under the fixed label "adManager.showAd".
 */
package ru.obmetec.easymusic.screens.main.view

import io.reactivex.functions.Consumer
import ru.obmetec.easymusic.analytics.Analytics

internal object AdErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Analytics.logError("adManager.showAd", e)
    }
}
