/*
 * Passes through only audio whose url is not empty.
 */
package ru.obmetec.easymusic.screens.player

import io.reactivex.functions.Predicate
import ru.obmetec.easymusic.audio.Audio

internal object HasUrlFilter : Predicate<Audio> {
    override fun test(it: Audio) = !it.url.isEmpty()
}
