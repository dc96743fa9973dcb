/*
 * Koin definition function for EvalDownloadQuota; it resolves the billing API first and the
 * Context second, in constructor order. A missing binding for either makes scope.get throw before
 * the quota is built.
 */
package ru.obmetec.easymusic.di

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.obmetec.easymusic.billing.BillingApi
import ru.obmetec.easymusic.services.quota.EvalDownloadQuota

/**
 * Looks up the BillingApi type rather than any concrete class, so whatever is bound to BillingApi
 * is passed along with Context.
 */
object DownloadQuotaDefinition : (Scope, DefinitionParameters) -> EvalDownloadQuota {
    override fun invoke(scope: Scope, params: DefinitionParameters): EvalDownloadQuota =
        EvalDownloadQuota(scope.get(BillingApi::class, null, null), scope.get(Context::class, null, null))
}
