/*
 * Builds a SubscriptionViewModel for Koin from an ActivityProvider and a billing service, resolved
 * from the scope by the constructor's parameter types. The definition parameters go unused, so
 * callers cannot pass arguments to the view model.
 */
package ru.obmetec.easymusic.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import ru.obmetec.easymusic.screens.about.viewmodel.SubscriptionViewModel

internal object SubscriptionViewModelFactory : (Scope, DefinitionParameters) -> SubscriptionViewModel
{
	// Функция создания viewmodel через контейнер зависимостей
	override fun invoke(
			scope: Scope,
			parameters: DefinitionParameters,
	): SubscriptionViewModel
	{
		// Both dependencies are resolved from the scope on every call, so each view model gets its
		// own instance built from them.
		return SubscriptionViewModel(
				activityProvider = scope.get(),
				billingService = scope.get()
		)
	}
}
