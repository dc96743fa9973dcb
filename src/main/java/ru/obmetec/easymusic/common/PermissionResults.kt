/*
 * Extension builders that turn a Permission into its granted or denied result, as
 * PermissionManager uses them; the private helpers only wrap the constructors.
 */
package ru.obmetec.easymusic.common

fun Permission.granted(): PermissionResult.Granted {
    return createGranted(this)
}

fun Permission.denied(): PermissionResult.Denied {
    return createDenied(this)
}

private fun createGranted(permission: Permission): PermissionResult.Granted {
    return PermissionResult.Granted(permission)
}

private fun createDenied(permission: Permission): PermissionResult.Denied {
    return PermissionResult.Denied(permission)
}
