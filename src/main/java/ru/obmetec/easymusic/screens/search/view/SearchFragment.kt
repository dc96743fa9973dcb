/*
 * Shows a search box over a paged list of search results, all driven by SearchViewModel. Query
 * edits and submits go to the view model, and each new songs list is diffed against the adapter's
 * current items so that only the changed rows are animated. A scroll listener asks for the next
 * page while the view model is neither loading nor at the end, and that same end flag decides
 * whether the last song gets extra bottom space. The scroll position goes into the top-level
 * recyclerState on pause and is restored when the view is next created.
 */
package ru.obmetec.easymusic.screens.search.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.obmetec.easymusic.R
import ru.obmetec.easymusic.common.EndlessScrollListener
import ru.obmetec.easymusic.common.dpToPxFloat
import ru.obmetec.easymusic.analytics.Analytics
import ru.obmetec.easymusic.databinding.FragmentSearchBinding
import ru.obmetec.easymusic.screens.search.view.recycler.LastItemSpacingDecoration
import ru.obmetec.easymusic.screens.search.view.recycler.SearchAdapter
import ru.obmetec.easymusic.screens.search.view.recycler.SearchDiffCallback
import ru.obmetec.easymusic.screens.search.viewmodel.SearchViewModel

class SearchFragment : Fragment(), SearchView.OnQueryTextListener {

    private val viewModel: SearchViewModel by viewModel()
    private val searchAdapter by lazy {
        SearchAdapter()
    }
    /**
     * Assigned in onViewCreated; onPause() reads it, so onPause() running before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Passes on the boolean from setQuery, which tells SearchView whether the change was handled.
     */
    override fun onQueryTextChange(newText: String): Boolean =
        viewModel.setQuery(newText)

    override fun onQueryTextSubmit(query: String): Boolean {
        requireView().findViewById<SearchView>(R.id.search_view).clearFocus()
        // The boolean from search becomes the listener's handled flag; false lets SearchView
        // perform its default submit action.
        return viewModel.search(query)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        val binding = FragmentSearchBinding.bind(view)

        // Gives the layout's binding expressions access to the same view model that the fragment
        // observes.
        binding.setViewModel(viewModel)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // View elevation exists only from API 21, so older devices skip this step and get no
        // shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireView().findViewById<FrameLayout>(R.id.search_frame)
                .elevation = dpToPxFloat(4f)
        }

        requireView().findViewById<SearchView>(R.id.search_view).setOnQueryTextListener(this)

        // Bound to viewLifecycleOwner, so the observer goes away with the view and is added again
        // on the next onViewCreated.
        viewModel.songs.observe(viewLifecycleOwner, Observer { songs ->
            val oldItems = searchAdapter.items
            // Example: old [A, B, Loading] and new [A, B, C, D, Loading] give insertions at
            // positions 2 and 3, so rows A and B are not rebuilt.
            val diff = DiffUtil.calculateDiff(SearchDiffCallback(oldItems, songs))
            // Items are swapped before dispatch so that the notify callbacks read counts and items
            // from the new list.
            searchAdapter.items = songs
            diff.dispatchUpdatesTo(searchAdapter)
        })

        requireView().findViewById<RecyclerView>(R.id.search_list).run {
            adapter = searchAdapter
            layoutManager = LinearLayoutManager(context)
            // The field copy is what EndlessScrollListener and onPause use, and the cast holds
            // because a LinearLayoutManager was just assigned.
            this@SearchFragment.layoutManager = this@run.layoutManager as LinearLayoutManager

            // The lambda is read on every layout pass, so the spacing appears as soon as the end
            // flag turns true.
            addItemDecoration(LastItemSpacingDecoration { viewModel.isEndReached })

            addOnScrollListener(object : EndlessScrollListener(this@SearchFragment.layoutManager) {
                override fun isLastPage() = viewModel.isEndReached
                override fun isLoading() = viewModel.isLoading
                override fun loadMore() {
                    viewModel.loadNextPage()
                }
            })

            // bring back the scroll position saved when the screen was last left
            recyclerState?.let {
                // recyclerState is never cleared here, so each later view creation reuses the most
                // recently saved position.
                this@SearchFragment.layoutManager.onRestoreInstanceState(it)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs on every attach, so a fragment that is attached again is counted again.
        Analytics.trackSearchOpened()
    }

    override fun onPause() {
        // Captured before super.onPause() while the list still holds its position.
        recyclerState = layoutManager.onSaveInstanceState()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Keeps the search box from holding focus when the screen comes back to the front.
        requireView().findViewById<SearchView>(R.id.search_view).clearFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
