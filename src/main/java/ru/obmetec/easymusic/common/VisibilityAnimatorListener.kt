/*
 * Listener for ViewUtils fades: it records the target visibility in a view tag while the animation
 * runs, and applies that visibility with full alpha when it ends.
 */
package ru.obmetec.easymusic.common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import ru.obmetec.easymusic.R

class VisibilityAnimatorListener(
    private val view: View,
    private val visibility: Int
) : AnimatorListenerAdapter() {

    private var cancelled = false

    override fun onAnimationCancel(anim: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(anim: Animator) {
        view.setTag(R.id.finalVisibility, null)
        // A cancelled fade, such as one replaced by a new fade, leaves alpha and visibility to the
        // fade that follows.
        if (!cancelled) {
            view.alpha = 1f
            view.visibility = visibility
        }
    }

    override fun onAnimationStart(anim: Animator) {
        view.setTag(R.id.finalVisibility, visibility)
    }

}
