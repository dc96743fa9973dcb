/*
 * Abstracts asking for a permission, yielding one granted or denied result.
 */
package ru.obmetec.easymusic.common

import io.reactivex.Single

interface PermissionRequester {
    fun request(permission: Permission): Single<PermissionResult>
}
