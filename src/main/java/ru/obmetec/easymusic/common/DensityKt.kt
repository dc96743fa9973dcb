/*
 * Converts dp to pixels with the system density, read lazily once; Int results round, e.g. 10 dp
 * at 2.625 gives 26.
 */
package ru.obmetec.easymusic.common

import android.content.res.Resources
import kotlin.math.roundToInt

private val density by lazy {
    Resources.getSystem().displayMetrics.density
}

fun dpToPx(dp: Int): Int {
    return (dp * density).roundToInt()
}

fun dpToPxFloat(dp: Float): Float {
    return dp * density
}
