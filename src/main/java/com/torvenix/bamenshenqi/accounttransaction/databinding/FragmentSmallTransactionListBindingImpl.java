/*
 * Keeps the small transaction list screen in step with an AccountTransactionListViewModel. A
 * change reaches the binding through setViewModel, invalidateAll, or an onFieldChange callback
 * from one of the five observables registered in executeBindings. Each route only ORs or sets a
 * bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits,
 * re-reads only the view-model values whose bits are set and re-registers their observers. It then
 * writes text, colour, a visibility flag and click listeners onto the views, and the four nested
 * listener classes forward taps to the view model.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.bamenshenqi.accounttransaction.BR;
import com.torvenix.bamenshenqi.accounttransaction.R;

public class FragmentSmallTransactionListBindingImpl extends FragmentSmallTransactionListBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the RecyclerView is found by id, at slot 5; the other views fill slots 0 to 4
        // without an entry here, giving six slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // variables
    public com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentSmallTransactionListBindingImpl.ThirdClickListener mViewModelOpenGameSearchAndroidViewViewOnClickListener;
    /**
     * Each listener is created on the first bind that has a view model and reused afterwards;
     * later binds only repoint its value at the current model.
     */
    public com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentSmallTransactionListBindingImpl.FirstClickListener mViewModelResetGameChoiceAndroidViewViewOnClickListener;
    public com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentSmallTransactionListBindingImpl.SecondClickListener mViewModelShowChoiceDialogAndroidViewViewOnClickListener;
    public com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentSmallTransactionListBindingImpl.FourthClickListener mViewModelOnSortClickAndroidViewViewOnClickListener;

    /**
     * Collects the six views, slots 0 to 5, from root and hands them to the main constructor.
     */
    public FragmentSmallTransactionListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentSmallTransactionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots and matches the registration ids 0 to 4 used in
        // executeBindings and switched on in onFieldChange. Array slots map to views as 1
        // subtitleText, 2 emptyImage, 3 titleText, 4 priceText and 5 recyclerView, with slot 0 the
        // root LinearLayout.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags of the located views so they no longer carry the markers mapBindings
        // used to find them.
        this.emptyImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        // Records this binding on the root view, then invalidateAll forces the first complete
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x40 alone is enough because every mask tested in
                // executeBindings includes 0x40, so every value and listener is refreshed. The
                // assignment also replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a field change that has not been
            // bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id returns false to show the variable was
        // ignored. A non-null value of another type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel viewModel) {
        // The field is written before bit 0x20 is set so that executeBindings, which reads
        // this.viewModel after taking the flags, sees the new model. Bit 0x20 is in every mask, so
        // replacing the model re-reads all five observables and moves their registrations onto the
        // new model's objects.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding's viewModel property before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration: 0
        // gameChoiceText, 1 sortColor, 2 typeLabel, 3 gameSelected, 4 sortLabel. Returning true
        // schedules a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onColorChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onFlagChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onHintChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks only bit 0x1, and only for a BR.all notification; any other field id is ignored and
     * returns false, so no rebind follows.
     */
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGameChoiceText, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is matched by the 0x62 masks only, so just the sort colour is re-read and reapplied.
     */
    private boolean onColorChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelSortColor, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 selects the typeLabel branch, which refreshes subtitleText's text and nothing else.
     */
    private boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelTypeLabel, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes only the argument passed to setGone for emptyImage.
     */
    private boolean onFlagChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelGameSelected, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 re-reads sortLabel and rewrites priceText's text, leaving its colour alone.
     */
    private boolean onHintChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelSortLabel, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives while views are being
        // written therefore sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null, 0 or false, and when viewModel is null they keep those values
        // and are written to the views as they are.
        java.lang.String viewModelGameChoiceTextGetValue = null;
        int viewModelSortColorGetInt = 0;
        com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentSmallTransactionListBindingImpl.ThirdClickListener viewModelOpenGameSearchAndroidViewViewOnClickListener = null;
        com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentSmallTransactionListBindingImpl.FirstClickListener viewModelResetGameChoiceAndroidViewViewOnClickListener = null;
        java.lang.Boolean viewModelGameSelectedGetValue = null;
        com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel viewModel = this.viewModel;
        boolean viewModelGameSelectedGetValueUnboxviewModelGameSelectedGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGameChoiceText = null;
        com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentSmallTransactionListBindingImpl.SecondClickListener viewModelShowChoiceDialogAndroidViewViewOnClickListener = null;
        java.lang.String viewModelSortLabelGet = null;
        java.lang.String viewModelTypeLabelGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelGameSelected = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSortLabel = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSortColor = null;
        com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentSmallTransactionListBindingImpl.FourthClickListener viewModelOnSortClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTypeLabel = null;

        // 0x7f covers all seven bits, so this block runs whenever anything is dirty. Each inner
        // branch tests 0x20 (model replaced) and 0x40 (full invalidate) plus its own field bit.
        // For example, with only gameSelected changed, dirtyFlags is 0x8: 0x8 & 0x68 is nonzero,
        // while 0x8 & 0x60, 0x61, 0x62, 0x64 and 0x70 are all zero, so only that branch runs.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Listeners depend only on the model itself, so a field change never rebuilds them.
            // setValue is reached only with a non-null model; otherwise the listener locals stay
            // null.
            if ((dirtyFlags & 0x60L) != 0) {
                    if (viewModel != null) {
                        // read com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel.openGameSearch(android.view.View)
                        viewModelOpenGameSearchAndroidViewViewOnClickListener = ((mViewModelOpenGameSearchAndroidViewViewOnClickListener == null) ? (mViewModelOpenGameSearchAndroidViewViewOnClickListener = new com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentSmallTransactionListBindingImpl.ThirdClickListener()) : mViewModelOpenGameSearchAndroidViewViewOnClickListener).setValue(viewModel);
                        // read com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel.resetGameChoice(android.view.View)
                        viewModelResetGameChoiceAndroidViewViewOnClickListener = ((mViewModelResetGameChoiceAndroidViewViewOnClickListener == null) ? (mViewModelResetGameChoiceAndroidViewViewOnClickListener = new com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentSmallTransactionListBindingImpl.FirstClickListener()) : mViewModelResetGameChoiceAndroidViewViewOnClickListener).setValue(viewModel);
                        // read com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel.showChoiceDialog(android.view.View)
                        viewModelShowChoiceDialogAndroidViewViewOnClickListener = ((mViewModelShowChoiceDialogAndroidViewViewOnClickListener == null) ? (mViewModelShowChoiceDialogAndroidViewViewOnClickListener = new com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentSmallTransactionListBindingImpl.SecondClickListener()) : mViewModelShowChoiceDialogAndroidViewViewOnClickListener).setValue(viewModel);
                        // read com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel.onSortClick(android.view.View)
                        viewModelOnSortClickAndroidViewViewOnClickListener = ((mViewModelOnSortClickAndroidViewViewOnClickListener == null) ? (mViewModelOnSortClickAndroidViewViewOnClickListener = new com.torvenix.bamenshenqi.accounttransaction.databinding.FragmentSmallTransactionListBindingImpl.FourthClickListener()) : mViewModelOnSortClickAndroidViewViewOnClickListener).setValue(viewModel);
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getGameChoiceText()
                        viewModelGameChoiceText = viewModel.getGameChoiceText();
                    }
                    // Registering even a null LiveData at slot 0 drops the observer that a
                    // previous model's LiveData held, so old models stop triggering rebinds.
                    updateLiveDataRegistration(0, viewModelGameChoiceText);


                    if (viewModelGameChoiceText != null) {
                        // read viewModel.getGameChoiceText().getValue()
                        viewModelGameChoiceTextGetValue = viewModelGameChoiceText.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getGameSelected()
                        viewModelGameSelected = viewModel.getGameSelected();
                    }
                    updateLiveDataRegistration(3, viewModelGameSelected);


                    // safeUnbox turns a null Boolean into false, so a null LiveData or an unset
                    // value yields true below, the same as an explicit false.
                    if (viewModelGameSelected != null) {
                        // read viewModel.getGameSelected().getValue()
                        viewModelGameSelectedGetValue = viewModelGameSelected.getValue();
                    }


                    // read !viewModel.getGameSelected().getValue()
                    viewModelGameSelectedGetValueUnboxviewModelGameSelectedGetValue = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelGameSelectedGetValue);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSortColor()
                        viewModelSortColor = viewModel.getSortColor();
                    }
                    // ObservableFields use updateRegistration and the LiveData fields use
                    // updateLiveDataRegistration. The slot number must match its case in
                    // onFieldChange.
                    updateRegistration(1, viewModelSortColor);


                    // A null field or a null Integer both leave the colour at 0, which
                    // setTextColor takes as fully transparent ARGB.
                    if (viewModelSortColor != null) {
                        // read viewModel.getSortColor().get()
                        viewModelSortColorGetInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSortColor.get());
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTypeLabel()
                        viewModelTypeLabel = viewModel.getTypeLabel();
                    }
                    updateRegistration(2, viewModelTypeLabel);


                    if (viewModelTypeLabel != null) {
                        // read viewModel.getTypeLabel().get()
                        viewModelTypeLabelGet = viewModelTypeLabel.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSortLabel()
                        viewModelSortLabel = viewModel.getSortLabel();
                    }
                    updateRegistration(4, viewModelSortLabel);


                    if (viewModelSortLabel != null) {
                        // read viewModel.getSortLabel().get()
                        viewModelSortLabelGet = viewModelSortLabel.get();
                    }
            }
        }
        // This second phase writes to views under the same masks, so a view is touched only when a
        // value it shows was re-read above.
        if ((dirtyFlags & 0x68L) != 0) {

            com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt.setGone(this.emptyImage, viewModelGameSelectedGetValueUnboxviewModelGameSelectedGetValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Each view gets the listener for one view-model action: emptyImage resetGameChoice,
            // titleText openGameSearch, subtitleText showChoiceDialog, and priceText onSortClick.
            // With no model, all four receive null.
            com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt.setClickEvent(this.emptyImage, viewModelResetGameChoiceAndroidViewViewOnClickListener, null);
            com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt.setClickEvent(this.titleText, viewModelOpenGameSearchAndroidViewViewOnClickListener, null);
            com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt.setClickEvent(this.subtitleText, viewModelShowChoiceDialogAndroidViewViewOnClickListener, null);
            com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt.setClickEvent(this.priceText, viewModelOnSortClickAndroidViewViewOnClickListener, null);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelGameChoiceTextGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelTypeLabelGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelSortLabelGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Both this call and the text above write to priceText, but under different bits, so a
            // colour change alone (0x2) leaves the text untouched.
            this.priceText.setTextColor(viewModelSortColorGetInt);
        }
    }
    // Listener Stub Implementations
    public static class FirstClickListener implements android.view.View.OnClickListener{
        /**
         * The model that onClick forwards to. It is overwritten on every bind that sees a non-null
         * model.
         */
        public com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel value;
        /**
         * Returns null for a null model, so no listener would be installed; otherwise it returns
         * this same instance for reuse.
         */
        public FirstClickListener setValue(com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view through to the view model's resetGameChoice.
            this.value.resetGameChoice(arg0);
        }
    }
    public static class SecondClickListener implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel value;
        public SecondClickListener setValue(com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to showChoiceDialog.
            this.value.showChoiceDialog(arg0);
        }
    }
    public static class ThirdClickListener implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel value;
        public ThirdClickListener setValue(com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to openGameSearch.
            this.value.openGameSearch(arg0);
        }
    }
    public static class FourthClickListener implements android.view.View.OnClickListener{
        public com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel value;
        public FourthClickListener setValue(com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onSortClick.
            this.value.onSortClick(arg0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.gameChoiceText
        flag 1 (0x2L): viewModel.sortColor
        flag 2 (0x4L): viewModel.typeLabel
        flag 3 (0x8L): viewModel.gameSelected
        flag 4 (0x10L): viewModel.sortLabel
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
