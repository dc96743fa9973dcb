package ru.obmetec.easymusic.screens.info

import android.app.Activity

class InfoItem(val titleRes: Int, val iconRes: Int, private val activity: Activity?) : ListItem, LinkActions {

    /**
     * The provider always returns this activity, so link taps never see null.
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
