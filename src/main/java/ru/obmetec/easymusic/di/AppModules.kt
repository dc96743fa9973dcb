/*
 * Registers the app's Koin definitions. AppModules is itself a function over Module, so
 * AppModuleHolder hands it to module(), and Koin calls invoke, which delegates to
 * configureModules. Every singleton is created lazily on first request. No definition may override
 * another one of the same type. Each definition points to a factory object, so this file only
 * wires types to their factories.
 */
package ru.obmetec.easymusic.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.bind
import ru.obmetec.easymusic.ActivityProvider
import ru.obmetec.easymusic.audio.AudioRepository
import ru.obmetec.easymusic.billing.BillingApi
import ru.obmetec.easymusic.common.PermissionRequester
import ru.obmetec.easymusic.screens.downlloads.view.OfflineFragment
import ru.obmetec.easymusic.services.audio.AudioPlayer
import ru.obmetec.easymusic.services.quota.DownloadQuota

/**
 * Описание моудлей приложения
 */
internal object AppModules : (Module) -> Unit
{
	// Koin's module() calls this once while building the Module.
	override fun invoke(module: Module): Unit = configureModules(module)
	// Koin resolves definitions by type at request time, so the order of registration below does
	// not affect how dependencies are wired.
	private fun configureModules(module: Module): Unit
	{
		// region ViewModel экранов
		module.viewModel(override = false, definition = DownloadsViewModelDefinition)
		// viewModel registers factory definitions, so Koin creates a new instance on each request.
		// Keeping an instance alive across configuration changes is left to the Android
		// ViewModelStore that asks for it.
		module.viewModel(override = false, definition = SearchScreenDefinition)
		module.viewModel(override = false, definition = PlayerScreenDefinition)
		module.viewModel(override = false, definition = SubscriptionViewModelFactory)
		// endregion
		
		// region ActivityProvider
		module.single<ActivityProvider>(createdAtStart = false, override = false, definition = ApplicationFactory)
		// endregion
		
		// region Рекламный менеджер
		module.single(createdAtStart = false, override = false, definition = AdManagerFactory)
		// endregion
		
		// region Окно превышения лимита
		module.single(createdAtStart = false, override = false, definition = LimitExceededDialogFactory)
		// endregion
		
		// region Запрос разрешений
		module.single(createdAtStart = false, override = false, definition = PermissionManagerFactory).bind(PermissionRequester::class)
		// endregion
		
		// region Фабрика TrackViewModel
		module.single(createdAtStart = false, override = false, definition = ViewModelFactoryProvider)
		// endregion
		
		// region Аудио сервис
		module.single(createdAtStart = false, override = false, definition = DownloadManagerDefinition)
		// bind adds AudioPlayer as a second lookup type, so get<AudioPlayer>() returns this same
		// singleton instead of a separate one.
		module.single(createdAtStart = false, override = false, definition = AudioServiceConnectionDefinition).bind(
				AudioPlayer::class
		)
		// endregion
		
		// region Загрузки, покупки и лимиты
		module.single(createdAtStart = false, override = false, definition = AudioClickBusDefinition)
		// The explicit type argument registers the singleton under the interface type, so
		// consumers must request BillingApi rather than a concrete class.
		module.single<BillingApi>(createdAtStart = false, override = false, definition = BillingApiDefinition)
		// As above, consumers must request DownloadQuota by its interface type.
		module.single<DownloadQuota>(createdAtStart = false, override = false, definition = DownloadQuotaDefinition)
		// As above, consumers must request AudioRepository by its interface type.
		module.single<AudioRepository>(createdAtStart = false, override = false, definition = AudioRepositoryDefinition)
		// endregion
		
		// region Скачанное
		module.scope(TypeQualifier(OfflineFragment::class), DownloadsScopeDefinition)
		// endregion
	}
}
