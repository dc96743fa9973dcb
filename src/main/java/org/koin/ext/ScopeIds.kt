/*
 * Scope ids join class name and identity hash; scope names wrap the class.
 */
package org.koin.ext

import org.koin.core.qualifier.TypeQualifier

fun <T : Any> T.getScopeId(): String = "${this::class.getFullName()}@${System.identityHashCode(this)}"

fun <T : Any> T.getScopeName(): TypeQualifier = TypeQualifier(this::class)
