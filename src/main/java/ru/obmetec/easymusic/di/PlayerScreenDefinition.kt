/*
 * Koin definition callback building a PlayerViewModel from three unqualified scope lookups: a
 * Function1, the AudioRepository and the AudioClickBus; the parameters go unused.
 */
package ru.obmetec.easymusic.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.obmetec.easymusic.audio.AudioRepository
import ru.obmetec.easymusic.screens.player.PlayerViewModel
import ru.obmetec.easymusic.screens.audioclick.AudioClickBus

object PlayerScreenDefinition : (Scope, DefinitionParameters) -> PlayerViewModel {
    /**
     * Function1 is looked up by its erased class, so the lookup cannot tell apart functions with
     * different argument or return types.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): PlayerViewModel =
        PlayerViewModel(
            scope.get(
                Function1::class,
                null,
                null
            ),
            scope.get(
                AudioRepository::class,
                null,
                null
            ),
            scope.get(
                AudioClickBus::class,
                null,
                null
            )
        )
}
