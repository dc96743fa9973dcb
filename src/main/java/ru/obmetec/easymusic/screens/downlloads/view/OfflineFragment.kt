/*
 * Shows the downloaded items as a vertical list bound to DownloadsViewModel. Each new item list is
 * diffed against what the adapter already holds, so only changed rows are redrawn. The scroll
 * position is saved on pause into SavedListState and restored when a list is next built, so it
 * survives the fragment being recreated. Opening the screen is reported to analytics on attach.
 */
package ru.obmetec.easymusic.screens.downlloads.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.ext.getOrCreateScope
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ru.obmetec.easymusic.R
import ru.obmetec.easymusic.analytics.Analytics
import ru.obmetec.easymusic.databinding.FragmentOfflineBinding
import ru.obmetec.easymusic.screens.downlloads.view.adapter.DownloadDiffCallback
import ru.obmetec.easymusic.screens.downlloads.view.adapter.DownloadListAdapter
import ru.obmetec.easymusic.screens.downloads.DownloadsViewModel

class OfflineFragment : Fragment() {
    /**
     * Resolved through Koin on first access; the unsynchronized lazy relies on fragment callbacks
     * all running on the main thread.
     */
    private val viewModel: DownloadsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<DownloadsViewModel>()
    }

    /**
     * The scope is fetched when the fragment is constructed, but the adapter is only pulled from
     * it on first use.
     */
    private val adapter: DownloadListAdapter by getOrCreateScope().let { scope ->
        lazy(LazyThreadSafetyMode.NONE) { scope.get<DownloadListAdapter>() }
    }

    /**
     * One layout manager serves every view this fragment creates, so its scroll state carries over
     * between them.
     */
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

    override fun onPause() {
        // Kept in a process-wide object rather than a Bundle, so a later instance of this fragment
        // can restore the position too.
        SavedListState.savedState = layoutManager.onSaveInstanceState()
        super.onPause()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_offline, container, false)
        FragmentOfflineBinding.bind(view).apply {
            setViewModel(this@OfflineFragment.viewModel)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.items.observe(viewLifecycleOwner, Observer { items ->
            val result = DiffUtil.calculateDiff(DownloadDiffCallback(adapter.items, items))
            // The diff reads adapter.items as the old list, so it must be computed before
            // setItems. Dispatching afterwards lets the adapter report the new sizes when
            // notified.
            adapter.setItems(items)
            result.dispatchUpdatesTo(adapter)
        })

        view.findViewById<RecyclerView>(R.id.downloads_list).apply {
            adapter = this@OfflineFragment.adapter
            layoutManager = this@OfflineFragment.layoutManager
        }.also {
            // Restored only after the layout manager is attached. The state is never cleared, so
            // each new view returns to the last paused position.
            val state = SavedListState.savedState
            if (state != null) {
                layoutManager.onRestoreInstanceState(state)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Counted once per attach, not once per view recreation.
        Analytics.trackDownloadsOpened()
    }

    override fun onDestroyView() {
        // The layout manager outlives the view, so it leaves the old list for the next one.
        requireView().findViewById<RecyclerView>(R.id.downloads_list).layoutManager = null
        super.onDestroyView()
    }
}
