package ru.obmetec.easymusic.di

import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function1
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.bind
import ru.obmetec.easymusic.ActivityProvider
import ru.obmetec.easymusic.common.PermissionRequester
import ru.obmetec.easymusic.screens.downlloads.view.OfflineFragment
import ru.obmetec.easymusic.services.audio.AudioPlayer

/**
 * Описание моудлей приложения
 */
internal object AppModules : Lambda<Unit>(1), Function1<Module, Unit>
{
	/**
	 * Koin's module DSL calls this with the module being declared; every definition is added to it
	 * in one pass.
	 */
	override fun invoke(module: Module): Unit = configureModules(module)
	private fun configureModules(module: Module): Unit
	{
		// region ViewModel экранов
		module.viewModel(override = false, definition = ChartsScreenDefinition)
		module.viewModel(override = false, definition = SearchScreenDefinition)
		module.viewModel(override = false, definition = SettingsDefinition)
		// With override = false, a second definition for the same type among loaded modules causes
		// a conflict instead of replacing this one.
		module.viewModel(override = false, definition = HomeScreenFactory)
		// endregion
		
		// region ActivityProvider
		module.single<ActivityProvider>(createdAtStart = false, override = false, definition = ApplicationFactory)
		// endregion
		
		// region Рекламный менеджер
		module.single(createdAtStart = false, override = false, definition = LibraryFactory)
		// endregion
		
		// region Окно превышения лимита
		module.single(createdAtStart = false, override = false, definition = PlayerScreenFactory)
		// endregion
		
		// region Запрос разрешений
		module.single(createdAtStart = false, override = false, definition = CommonFactory).bind(PermissionRequester::class)
		// endregion
		
		// region Фабрика TrackViewModel
		module.single(createdAtStart = false, override = false, definition = ViewModelFactoryProvider)
		// endregion
		
		// region Аудио сервис
		module.single(createdAtStart = false, override = false, definition = StorageDefinition)
		// Also bound to AudioPlayer, so requests for either type share one instance.
		module.single(createdAtStart = false, override = false, definition = AudioServiceDefinition).bind(
				AudioPlayer::class
		)
		// endregion
		
		// region Загрузки, покупки и лимиты
		module.single(createdAtStart = false, override = false, definition = DownloadManagerDefinition)
		// With createdAtStart = false, each single is created on its first request, so a missing
		// dependency fails then rather than at startup.
		module.single(createdAtStart = false, override = false, definition = BillingApiDefinition)
		module.single(createdAtStart = false, override = false, definition = DownloadQuotaDefinition)
		module.single(createdAtStart = false, override = false, definition = RepositoryDefinition)
		// endregion
		
		// region Скачанное
		module.scope(TypeQualifier(OfflineFragment::class), FragmentDefinition)
		// endregion
	}
}
