/*
 * Implements the rebate apply submit binding. It maps sixteen view slots and keeps a bit mask of
 * what has changed. On each rebind it copies six texts from the RebateApplySubmitObservable into
 * TextViews and puts the click listener on nine views. setClick and setViewModel each set a bit
 * and request a rebind, and a change reported by the watched form sets another bit.
 * executeBindings then takes and clears the mask under the lock and redoes only the parts whose
 * bits are set.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.usercenter.BindingVariables;

public class ActivityRebateApplySubmitBindingImpl extends ActivityRebateApplySubmitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids map to slots 13 to 15, which become the three public fields of the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.action_bar, 13);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_rebate_time_title, 14);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.rebate_amount_view, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 1, 2 and 3 also take clicks, while slots 5, 7 and 9 only show text.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;
    // the views whose taps go to the click variable: game, account, date, the four question marks,
    // the prop reward link and the submit button
    @NonNull
    private final View[] mClickViews;

    public ActivityRebateApplySubmitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityRebateApplySubmitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means one observable is watched, the view model, under local
        // field id 0.
        super(bindingComponent, root, 1
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mClickViews = new View[] {(View) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4],
            (View) bindings[6], (View) bindings[8], (View) bindings[10], (View) bindings[11], (View) bindings[12]};
        // Clears the tags on slots 1 through 12 once the views are mapped. Slots 13 to 15 are left
        // as they are.
        for (int i = 1; i <= 12; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // Schedules the first bind; without it nothing is drawn until a variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Flag 3 alone passes both masks in executeBindings, since
            // 0x8 & 0xd and 0x8 & 0xa are both nonzero, so texts and listeners are both redone.
            mDirtyFlags = 0x8L;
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
        if (BindingVariables.click == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.viewModel == variableId) {
            setViewModel((com.torvenix.bamenshenqi.welfarecenter.viewmodel.observable.RebateApplySubmitObservable) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.click = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.click);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.torvenix.bamenshenqi.welfarecenter.viewmodel.observable.RebateApplySubmitObservable ViewModel) {
        // Moves the watch from the old form to the new one under local field id 0 before storing
        // it, so later changes reach onFieldChange. Passing null just stops watching.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // any change of the form redraws its texts
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            // Returning true tells the base class to rebind. fieldId is ignored, so a change to
            // any property counts.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask under the lock means a change that arrives during the
            // rebind sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvenix.bamenshenqi.welfarecenter.viewmodel.observable.RebateApplySubmitObservable form = viewModel;
        android.view.View.OnClickListener onClick = click;
        // 0xd covers the view model, its fields and full invalidation. Example: setClick alone
        // leaves 0x2, and 0x2 & 0xd is 0, so the texts stay. With a null form the texts keep their
        // old values.
        if ((dirtyFlags & 0xdL) != 0 && form != null) {
            TextViewBindingAdapter.setText(this.mboundView1, form.getGameHint());
            TextViewBindingAdapter.setText(this.mboundView2, form.getAccountHint());
            TextViewBindingAdapter.setText(this.mboundView3, form.getDateHint());
            TextViewBindingAdapter.setText(this.mboundView5, form.getAmount());
            TextViewBindingAdapter.setText(this.mboundView7, form.getRoleName());
            TextViewBindingAdapter.setText(this.mboundView9, form.getServerName());
        }
        // 0xa covers click and full invalidation. A form field change (0x4) leaves the listeners
        // alone, while setClick(null) sets 0x2 and removes the listener from all nine views.
        if ((dirtyFlags & 0xaL) != 0) {
            for (View view : mClickViews) {
                view.setOnClickListener(onClick);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): click
        flag 2 (0x4L): viewModel's fields
        flag 3 (0x8L): null
    flag mapping end*/
}
