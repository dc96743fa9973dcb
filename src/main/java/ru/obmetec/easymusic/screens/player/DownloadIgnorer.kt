package ru.obmetec.easymusic.screens.player

import com.tonyodev.fetch2.n
import io.reactivex.functions.Function

internal object DownloadIgnorer : Function<n, Unit> {
    /**
     * Any n maps to Unit, and the value itself is never read.
     */
    override fun apply(it: n) {
        // just to ignore it
    }
}
