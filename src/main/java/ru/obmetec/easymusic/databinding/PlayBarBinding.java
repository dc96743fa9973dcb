/*
 * Abstract base that owns the viewModel field; the generated subclass's setViewModel writes it,
 * and its bindings and click callbacks read it.
 */
package ru.obmetec.easymusic.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ru.obmetec.easymusic.screens.player.TrackViewModel;

/**
 * Base binding for R.layout.play_bar, which displays a TrackViewModel; PlayBarBindingImpl
 * implements it.
 */
public abstract class PlayBarBinding extends ViewDataBinding {

    protected TrackViewModel viewModel;

    protected PlayBarBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(TrackViewModel playTrackViewModel);
}
