/*
 * Completion callback that does nothing, used where only errors matter.
 */
package ru.obmetec.easymusic.screens.main.view

import io.reactivex.functions.Action

internal object NoOpAction : Action {
    override fun run() {
    }
}
