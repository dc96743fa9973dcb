/*
 * Koin definition function for AudioClickBus; it needs nothing resolved from the scope, so
 * building it cannot fail on a missing binding.
 */
package ru.obmetec.easymusic.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.obmetec.easymusic.screens.audioclick.AudioClickBus

/**
 * Builds a new bus on each call; whether it is shared depends on the definition kind.
 */
object AudioClickBusDefinition : (Scope, DefinitionParameters) -> AudioClickBus {
    override fun invoke(scope: Scope, params: DefinitionParameters): AudioClickBus =
        AudioClickBus()
}
