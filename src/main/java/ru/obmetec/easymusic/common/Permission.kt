/*
 * Models the storage permissions as singletons, each with its manifest name and a request code
 * derived from that name, and maps codes back to objects when results arrive.
 */
package ru.obmetec.easymusic.common

import android.Manifest

sealed class Permission(val name: String) {
    // Permission request codes are limited to the lower 16 bits
    val code = name.hashCode() and 0xFFFF

    object ReadExternalStoragePermission : Permission(Manifest.permission.READ_EXTERNAL_STORAGE)
    object WriteExternalStoragePermission : Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    companion object PermissionFactory {
        /**
         * Throws IllegalStateException for any other code; PermissionManager checks the code
         * before calling.
         */
        fun fromCode(code: Int): Permission =
            when (code) {
                ReadExternalStoragePermission.code -> {
                    ReadExternalStoragePermission
                }
                WriteExternalStoragePermission.code -> {
                    WriteExternalStoragePermission
                }
                else -> error("Unknown permission code")
            }
    }
}
