/*
 * Renders one DownloadItem's DownloadProgress into a title, a progress bar and three text views.
 * Nothing inside the item is observed, so only setViewModel or invalidateAll marks the binding
 * dirty. executeBindings then reads the progress once and pushes the file name, progress,
 * downloaded size, percent and total size to the views.
 */
package ru.obmetec.easymusic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import ru.obmetec.easymusic.common.ViewUtils;
import ru.obmetec.easymusic.download.DownloadProgress;
import ru.obmetec.easymusic.screens.downloads.DownloadItem;

public class DownloadItemBindingImpl extends DownloadItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  /**
   * Bits: 0x1 view model set, 0x2 full refresh. Mask 0x3 in executeBindings() covers both.
   */
  private long mDirtyFlags = -1L;

  private final LinearLayout rootLayout;

  private final TextView title;

  private final ProgressBar progress;

  private final TextView durationText;

  private final TextView statusText;

  private final TextView sizeText;

  static {
    // Both tables are null because the layout has no included layouts and no views found by ID, so
    // all six slots come from tagged views.
    sIncludes = null;

    sViewsWithIds = null;
  }

  public DownloadItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The six slots are: 0 root LinearLayout, 1 title, 2 progress, 3 durationText, 4 statusText
    // and 5 sizeText.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DownloadItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are 0 observed fields, which is why onFieldChange never marks anything dirty.
    super(bindingComponent, root, 0);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.title = (android.widget.TextView) bindings[1];
    this.title.setTag(null);
    this.progress = (android.widget.ProgressBar) bindings[2];
    this.progress.setTag(null);
    this.durationText = (android.widget.TextView) bindings[3];
    this.durationText.setTag(null);
    this.statusText = (android.widget.TextView) bindings[4];
    this.statusText.setTag(null);
    this.sizeText = (android.widget.TextView) bindings[5];
    this.sizeText.setTag(null);
    setRootTag(root);
    // Replaces the all-bits starting value with 0x2 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Nothing is observed. Changes inside DownloadItem reach the views only after setViewModel or
   * invalidateAll() marks them dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setViewModel(DownloadItem viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String downloadProgressFile = null;
    long downloadProgressDownloaded = 0;
    long downloadProgressTotal = 0;
    DownloadItem viewModel = mViewModel;
    DownloadProgress downloadProgress = null;

    // Both bits lead to the same full refresh, so there is no partial update.
    if ((dirtyFlags & 0x3L) != 0) {

        if (viewModel != null) {
          // read viewModel.downloadProgress
          downloadProgress = viewModel.getDownloadProgress();
        }


        // With no view model or no progress, the file name stays null and both sizes stay 0, and
        // those defaults are still written to the views below.
        if (downloadProgress != null) {
          // read downloadProgress.total
          downloadProgressTotal = downloadProgress.getTotal();
          // read downloadProgress.file
          downloadProgressFile = downloadProgress.getFile();
          // read downloadProgress.downloaded
          downloadProgressDownloaded = downloadProgress.getDownloaded();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Example: with downloaded 5 and total 10, durationText gets the downloaded size 5 and
      // sizeText gets the total 10, while progress and statusText receive the whole
      // DownloadProgress object, which may be null.
      ViewUtils.setFileName(this.title, downloadProgressFile);
      ViewUtils.bindProgress(this.progress, downloadProgress);
      ViewUtils.setFileSizeText(this.durationText, Long.valueOf(downloadProgressDownloaded));
      ViewUtils.bindPercent(this.statusText, downloadProgress);
      ViewUtils.setFileSizeText(this.sizeText, Long.valueOf(downloadProgressTotal));
    }
  }
}
