/*
 * Builds the single Koin Module by applying AppModules' declarations once.
 */
package ru.obmetec.easymusic.di

import org.koin.core.module.Module
import org.koin.dsl.module

object AppModuleHolder
{
	val module: Module = module(moduleDeclaration = AppModules)
}
