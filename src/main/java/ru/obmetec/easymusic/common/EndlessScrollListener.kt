/*
 * Drives paging in a RecyclerView: after each scroll it checks whether the end of the list is
 * visible and asks the subclass to load more, while the subclass reports loading and last-page
 * state to block repeat requests.
 */
package ru.obmetec.easymusic.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        // This is -1 when nothing is visible, which the check below excludes.
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        // Load the next page once the end of a list of at least 50 items is reached
        if (
            isLoading().not()
            && isLastPage().not()
            && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount
            && firstVisibleItemPosition >= 0
            && totalItemCount >= 50
        ) {
            // With 10 visible items from position 40 and 50 in total, 40 + 10 >= 50, so this fires
            // on every scroll until isLoading turns true.
            loadMore()
        }
    }

    protected abstract fun loadMore()
    abstract fun isLoading(): Boolean
    abstract fun isLastPage(): Boolean
}
