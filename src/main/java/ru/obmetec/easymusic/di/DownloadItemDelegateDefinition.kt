/*
 * Koin definition function for DownloadItemDelegate; it ignores its parameters and passes the
 * ActivityProvider, then the DownloadManager, to the constructor. DownloadsScopeDefinition
 * registers it as Kind.Single, so it runs once per scope instance.
 */
package ru.obmetec.easymusic.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.obmetec.easymusic.ActivityProvider
import ru.obmetec.easymusic.download.DownloadManager
import ru.obmetec.easymusic.screens.downlloads.view.adapter.DownloadItemDelegate

/**
 * The ActivityProvider and the DownloadManager must both be resolvable when the delegate is first
 * built, or construction fails.
 */
object DownloadItemDelegateDefinition : (Scope, DefinitionParameters) -> DownloadItemDelegate {
    override fun invoke(scope: Scope, params: DefinitionParameters): DownloadItemDelegate =
        DownloadItemDelegate(
            scope.get(ActivityProvider::class, null, null),
            scope.get(DownloadManager::class, null, null)
        )
}
