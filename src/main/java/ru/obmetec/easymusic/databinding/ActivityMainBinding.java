/*
 * Abstract base binding for the main activity's layout. It keeps the ad banner frame, the root
 * constraint layout and the bottom navigation, and leaves storing the PlayerViewModel to the
 * generated subclass.
 */
package ru.obmetec.easymusic.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.obmetec.easymusic.screens.player.PlayerViewModel;

/**
 * Views from activity_main, set once in the constructor. mViewModel stays null until a subclass's
 * setViewModel stores one.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

  public final FrameLayout adBanner;

  public final ConstraintLayout rootLayout;

  public final BottomNavigationView navigation;

  protected PlayerViewModel mViewModel;

  /**
   * _localFieldCount is passed through unchanged; ActivityMainBindingImpl passes 3.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adBanner, ConstraintLayout rootLayout, BottomNavigationView navigation) {
    // The super call takes the component, the root and the observer count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.adBanner = adBanner;
    this.rootLayout = rootLayout;
    this.navigation = navigation;
  }

  /**
   * Each subclass decides how a new model is stored and when the views refresh.
   */
  public abstract void setViewModel(PlayerViewModel viewModel);
}
