/*
 * Sends named app events and errors to YandexMetrica. Every track method goes through reportEvent
 * with a fixed event name and, for some, a parameter map.
 */
package ru.obmetec.easymusic.analytics

import android.util.Log
import com.yandex.metrica.YandexMetrica
import ru.obmetec.easymusic.audio.Audio

object Analytics {
    /**
     * Events without parameters are sent with an empty map.
     */
    private fun reportEvent(event:String, params:Map<String, Any> = mapOf()) {
        YandexMetrica.reportEvent(event, params)
    }

    fun trackAboutOpened() {
        reportEvent("navigate.about")
    }

    fun trackDownloadsOpened() {
        reportEvent("navigate.downloads")
    }

    fun trackSearchOpened() {
        reportEvent("navigate.search")
    }

    fun trackSearchNothingFound() {
        reportEvent("search.nothingFound")
    }

    /**
     * The three social taps share the event name social.tapped and differ only in the service
     * parameter.
     */
    fun trackFacebookTap() {
        reportEvent("social.tapped", mapOf("service" to "fb"))
    }

    fun trackTelegramTap() {
        reportEvent("social.tapped", mapOf("service" to "tg"))
    }

    fun trackVkTap() {
        reportEvent("social.tapped", mapOf("service" to "vk"))
    }

    fun trackSubscriptionButtonClick() {
        reportEvent("subscription.button.click")
    }

    fun trackSubscriptionAdShown() {
        reportEvent("subscription.dialog.ad")
    }

    fun trackSubscriptionDialogCancel() {
        reportEvent("subscription.dialog.cancel")
    }

    fun trackSubscriptionDialogOpened() {
        reportEvent("subscription.dialog.open")
    }

    fun trackSubscribeClick() {
        reportEvent("subscription.dialog.subscribe")
    }

    fun trackSubscribed() {
        reportEvent("subscription.subscribed")
    }

    /**
     * The error label also serves as the logcat tag. With a null throwable, the logged message is
     * the text null.
     */
    fun logError(error:String, e: Throwable? = null) {
        Log.e(error, e.toString())
        YandexMetrica.reportError(error, e)
    }

    fun trackAppStart(subscribed:Boolean) {
        reportEvent("app.start", mapOf("subscribed" to subscribed))
    }

    /**
     * Each page request is a separate event that carries its own offset.
     */
    fun trackSearch(query:String, offset:Int) {
        reportEvent("search", mapOf("query" to query, "offset" to offset))
    }

    fun trackDownloadStart(name:String, artist:String) {
        reportEvent("download.start", mapOf("name" to name, "artist" to artist))
    }

    fun trackDownloadStop() {
        reportEvent("download.stop")
    }

    /**
     * The model parameter is the data class toString of Audio, so it carries every field,
     * including url and hashes.
     */
    fun trackSongTap(audio: Audio) {
        reportEvent("song.tap", mapOf("model" to audio.toString()))
    }
}
