/*
 * Accepts Unit values and discards them.
 */
package ru.obmetec.easymusic.screens.player

import io.reactivex.functions.Consumer

internal object NoOpConsumer : Consumer<Unit> {
    override fun accept(value: Unit?) {
    }
}
