/*
 * Copies the view model's query into the search field through ViewUtils.setSearchQuery.
 * setViewModel sets bit 0x1 and invalidateAll sets bit 0x2, each under the object lock before a
 * rebind request. executeBindings takes both bits and writes the query when either is set. The
 * frame, the list and the search field live in the base class; only the root is kept here.
 */
package ru.obmetec.easymusic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.obmetec.easymusic.R;
import ru.obmetec.easymusic.common.ViewUtils;
import ru.obmetec.easymusic.screens.search.viewmodel.SearchViewModel;

/**
 * Binding for the search screen. Its only expression sets the search field's query from the view
 * model.
 */
public class FragmentSearchBindingImpl extends FragmentSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The frame and list are found by id and take slots 2 and 3. The root and the search field
        // fill slots 0 and 1 of the four.
        sViewsWithIds.put(R.id.search_frame, 2);
        sViewsWithIds.put(R.id.search_list, 3);
    }

    // views
    private final LinearLayout rootLayout;
    // State
    private long dirtyFlags = -1L;

    public FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed slots, so onFieldChange has nothing to react to and always
        // returns false.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (RecyclerView) bindings[3]
                , (SearchView) bindings[1]
        );
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // searchView is the base-class field filled by the super call, so its tag can only be
        // cleared after super returns.
        searchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(SearchViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x1 marks a new model; full invalidation uses 0x2.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the flags are taken and zeroed under the lock, a setViewModel during the pass
        // sets 0x1 again and causes another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchViewModel viewModel = this.viewModel;
        String queryString = null;
        // 0x3 covers both bits, so the query is pushed on either event.
        long viewModelDirtyFlags = dirtyFlags & 0x3L;

        // With a null model the query stays null and is still passed to setQuery.
        if (viewModelDirtyFlags != 0 && viewModel != null) {
            // The query is read once per pass. With no observable fields, later changes are picked
            // up only after setViewModel or invalidateAll.
            queryString = viewModel.getQuery();
        }
        if (viewModelDirtyFlags != 0) {
            ViewUtils.setSearchQuery(this.searchView, queryString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True until executeBindings takes the bits set by setViewModel or invalidateAll.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed: 0x3 covers 0x2, so a pending 0x1 adds
            // nothing.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
