package ru.obmetec.easymusic.screens.info

import android.app.Activity

class InfoItem(val titleRes: Int, val iconRes: Int, private val activity: Activity?) : ListItem, LinkActions {

    /**
     * The provider returns this activity; without one (the empty state) link taps open nothing.
     */
    private val linkHandler = LinkHandler { activity }


    fun openFacebook() {
        linkHandler.openFacebookGroup()
    }

    fun openTelegram() {
        linkHandler.openTelegramChannel()
    }

    fun openVk() {
        linkHandler.openVkPage()
    }
}
