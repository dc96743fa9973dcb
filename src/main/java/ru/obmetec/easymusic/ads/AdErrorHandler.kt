/*
 * Logs any Rx error raised while showing ads to Analytics under one fixed label.
 */
package ru.obmetec.easymusic.ads

import io.reactivex.functions.Consumer
import ru.obmetec.easymusic.analytics.Analytics

internal object AdErrorHandler : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        Analytics.logError("show ad error", e)
    }
}
