/*
 * Koin definition callback building a SearchViewModel from the scope's AudioRepository,
 * AudioClickBus and ActivityProvider, each looked up without a qualifier. The DefinitionParameters
 * are ignored, and each get throws if the scope has no matching definition.
 */
package ru.obmetec.easymusic.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.obmetec.easymusic.ActivityProvider
import ru.obmetec.easymusic.audio.AudioRepository
import ru.obmetec.easymusic.screens.audioclick.AudioClickBus
import ru.obmetec.easymusic.screens.search.viewmodel.SearchViewModel

object SearchScreenDefinition : (Scope, DefinitionParameters) -> SearchViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): SearchViewModel =
        SearchViewModel(scope.get(AudioRepository::class, null, null), scope.get(AudioClickBus::class, null, null), scope.get(ActivityProvider::class, null, null))
}
