/*
 * Holds the offline screen's list and frame views and the DownloadsViewModel they show, with
 * subclasses deciding how setViewModel pushes the model into those views. The static bind methods
 * wrap a view already inflated from fragment_offline, using either the default binding component
 * or one passed in.
 */
package ru.obmetec.easymusic.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.obmetec.easymusic.R;
import ru.obmetec.easymusic.screens.downloads.DownloadsViewModel;

public abstract class FragmentOfflineBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final FrameLayout frameLayout;
    /**
     * Null until a subclass assigns it, normally through setViewModel.
     */
    protected DownloadsViewModel viewModel;

    protected FragmentOfflineBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, FrameLayout frameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.frameLayout = frameLayout;
    }

    public abstract void setViewModel(DownloadsViewModel downloadsViewModel);

    public static FragmentOfflineBinding bind(View view) {
        // Delegates to the two-argument overload with whatever component DataBindingUtil holds as
        // its default.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOfflineBinding bind(View view, Object component) {
        // The library picks the concrete class for fragment_offline, and the cast relies on that
        // class extending this one.
        return (FragmentOfflineBinding) ViewDataBinding.bind(component, view, R.layout.fragment_offline);
    }
}
