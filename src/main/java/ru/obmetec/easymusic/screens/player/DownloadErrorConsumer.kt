/*
 * Handles a failed download start: the error is logged to analytics and a short toast is shown.
 */
package ru.obmetec.easymusic.screens.player

import android.widget.Toast
import io.reactivex.functions.Consumer
import ru.obmetec.easymusic.R
import ru.obmetec.easymusic.analytics.Analytics

internal class DownloadErrorConsumer(
    private val playBar: TrackViewModel
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Analytics.logError("can't start download", error)
        // The toast uses the activity returned by activityProvider as its context.
        Toast.makeText(
            playBar.activityProvider(),
            R.string.start_download_error,
            Toast.LENGTH_SHORT
        ).show()
    }
}
