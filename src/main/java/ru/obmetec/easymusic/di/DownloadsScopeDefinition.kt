/*
 * A ScopeDSL block that adds two definitions directly to the scope's definition:
 * DownloadListAdapter, built by DownloadsAdapterDefinition, and DownloadItemDelegate, built by
 * DownloadItemDelegateDefinition. Each BeanDefinition has a null qualifier and no secondary types,
 * so each instance is found only by its exact class with no qualifier.
 */
package ru.obmetec.easymusic.di

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.dsl.ScopeDSL
import ru.obmetec.easymusic.screens.downlloads.view.adapter.DownloadItemDelegate
import ru.obmetec.easymusic.screens.downlloads.view.adapter.DownloadListAdapter

/**
 * Registers the downloads list adapter and its item delegate as single instances within the scope.
 */
object DownloadsScopeDefinition : (ScopeDSL) -> Unit {
    override fun invoke(scopeDsl: ScopeDSL) {
        // scopeDefinition is the definition this DSL block is filling, so both saves land in this
        // scope and not in the module root.
        with(scopeDsl.scopeDefinition) {
            // Kind.Single keeps one instance per scope; Options(false, false) means it is neither
            // created at start nor allowed to override.
            save(
                BeanDefinition(
                    this,
                    DownloadListAdapter::class,
                    null,
                    DownloadsAdapterDefinition,
                    Kind.Single,
                    emptyList(),
                    Options(false, false)
                )
            )
            // The adapter resolves this delegate only when the adapter is first built, so the
            // order of these two saves does not matter.
            save(
                BeanDefinition(
                    this,
                    DownloadItemDelegate::class,
                    null,
                    DownloadItemDelegateDefinition,
                    Kind.Single,
                    emptyList(),
                    Options(false, false)
                )
            )
        }
    }
}
