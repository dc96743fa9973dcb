/*
 * Supplies a do-nothing Action, passed where a success callback is needed.
 */
package ru.obmetec.easymusic.screens.downlloads.view.adapter

import io.reactivex.functions.Action

internal object EmptyAction : Action {
    override fun run() {
    }
}
