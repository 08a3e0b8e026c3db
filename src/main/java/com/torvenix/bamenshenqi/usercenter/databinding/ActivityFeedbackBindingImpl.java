/*
 * Wires the feedback screen's submit button to its view model. setViewModel stores the model, sets
 * dirty bit 0x1 and asks for a rebind; executeBindings then installs a reusable
 * OnClickListenerImpl on the button that forwards each click to the model's submitFeedback. Bit
 * 0x2 is the full invalidate from invalidateAll. With a null model no listener is produced and the
 * button's click listener is cleared. Nothing is observed, so onFieldChange returns false.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.action_bar, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.reason_input, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.contact_input, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The button has no entry in the id table: it is reached through its binding tag as slot 4 and
     * stays private to this class.
     */
    @NonNull
    private final android.widget.Button mboundView4;
    // variables
    @Nullable
    private com.torvenix.bamenshenqi.welfarecenter.viewmodel.FeedbackViewModel mViewModel;
    /**
     * Created on the first bind with a non-null model and reused afterwards; later model changes
     * only swap its target through setValue.
     */
    private OnClickListenerImpl mViewModelSubmitFeedbackAndroidViewViewOnClickListener;

    public ActivityFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, action bar 1, reason input 2, contact input 3 and the submit button
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        // Clearing the tag removes the binding marker mapBindings used to find the button.
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-invalidate bit; it falls inside the 0x3 mask, so the listener is
            // rebuilt on the next pass.
            mDirtyFlags = 0x2L;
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
        // Any id other than BR.viewModel returns false so the caller knows the variable does not
        // belong to this layout.
        if (androidx.databinding.library.baseAdapters.BR.viewModel == variableId) {
            setViewModel((com.torvenix.bamenshenqi.welfarecenter.viewmodel.FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.torvenix.bamenshenqi.welfarecenter.viewmodel.FeedbackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks a replaced model, which is enough to rebuild the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(androidx.databinding.library.baseAdapters.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvenix.bamenshenqi.welfarecenter.viewmodel.FeedbackViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelSubmitFeedbackAndroidViewViewOnClickListener = null;

        // Both bits fall inside 0x3, so any pending change rebuilds the listener; when the model
        // is null the local stays null and the button's listener is removed.
        if ((dirtyFlags & 0x3L) != 0) {
                // For example, the first bind with model A creates the listener and targets A; a
                // later bind with model B reuses the same object and retargets it to B.
                if (viewModel != null) {
                    // read viewModel::submitFeedback
                    viewModelSubmitFeedbackAndroidViewViewOnClickListener = (((mViewModelSubmitFeedbackAndroidViewViewOnClickListener == null) ? (mViewModelSubmitFeedbackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelSubmitFeedbackAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            this.mboundView4.setOnClickListener(viewModelSubmitFeedbackAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to; written by setValue on each rebind with a
         * non-null model.
         */
        private com.torvenix.bamenshenqi.welfarecenter.viewmodel.FeedbackViewModel value;
        public OnClickListenerImpl setValue(com.torvenix.bamenshenqi.welfarecenter.viewmodel.FeedbackViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener, clearing the handler instead of installing a forwarder with no
            // target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed through to submitFeedback; the button only holds this
            // object after setValue has stored a non-null model.
            this.value.submitFeedback(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
