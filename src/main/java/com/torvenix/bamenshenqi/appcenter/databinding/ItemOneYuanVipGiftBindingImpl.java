/*
 * Builds the item_one_yuan_vip_gift binding from a root view and tracks whether a rebind is
 * pending. The public constructor has mapBindings collect eight views: the root goes in slot 0,
 * and the seven ids in sViewsWithIds go in slots 1 to 7. The private constructor then hands slots
 * 1 to 7 to the parent's fields in order. This class holds no variables, so setVariable refuses
 * every id and executeBindings only resets the dirty flag.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemOneYuanVipGiftBindingImpl extends ItemOneYuanVipGiftBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array mapBindings fills. Slot 0 is the root, so the
        // count passed below is 8, one more than the seven ids, and the casts in the private
        // constructor must follow this numbering.
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.container, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.name_text, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.intro_text, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.extra_text, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.expiry_text, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.cdk_text, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.copy_button, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemOneYuanVipGiftBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemOneYuanVipGiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the plain tag on the root view. setRootTag then records this binding on the root
        // so it can be found from the view again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this class defines. While it is set, hasPendingBindings returns
            // true.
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
        // Returns false for any id, since this binding holds no variables.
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
            // The flags are read and cleared under the same lock that invalidateAll uses. A
            // request made after this point therefore sets the flag again and is not lost.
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
