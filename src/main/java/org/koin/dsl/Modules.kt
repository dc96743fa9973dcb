/*
 * Creates a Module from the two flags, runs the declaration block on it as receiver, and returns
 * that module.
 */
package org.koin.dsl

import org.koin.core.module.Module

fun module(
    createdAtStart: Boolean = false,
    overrideAllowed: Boolean = false,
    moduleDeclaration: Module.() -> Unit
): Module {
    val module = Module(createdAtStart, overrideAllowed)
    moduleDeclaration(module)
    return module
}
