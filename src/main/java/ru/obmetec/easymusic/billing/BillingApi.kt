/*
 * Contract for buying a subscription, querying or observing its purchased state, and routing
 * activity results back.
 */
package ru.obmetec.easymusic.billing

import android.content.Intent
import io.reactivex.Observable

interface BillingApi {

    fun observePurchased(): Observable<Boolean>

    fun purchase()

    fun isSubscriptionValid(): Boolean

    fun isPurchased(): Boolean

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
