/*
 * Gives typed access to the search screen's frame, result list and SearchView, and carries the
 * SearchViewModel that drives them. A caller either inflates fragment_search itself and hands the
 * root view to bind, or gets an instance from the library. Either way a concrete subclass receives
 * the model through setViewModel and decides how it reaches the views.
 */
package ru.obmetec.easymusic.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SearchView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.obmetec.easymusic.R;
import ru.obmetec.easymusic.screens.search.viewmodel.SearchViewModel;

/**
 * Base binding for R.layout.fragment_search, exposing the frame, the list and the search field.
 * FragmentSearchBindingImpl is one implementation.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    public final RecyclerView recyclerView;
    public final SearchView searchView;
    /**
     * Left null until a subclass stores the model passed to setViewModel, so subclasses reading it
     * must cope with null.
     */
    protected SearchViewModel viewModel;

    protected FragmentSearchBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout, RecyclerView recyclerView, SearchView searchView) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
    }

    public abstract void setViewModel(SearchViewModel searchViewModel);

    public static FragmentSearchBinding bind(View view) {
        // Uses the default component so callers that set no custom component need not pass one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSearchBinding bind(View view, Object component) {
        // The layout id tells the library which binding class to build for this view, and the cast
        // assumes it is a subclass of this type.
        return (FragmentSearchBinding) ViewDataBinding.bind(component, view, R.layout.fragment_search);
    }
}
