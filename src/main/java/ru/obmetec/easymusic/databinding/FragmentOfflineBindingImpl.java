/*
 * Binds the downloads screen without any binding expressions: the list and the root frame are
 * handed to the base class, and nothing reads the model. setViewModel only stores it, and
 * executeBindings merely takes and clears the flags. The pending state set by invalidateAll
 * therefore ends on the next pass.
 */
package ru.obmetec.easymusic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.obmetec.easymusic.R;
import ru.obmetec.easymusic.screens.downloads.DownloadsViewModel;

public class FragmentOfflineBindingImpl extends FragmentOfflineBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The list is found by id and takes slot 1; the root frame fills slot 0 of the two slots
        // mapped below.
        sViewsWithIds.put(R.id.downloads_list, 1);
    }

    // State
    private long dirtyFlags = -1L;

    public FragmentOfflineBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentOfflineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local observable fields, so onFieldChange never requests a rebind.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (FrameLayout) bindings[0]
        );
        // Only the root frame had a binding tag to clear; the list is found by id.
        frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(DownloadsViewModel ViewModel) {
        // Only stores the model; it sets no dirty bit and requests no rebind.
        this.viewModel = ViewModel;
    }

    /**
     * Nothing is written here; the pass only takes the flags, which ends the pending state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after each
        // invalidateAll until the next pass.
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
            // Bit 0x2 keeps hasPendingBindings true until the next executeBindings clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
