/*
 * Reports a player failure to Analytics; it logs errors from queued player actions.
 */
package ru.obmetec.easymusic.services.audio

import io.reactivex.functions.Consumer
import ru.obmetec.easymusic.analytics.Analytics

object PlayerErrorHandler : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        Analytics.logError("meda player error", error)
    }

}
