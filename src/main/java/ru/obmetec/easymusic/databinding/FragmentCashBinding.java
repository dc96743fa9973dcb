/*
 * Abstract binding type for the fragment_cash layout, carrying a SubscriptionViewModel and static
 * bind helpers that attach a binding to an already inflated view.
 */
package ru.obmetec.easymusic.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ru.obmetec.easymusic.R;
import ru.obmetec.easymusic.screens.about.viewmodel.SubscriptionViewModel;

/**
 * viewModel stays null until a subclass's setViewModel stores one.
 */
public abstract class FragmentCashBinding extends ViewDataBinding {

	protected SubscriptionViewModel viewModel;

	protected FragmentCashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	@Deprecated
	public static FragmentCashBinding bind(View view, Object component) {
		// ViewDataBinding.bind resolves the binding by layout ID. DataBinderMapperImpl maps that
		// ID to FragmentCashBindingImpl when the root tag is "layout/fragment_cash_0" and throws
		// on any other tag.
		return (FragmentCashBinding)ViewDataBinding.bind(component, view, R.layout.fragment_cash);
	}

	/**
	 * Passes DataBindingUtil.getDefaultComponent() as the component. The two-argument form is deprecated.
	 */
	public static FragmentCashBinding bind(View view) {
		return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}
	public abstract void setViewModel(SubscriptionViewModel viewModel);
}
