/*
 * Granted or denied outcome for a permission; internal constructors route creation through
 * granted() and denied().
 */
package ru.obmetec.easymusic.common

sealed class PermissionResult(val permission: Permission) {
    class Granted internal constructor(permission: Permission) : PermissionResult(permission)
    class Denied internal constructor(permission: Permission) : PermissionResult(permission)
}
