/*
 * Resolves the Android Context from Koin and casts it to EasyMusicApplication, so the application
 * object serves as the app-wide ActivityProvider.
 */
package ru.obmetec.easymusic.di

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.obmetec.easymusic.EasyMusicApplication

internal object ApplicationFactory : (Scope, DefinitionParameters) -> EasyMusicApplication {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EasyMusicApplication {
        // If the registered Context is not EasyMusicApplication, the cast throws
        // ClassCastException.
        return (scope.get<Context>()) as EasyMusicApplication
    }
}
