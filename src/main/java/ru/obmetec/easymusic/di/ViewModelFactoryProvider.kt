package ru.obmetec.easymusic.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.obmetec.easymusic.audio.Audio
import ru.obmetec.easymusic.screens.player.TrackViewModel

/**
 * Для создания [TrackViewModel] для каждого [Audio] используется фабрика.
 * Фабрика будет разрешена из контейнера Koin
 */
internal object ViewModelFactoryProvider : (Scope, DefinitionParameters) -> (Audio) -> TrackViewModel
{
	// Вызов фабрики каждый раз создает новый объект фабрики
	override fun invoke(
			scope: Scope,
			parameters: DefinitionParameters,
	): (Audio) -> TrackViewModel
	{
		// This definition is a single, so it runs once per Koin context; the returned factory
		// keeps the scope and resolves dependencies on each Audio.
		return TrackViewModelFactory(scope)
	}
}
