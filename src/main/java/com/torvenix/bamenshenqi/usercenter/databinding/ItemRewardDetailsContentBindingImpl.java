/*
 * Concrete binding that shows a reward item's text and amount in two TextViews under a root
 * LinearLayout. setItem stores the section, sets flag 0x1L and requests a rebind. executeBindings
 * then reads the section's reward item and writes its reward text and amount string into the two
 * views. A null section or a null reward item leaves both strings null. The mDirtyFlags word is
 * shared by these methods under the instance lock.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemRewardDetailsContentBindingImpl extends ItemRewardDetailsContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is registered by id. The root and both TextViews occupy slots 0 to 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemRewardDetailsContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root 0, reward text view 1, amount view 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRewardDetailsContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the 0x2L bit, which the 0x3L mask in executeBindings matches, so the texts
            // are rewritten on the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setItem(@Nullable com.torvenix.bamenshenqi.usercenter.bean.RewardDetailsSection Item) {
        this.mItem = Item;
        // ORs in the item flag under the lock, so an invalidate flag that is already pending is
        // kept.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        // Accepts no variable id and returns false for every call, so callers must set the item
        // through setItem directly.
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
            dirtyFlags = mDirtyFlags;
            // Reads and zeroes the flags together under the lock, so a setItem that arrives during
            // binding schedules another pass.
            mDirtyFlags = 0;
        }
        com.torvenix.bamenshenqi.usercenter.bean.RewardDetailsSection item = mItem;
        com.torvenix.bamenshenqi.welfarecenter.bean.RewardDetailsItem itemRewardItem = null;
        String itemRewardItemRewardText = null;
        String itemRewardItemAmountStr = null;
        // For example, the first bind after construction sees dirtyFlags 0x2L, and 0x2L & 0x3L is
        // 2, so both texts are written even if setItem was never called. That leaves both views
        // empty.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemRewardItem = item.getRewardItem();
            }
            // Both getters are skipped when the section or its reward item is null, so neither
            // case throws.
            if (itemRewardItem != null) {
                itemRewardItemRewardText = itemRewardItem.getRewardText();
                itemRewardItemAmountStr = itemRewardItem.getAmountStr();
            }
            // Both views are always written together, so an item without a reward item clears text
            // left by an earlier item.
            this.mboundView1.setText(itemRewardItemRewardText);
            this.mboundView2.setText(itemRewardItemAmountStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
