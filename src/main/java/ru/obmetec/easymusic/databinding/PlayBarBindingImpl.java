/*
 * Keeps the play bar in step with a TrackViewModel using one dirtyFlags word. The seek progress,
 * play icon and download state LiveData sit in observer slots 0 to 2. onFieldChange turns slot n
 * into bit 1 << n, so each source refreshes only its own views. setViewModel sets 0x8 and
 * invalidateAll sets 0x10; every section's mask contains both, so either one refreshes all views,
 * but only 0x10 attaches the listeners. The title, artist, cover and duration come from plain
 * getters, read only on those two bits.
 */
package ru.obmetec.easymusic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ru.obmetec.easymusic.common.ViewUtils;
import ru.obmetec.easymusic.download.DownloadProgress;
import ru.obmetec.easymusic.generated.callback.ClickListener;
import ru.obmetec.easymusic.screens.player.TrackViewModel;

/**
 * Binds a TrackViewModel to the play bar: cover, title, artist, the seek bar, the play/pause icon and the
 * download button with its progress. The three buttons go through handleClick; the seek bar's touches go
 * to onSeekStart and onSeekStop.
 */
public class PlayBarBindingImpl extends PlayBarBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both are null: there are no included layouts and no id-only views, so all ten views come
     * from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final ImageView coverView;
    private final TextView titleView;
    private final TextView artistView;
    private final SeekBar seekBar;
    private final ImageView playPauseButton;
    private final ImageView stopButton;
    private final ImageView downloadButton;
    private final ProgressBar downloadProgress;
    private final TextView downloadPercent;
    // listeners
    private final View.OnClickListener playPauseClickListener;
    private final View.OnClickListener stopClickListener;
    private final View.OnClickListener downloadClickListener;
    /**
     * One instance serves the binding's lifetime; it reads the model at touch time, so a new model
     * needs no re-attach.
     */
    private final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        // Progress changes are ignored, whether they come from the user or from setProgress; only
        // touch start and stop reach the model.
        @Override
        public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seek) {
            final TrackViewModel viewModel = PlayBarBindingImpl.this.viewModel;
            if (viewModel != null) {
                viewModel.onSeekStart(seek);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seek) {
            final TrackViewModel viewModel = PlayBarBindingImpl.this.viewModel;
            if (viewModel != null) {
                viewModel.onSeekStop(seek);
            }
        }
    };
    // State: 0x1 seekProgress, 0x2 playIcon, 0x4 downloadState, 0x8 view model, 0x10 full refresh
    private long dirtyFlags = -1L;

    public PlayBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root at 0 and the nine inner views at 1 to 9, unpacked in that order
        // below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PlayBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // three observed slots: 0 seekProgress, 1 playIcon, 2 downloadState
        super(bindingComponent, root, 3);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        coverView = (ImageView) bindings[1];
        coverView.setTag(null);
        titleView = (TextView) bindings[2];
        titleView.setTag(null);
        artistView = (TextView) bindings[3];
        artistView.setTag(null);
        seekBar = (SeekBar) bindings[4];
        seekBar.setTag(null);
        playPauseButton = (ImageView) bindings[5];
        playPauseButton.setTag(null);
        stopButton = (ImageView) bindings[6];
        stopButton.setTag(null);
        downloadButton = (ImageView) bindings[7];
        downloadButton.setTag(null);
        downloadProgress = (ProgressBar) bindings[8];
        downloadProgress.setTag(null);
        downloadPercent = (TextView) bindings[9];
        downloadPercent.setTag(null);
        setRootTag(root);
        // listeners
        playPauseClickListener = new ClickListener(this, 1);
        stopClickListener = new ClickListener(this, 2);
        downloadClickListener = new ClickListener(this, 3);
        // Sets 0x10 alone, which is in every mask, so the first pass fills all views and attaches
        // the listeners.
        invalidateAll();
    }

    /**
     * Only field id 0, the value itself, counts, and slots 0 to 2 map straight to bits. Example: a
     * play icon change arrives as slot 1 and sets 1L << 1 = 0x2, so only the 0x1a section reruns.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void setViewModel(TrackViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x8 re-reads the plain getters and moves all three LiveData registrations to the new
            // model's sources.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Each section's write uses the same mask as its read, so a zero or null default reaches a
     * view only when the model is null. The 0x18 section covers the plain getters; 0x19, 0x1a and
     * 0x1c each add one LiveData bit to it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so every section of this pass sees the same model.
        TrackViewModel viewModel = this.viewModel;
        String trackTitle = null;
        String trackArtist = null;
        String coverUrl = null;
        int durationMillis = 0;
        int seekProgress = 0;
        int playIcon = 0;
        DownloadProgress downloadState = null;

        if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
            trackTitle = viewModel.getTrackTitle();
            trackArtist = viewModel.getTrackArtist();
            coverUrl = viewModel.getCoverUrl();
            durationMillis = viewModel.getDurationMillis();
        }
        if ((dirtyFlags & 0x19L) != 0) {
            MutableLiveData<Integer> seekProgressData = viewModel != null ? viewModel.getSeekProgress() : null;
            // Moves slot 0's observer to the current source, or drops it when the model is null;
            // later value changes come back as localFieldId 0.
            updateLiveDataRegistration(0, seekProgressData);
            // A null source or a null value unboxes to 0.
            seekProgress = ViewDataBinding.safeUnbox(seekProgressData != null ? seekProgressData.getValue() : null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            MutableLiveData<Integer> playIconData = viewModel != null ? viewModel.getPlayIcon() : null;
            updateLiveDataRegistration(1, playIconData);
            playIcon = ViewDataBinding.safeUnbox(playIconData != null ? playIconData.getValue() : null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            LiveData<DownloadProgress> downloadStateData = viewModel != null ? viewModel.getDownloadState() : null;
            updateLiveDataRegistration(2, downloadStateData);
            // Not unboxed: a null state is passed to the ViewUtils calls as is.
            downloadState = downloadStateData != null ? downloadStateData.getValue() : null;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewUtils.loadImage(this.coverView, coverUrl);
            TextViewBindingAdapter.setText(this.titleView, trackTitle);
            TextViewBindingAdapter.setText(this.artistView, trackArtist);
            // The max is set before the progress in the same pass, so on a full refresh the new
            // progress is bounded by the new duration, not the old one.
            this.seekBar.setMax(durationMillis);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.seekBar.setProgress(seekProgress);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The LiveData value is used as a drawable resource id.
            this.playPauseButton.setImageResource(playIcon);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewUtils.setDownloadIcon(this.downloadButton, downloadState);
            ViewUtils.bindProgress(this.downloadProgress, downloadState);
            ViewUtils.bindPercent(this.downloadPercent, downloadState);
        }
        // Runs only on a full invalidation; the 0x8 bit from setViewModel does not reach here.
        if ((dirtyFlags & 0x10L) != 0) {
            this.playPauseButton.setOnClickListener(playPauseClickListener);
            this.stopButton.setOnClickListener(stopClickListener);
            this.downloadButton.setOnClickListener(downloadClickListener);
            this.seekBar.setOnSeekBarChangeListener(seekListener);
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
            // The flags are assigned rather than ORed, since 0x10 is in every mask and already
            // covers any pending bit.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // callback impls
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // The model is read at tap time; with none, taps on all three buttons are dropped, and ids
        // outside 1 to 3 do nothing.
        final TrackViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                viewModel.onPlayPauseClick(callbackArg_0);
                break;
            case 2:
                viewModel.onStopClick(callbackArg_0);
                break;
            case 3:
                viewModel.onDownloadClick(callbackArg_0);
                break;
        }
    }
}
