package ru.obmetec.easymusic.screens.player

import io.reactivex.functions.BiFunction

internal object ReadyToShowCombiner : BiFunction<Boolean, Boolean, Boolean> {
    /**
     * Order matters: the first argument is expanded, the second is visible.
     */
    override fun apply(t1: Boolean, t2: Boolean): Boolean = isReadyToShow(t1, t2)

    fun isReadyToShow(playerExpanded: Boolean, playerVisible: Boolean): Boolean =
        !playerExpanded && playerVisible
}
