/*
 * Koin definition function for AudioRepositoryImpl. With no dependencies to resolve, building it
 * never depends on what else the scope holds.
 */
package ru.obmetec.easymusic.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.obmetec.easymusic.audio.AudioRepositoryImpl

/**
 * Ignores the scope and parameters and builds a new AudioRepositoryImpl on each call.
 */
object AudioRepositoryDefinition : (Scope, DefinitionParameters) -> AudioRepositoryImpl {
    override fun invoke(scope: Scope, params: DefinitionParameters): AudioRepositoryImpl =
        AudioRepositoryImpl()
}
