/*
 * Base for rows inflated from info_item that each display one InfoItem. Callers create a row with
 * inflate and then call setViewModel, which InfoItemPrimaryBinding and InfoItemSecondaryBinding
 * implement.
 */
package ru.obmetec.easymusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.obmetec.easymusic.R;
import ru.obmetec.easymusic.screens.info.InfoItem;

public abstract class InfoItemBinding extends ViewDataBinding {
    protected InfoItem viewModel;

    /**
     * Both shown subclasses pass 0 for localFieldCount, so none of them observe fields.
     */
    protected InfoItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(InfoItem infoItem);

    public static InfoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InfoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The library decides which concrete row class comes back for info_item, and the cast only
        // narrows it to this base type.
        return ((InfoItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.info_item, root, attachToRoot, bindingComponent));
    }
}
