/*
 * Koin definition function for DownloadManager. The incoming definition parameters are ignored, so
 * every request yields a manager configured only by the scope's Context, whatever arguments the
 * caller passes.
 */
package ru.obmetec.easymusic.di

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.obmetec.easymusic.download.DownloadManager

/**
 * Resolves Context from the scope with no qualifier or parameters, and fails if none is
 * registered.
 */
object DownloadManagerDefinition : (Scope, DefinitionParameters) -> DownloadManager {
    override fun invoke(scope: Scope, params: DefinitionParameters): DownloadManager =
        DownloadManager(
            scope.get(
                Context::class,
                null,
                null
            )
        )
}
