/*
 * Gives any Context the same private SharedPreferences file, named "sharedpreferences", for every
 * caller of prefs().
 */
package ru.obmetec.easymusic.services.quota

import android.content.Context
import android.content.SharedPreferences

fun Context.prefs(): SharedPreferences = openPrefs(this)

private fun openPrefs(context: Context): SharedPreferences {
    return context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE)
}
