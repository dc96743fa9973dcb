/*
 * Wraps an in-app billing processor for one monthly subscription product and exposes its purchased
 * state both as a query and as a stream. The processor calls back into this class as its handler,
 * and each callback that learns something new pushes a Boolean into one shared subject.
 * isPurchased reads the processor's cached transaction details, so values are accurate only after
 * initialization or a history restore.
 */
package ru.obmetec.easymusic.billing

import android.content.Context
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseState
import com.anjlab.android.iab.v3.TransactionDetails
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import android.content.Intent
import ru.obmetec.easymusic.ActivityProvider
import ru.obmetec.easymusic.analytics.Analytics

class BillingManager(context: Context, private val activityProvider: ActivityProvider) : BillingProcessor.IBillingHandler, BillingApi {

    private val billingClient = BillingProcessor(context, "YOUR_LICENSE_KEY_PLACEHOLDER", this)

    /**
     * Created without a seed, so subscribers get nothing until the first callback pushes a value,
     * and then always receive the latest one.
     */
    private val purchaseSubject = BehaviorSubject.create<Boolean>()

    override fun onBillingInitialized() {
        purchaseSubject.onNext(isPurchased())
    }

    override fun observePurchased(): Observable<Boolean> {
        return purchaseSubject
    }

    override fun purchase() {
        // The activity is fetched at call time, so purchase must run while an activity is
        // available; the result returns through onActivityResult.
        billingClient.purchase(activityProvider(), "subscription.month")
    }

    override fun onPurchaseHistoryRestored() {
        // Owned purchases are reloaded before isPurchased reads the cache, so the pushed value
        // reflects the restored history.
        billingClient.loadOwnedPurchasesFromGoogle()
        purchaseSubject.onNext(isPurchased())
    }

    override fun isSubscriptionValid(): Boolean {
        return billingClient.isInitialized && billingClient.isSubscriptionUpdateSupported
    }

    override fun isPurchased(): Boolean {
        val details = billingClient.getPurchaseTransactionDetails("subscription.month")
        // A missing step anywhere in the chain yields false, so an unknown or unloaded product
        // reads as not purchased.
        return details?.purchaseInfo?.purchaseData?.purchaseState == PurchaseState.PurchasedSuccessfully
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Returns true only when the processor consumed this result, letting the caller pass on
        // results it did not handle.
        return billingClient.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        // Purchases of other products, or events with no details, leave the subject untouched.
        if (productId == "subscription.month" && details != null) {
            purchaseSubject.onNext(details.purchaseInfo?.purchaseData?.purchaseState == PurchaseState.PurchasedSuccessfully)
        }
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
        // Errors are only logged, so observers keep whatever value they last saw.
        Analytics.logError("Billing error code=$errorCode error=$error")
    }
}
