/*
 * Adds bottom space under the final song row, but only once every page is loaded.
 */
package ru.obmetec.easymusic.screens.search.view.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.obmetec.easymusic.common.dpToPx

class LastItemSpacingDecoration(
    private val isLastPage: () -> Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // While more pages can come, the last row is the progress item, so no space is added; a
        // trailing non-song item also gets none.
        if (isLastPage() &&
              parent.getChildAdapterPosition(view) == state.itemCount - 1 &&
              parent.getChildViewHolder(view) is SongViewHolder) { // extra space below the last song once all pages are loaded
            // Adding rather than assigning keeps any bottom offset already set, and dpToPx scales
            // the 140 dp for screen density.
            outRect.bottom += dpToPx(140)
        }
    }
}
