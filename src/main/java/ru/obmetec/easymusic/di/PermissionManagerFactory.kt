/*
 * Builds a PermissionManager for Koin, giving it the ActivityProvider resolved from the scope by
 * the parameter's declared type. The definition parameters are ignored, and the build fails if no
 * ActivityProvider is registered.
 */
package ru.obmetec.easymusic.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.obmetec.easymusic.common.PermissionManager

// Фабрика для [PermissionManager]
// Внедряет [ActivityProvider]
internal object PermissionManagerFactory : (Scope, DefinitionParameters) -> PermissionManager {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PermissionManager {
        // Only the ActivityProvider is needed; the singleton is also bound to PermissionRequester,
        // so both types receive this instance.
        return PermissionManager(
            activityProvider = scope.get(),
        )
    }
}
