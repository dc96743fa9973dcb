package ru.obmetec.easymusic.screens.main.view

import d.a.d.a_2

/**
 * Success callback for the banner. Nothing is done here, and only failures are handled, by
 * AdErrorLogger.
 */
internal object NoOpAction : a_2 {
    override fun run() {
    }
}
