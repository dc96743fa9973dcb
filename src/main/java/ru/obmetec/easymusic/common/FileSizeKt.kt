/*
 * Formats a positive byte count with a 1024-based unit, e.g. 1536 gives "1.5 kB"; zero or negative
 * gives null.
 */
package ru.obmetec.easymusic.common

import java.text.DecimalFormat

fun formatSize(size: Long): String? {
    if (size <= 0) return null
    val units = arrayOf("B", "kB", "MB", "GB", "TB")
    val digitGroups: Int = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
    return DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, digitGroups.toDouble())) + " " + units[digitGroups]
}
