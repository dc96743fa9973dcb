/*
 * Static view-binding helpers, callable from Java, for visibility, fades, durations, images,
 * download progress, file sizes and names. Fades keep their target visibility in a view tag set by
 * VisibilityAnimatorListener, so a call made during a fade is compared with where the view is
 * heading.
 */
package ru.obmetec.easymusic.common

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.TextView
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ru.obmetec.easymusic.R
import ru.obmetec.easymusic.download.DownloadProgress
import java.io.File

object ViewUtils {

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun animateVisibility(view: View, visible: Boolean) {
        val newVisibility = if (visible) View.VISIBLE else View.GONE

        // A running animation keeps its target visibility in this tag
        val savedVisibility = view.getTag(R.id.finalVisibility)?.let { it as Int }

        // During a fade the target counts as current, so repeating the same request does nothing.
        val currentVisibility = savedVisibility ?: view.visibility

        if (currentVisibility == newVisibility) return

        val isCurrentVisible = currentVisibility == View.VISIBLE
        val isNewVisible = newVisibility == View.VISIBLE

        // The view must be visible for the fade to show, including when it fades out.
        view.visibility = View.VISIBLE

        val startAlpha = when {
            // Reversing a fade midway starts from the current alpha, so there is no jump.
            savedVisibility != null -> view.alpha
            isCurrentVisible -> 1f
            else -> 0f
        }

        val endAlpha = if (isNewVisible) 1f else 0f

        val animator = ObjectAnimator.ofFloat(view, View.ALPHA, startAlpha, endAlpha)
        // Cancels an earlier alpha animator on this view so two fades don't compete.
        animator.setAutoCancel(true)
        animator.addListener(VisibilityAnimatorListener(view, newVisibility))
        animator.start()
    }

    @JvmStatic
    fun setSearchQuery(view: SearchView, query: String?) {
        view.setQuery(query, false)
    }

    @JvmStatic
    fun setDurationText(view: TextView, ms: Int) {
        // For example, 3725000 ms gives 3725 s and 62 min, so h=1, m=2, s=5 and the text is
        // 01:02:05; under an hour the format is mm:ss.
        val sec = ms / 1000
        val min = sec / 60

        val s = sec % 60
        val m = min % 60
        val h = min / 60

        val text =
            if (h == 0) {
                String.format("%02d:%02d", m, s)
            } else {
                String.format("%02d:%02d:%02d", h, m, s)
            }

        view.text = text
    }

    @JvmStatic
    fun loadImage(view: ImageView, url: String?) {
        // Crops to fill the view, rounds the corners by 8 pixels and crossfades the result in.
        GlideApp.with(view)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(8)))
            .into(view)
    }

    @JvmStatic
    fun bindProgress(view: ProgressBar, progress: DownloadProgress?) {
        if (progress != null && progress.complete.not()) {
            view.visibility = View.VISIBLE
            // Scaled to per-mille, e.g. 250 of 1000 bytes gives 250.
            view.progress =
                ((progress.downloaded.toDouble() / progress.total.toDouble()) * 1000.0).toInt()
        } else {
            view.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    @JvmStatic
    fun bindPercent(view: TextView, progress: DownloadProgress?) {
        if (progress != null && progress.complete.not()) {
            view.visibility = View.VISIBLE
            // Same ratio as a truncated whole percent, e.g. 333 of 1000 gives 33%.
            view.text =
                "${((progress.downloaded.toDouble() / progress.total.toDouble()) * 100.0).toInt()}%"
        } else {
            view.visibility = View.GONE
        }
    }

    @JvmStatic
    fun setFileSizeText(view: TextView, size: Long?) {
        // Null or non-positive sizes hide the view, matching the null that formatSize returns for
        // them.
        if (size != null && size > 0) {
            view.visibility = View.VISIBLE
            view.text = formatSize(size)
        } else {
            view.visibility = View.GONE
        }
    }

    @JvmStatic
    fun setDownloadIcon(view: ImageView, progress: DownloadProgress?) {
        // Download icon when idle or finished, cancel icon while a download runs.
        view.setImageResource(if (progress == null || progress.complete) R.drawable.ic_file_download_black_24dp else R.drawable.ic_cancel_black_24dp)
    }

    @JvmStatic
    fun setFileName(view: TextView, filePath: String?) {
        // Shows only the last path segment; a null path clears the text.
        view.text = filePath?.let { File(it).name }
    }

}
