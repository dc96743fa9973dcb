package ru.obmetec.easymusic.screens.player

import com.tonyodev.fetch2.Request
import io.reactivex.functions.Function

internal object DownloadIgnorer : Function<Request, Unit> {
    /**
     * Any Request maps to Unit, and the value itself is never read.
     */
    override fun apply(it: Request) {
        // just to ignore it
    }
}
