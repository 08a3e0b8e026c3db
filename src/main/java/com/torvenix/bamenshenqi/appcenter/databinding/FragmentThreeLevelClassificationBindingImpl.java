/*
 * Binds the three-level classification layout: a ConstraintLayout, a FrameLayout, two LinearLayout
 * panels, a RecyclerView and a TextView under six ids, plus the root LinearLayout. mapBindings
 * fills a seven-slot array. The private constructor casts slots 1 to 6 in index order into the
 * superclass. With no variables or observed fields, the rebind cycle only moves one dirty bit
 * between invalidateAll and executeBindings, guarded by this object's lock.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentThreeLevelClassificationBindingImpl extends FragmentThreeLevelClassificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.constraint_root, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.frame_container, 2);
        // primary_panel and secondary_panel are both cast to LinearLayout. Swapping their indices
        // would still pass the casts but would hand each panel to the other's parameter.
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.primary_panel, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.secondary_panel, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.classification_list, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.title_text, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentThreeLevelClassificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 7 is the root plus the six ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentThreeLevelClassificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first pass only after every view is stored and the root is tagged.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // Every variable id is rejected with false.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The lock ensures a concurrent invalidateAll is either consumed by this pass or left
            // pending for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
