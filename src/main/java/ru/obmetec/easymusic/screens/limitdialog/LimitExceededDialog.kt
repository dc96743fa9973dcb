/*
 * Shows the dialog raised when a limit is exceeded and logs its opening and each button choice to
 * analytics. Whether the billing service reports a valid subscription decides both the message and
 * the buttons. A valid subscription gives subscribe and watch-ad buttons. Otherwise watch-ad is
 * the only positive button. Cancel is added in both cases.
 */
package ru.obmetec.easymusic.screens.limitdialog

import androidx.appcompat.app.AlertDialog
import ru.obmetec.easymusic.ActivityProvider
import ru.obmetec.easymusic.R
import ru.obmetec.easymusic.ads.AdManager
import ru.obmetec.easymusic.analytics.Analytics
import ru.obmetec.easymusic.billing.BillingApi

class LimitExceededDialog(
    private val activityProvider: ActivityProvider,
    private val billingService: BillingApi,
    private val adManager: AdManager
) {
    fun show() {
        Analytics.trackSubscriptionDialogOpened()
        // activityProvider is called once for the builder and again for the message string.
        AlertDialog.Builder(activityProvider()).apply {
            val messageBody = if (billingService.isSubscriptionValid()) {
                R.string.limit_exceeded
            } else {
                R.string.limit_exceeded_no_subscribe
            }
            setMessage(activityProvider().getString(messageBody))
            setCancelable(true)
            setNegativeButton(android.R.string.cancel, CancelClickListener)
            // isSubscriptionValid is queried a second time here, so the message and the buttons
            // match only if both calls give the same answer.
            if (billingService.isSubscriptionValid()) {
                setPositiveButton(R.string.subscription_agree) { _, _ ->
                    billingService.purchase()
                    Analytics.trackSubscribeClick()
                }
                setNeutralButton(R.string.watch_ad) { _, _ ->
                    Analytics.trackSubscriptionAdShown()
                    adManager.showAd()
                }
            } else {
                setPositiveButton(R.string.watch_ad) { _, _ ->
                    Analytics.trackSubscriptionAdShown()
                    adManager.showAd()
                }
            }
            // Inside apply this calls the builder's show, which creates and displays the dialog.
            show()
        }
    }
}
