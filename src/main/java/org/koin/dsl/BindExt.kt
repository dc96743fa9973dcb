package org.koin.dsl

import org.koin.core.definition.BeanDefinition
import kotlin.reflect.KClass

/**
 * Replaces this definition in its scope with a copy that is also bound to [clazz].
 */
fun <T> BeanDefinition<T>.bind(clazz: KClass<*>): BeanDefinition<T> {
    val bean = copy(secondaryTypes = this.secondaryTypes + clazz)
    // Removes the original so that only the copy carrying the extra type stays saved.
    scopeDefinition.remove(this)
    scopeDefinition.save(bean)
    return bean
}
