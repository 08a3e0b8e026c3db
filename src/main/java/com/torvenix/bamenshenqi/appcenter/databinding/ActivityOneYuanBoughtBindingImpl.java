/*
 * Binds the one-yuan-bought activity layout. The root LinearLayout holds an action bar, a content
 * area, a download button, an app info item and a remark text, plus two included layouts: a VIP
 * gift item and a purchase-failure layout, each with its own child binding. The layout declares no
 * variables, so the only state is a dirty-flag word. Bits 0 and 1 mark a whole-object change
 * reported by either child, and bit 2 marks a full refresh. invalidateAll, the change callbacks
 * and executeBindings each touch that word under the instance lock. A bind pass here only runs the
 * pending bindings of both children.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

public class ActivityOneYuanBoughtBindingImpl extends ActivityOneYuanBoughtBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for 8 slots. The two includes sit at slots 2 and 5 under the root (index 0), so
        // mapBindings puts child bindings in those slots rather than plain views.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"item_one_yuan_vip_gift", "layout_one_yuan_bought_fail"},
            new int[] {2, 5},
            new int[] {com.torvenix.bamenshenqi.appcenter.R.layout.item_one_yuan_vip_gift, com.torvenix.bamenshenqi.appcenter.R.layout.layout_one_yuan_bought_fail});
        // Views that have ids but no expressions, each mapped to its slot in the bindings array.
        // Slots 1, 3, 4, 6 and 7 fill the gaps between the include slots, so every index from 0 to
        // 7 is claimed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.action_bar, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.content_layout, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.download_button, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.app_info_item, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.remark_text, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOneYuanBoughtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an 8-element array whose indices
        // match both static tables. The private constructor then casts each entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityOneYuanBoughtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one per observed child binding. It matches the two cases
        // handled in onFieldChange.
        super(bindingComponent, root, 2
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (com.torvenix.bamenshenqi.appcenter.databinding.ItemOneYuanVipGiftBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.torvenix.bamenshenqi.basecommons.weight.BmDetailProgressNewButton) bindings[4]
            , (com.torvenix.bamenshenqi.appcenter.databinding.LayoutOneYuanBoughtFailBinding) bindings[5]
            , (com.torvenix.bamenshenqi.appcenter.ui.view.modappinfo.BmAppInfoItemView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then stores this binding on the
        // root view so a later bind() on that view can find it.
        this.mboundView0.setTag(null);
        // Both includes are registered as contained bindings, so a rebind request from either
        // child is routed through this binding instead of being scheduled on its own.
        setContainedBinding(this.giftItem);
        setContainedBinding(this.failLayout);
        setRootTag(root);
        // The constructor ends with a full invalidation. This replaces the all-ones initial flag
        // value with 0x4 and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: a full refresh replaces any pending child bits
            // with the single refresh bit 0x4.
            mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so a full refresh reaches the included layouts. Both
        // fields were set by the super constructor from bindings[2] and bindings[5].
        giftItem.invalidateAll();
        failLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first, under the lock. Each child is then asked
            // in turn, so a pending change in either included layout also counts as pending here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (giftItem.hasPendingBindings()) {
            return true;
        }
        if (failLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so every id is rejected and false is
        // returned.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed to both children as well, so anything they observe follows
        // the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        giftItem.setLifecycleOwner(lifecycleOwner);
        failLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is giftItem and 1 is failLayout. Any other id returns false and leaves
        // the flags as they are.
        switch (localFieldId) {
            case 0 :
                return onChangeGiftItem((com.torvenix.bamenshenqi.appcenter.databinding.ItemOneYuanVipGiftBinding) object, fieldId);
            case 1 :
                return onChangeFailLayout((com.torvenix.bamenshenqi.appcenter.databinding.LayoutOneYuanBoughtFailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGiftItem(com.torvenix.bamenshenqi.appcenter.databinding.ItemOneYuanVipGiftBinding GiftItem, int fieldId) {
        // Only a whole-object change sets the bit. For example, a BR._all notification from
        // giftItem ORs 0x1 into the flags and returns true, while any specific field id returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFailLayout(com.torvenix.bamenshenqi.appcenter.databinding.LayoutOneYuanBoughtFailBinding FailLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // A BR._all notification from failLayout sets bit 0x2. If 0x1 was already
                    // pending, the word becomes 0x3 until the next bind pass clears it.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed in one locked step. A change that arrives during the
            // pass therefore sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The children run after the flags are cleared. No view in this layout has expressions, so
        // driving the two children is the whole bind.
        executeBindingsOn(giftItem);
        executeBindingsOn(failLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): giftItem
        flag 1 (0x2L): failLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
