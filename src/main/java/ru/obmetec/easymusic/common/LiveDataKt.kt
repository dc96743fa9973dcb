/*
 * Creates a MutableLiveData holding an Int, starting at zero by default.
 */
package ru.obmetec.easymusic.common

import androidx.lifecycle.MutableLiveData

fun createIntLiveData(initial: Int = 0) = MutableLiveData(initial)
