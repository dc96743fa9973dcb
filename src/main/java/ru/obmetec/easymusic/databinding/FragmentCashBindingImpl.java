/*
 * Keeps the about screen's views in step with a SubscriptionViewModel. All pending work is one
 * dirtyFlags word. setViewModel, invalidateAll and the two LiveData callbacks set bits under the
 * object lock and request a rebind. executeBindings takes and clears those bits, then re-reads and
 * rewrites only the sections they cover. The purchased and status-text LiveData are watched
 * through observer slots 0 and 1, and their changes come back through onFieldChange. The version
 * text, the privacy and subscribe listeners, and the subscribe button's visibility follow the
 * model.
 */
package ru.obmetec.easymusic.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ru.obmetec.easymusic.common.ViewUtils;
import ru.obmetec.easymusic.generated.callback.ClickListener;
import ru.obmetec.easymusic.screens.about.viewmodel.SubscriptionViewModel;

/**
 * Binds the about screen, R.layout.fragment_cash, to a SubscriptionViewModel. The three image
 * clicks are routed through handleClick.
 */
public class FragmentCashBindingImpl extends FragmentCashBinding implements ClickListener.ClickHandler {

    /**
     * Both are null: the layout has no included layouts and no views found by id alone, so every
     * view comes from a binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ScrollView scrollRoot;
    private final TextView versionText;
    private final ImageView vkButton;
    private final ImageView facebookButton;
    private final ImageView telegramButton;
    private final TextView privacyText;
    private final Button subscribeButton;
    /**
     * Shows the text whose resource id the status LiveData holds.
     */
    private final TextView statusText;
    // listeners
    private final View.OnClickListener telegramClickListener;
    private final View.OnClickListener vkClickListener;
    private final View.OnClickListener facebookClickListener;
    // State: 0x1 purchased data, 0x2 status text data, 0x4 view model, 0x8 static listeners,
    // 0x10 purchased value is false
    private long dirtyFlags = -1L;

    /**
     * Entry point after inflation: mapBindings collects the views into an array, which the private
     * constructor then unpacks.
     */
    public FragmentCashBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The root holds eight bound views, which fill bindings[0] through bindings[7] in the
        // order the constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentCashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local observable slots: 0 for the purchased LiveData and 1 for the status
        // text. These match onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2);
        // Each view's binding tag is cleared once the view is captured, so the tag no longer marks
        // it.
        scrollRoot = (ScrollView) bindings[0];
        scrollRoot.setTag(null);
        versionText = (TextView) bindings[1];
        versionText.setTag(null);
        vkButton = (ImageView) bindings[2];
        vkButton.setTag(null);
        facebookButton = (ImageView) bindings[3];
        facebookButton.setTag(null);
        telegramButton = (ImageView) bindings[4];
        telegramButton.setTag(null);
        privacyText = (TextView) bindings[5];
        privacyText.setTag(null);
        subscribeButton = (Button) bindings[6];
        subscribeButton.setTag(null);
        statusText = (TextView) bindings[7];
        statusText.setTag(null);
        // Stores this binding on the root view, so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        telegramClickListener = new ClickListener(this, 3);
        // Ids 1 to 3 are the sourceId values that handleClick switches on.
        vkClickListener = new ClickListener(this, 1);
        facebookClickListener = new ClickListener(this, 2);
        // This replaces the initial all-ones flags with 0x8 alone. 0x8 is in every mask tested in
        // executeBindings, so the first pass runs every section.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids other than 0 and 1 report no change.
        switch (localFieldId) {
            case 0:
                // The cast holds because executeBindings registers only the purchased LiveData in
                // slot 0 and only the status LiveData in slot 1.
                return onChangeViewModelPurchased((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelStatusText((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPurchased(MutableLiveData<Boolean> purchasedData, int fieldId) {
        // Only field id 0 marks the purchased data dirty, and returning true asks for a rebind.
        // Any other field id leaves the binding unscheduled.
        if (fieldId == 0) {
            // This uses the same lock as executeBindings, so the bit cannot fall between that
            // method's read and its reset.
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatusText(MutableLiveData<Integer> statusTextData, int fieldId) {
        // The status text follows the same rule, using dirty bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SubscriptionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 is in every mask except the 0x8 one. The next pass therefore rebuilds the
            // version text, the listeners, the visibility and both LiveData registrations, but
            // leaves the image listeners alone.
            dirtyFlags |= 0x4L;
        }
        // The property change is announced before scheduling the pass that re-reads the model.
        notifyPropertyChanged(1);
        // requestRebind schedules executeBindings for later instead of running it now.
        super.requestRebind();
    }

    /**
     * Example: a purchased change alone (0x1) passes the 0xf and 0xd tests, so purchased is
     * re-read and visibility is rewritten. The version text, listeners and status text are
     * skipped, because the 0xc, 0x8 and 0xe masks exclude that bit.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock. A change that lands during this
        // pass sets bits for the next pass instead of being wiped afterwards.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The field is read once, so the whole pass uses a single model even if setViewModel runs
        // meanwhile.
        SubscriptionViewModel viewModel = this.viewModel;
        boolean purchasedValue;
        int statusTextRes;
        FragmentCashBindingImpl.PrivacyClickListener privacyClickValue;
        FragmentCashBindingImpl.BuyClickListener buyClickValue;
        String versionString;

        if ((dirtyFlags & 0xfL) != 0) {
            // This runs for a new view model or a full invalidation. A null model leaves the title
            // and both listeners null, which clears them on the views.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // The listener objects are created once and reused; each pass only points them at
                // the current model.
                FragmentCashBindingImpl.BuyClickListener buyListener = buyClickListener;
                if (buyListener == null) {
                    buyListener = new FragmentCashBindingImpl.BuyClickListener();
                    buyClickListener = buyListener;
                }
                // With a non-null model, setValue returns the listener itself, so buyClickValue is
                // the same object as buyClickListener.
                buyClickValue = buyListener.setValue(viewModel);
                FragmentCashBindingImpl.PrivacyClickListener privacyListener = privacyClickListener;
                if (privacyListener == null) {
                    privacyListener = new FragmentCashBindingImpl.PrivacyClickListener();
                    privacyClickListener = privacyListener;
                }
                privacyClickValue = privacyListener.setValue(viewModel);
                // getVersion is a plain read with nothing observing it, so the text refreshes only
                // on a new model or a full invalidation.
                versionString = viewModel.getVersion();
            } else {
                buyClickValue = null;
                privacyClickValue = null;
                versionString = null;
            }
            // Bits 0x1, 0x4 and 0x8 mean purchased data changed, the model changed, or a full
            // invalidation.
            long purchasedDirtyFlags = dirtyFlags & 0xdL;
            if (purchasedDirtyFlags != 0) {
                LiveData purchasedData;
                if (viewModel != null) {
                    purchasedData = viewModel.getPurchased();
                } else {
                    purchasedData = null;
                }
                // Moves the observation in slot 0 to the current LiveData, or drops it when the
                // model is null.
                updateLiveDataRegistration(0, purchasedData);
                // A null LiveData or a null value unboxes to false.
                purchasedValue = ViewDataBinding.safeUnbox(purchasedData != null ? (Boolean) purchasedData.getValue() : null);
                if (purchasedDirtyFlags != 0) {
                    // Records the purchased outcome in the local flags; 0x10 gates the analytics
                    // read below.
                    if (purchasedValue) {
                        dirtyFlags |= 0x20L;
                    } else {
                        // These bits go only into the local copy, so they never show up in
                        // hasPendingBindings or carry into the next pass.
                        dirtyFlags |= 0x10L;
                    }
                }
            } else {
                // This false is never written to a view, because the visibility write below uses
                // this same mask.
                purchasedValue = false;
            }
            // The status text is re-read for its own change (0x2), a new model (0x4) or a full
            // invalidation (0x8).
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData statusTextData;
                if (viewModel != null) {
                    statusTextData = viewModel.getStatusText();
                } else {
                    statusTextData = null;
                }
                // Slot 1 follows the status-text LiveData. A null source or null value becomes 0.
                updateLiveDataRegistration(1, statusTextData);
                statusTextRes = ViewDataBinding.safeUnbox(statusTextData != null ? (Integer) statusTextData.getValue() : null);
            } else {
                statusTextRes = 0;
            }
        } else {
            // No section's bit is set, so these defaults reach no view; every write below is
            // guarded by a mask this pass lacks.
            versionString = null;
            buyClickValue = null;
            privacyClickValue = null;
            purchasedValue = false;
            statusTextRes = 0;
        }
        // This is true only when purchased is false. Without a model it counts as true, so the
        // button stays hidden.
        boolean billingNotSupported = (dirtyFlags & 0x10L) != 0 && (viewModel != null ? !viewModel.isBillingSupported() : true);
        // This is the same mask as the purchased read, so visibility is written only when
        // purchasedValue was freshly computed. Example: model present, purchased false, billing
        // unsupported sets 0x10 and makes billingNotSupported true, so the button is hidden.
        long visibilityDirtyFlags = dirtyFlags & 0xdL;
        // The button is visible only when not purchased and billing is supported.
        // Example: purchased false and billing supported gives !(false || false) = true;
        // purchased true gives false either way.
        boolean subscribeButtonVisible = visibilityDirtyFlags != 0 ? !(purchasedValue ? true : billingNotSupported) : false;
        // Only a new model or a full invalidation reaches here; LiveData changes alone never touch
        // these three views.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, versionString);
            this.privacyText.setOnClickListener(privacyClickValue);
            this.subscribeButton.setOnClickListener(buyClickValue);
        }
        // The three image listeners never change, so they are attached only on full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.vkButton.setOnClickListener(vkClickListener);
            this.facebookButton.setOnClickListener(facebookClickListener);
            this.telegramButton.setOnClickListener(telegramClickListener);
        }
        if (visibilityDirtyFlags != 0) {
            ViewUtils.setVisible(this.subscribeButton, subscribeButtonVisible);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The int overload treats statusTextRes as a string resource id.
            this.statusText.setText(statusTextRes);
        }
    }

    /**
     * True while bits set by a setter, a LiveData callback or invalidateAll are still waiting for
     * executeBindings to take them.
     */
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
        synchronized (this) {
            // The flags are assigned rather than ORed: 0x8 alone already covers every section, so
            // any other pending bits are redundant.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // Listener Stub Implementations
        public static class PrivacyClickListener implements View.OnClickListener{
            /**
             * setValue sets this on each pass that has a model, and privacy-text taps are
             * forwarded to it.
             */
            private SubscriptionViewModel value;
            public PrivacyClickListener setValue(SubscriptionViewModel value) {
                this.value = value;
                // Returns null for a null model, so the view gets no listener rather than one
                // holding null.
                return value == null ? null : this;
            }
            @Override
            public void onClick(View arg0) {
                // value is never null while this listener is attached, since setValue hands the
                // listener out only for a non-null model.
                this.value.onPrivacyClick(arg0);
            }
        }
        /**
         * Forwards a tap on the subscribe button to onBuyClick of the model last set by
         * executeBindings.
         */
        public static class BuyClickListener implements View.OnClickListener{
            private SubscriptionViewModel value;
            public BuyClickListener setValue(SubscriptionViewModel value) {
                this.value = value;
                // Same rule as PrivacyClickListener: a null model yields no listener.
                return value == null ? null : this;
            }
            @Override
            public void onClick(View arg0) {
                this.value.onBuyClick(arg0);
            }
        }
    /**
     * Created on the first pass that has a model, then kept and re-pointed for the binding's
     * lifetime.
     */
    private  FragmentCashBindingImpl.BuyClickListener buyClickListener;
    private  FragmentCashBindingImpl.PrivacyClickListener privacyClickListener;
    /**
     * ClickListener calls this with the id it was built with. The model is read at tap time, and
     * the tap is dropped when there is none. Ids other than 1 to 3 do nothing.
     */
    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                final SubscriptionViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Id 1 comes from vkClickListener, 2 from facebookClickListener and 3 from
                    // telegramClickListener.
                    viewModel.onVkClick();
                }
                break;
            }
            case 2: {
                final SubscriptionViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onFacebookClick();
                }
                break;
            }
            case 3: {
                final SubscriptionViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onTelegramClick();
                }
                break;
            }
        }
    }
}
