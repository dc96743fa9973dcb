/*
 * Shows one InfoItem as a row with an icon, a title and three image buttons, and sends taps on
 * those buttons back to the item. The constructor takes the six views from mapBindings by index.
 * setViewModel and invalidateAll record pending work as bits in dirtyFlags and request a rebind.
 * executeBindings later clears those bits and updates only what they cover. Each button gets a
 * ClickListener carrying a source id, and handleClick turns ids 1, 2 and 3 into openVk,
 * openFacebook and openTelegram on whatever model is set when the tap happens.
 */
package ru.obmetec.easymusic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.obmetec.easymusic.generated.callback.ClickListener;
import ru.obmetec.easymusic.screens.info.InfoItem;

public class InfoItemPrimaryBinding extends InfoItemBinding implements ClickListener.ClickHandler {

    /**
     * Both tables reach mapBindings as null, so no included layouts or id-only views are mapped.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final ImageView iconView;
    private final TextView labelView;
    private final ImageView firstButton;
    private final ImageView secondButton;
    private final ImageView thirdButton;
    // listeners
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener firstClickListener;
    // State
    private long dirtyFlags = -1L;

    public InfoItemPrimaryBinding(DataBindingComponent bindingComponent, View root) {
        // Six views are mapped, matching indexes 0 to 5 read by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InfoItemPrimaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
        );
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        iconView = (ImageView) bindings[1];
        iconView.setTag(null);
        labelView = (TextView) bindings[2];
        labelView.setTag(null);
        firstButton = (ImageView) bindings[3];
        firstButton.setTag(null);
        secondButton = (ImageView) bindings[4];
        secondButton.setTag(null);
        thirdButton = (ImageView) bindings[5];
        thirdButton.setTag(null);
        setRootTag(root);
        // listeners
        secondClickListener = new ClickListener(this, 2);
        thirdClickListener = new ClickListener(this, 3);
        firstClickListener = new ClickListener(this, 1);
        // Sets 0x2 so that the first binding pass attaches the listeners and writes the icon and
        // title even before any model is set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(InfoItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setViewModel running during this
        // pass sets fresh bits and another rebind follows instead of the change being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelIconRes = 0;
        int viewModelTitle = 0;
        InfoItem viewModel = this.viewModel;

        // The mask 0x3 covers both bits. After setViewModel alone, 0x1 & 0x3 = 1, so the icon and
        // title are reread but the listeners are left alone. With a null model both values stay 0
        // and are still written to the views.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.iconRes
                    viewModelIconRes = viewModel.getIconRes();
                }

                if (viewModel != null) {
                    // read viewModel.titleRes
                    viewModelTitle = viewModel.getTitleRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.iconView.setImageResource(viewModelIconRes);
            this.labelView.setText(viewModelTitle);
        }
        // Only a full refresh sets the listeners. They read this.viewModel at tap time, so a model
        // change needs no new listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstButton.setOnClickListener(firstClickListener);
            this.secondButton.setOnClickListener(secondClickListener);
            this.thirdButton.setOnClickListener(thirdClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs, which drops a pending 0x1. The model is still reread because
        // 0x2 falls inside the 0x3 mask.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // callback impls
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // A source id other than 1, 2 or 3 falls through and does nothing.
        switch(sourceId) {
            case 1: {
                final InfoItem viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;

                // The model is read at tap time, so a tap before any setViewModel, or after it is
                // set to null, is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openVk();
                }
                break;
            }
            case 2: {
                final InfoItem viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openFacebook();
                }
                break;
            }
            case 3: {
                final InfoItem viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openTelegram();
                }
                break;
            }
        }
    }
}
