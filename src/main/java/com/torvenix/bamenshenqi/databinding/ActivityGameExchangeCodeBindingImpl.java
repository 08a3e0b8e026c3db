/*
 * Binds the exchange-code activity layout. A static table maps twelve view ids to binding indexes
 * and declares one included layout at index 2; mapBindings fills a 13-slot array that the
 * constructor passes to the base class. The included binding is the only observed child: a change
 * to it sets dirty bit 0x1, and invalidateAll sets bit 0x2 and also invalidates the include.
 * executeBindings clears the flags and runs the include's pending work. There are no variables, so
 * setVariable accepts none.
 */
package com.torvenix.bamenshenqi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

public class ActivityGameExchangeCodeBindingImpl extends ActivityGameExchangeCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 13 slots hold the root at 0 and indexes 1 to 12; the include is declared on the
        // root, index 0, and fills slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[] {"include_game_exchange_code_info"},
            new int[] {2},
            new int[] {com.torvenix.bamenshenqi.R.layout.include_game_exchange_code_info});
        // Index 2 has no entry here because the include fills it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.R.id.action_bar, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.R.id.header_layout, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.R.id.footer_layout, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.R.id.title_text, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.R.id.subtitle_text, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.R.id.code_label, 7);
        sViewsWithIds.put(com.torvenix.bamenshenqi.R.id.input_hint, 8);
        sViewsWithIds.put(com.torvenix.bamenshenqi.R.id.submit_text, 9);
        sViewsWithIds.put(com.torvenix.bamenshenqi.R.id.result_text, 10);
        sViewsWithIds.put(com.torvenix.bamenshenqi.R.id.notice_text, 11);
        sViewsWithIds.put(com.torvenix.bamenshenqi.R.id.help_text, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGameExchangeCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 must equal the highest index plus one, matching the array the private constructor
        // casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityGameExchangeCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields, matching the single includeInfo case in
        // onFieldChange; the order of the array entries decides which view each base field
        // receives.
        super(bindingComponent, root, 1
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (com.torvenix.bamenshenqi.databinding.IncludeGameExchangeCodeInfoBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout tag once mapping is done, and setRootTag then
        // stores this binding on root.
        this.mboundView0.setTag(null);
        // Links includeInfo to this binding as its container.
        setContainedBinding(this.includeInfo);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing drops a pending 0x1 flag, but includeInfo is invalidated
            // right after anyway.
            mDirtyFlags = 0x2L;
        }
        includeInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the include counts as pending here even when this binding's own
        // flags are clear.
        if (includeInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Always false, since the layout declares no variables.
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the include uses the same lifecycle owner as this binding.
        includeInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeInfo((com.torvenix.bamenshenqi.databinding.IncludeGameExchangeCodeInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeInfo(com.torvenix.bamenshenqi.databinding.IncludeGameExchangeCodeInfoBinding IncludeInfo, int fieldId) {
        // Only a whole-object change, BR._all, marks this binding dirty; any other field id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock, so a change arriving during the pass
            // sets a fresh flag for the next one; the copy is not read further.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The include is re-bound on every pass, whatever the flags.
        executeBindingsOn(includeInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
