/*
 * Declares the abstract binding type for the download_item layout. It holds the DownloadItem view
 * model that subclasses render and offers static inflate helpers that return a bound instance.
 */
package ru.obmetec.easymusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import ru.obmetec.easymusic.R;
import ru.obmetec.easymusic.screens.downloads.DownloadItem;

public abstract class DownloadItemBinding extends ViewDataBinding {

	protected DownloadItem mViewModel;

	protected DownloadItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	/**
	 * Passes DataBindingUtil.getDefaultComponent() as the component. The overload taking a component is deprecated.
	 */
	public static DownloadItemBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static DownloadItemBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		// inflateInternal inflates R.layout.download_item and builds its binding by layout ID; the
		// cast relies on that layout mapping to a DownloadItemBinding subclass.
		return (DownloadItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.download_item, root, attachToRoot, bindingComponent);
	}
	public abstract void setViewModel(DownloadItem viewModel);
}
