package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.MutableLiveData;
import com.torvenix.accounttransaction.viewModel.TrumpetRecoveryViewModel;

/**
 * Binds the recycling page to viewModel: the chosen game (displayText), the chosen sub-account
 * (name) and its value (availableBmbText), and the add-game, select, recycle and service clicks.
 */
public class ActivityTrumpetRecoveryBindingImpl extends ActivityTrumpetRecoveryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.account_value_text, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.action_bar, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.guide_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    private AddGameClickListener mViewModelOnAddGameClick;
    private SelectTrumpetClickListener mViewModelOnSelectTrumpetClick;
    private NavigateClickListener mViewModelOnNavigateClick;
    private ContactServiceClickListener mViewModelOnContactServiceClick;

    public ActivityTrumpetRecoveryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityTrumpetRecoveryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.accountValueText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TrumpetRecoveryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TrumpetRecoveryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized(this) {
            // slot 0 displayText, 1 name, 2 availableBmbText
            mDirtyFlags |= (1L << localFieldId);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TrumpetRecoveryViewModel viewModel = mViewModel;
        MutableLiveData<String> viewModelDisplayText = null;
        MutableLiveData<String> viewModelName = null;
        MutableLiveData<String> viewModelAvailableBmbText = null;
        AddGameClickListener viewModelOnAddGameClick = null;
        SelectTrumpetClickListener viewModelOnSelectTrumpetClick = null;
        NavigateClickListener viewModelOnNavigateClick = null;
        ContactServiceClickListener viewModelOnContactServiceClick = null;

        if (viewModel != null) {
            // read viewModel.displayText, viewModel.name, viewModel.availableBmbText
            viewModelDisplayText = viewModel.getDisplayText();
            viewModelName = viewModel.getName();
            viewModelAvailableBmbText = viewModel.getAvailableBmbText();
        }
        if ((dirtyFlags & 0x19L) != 0) {
            updateLiveDataRegistration(0, viewModelDisplayText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelDisplayText != null ? viewModelDisplayText.getValue() : null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            updateLiveDataRegistration(1, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelName != null ? viewModelName.getValue() : null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            updateLiveDataRegistration(2, viewModelAvailableBmbText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountValueText, viewModelAvailableBmbText != null ? viewModelAvailableBmbText.getValue() : null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            if (viewModel != null) {
                viewModelOnAddGameClick = (((mViewModelOnAddGameClick == null) ? (mViewModelOnAddGameClick = new AddGameClickListener()) : mViewModelOnAddGameClick).setValue(viewModel));
                viewModelOnSelectTrumpetClick = (((mViewModelOnSelectTrumpetClick == null) ? (mViewModelOnSelectTrumpetClick = new SelectTrumpetClickListener()) : mViewModelOnSelectTrumpetClick).setValue(viewModel));
                viewModelOnNavigateClick = (((mViewModelOnNavigateClick == null) ? (mViewModelOnNavigateClick = new NavigateClickListener()) : mViewModelOnNavigateClick).setValue(viewModel));
                viewModelOnContactServiceClick = (((mViewModelOnContactServiceClick == null) ? (mViewModelOnContactServiceClick = new ContactServiceClickListener()) : mViewModelOnContactServiceClick).setValue(viewModel));
            }
            this.mboundView4.setOnClickListener(viewModelOnAddGameClick);
            this.mboundView5.setOnClickListener(viewModelOnSelectTrumpetClick);
            this.mboundView6.setOnClickListener(viewModelOnNavigateClick);
            this.mboundView7.setOnClickListener(viewModelOnContactServiceClick);
        }
    }
    // Listener Stub Implementations
    public static class AddGameClickListener implements android.view.View.OnClickListener {
        private TrumpetRecoveryViewModel value;
        public AddGameClickListener setValue(TrumpetRecoveryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAddGameClick(arg0);
        }
    }
    public static class SelectTrumpetClickListener implements android.view.View.OnClickListener {
        private TrumpetRecoveryViewModel value;
        public SelectTrumpetClickListener setValue(TrumpetRecoveryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSelectTrumpetClick(arg0);
        }
    }
    public static class NavigateClickListener implements android.view.View.OnClickListener {
        private TrumpetRecoveryViewModel value;
        public NavigateClickListener setValue(TrumpetRecoveryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNavigateClick(arg0);
        }
    }
    public static class ContactServiceClickListener implements android.view.View.OnClickListener {
        private TrumpetRecoveryViewModel value;
        public ContactServiceClickListener setValue(TrumpetRecoveryViewModel value) {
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
}
