/*
 * Binds a fragment layout to a transaction view model, connecting one view's visibility and nine
 * views' click handlers to it. The static id table and mapBindings collect the views into a
 * 26-slot array, and the constructor hands them to the parent class and then schedules a first
 * bind. Setting the view model, or a change in its canSell LiveData, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then takes a snapshot of the flags under the lock, clears
 * them, and updates only the views whose inputs those bits cover. Click listeners are created once
 * per binding and reused by pointing them at the current view model.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.accounttransaction.R;

import androidx.databinding.library.baseAdapters.BR;

public class FragmentTransactionHomeBindingImpl extends FragmentTransactionHomeBinding  {

    /**
     * Null because this layout brings in no included layouts that need their own bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource id of each view that has an id but no binding expression to its slot in
     * the bindings array. Slots 11 to 25 follow slots 0 to 10, which hold the root and the bound
     * views.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_fix, 11);
        sViewsWithIds.put(R.id.refreshLayout, 12);
        sViewsWithIds.put(R.id.coordinatorLayout, 13);
        sViewsWithIds.put(R.id.appbarlayout, 14);
        sViewsWithIds.put(R.id.recoveryLayout, 15);
        sViewsWithIds.put(R.id.transaction_record_layout, 16);
        sViewsWithIds.put(R.id.tv_tran_record_unReadCount, 17);
        sViewsWithIds.put(R.id.tv_tran_record_red_point, 18);
        sViewsWithIds.put(R.id.rl_anniversary_activity, 19);
        sViewsWithIds.put(R.id.linear_adv, 20);
        sViewsWithIds.put(R.id.tv_anniversary_trans_bean, 21);
        sViewsWithIds.put(R.id.ll_official_selection, 22);
        sViewsWithIds.put(R.id.tv_more, 23);
        sViewsWithIds.put(R.id.official_selection_rv, 24);
        sViewsWithIds.put(R.id.transaction_index_content, 25);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // listeners
    public MyTrumpetClickListener mViewModelOnMyTrumpetClickAndroidViewViewOnClickListener;
    public TransactionRecordClickListener mViewModelOnTransactionRecordClickAndroidViewViewOnClickListener;
    public SellClickListener mViewModelOnSellClickAndroidViewViewOnClickListener;
    public AdImageClickListener mViewModelOnAdImageClickAndroidViewViewOnClickListener;
    public AdImageTwoClickListener mViewModelOnAdImageTwoClickAndroidViewViewOnClickListener;
    public RefreshClickListener mViewModelOnRefreshClickAndroidViewViewOnClickListener;
    public RecycleClickListener mViewModelOnRecycleClickAndroidViewViewOnClickListener;
    public ContactServiceClickListener mViewModelOnContactServiceClickAndroidViewViewOnClickListener;
    public TransactionNoticeClickListener mViewModelOnTransactionNoticeClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the view tree under root and fills an array of 26 slots (indices 0 to 25).
     * It places id'd views through sViewsWithIds and bound views through their binding tags.
     */
    public FragmentTransactionHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    public FragmentTransactionHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, index 0, which holds the canSell
        // LiveData registered in executeBindings. Each cast must match the view type in the
        // layout, so changing a view's class in the layout without changing it here throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.FrameLayout) bindings[15]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.view.View) bindings[11]
            , (com.torvenix.bamenshenqi.basecommons.weight.NoHorizontalViewPager) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[17]
            );
        // mapBindings uses binding tags to place bound views. Clearing them after mapping leaves
        // those views' tags free for other uses.
        this.backImage.setTag(null);
        this.titleText.setTag(null);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.settingsImage.setTag(null);
        this.messageImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftTabText.setTag(null);
        this.rightTabText.setTag(null);
        this.balanceText.setTag(null);
        this.firstActionText.setTag(null);
        // Links the root view to this binding, so a later bind call on the same view finds this
        // instance.
        setRootTag(root);
        // Runs last, after every view field is assigned, so that the first bind pass sees complete
        // fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the invalidate-all flag from the mapping at the end of the class.
                // Both masks used in executeBindings include it (0x4 & 0x7 and 0x4 & 0x6 are
                // nonzero), so this one bit forces every branch to run.
                mDirtyFlags = 0x4L;
        }
        // Only schedules a binding pass; the views change when executeBindings runs, not here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use. This binding has no child bindings,
        // so its own flags are the whole answer.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets generic code set a variable by its BR id. It returns false for any id other than
     * BR.viewModel, so the caller can tell the variable was not taken. Passing an object of the
     * wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.torvenix.accounttransaction.viewModel.BmTransactionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.BmTransactionViewModel ViewModel) {
        // The field is stored before bit 0x2 is set. Any pass that sees the bit will then also
        // read the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field: the canSell LiveData registered through
        // updateLiveDataRegistration(0, ...). Other slot ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLiveData, int fieldId) {
        // A LiveData change arrives as BR._all. Only then is bit 0x1 set and true returned, which
        // makes the caller request a rebind. Any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The snapshot-and-clear happens under the lock. A change that lands while the views are
        // updating sets fresh bits for the next pass instead of being erased by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLiveData = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxCanSell = false;
        com.torvenix.accounttransaction.viewModel.BmTransactionViewModel viewModel = this.viewModel;
        java.lang.Boolean canSell = null;
        MyTrumpetClickListener viewModelOnMyTrumpetClick = null;
        TransactionRecordClickListener viewModelOnTransactionRecordClick = null;
        SellClickListener viewModelOnSellClick = null;
        AdImageClickListener viewModelOnAdImageClick = null;
        AdImageTwoClickListener viewModelOnAdImageTwoClick = null;
        RefreshClickListener viewModelOnRefreshClick = null;
        RecycleClickListener viewModelOnRecycleClick = null;
        ContactServiceClickListener viewModelOnContactServiceClick = null;
        TransactionNoticeClickListener viewModelOnTransactionNoticeClick = null;

        // 0x7 covers canSell (0x1), viewModel (0x2) and invalidate-all (0x4). Any one of them
        // recomputes the visibility input.
        if ((dirtyFlags & 0x7L) != 0) {
            // the click listeners are cached and only rebound when the view model changes
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // Each listener is created the first time only. Later passes call setValue to
                // point the same object at the current view model, so a new model does not
                // allocate new listeners. When this block is skipped because viewModel is null,
                // every listener local stays null.
                mViewModelOnMyTrumpetClickAndroidViewViewOnClickListener = (mViewModelOnMyTrumpetClickAndroidViewViewOnClickListener == null) ? new MyTrumpetClickListener() : mViewModelOnMyTrumpetClickAndroidViewViewOnClickListener;
                viewModelOnMyTrumpetClick = mViewModelOnMyTrumpetClickAndroidViewViewOnClickListener.setValue(viewModel);
                mViewModelOnTransactionRecordClickAndroidViewViewOnClickListener = (mViewModelOnTransactionRecordClickAndroidViewViewOnClickListener == null) ? new TransactionRecordClickListener() : mViewModelOnTransactionRecordClickAndroidViewViewOnClickListener;
                viewModelOnTransactionRecordClick = mViewModelOnTransactionRecordClickAndroidViewViewOnClickListener.setValue(viewModel);
                mViewModelOnSellClickAndroidViewViewOnClickListener = (mViewModelOnSellClickAndroidViewViewOnClickListener == null) ? new SellClickListener() : mViewModelOnSellClickAndroidViewViewOnClickListener;
                viewModelOnSellClick = mViewModelOnSellClickAndroidViewViewOnClickListener.setValue(viewModel);
                mViewModelOnAdImageClickAndroidViewViewOnClickListener = (mViewModelOnAdImageClickAndroidViewViewOnClickListener == null) ? new AdImageClickListener() : mViewModelOnAdImageClickAndroidViewViewOnClickListener;
                viewModelOnAdImageClick = mViewModelOnAdImageClickAndroidViewViewOnClickListener.setValue(viewModel);
                mViewModelOnAdImageTwoClickAndroidViewViewOnClickListener = (mViewModelOnAdImageTwoClickAndroidViewViewOnClickListener == null) ? new AdImageTwoClickListener() : mViewModelOnAdImageTwoClickAndroidViewViewOnClickListener;
                viewModelOnAdImageTwoClick = mViewModelOnAdImageTwoClickAndroidViewViewOnClickListener.setValue(viewModel);
                mViewModelOnRefreshClickAndroidViewViewOnClickListener = (mViewModelOnRefreshClickAndroidViewViewOnClickListener == null) ? new RefreshClickListener() : mViewModelOnRefreshClickAndroidViewViewOnClickListener;
                viewModelOnRefreshClick = mViewModelOnRefreshClickAndroidViewViewOnClickListener.setValue(viewModel);
                mViewModelOnRecycleClickAndroidViewViewOnClickListener = (mViewModelOnRecycleClickAndroidViewViewOnClickListener == null) ? new RecycleClickListener() : mViewModelOnRecycleClickAndroidViewViewOnClickListener;
                viewModelOnRecycleClick = mViewModelOnRecycleClickAndroidViewViewOnClickListener.setValue(viewModel);
                mViewModelOnContactServiceClickAndroidViewViewOnClickListener = (mViewModelOnContactServiceClickAndroidViewViewOnClickListener == null) ? new ContactServiceClickListener() : mViewModelOnContactServiceClickAndroidViewViewOnClickListener;
                viewModelOnContactServiceClick = mViewModelOnContactServiceClickAndroidViewViewOnClickListener.setValue(viewModel);
                mViewModelOnTransactionNoticeClickAndroidViewViewOnClickListener = (mViewModelOnTransactionNoticeClickAndroidViewViewOnClickListener == null) ? new TransactionNoticeClickListener() : mViewModelOnTransactionNoticeClickAndroidViewViewOnClickListener;
                viewModelOnTransactionNoticeClick = mViewModelOnTransactionNoticeClickAndroidViewViewOnClickListener.setValue(viewModel);
            }
            if (viewModel != null) {
                // With no view model the LiveData stays null, and registering null in slot 0 drops
                // any observer left on an earlier model's LiveData.
                viewModelLiveData = viewModel.getCanSell();
            }
            // Registration runs on every such pass. Replacing the view model moves the observer
            // from the old LiveData to the new one.
            updateLiveDataRegistration(0, viewModelLiveData);
            if (viewModelLiveData != null) {
                canSell = viewModelLiveData.getValue();
            }
            // safeUnbox turns null into false, so the value passed on is true when canSell is null
            // or false, and false only when canSell is true. For example, canSell = TRUE gives
            // !true = false.
            androidxDatabindingViewDataBindingSafeUnboxCanSell = !androidx.databinding.ViewDataBinding.safeUnbox(canSell);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any of the three bits, because a canSell change alone must still update
            // this view.
            com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt.setGone(this.backImage, androidxDatabindingViewDataBindingSafeUnboxCanSell);
        }
        // Listeners depend only on the view model, so a canSell-only change (dirtyFlags == 0x1)
        // skips this block. A pass with a null view model passes null listeners.
        if ((dirtyFlags & 0x6L) != 0) {
            com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt.setClickEvent(this.titleText, viewModelOnTransactionNoticeClick, null);
            com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt.setClickEvent(this.avatarImage, viewModelOnRefreshClick, null);
            com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt.setClickEvent(this.nameText, viewModelOnContactServiceClick, null);
            com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt.setClickEvent(this.settingsImage, viewModelOnAdImageClick, null);
            com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt.setClickEvent(this.messageImage, viewModelOnAdImageTwoClick, null);
            com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt.setClickEvent(this.leftTabText, viewModelOnMyTrumpetClick, null);
            com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt.setClickEvent(this.rightTabText, viewModelOnSellClick, null);
            com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt.setClickEvent(this.balanceText, viewModelOnTransactionRecordClick, null);
            com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt.setClickEvent(this.firstActionText, viewModelOnRecycleClick, null);
        }
    }
    // Listener Stub Implementations
    public static class MyTrumpetClickListener implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to; it is replaced on each binding pass that
         * calls setValue.
         */
        public com.torvenix.accounttransaction.viewModel.BmTransactionViewModel value;
        /**
         * Returns null instead of this when given a null model, so the binding gets no listener
         * rather than one whose target is null.
         */
        public MyTrumpetClickListener setValue(com.torvenix.accounttransaction.viewModel.BmTransactionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the view model's handler. The eight listener classes
            // below follow the same pattern, each calling a different handler.
            this.value.onMyTrumpetClick(arg0); 
        }
    }
    public static class TransactionRecordClickListener implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.viewModel.BmTransactionViewModel value;
        public TransactionRecordClickListener setValue(com.torvenix.accounttransaction.viewModel.BmTransactionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTransactionRecordClick(arg0); 
        }
    }
    public static class SellClickListener implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.viewModel.BmTransactionViewModel value;
        public SellClickListener setValue(com.torvenix.accounttransaction.viewModel.BmTransactionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSellClick(arg0); 
        }
    }
    public static class AdImageClickListener implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.viewModel.BmTransactionViewModel value;
        public AdImageClickListener setValue(com.torvenix.accounttransaction.viewModel.BmTransactionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAdImageClick(arg0); 
        }
    }
    public static class AdImageTwoClickListener implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.viewModel.BmTransactionViewModel value;
        public AdImageTwoClickListener setValue(com.torvenix.accounttransaction.viewModel.BmTransactionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAdImageTwoClick(arg0); 
        }
    }
    public static class RefreshClickListener implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.viewModel.BmTransactionViewModel value;
        public RefreshClickListener setValue(com.torvenix.accounttransaction.viewModel.BmTransactionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRefreshClick(arg0); 
        }
    }
    public static class RecycleClickListener implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.viewModel.BmTransactionViewModel value;
        public RecycleClickListener setValue(com.torvenix.accounttransaction.viewModel.BmTransactionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRecycleClick(arg0); 
        }
    }
    public static class ContactServiceClickListener implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.viewModel.BmTransactionViewModel value;
        public ContactServiceClickListener setValue(com.torvenix.accounttransaction.viewModel.BmTransactionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onContactServiceClick(arg0); 
        }
    }
    public static class TransactionNoticeClickListener implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.viewModel.BmTransactionViewModel value;
        public TransactionNoticeClickListener setValue(com.torvenix.accounttransaction.viewModel.BmTransactionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTransactionNoticeClick(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.canSell
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
