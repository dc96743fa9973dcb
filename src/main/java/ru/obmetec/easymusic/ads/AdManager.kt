/*
 * Runs StartApp ads only while BillingApi reports no purchase. initAds sets up the SDK and
 * preloads a video, and showAd plays it and at once preloads the next one. showBanner adds or
 * clears a banner each time the purchase flag changes. The preloaded ad is kept in rewardedVideo,
 * which every loadAd call replaces. A video listener or a click on a shown ad calls resetDownloads
 * on the DownloadQuota.
 */
package ru.obmetec.easymusic.ads

import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.startapp.android.publish.ads.banner.Banner
import com.startapp.android.publish.adsCommon.Ad
import com.startapp.android.publish.adsCommon.StartAppAd
import com.startapp.android.publish.adsCommon.StartAppSDK
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener
import io.reactivex.Completable
import io.reactivex.Observable
import ru.obmetec.easymusic.ActivityProvider
import ru.obmetec.easymusic.R
import ru.obmetec.easymusic.billing.BillingApi
import ru.obmetec.easymusic.services.quota.DownloadQuota

/**
 * Класс для управления рекламой. Управление включает в себя показ рекламы, действия при завершении просмотра
 */
class AdManager(
    private val activityProvider: ActivityProvider,
    private val billingService: BillingApi,
    private val restrictionManager: DownloadQuota
) {

    /**
     * Переменная для хранения видеорекламы
     */
    private lateinit var rewardedVideo: StartAppAd

    /**
     * Инициализация и загрузка рекламы
     */
    fun initAds() {
        // Purchased users skip SDK init and preload, so rewardedVideo stays unset and a later
        // showAd would throw UninitializedPropertyAccessException.
        if (!billingService.isPurchased()) {
            StartAppSDK.init(activityProvider(), "YOUR_STARTAPP_APP_ID", true)
            StartAppAd.disableSplash()
            StartAppSDK.setUserConsent(activityProvider(), "pas", System.currentTimeMillis(), true)

            loadAd()
        }
    }

    /**
     * Обработка нажатия кнопки назад
     */
    fun handleBackPress() {
        if (!billingService.isPurchased()) {
            StartAppAd.onBackPressed(activityProvider())
        }
    }

    /**
     * Действие после просмотра рекламы
     */
    private fun applyRestriction() {
        restrictionManager.resetDownloads()
    }

    /**
     * Загрузка рекламы
     */
    fun loadAd() {
        // Each call builds a fresh StartAppAd, and the video listener is attached to that
        // instance, so it fires only for the ad stored here.
        val startAppAd = StartAppAd(activityProvider())
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC)
        startAppAd.setVideoListener {
            applyRestriction()
        }
        rewardedVideo = startAppAd
    }

    /**
     * Показать раннее загруженную видеорекламу
     */
    fun showAd() {
        rewardedVideo.showAd(object : AdDisplayListener {
            override fun adHidden(p0: Ad?) {

            }

            // Shows a dismissible dialog with the ad_not_loaded text when the SDK could not show
            // the ad.
            override fun adNotDisplayed(p0: Ad?) {
                AlertDialog.Builder(activityProvider())
                    .setMessage(activityProvider().getString(R.string.ad_not_loaded))
                    .setCancelable(true)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }

            override fun adDisplayed(p0: Ad?) {

            }

            override fun adClicked(p0: Ad?) {
                applyRestriction()
            }
        })
        // Replaces rewardedVideo right after the show request, so the next showAd uses a newly
        // loading ad.
        loadAd()
    }

    /**
     * Добавить баннер на экран
     */
    fun showBanner(adBanner: ViewGroup): Completable {
        // A false emission appends a new banner and a true one empties the container. Errors are
        // logged and the source is resubscribed up to two more times. After that, further errors
        // are swallowed so the Completable simply completes.
        return billingService.observePurchased().doOnNext {
            if (!it) {
                val banner = Banner(activityProvider())
                banner.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                banner.loadAd()
                adBanner.addView(banner)
            } else {
                adBanner.removeAllViews()
            }
        }
                .doOnError(AdErrorHandler)
                .retry(2)
                .onErrorResumeNext(Observable.empty<Boolean>())
                .ignoreElements()
    }
}
