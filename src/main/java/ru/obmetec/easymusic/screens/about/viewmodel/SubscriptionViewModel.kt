/*
 * Drives the subscription screen through data binding. Purchase state observed from BillingApi
 * feeds the purchased and statusText LiveData, while click handlers start a purchase or open
 * external links through LinkHandler. onBuyClick sets purchasePending before calling purchase(),
 * so the next true purchase state sends the subscription analytics event once and clears the flag.
 */
package ru.obmetec.easymusic.screens.about.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import ru.obmetec.easymusic.ActivityProvider
import ru.obmetec.easymusic.R
import ru.obmetec.easymusic.analytics.Analytics
import ru.obmetec.easymusic.billing.BillingApi
import ru.obmetec.easymusic.common.BaseViewModel
import ru.obmetec.easymusic.common.launchUri
import ru.obmetec.easymusic.screens.info.LinkActions
import ru.obmetec.easymusic.screens.info.LinkHandler

class SubscriptionViewModel(private val activityProvider: ActivityProvider,
                            private val billingService: BillingApi) : BaseViewModel(), LinkActions {

    private val linkHandler = LinkHandler(activityProvider)

    // покупка запущена пользователем: событие подписки отправляется один раз
    private var purchasePending = false

    val version = "1.9"

    val purchased = MutableLiveData<Boolean>(false)

    /**
     * Read once at construction, and isBillingSupported returns this cached value, so later
     * changes in billing support are not reflected.
     */
    private val billingSupported = billingService.isSubscriptionValid()

    val isBillingSupported: Boolean
        get() = billingSupported

    /**
     * Stays at the not-supported text unless the init block subscribes and a purchase state
     * arrives to replace it.
     */
    val statusText = MutableLiveData<Int>(R.string.subscription_not_supported)

    init {
        if (billingService.isSubscriptionValid()) {
            billingService.observePurchased().subscribe { purchase ->
                purchased.value = purchase
                statusText.value = when (purchase) {
                    true -> {
                        // A true state with no pending click, such as an already active
                        // subscription, still updates the text but sends no analytics event.
                        if (purchasePending) {
                            Analytics.trackSubscribed()
                            purchasePending = false
                        }
                        R.string.greating
                    }

                    false -> R.string.subscribe_offer_text
                }
            }.disposeOnClear()
        }
    }

    fun onBuyClick(view: View) {
        Analytics.trackSubscriptionButtonClick()
        purchasePending = true
        billingService.purchase()
    }

    fun onPrivacyClick(view: View) {
        activityProvider().launchUri("https://www.freeprivacypolicy.com/privacy/view/00000000000000000000000000000000")
    }

    fun onFacebookClick() {
        linkHandler.openFacebookGroup()
    }

    fun onTelegramClick() {
        linkHandler.openTelegramChannel()
    }
    fun onVkClick() {
        linkHandler.openVkPage()
    }

}
