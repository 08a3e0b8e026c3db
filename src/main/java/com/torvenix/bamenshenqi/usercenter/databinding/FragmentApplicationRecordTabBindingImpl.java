/*
 * Binds the application record tab layout by collecting its views into a three-slot array. Slot 0
 * becomes the LinearLayout root, and slots 1 and 2 supply the indicator and pager to the base
 * class. The layout has no variables, so the state is one dirty flag. invalidateAll sets that flag
 * and executeBindings clears it, each inside a lock on this object.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.usercenter.R;

public class FragmentApplicationRecordTabBindingImpl extends FragmentApplicationRecordTabBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns array slots by view id. The root takes slot 0, so id_fragment_magicIndicator
        // becomes 1 and id_vp_fragmentContainer becomes 2, matching the casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_fragment_magicIndicator, 1);
        sViewsWithIds.put(R.id.id_vp_fragmentContainer, 2);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public FragmentApplicationRecordTabBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Array size 3 covers the root plus the two views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentApplicationRecordTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[1]
            , (com.torvenix.bamenshenqi.basecommons.weight.NoHorizontalViewPager) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the tag that was read during mapping, after which setRootTag stores this binding
        // on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Flags the binding dirty and requests a rebind once construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because the layout has no variables or observed fields.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
