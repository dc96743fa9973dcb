package ru.obmetec.easymusic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.t;

import ru.obmetec.easymusic.R;
import ru.obmetec.easymusic.common.ViewUtils;
import ru.obmetec.easymusic.screens.player.PlayerViewModel;
import ru.obmetec.easymusic.screens.player.TrackViewModel;

public class ActivityMainBindingImpl extends ActivityMainBindingBase {
  private static final ViewDataBinding.b_2 sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Bits: 0x1 isBuffering, 0x2 track, 0x4 isPlaying, 0x8 view model, 0x10 full refresh. -1 sets
   * every bit; h() in the constructor then replaces it with 0x10.
   */
  private long mDirtyFlags = -1L;

  private final FrameLayout playBarWaitingContainer;

  private final ScreenItemBinding playBar;

  private final FrameLayout playBarContainer;

  private final PlayBarWaitingBinding playBarWaiting;

  static {
    // Seven slots: 0 root, 1-2 containers, 3-4 included bindings, 5-6 views with ids. Casts in the
    // constructor rely on these indices.
    sIncludes = new ViewDataBinding.b_2(7);
    sIncludes.a(1, new String[] {"play_bar"}, new int[] {3}, new int[] {R.layout.play_bar});
    sIncludes.a(2, new String[] {"play_bar_waiting"}, new int[] {4}, new int[] {R.layout.play_bar_waiting});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ad_banner, 5);
    sViewsWithIds.put(R.id.navigation, 6);
  }

  public ActivityMainBindingImpl(e_2 bindingComponent, View root) {
    this(bindingComponent, root, a(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityMainBindingImpl(e_2 bindingComponent, View root, Object[] bindings) {
    // 3 matches the three observed slots, cases 0-2 in a(int, Object, int).
    super(bindingComponent, root, 3
        , (FrameLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[6]
        );
    this.rootLayout.setTag(null);
    this.playBarWaitingContainer = (FrameLayout) bindings[1];
    this.playBarWaitingContainer.setTag(null);
    this.playBar = (ScreenItemBinding) bindings[3];
    d(this.playBar);
    this.playBarContainer = (FrameLayout) bindings[2];
    this.playBarContainer.setTag(null);
    this.playBarWaiting = (PlayBarWaitingBinding) bindings[4];
    d(this.playBarWaiting);
    b(root);
    h();
  }

  @Override
  public void h() {
    synchronized(this) {
      // Leaves only 0x10, which every mask in d() contains, so the next update reads and applies
      // everything. The included bindings are reset too.
      mDirtyFlags = 0x10L;
    }
    playBar.h();
    playBarWaiting.h();
    i();
  }

  @Override
  public boolean g() {
    // Pending changes here or in either included binding count as dirty.
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    if(playBar.g()) {
      return true;
    }
    if(playBarWaiting.g()) {
      return true;
    }
    return false;
  }

  @Override
  public void a(androidx.lifecycle.m lifecycleOwner) {
    super.a(lifecycleOwner);
    playBar.a(lifecycleOwner);
    playBarWaiting.a(lifecycleOwner);
  }

  @Override
  protected boolean a(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to a(n, ...) in d(): 0 isBuffering, 1 track, 2 isPlaying. The
    // unchecked casts rely on that pairing.
    switch(localFieldId) {
      case 0 :
        return onChangeViewModelIsBuffering((t<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelTrack((t<TrackViewModel>) object, fieldId);
      case 2 :
        return onChangeViewModelIsPlaying((t<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsBuffering(t<Boolean> ViewModelIsBuffering, int fieldId) {
    // Only fieldId 0 sets a bit; any other id returns false and changes nothing.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTrack(t<TrackViewModel> ViewModelTrack, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsPlaying(t<Boolean> ViewModelIsPlaying, int fieldId) {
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
      // 0x8 is inside 0x19, 0x1a and 0x1c, so a new view model re-reads all three values.
      mDirtyFlags |= 0x8L;
    }
    a(1);
    super.i();
  }

  @Override
  protected void d() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Read and clear under the lock, so a change arriving during the update sets a fresh bit and
      // is applied next time.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelIsPlayingGetValue = false;
    LiveData<Boolean> viewModelIsPlaying = null;
    PlayerViewModel viewModel = mViewModel;
    boolean viewModelIsBufferingGetValue = false;
    LiveData<TrackViewModel> viewModelTrack = null;
    TrackViewModel viewModelTrackGetValue = null;
    LiveData<Boolean> viewModelIsBuffering = null;

    // 0x1f is the union of all five bits.
    if ((dirtyFlags & 0x1fL) != 0) {


      if ((dirtyFlags & 0x19L) != 0) {

        // A null view model or LiveData leaves the defaults false and null, and these are still
        // applied below.
        if (viewModel != null) {
          // read viewModel.isBuffering
          viewModelIsBuffering = viewModel.isBuffering();
        }
        // Slot 0 here must stay paired with case 0 above; slots 1 and 2 likewise.
        a(0, viewModelIsBuffering);


        if (viewModelIsBuffering != null) {
          // read viewModel.isBuffering.getValue()
          viewModelIsBufferingGetValue = ViewDataBinding.a(viewModelIsBuffering.a());
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {

        if (viewModel != null) {
          // read viewModel.playBar
          viewModelTrack = viewModel.getPlayBar();
        }
        a(1, viewModelTrack);


        if (viewModelTrack != null) {
          // read viewModel.playBar.getValue()
          viewModelTrackGetValue = viewModelTrack.a();
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {

        if (viewModel != null) {
          // read viewModel.playBarVisible
          viewModelIsPlaying = viewModel.getPlayBarVisible();
        }
        a(2, viewModelIsPlaying);


        if (viewModelIsPlaying != null) {
          // read viewModel.playBarVisible.getValue()
          viewModelIsPlayingGetValue = ViewDataBinding.a(viewModelIsPlaying.a());
        }
      }
    }
    // Each view update uses the same mask as its read, so it only runs with a value computed in
    // this pass.
    if ((dirtyFlags & 0x1cL) != 0) {
      ViewUtils.animateVisibility(this.playBarWaitingContainer, viewModelIsPlayingGetValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      this.playBar.setViewModel(viewModelTrackGetValue);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      ViewUtils.animateVisibility(this.playBarContainer, viewModelIsBufferingGetValue);
    }
    ViewDataBinding.c(playBar);
    ViewDataBinding.c(playBarWaiting);
  }

}
