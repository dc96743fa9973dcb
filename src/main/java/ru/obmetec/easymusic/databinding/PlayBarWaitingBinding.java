/*
 * Declares the waiting play bar's binding type, which adds no variables or views and passes its
 * constructor arguments straight to ViewDataBinding.
 */
package ru.obmetec.easymusic.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for R.layout.play_bar_waiting, which binds no variables.
 */
public abstract class PlayBarWaitingBinding extends ViewDataBinding {

    protected PlayBarWaitingBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
