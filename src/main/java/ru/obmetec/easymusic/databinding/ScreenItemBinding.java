package ru.obmetec.easymusic.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ru.obmetec.easymusic.screens.player.TrackViewModel;

/**
 * Base for bindings that display a TrackViewModel. Each subclass decides how setViewModel
 * schedules a rebind.
 */
public abstract class ScreenItemBinding extends ViewDataBinding {

    protected TrackViewModel viewModel;

    protected ScreenItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(TrackViewModel playTrackViewModel);
}
