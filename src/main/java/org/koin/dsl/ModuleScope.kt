package org.koin.dsl

import org.koin.core.scope.ScopeDefinition

/**
 * Wraps a scope definition so declarations can save beans directly into it.
 */
class ModuleScope(val scopeDefinition: ScopeDefinition)
