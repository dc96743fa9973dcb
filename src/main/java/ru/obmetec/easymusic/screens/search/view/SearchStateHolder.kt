/*
 * Keeps the search list's saved scroll state outside any single fragment instance.
 */
package ru.obmetec.easymusic.screens.search.view

import android.os.Parcelable

var recyclerState: Parcelable? = null
