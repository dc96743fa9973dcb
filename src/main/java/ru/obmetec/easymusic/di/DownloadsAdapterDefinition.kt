package ru.obmetec.easymusic.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.obmetec.easymusic.screens.downlloads.view.adapter.DownloadItemDelegate
import ru.obmetec.easymusic.screens.downlloads.view.adapter.DownloadListAdapter

/**
 * Needs a DownloadItemDelegate in the scope; DownloadsScopeDefinition saves it as a single, so
 * adapters receive the same delegate.
 */
object DownloadsAdapterDefinition : (Scope, DefinitionParameters) -> DownloadListAdapter {
    override fun invoke(scope: Scope, params: DefinitionParameters): DownloadListAdapter =
        DownloadListAdapter(
            scope.get(
                DownloadItemDelegate::class,
                null,
                null
            )
        )
}
