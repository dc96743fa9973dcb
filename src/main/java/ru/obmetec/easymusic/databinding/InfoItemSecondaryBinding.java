/*
 * Renders an InfoItem as a row with an icon, a title and three image buttons, wired the same way
 * as InfoItemPrimaryBinding for the same info_item layout. The six mapped views are read by index
 * in the constructor. setViewModel and invalidateAll only flag pending work in dirtyFlags and
 * request a rebind. executeBindings applies and clears that work in one pass. Taps go through
 * ClickListener objects whose ids 1, 2 and 3 make handleClick call openVk, openFacebook or
 * openTelegram on the current model.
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

public class InfoItemSecondaryBinding extends InfoItemBinding implements ClickListener.ClickHandler {

    /**
     * Null tables leave mapBindings with no included layouts or id-only views to resolve.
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
    private final View.OnClickListener thirdClickListener;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    // State
    private long dirtyFlags = -1L;

    public InfoItemSecondaryBinding(DataBindingComponent bindingComponent, View root) {
        // The count 6 must match the indexes 0 to 5 that the private constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InfoItemSecondaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so onFieldChange has nothing to handle and returns
        // false.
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
        thirdClickListener = new ClickListener(this, 3);
        firstClickListener = new ClickListener(this, 1);
        secondClickListener = new ClickListener(this, 2);
        // Queues a full refresh with flag 0x2, so listeners are attached on the first pass even
        // without a model.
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
        // The flags are snapshotted and reset atomically, so bits set by a concurrent setViewModel
        // survive for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelIconRes = 0;
        int viewModelTitle = 0;
        InfoItem viewModel = this.viewModel;

        // Either bit triggers a reread. After invalidateAll with no model, 0x2 & 0x3 = 2, so the
        // icon and title are set to 0. After setViewModel alone, 0x1 & 0x2 = 0, so the listeners
        // are skipped.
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
        // The listeners are final and look up the model on each tap, so they only need setting on
        // a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstButton.setOnClickListener(firstClickListener);
            this.secondButton.setOnClickListener(secondClickListener);
            this.thirdButton.setOnClickListener(thirdClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to apply.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // Assignment discards a pending 0x1, which is harmless because the 0x3 check rereads the
        // model whenever 0x2 is set.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // callback impls
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // The switch only covers ids 1 to 3, so any other id is ignored.
        switch(sourceId) {
            case 1: {
                final InfoItem viewModel = this.viewModel;

                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // Taken at tap time, so taps arriving before a model is bound do nothing.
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
