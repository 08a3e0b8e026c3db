/*
 * Concrete binding for activity_mjb_main that the data-binding runtime constructs after inflation.
 * The static table gives each id-bearing view a slot in the array that mapBindings fills, and the
 * private constructor casts those slots into the parent's fields. The layout declares no variables
 * and no observables, so the dirty-flag cycle of invalidateAll, requestRebind and executeBindings
 * only sets and clears one bit and never touches a view. Every read and write of the flag word
 * happens inside a block synchronized on the binding.
 */
package com.torvenix.bamenshenqi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityMjbMainBindingImpl extends ActivityMjbMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so ids start at 1; nine ids plus the root give the 10 slots
        // requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.R.id.view_top_bg, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.R.id.rg_tabs, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.R.id.fragment_container, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.R.id.tag0, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.R.id.tag1, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.R.id.tag2, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.R.id.tag3, 7);
        sViewsWithIds.put(com.torvenix.bamenshenqi.R.id.tv_message_count, 8);
        sViewsWithIds.put(com.torvenix.bamenshenqi.R.id.iv_red_point, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMjbMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once to fill a 10-element array; a slot whose id is absent stays
        // null, and its field then ends up null after the cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMjbMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            );
        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root, so the view keeps no layout
        // tag.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later lookup from that view returns this
        // object.
        setRootTag(root);
        // Runs after the field initializers, so it replaces the all-ones start value with bit 0x1
        // and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind is requested after the lock is released; executeBindings later clears the
        // bit.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero word means a pass is still queued; once executeBindings has run, this
            // returns false until the next invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables are declared for this layout, so every id is refused and the caller gets
        // false.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so a change report never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the flag under the lock is the whole pass; the copied value goes unused
            // because there is nothing to bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
