/*
 * Keeps the page's three texts and four click handlers in step with a TrumpetRecoveryViewModel.
 * Setting the view model or calling invalidateAll sets bits in mDirtyFlags and asks for a rebind.
 * Each LiveData the page reads sits in a numbered observation slot, and a change in one of them
 * sets only its own bit through onFieldChange. executeBindings takes and clears the bits under the
 * lock, re-reads only the LiveData whose bit or a whole-binding bit is set, then pushes values and
 * listeners into the views.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.MutableLiveData;
import com.torvenix.accounttransaction.viewModel.TrumpetRecoveryViewModel;
import com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt;

/**
 * The recycling page: the chosen game and sub-account (each opens its picker), the sub-account's
 * assessed value, the recycle button and the customer-service link, all bound to the view model.
 */
public class ActivityTrumpetRecoveryBindingImpl extends ActivityTrumpetRecoveryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the action bar (slot 6) and the guide view (slot 7) are looked up by id; slots 0 to 5
     * are the root and the five views the bindings write to, whose tags the constructor clears
     * afterwards.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.action_bar, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.guide_view, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelOnAddGameClickAndroidViewViewOnClickListener;
    /**
     * Each listener is created the first time a view model is present and then reused on later
     * passes, with setValue only swapping the view model it forwards to.
     */
    private OnClickListenerImpl1 mViewModelOnSelectTrumpetClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnNavigateClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOnContactServiceClickAndroidViewViewOnClickListener;

    public ActivityTrumpetRecoveryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, slots 0 to 7, matching the highest index the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityTrumpetRecoveryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves three observable slots, one each for displayText, name and availableBmbText,
        // which executeBindings registers as slots 0, 1 and 2.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags left on the bound views marks them as handled, and setRootTag then
        // ties the root view to this binding.
        this.mboundView0.setTag(null);
        this.accountValueText.setTag(null);
        this.gameText.setTag(null);
        this.trumpetText.setTag(null);
        this.recoveryButton.setTag(null);
        this.contactServiceText.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it overwrites the all-ones starting value of
        // mDirtyFlags with 0x10 and schedules a first pass that fills every view even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the whole-binding bit: it is inside every mask executeBindings tests
                // (0x19, 0x1a, 0x1c, 0x18), so one pass refreshes all three texts and all four
                // listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a LiveData bit that onFieldChange recorded
            // but no pass has consumed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id leaves the binding untouched and
        // returns false so the caller knows it was ignored.
        if (BR.viewModel == variableId) {
            setViewModel((TrumpetRecoveryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable TrumpetRecoveryViewModel ViewModel) {
        // null is allowed: the next pass then reads no LiveData, drops the old observations and
        // passes null texts and null listeners to the views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is inside every mask, so a new view model refreshes all three texts and all four
            // listeners on the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids 0 to 2 are the LiveData registered in executeBindings, and the slot id doubles
        // as the bit index; for example, slot 2 gives 1L << 2 = 0x4, the availableBmbText bit.
        switch (localFieldId) {
            case 0 :
            case 1 :
            case 2 :
                return onChangeViewModelLiveData(1L << localFieldId, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLiveData(long flag, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit; returning true tells the base class
        // that a rebind is needed, while false means the change is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a change arriving during the
            // pass sets fresh bits and is picked up by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrumpetRecoveryViewModel viewModel = mViewModel;
        MutableLiveData<String> viewModelDisplayText = null;
        MutableLiveData<String> viewModelName = null;
        MutableLiveData<String> viewModelAvailableBmbText = null;
        String viewModelDisplayTextGetValue = null;
        String viewModelNameGetValue = null;
        String viewModelAvailableBmbTextGetValue = null;
        OnClickListenerImpl viewModelOnAddGameClick = null;
        OnClickListenerImpl1 viewModelOnSelectTrumpetClick = null;
        OnClickListenerImpl2 viewModelOnNavigateClick = null;
        OnClickListenerImpl3 viewModelOnContactServiceClick = null;

        // 0x19 means the view model was replaced (0x8), a full refresh was asked for (0x10) or
        // displayText changed (0x1). For example, a change to name alone gives 0x2, which skips
        // this block and leaves gameText as it is.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                // read viewModel.displayText
                viewModelDisplayText = viewModel.getDisplayText();
            }
            // Called even when the LiveData is null, so slot 0 stops observing the previous view
            // model's LiveData; a non-null one is registered in its place.
            updateLiveDataRegistration(0, viewModelDisplayText);
            if (viewModelDisplayText != null) {
                viewModelDisplayTextGetValue = viewModelDisplayText.getValue();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
                // read viewModel.name
                viewModelName = viewModel.getName();
            }
            updateLiveDataRegistration(1, viewModelName);
            if (viewModelName != null) {
                viewModelNameGetValue = viewModelName.getValue();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            if (viewModel != null) {
                // read viewModel.availableBmbText
                viewModelAvailableBmbText = viewModel.getAvailableBmbText();
            }
            updateLiveDataRegistration(2, viewModelAvailableBmbText);
            if (viewModelAvailableBmbText != null) {
                viewModelAvailableBmbTextGetValue = viewModelAvailableBmbText.getValue();
            }
        }
        // Listeners depend only on the view model object, so LiveData bits alone never rebuild
        // them; with a null view model all four stay null.
        if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
            viewModelOnAddGameClick = (((mViewModelOnAddGameClickAndroidViewViewOnClickListener == null) ? (mViewModelOnAddGameClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnAddGameClickAndroidViewViewOnClickListener).setValue(viewModel));
            viewModelOnSelectTrumpetClick = (((mViewModelOnSelectTrumpetClickAndroidViewViewOnClickListener == null) ? (mViewModelOnSelectTrumpetClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnSelectTrumpetClickAndroidViewViewOnClickListener).setValue(viewModel));
            viewModelOnNavigateClick = (((mViewModelOnNavigateClickAndroidViewViewOnClickListener == null) ? (mViewModelOnNavigateClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnNavigateClickAndroidViewViewOnClickListener).setValue(viewModel));
            viewModelOnContactServiceClick = (((mViewModelOnContactServiceClickAndroidViewViewOnClickListener == null) ? (mViewModelOnContactServiceClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnContactServiceClickAndroidViewViewOnClickListener).setValue(viewModel));
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // Each text is written under the same mask as its read block, so a view never receives
            // the null default of a read that was skipped.
            TextViewBindingAdapter.setText(this.gameText, viewModelDisplayTextGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.trumpetText, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.accountValueText, viewModelAvailableBmbTextGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // recoveryButton is wired to onNavigateClick and contactServiceText to
            // onContactServiceClick; the third argument is null in all four calls.
            DataBindAdapterKt.setClickEvent(this.gameText, viewModelOnAddGameClick, null);
            DataBindAdapterKt.setClickEvent(this.trumpetText, viewModelOnSelectTrumpetClick, null);
            DataBindAdapterKt.setClickEvent(this.recoveryButton, viewModelOnNavigateClick, null);
            DataBindAdapterKt.setClickEvent(this.contactServiceText, viewModelOnContactServiceClick, null);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private TrumpetRecoveryViewModel value;
        public OnClickListenerImpl setValue(TrumpetRecoveryViewModel value) {
            this.value = value;
            // Returning null instead of this when there is no view model keeps a listener whose
            // onClick would dereference a null value from being handed to any view.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to whichever view model setValue last stored, passing the clicked view on
            // unchanged.
            this.value.onAddGameClick(arg0);
        }
    }
    /**
     * Same cache-and-forward pattern as OnClickListenerImpl, wired to trumpetText in
     * executeBindings.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private TrumpetRecoveryViewModel value;
        public OnClickListenerImpl1 setValue(TrumpetRecoveryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSelectTrumpetClick(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private TrumpetRecoveryViewModel value;
        public OnClickListenerImpl2 setValue(TrumpetRecoveryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNavigateClick(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private TrumpetRecoveryViewModel value;
        public OnClickListenerImpl3 setValue(TrumpetRecoveryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onContactServiceClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.displayText
        flag 1 (0x2L): viewModel.name
        flag 2 (0x4L): viewModel.availableBmbText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
