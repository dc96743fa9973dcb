/*
 * Keeps the downloads list scroll state in memory across fragment instances.
 */
package ru.obmetec.easymusic.screens.downlloads.view

import android.os.Parcelable

object SavedListState {

    var savedState: Parcelable? = null

}
