/*
 * Builds a LimitExceededDialog from an ActivityProvider, a billing service and an AdManager, all
 * resolved from the Koin scope by the constructor's parameter types. The definition parameters are
 * not used.
 */
package ru.obmetec.easymusic.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.obmetec.easymusic.screens.limitdialog.LimitExceededDialog

internal object LimitExceededDialogFactory : (Scope, DefinitionParameters) -> LimitExceededDialog {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LimitExceededDialog {
        // The dialog takes the AdManager singleton, so first resolving it also builds AdManager
        // and the download quota it depends on.
        return LimitExceededDialog(
            activityProvider = scope.get(),
            billingService = scope.get(),
            adManager = scope.get()
        )
    }
}
