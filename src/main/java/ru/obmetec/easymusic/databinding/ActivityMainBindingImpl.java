/*
 * Binds the main activity layout to a PlayerViewModel. Three LiveData values from the view model,
 * loading, playBar and playBarVisible, drive two animated containers and the view model handed to
 * the included play bar. Each LiveData change sets its own bit in mDirtyFlags through
 * onFieldChange, and setViewModel sets the view-model bit. executeBindings later takes and clears
 * those bits under the lock and re-reads only what they cover. The included play_bar and
 * play_bar_waiting bindings share this binding's invalidation, pending state, lifecycle owner and
 * execution pass.
 */
package ru.obmetec.easymusic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ru.obmetec.easymusic.R;
import ru.obmetec.easymusic.common.ViewUtils;
import ru.obmetec.easymusic.screens.player.PlayerViewModel;
import ru.obmetec.easymusic.screens.player.TrackViewModel;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  /**
   * Records that slots 1 and 2 each hold one included layout, whose bindings land in slots 3 and
   * 4.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Views found by ID rather than by tag: ad_banner goes into slot 5 and navigation into slot 6.
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * Bits: 0x1 loading, 0x2 playBar, 0x4 playBarVisible, 0x8 view model, 0x10 full refresh. -1
   * sets every bit; invalidateAll() in the constructor then replaces it with 0x10.
   */
  private long mDirtyFlags = -1L;

  private final FrameLayout playBarContainer;

  private final PlayBarBinding playBar;

  private final FrameLayout playBarWaitingContainer;

  private final PlayBarWaitingBinding playBarWaiting;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, new String[] {"play_bar"}, new int[] {3}, new int[] {R.layout.play_bar});
    sIncludes.setIncludes(2, new String[] {"play_bar_waiting"}, new int[] {4}, new int[] {R.layout.play_bar_waiting});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ad_banner, 5);
    sViewsWithIds.put(R.id.navigation, 6);
  }

  public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a seven-slot array: slot 0 is the root ConstraintLayout, 1 and 2 are the
    // two FrameLayout containers, 3 and 4 are the included bindings, and 5 and 6 are the ID views
    // above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 matches the three observed slots, cases 0-2 in onFieldChange.
    super(bindingComponent, root, 3
        , (FrameLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[6]
        );
    // The marker tags are cleared from the bound views, and setRootTag below then stores this
    // binding on the root.
    this.rootLayout.setTag(null);
    this.playBarContainer = (FrameLayout) bindings[1];
    this.playBarContainer.setTag(null);
    this.playBar = (PlayBarBinding) bindings[3];
    setContainedBinding(this.playBar);
    this.playBarWaitingContainer = (FrameLayout) bindings[2];
    this.playBarWaitingContainer.setTag(null);
    this.playBarWaiting = (PlayBarWaitingBinding) bindings[4];
    setContainedBinding(this.playBarWaiting);
    setRootTag(root);
    // This must come last because it calls into playBar and playBarWaiting, which are only
    // assigned above.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Leaves only 0x10, which every mask in executeBindings() contains, so the next update reads and applies
      // everything. The included bindings are reset too.
      mDirtyFlags = 0x10L;
    }
    playBar.invalidateAll();
    playBarWaiting.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either included binding also counts, since executeBindings runs both of
    // them.
    if(playBar.hasPendingBindings()) {
      return true;
    }
    if(playBarWaiting.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // LiveData bindings only observe once a lifecycle owner is set, so the owner is also handed to
    // both included bindings.
    super.setLifecycleOwner(lifecycleOwner);
    playBar.setLifecycleOwner(lifecycleOwner);
    playBarWaiting.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration(n, ...) in executeBindings():
    // 0 loading, 1 playBar, 2 playBarVisible. The unchecked casts rely on that pairing.
    switch(localFieldId) {
      case 0 :
        return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelPlayBar((MutableLiveData<TrackViewModel>) object, fieldId);
      case 2 :
        return onChangeViewModelPlayBarVisible((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
    // Field id 0 is the whole-value change a LiveData reports; any other id is ignored and returns
    // false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPlayBar(MutableLiveData<TrackViewModel> ViewModelPlayBar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPlayBarVisible(MutableLiveData<Boolean> ViewModelPlayBarVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(PlayerViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    // Property id 1 is announced to any listeners of this binding before a rebind is scheduled.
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
    boolean viewModelPlayBarVisibleGetValue = false;
    LiveData<Boolean> viewModelPlayBarVisible = null;
    PlayerViewModel viewModel = mViewModel;
    boolean viewModelLoadingGetValue = false;
    LiveData<TrackViewModel> viewModelPlayBar = null;
    TrackViewModel viewModelPlayBarGetValue = null;
    LiveData<Boolean> viewModelLoading = null;

    // 0x1f is the union of all five bits, and each inner mask combines one LiveData bit with 0x8
    // and 0x10. Example: a new loading value sets only 0x1, so only the 0x19 branch runs and only
    // playBarWaitingContainer is animated.
    if ((dirtyFlags & 0x1fL) != 0) {


      if ((dirtyFlags & 0x19L) != 0) {

        if (viewModel != null) {
          // read viewModel.loading
          viewModelLoading = viewModel.getLoading();
        }
        // This is called even when viewModelLoading is null, so the observer on any earlier
        // LiveData is dropped and slot 0 is tied to the current one.
        updateLiveDataRegistration(0, viewModelLoading);


        // A missing view model, LiveData or value leaves false, because safeUnbox also maps null
        // to false, so the container is then passed false.
        if (viewModelLoading != null) {
          // read viewModel.loading.getValue()
          viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading.getValue());
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {

        if (viewModel != null) {
          // read viewModel.playBar
          viewModelPlayBar = viewModel.getPlayBar();
        }
        updateLiveDataRegistration(1, viewModelPlayBar);


        if (viewModelPlayBar != null) {
          // read viewModel.playBar.getValue()
          viewModelPlayBarGetValue = viewModelPlayBar.getValue();
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {

        if (viewModel != null) {
          // read viewModel.playBarVisible
          viewModelPlayBarVisible = viewModel.getPlayBarVisible();
        }
        updateLiveDataRegistration(2, viewModelPlayBarVisible);


        if (viewModelPlayBarVisible != null) {
          // read viewModel.playBarVisible.getValue()
          viewModelPlayBarVisibleGetValue = ViewDataBinding.safeUnbox(viewModelPlayBarVisible.getValue());
        }
      }
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      ViewUtils.animateVisibility(this.playBarContainer, viewModelPlayBarVisibleGetValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // The play bar receives null when the view model, its LiveData or the value is missing.
      this.playBar.setViewModel(viewModelPlayBarGetValue);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      ViewUtils.animateVisibility(this.playBarWaitingContainer, viewModelLoadingGetValue);
    }
    // Both included bindings run their own pending updates at the end of every pass, including the
    // playBar view model just set above.
    ViewDataBinding.executeBindingsOn(playBar);
    ViewDataBinding.executeBindingsOn(playBarWaiting);
  }

}
