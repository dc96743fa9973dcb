/*
 * Koin definition callback that builds a DownloadsViewModel from the scope's DownloadManager, with
 * no qualifier; the DefinitionParameters it receives are ignored.
 */
package ru.obmetec.easymusic.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.obmetec.easymusic.download.DownloadManager
import ru.obmetec.easymusic.screens.downloads.DownloadsViewModel

object DownloadsViewModelDefinition : (Scope, DefinitionParameters) -> DownloadsViewModel {
    override fun invoke(scope: Scope, params:  DefinitionParameters): DownloadsViewModel =
            DownloadsViewModel(scope.get(DownloadManager::class, null, null))
}
