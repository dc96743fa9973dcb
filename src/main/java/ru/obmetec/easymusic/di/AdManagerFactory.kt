/*
 * Builds an AdManager from three dependencies resolved from the Koin scope, each looked up by its
 * constructor parameter's declared type. The definition parameters are ignored, and a missing
 * binding makes scope.get throw.
 */
package ru.obmetec.easymusic.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.obmetec.easymusic.ads.AdManager

internal object AdManagerFactory : (Scope, DefinitionParameters) -> AdManager {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AdManager {
        // The quota is needed here along with activity and billing; all three are resolved when
        // the singleton is first requested.
        return AdManager(
            activityProvider = scope.get(),
            billingService = scope.get(),
            restrictionManager = scope.get()
        )
    }
}
