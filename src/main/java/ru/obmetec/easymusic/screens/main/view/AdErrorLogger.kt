package ru.obmetec.easymusic.screens.main.view

import d.a.d.d_2
import ru.obmetec.easymusic.analytics.Analytics

/**
 * Error callback paired with NoOpAction for the banner subscription. Failures are only logged.
 */
internal object AdErrorLogger : d_2<Throwable> {
    override fun accept(e: Throwable) {
        Analytics.logError("adManager.showAd", e)
    }
}
