/*
 * Fills a song row from a SongViewModel and sends row taps back to it. setViewModel and
 * invalidateAll set bits in dirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock and redraws only what they call for. Taps reach handleClick through a
 * ClickListener built with source id 1.
 */
package ru.obmetec.easymusic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.obmetec.easymusic.common.ViewUtils;
import ru.obmetec.easymusic.generated.callback.ClickListener;
import ru.obmetec.easymusic.screens.search.viewmodel.SongViewModel;

/**
 * Binds a SongViewModel to a song row: cover, title, artist and duration; a tap on the row calls onClick.
 */
public class SongBindingImpl extends SongBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final ImageView coverView;
    private final TextView titleView;
    private final TextView artistView;
    private final TextView durationView;
    // listeners
    private final View.OnClickListener rowClickListener;
    // State: 0x1 view model, 0x2 full refresh
    private long dirtyFlags = -1L;

    public SongBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five views are mapped, filling bindings[0] to bindings[4] with the root, cover, title,
        // artist and duration views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SongBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        coverView = (ImageView) bindings[1];
        coverView.setTag(null);
        titleView = (TextView) bindings[2];
        titleView.setTag(null);
        artistView = (TextView) bindings[3];
        artistView.setTag(null);
        durationView = (TextView) bindings[4];
        durationView.setTag(null);
        setRootTag(root);
        // listeners
        rowClickListener = new ClickListener(this, 1);
        // Makes the first pass a full refresh, which fills the views and attaches the row
        // listener.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(SongViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a setViewModel during this pass sets its bit
        // for the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SongViewModel viewModel = this.mViewModel;
        String viewModelTitle = null;
        String viewModelArtist = null;
        String viewModelCoverUrl = null;
        int viewModelDuration = 0;

        // Either bit rewrites all four views. With a null view model the texts become null and the
        // duration 0, and a duration of 215 reaches setDurationText as 215000.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
                viewModelArtist = viewModel.getArtist();
                viewModelCoverUrl = viewModel.getCoverUrl();
                viewModelDuration = viewModel.getDuration();
            }
            ViewUtils.loadImage(this.coverView, viewModelCoverUrl);
            TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
            TextViewBindingAdapter.setText(this.artistView, viewModelArtist);
            // the duration comes in seconds, the binder takes milliseconds
            ViewUtils.setDurationText(this.durationView, viewModelDuration * 1000);
        }
        // Only a full refresh attaches the listener; it reads mViewModel at tap time, so a new
        // view model needs no new listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.rootLayout.setOnClickListener(rowClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // callback impls
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // Read once so the null check and the call see the same view model; sourceId goes
        // unchecked because this binding makes only one ClickListener.
        final SongViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onClick(callbackArg_0);
        }
    }
}
