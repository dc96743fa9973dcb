/*
 * Looks up a class's JVM name in a concurrent map, computing and storing it on a miss.
 */
package org.koin.ext

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

private val fullNames = ConcurrentHashMap<KClass<*>, String>()

fun KClass<*>.getFullName(): String = fullNames[this] ?: saveCache()

fun KClass<*>.saveCache(): String = this.java.name.also {
    fullNames[this] = it
}
