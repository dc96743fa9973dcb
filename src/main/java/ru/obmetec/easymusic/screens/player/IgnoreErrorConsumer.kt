/*
 * Takes any error and does nothing with it.
 */
package ru.obmetec.easymusic.screens.player

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable?) {
    }
}
