/*
 * Koin definition function that builds a BillingManager from the scope's Context and
 * ActivityProvider, in that order. The two nulls passed to scope.get are the qualifier and the
 * parameters.
 */
package ru.obmetec.easymusic.di

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.obmetec.easymusic.ActivityProvider
import ru.obmetec.easymusic.billing.BillingManager

/**
 * Both Context and ActivityProvider must be resolvable from the scope, and each is looked up
 * without a qualifier.
 */
object BillingApiDefinition : (Scope, DefinitionParameters) -> BillingManager {
    override fun invoke(scope: Scope, params: DefinitionParameters): BillingManager =
        BillingManager(
            scope.get(Context::class, null, null),
            scope.get(ActivityProvider::class, null, null)
        )
}
