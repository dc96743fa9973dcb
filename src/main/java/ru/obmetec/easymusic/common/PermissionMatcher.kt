/*
 * Rx filter predicate that keeps only results whose permission equals the one given.
 */
package ru.obmetec.easymusic.common

import io.reactivex.functions.Predicate

internal class PermissionMatcher<T>(private val permission: Permission) : Predicate<PermissionResult> {
    override fun test(t: PermissionResult): Boolean {
        return t.permission == permission
    }
}
