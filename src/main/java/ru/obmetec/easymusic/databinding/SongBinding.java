/*
 * Declares the song row binding: the view model field, its getter, an abstract setter and the
 * inflate helpers. Both inflate overloads end in inflateInternal for R.layout.song, and the
 * shorter one supplies the default binding component.
 */
package ru.obmetec.easymusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.obmetec.easymusic.R;
import ru.obmetec.easymusic.screens.search.viewmodel.SongViewModel;

/**
 * Base binding for R.layout.song; SongBindingImpl implements it.
 */
public abstract class SongBinding extends ViewDataBinding {
    /**
     * Held in the base so getViewModel works on any subclass; SongBindingImpl's setViewModel
     * writes it and schedules the rebind.
     */
    protected SongViewModel mViewModel;

    protected SongBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public SongViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(SongViewModel viewModel);

    public static SongBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SongBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast throws ClassCastException if the inflated layout's binding is not a
        // SongBinding.
        return (SongBinding) ViewDataBinding.inflateInternal(inflater, R.layout.song, root, attachToRoot, bindingComponent);
    }
}
