/*
 * Koin definition function for AudioServiceConnection with no dependencies; whether one instance
 * is shared or one is built per request depends on the Kind it is registered with.
 */
package ru.obmetec.easymusic.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.obmetec.easymusic.services.audio.AudioServiceConnection

/**
 * Ignores the scope and parameters and builds a new AudioServiceConnection on each call.
 */
object AudioServiceConnectionDefinition : (Scope, DefinitionParameters) -> AudioServiceConnection {
    override fun invoke(scope: Scope, params: DefinitionParameters): AudioServiceConnection =
        AudioServiceConnection()
}
