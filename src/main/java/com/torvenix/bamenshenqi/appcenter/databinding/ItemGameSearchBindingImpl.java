/*
 * Binds the game search list item layout: a BmDetailProgressNewButton, two LinearLayouts, a
 * BmAppInfoItemView, an ImageView, a RecyclerView, a TextView and a divider View under eight ids,
 * plus the root LinearLayout. mapBindings fills a nine-slot array. The private constructor casts
 * slots 1 to 8 into the superclass in index order. No variables or observable fields are bound, so
 * the binding's own state is one dirty bit, set by invalidateAll and cleared by executeBindings
 * under the object's lock.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemGameSearchBindingImpl extends ItemGameSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is the constructor argument position for that view. content_layout at 2 and
        // bottom_layout at 5 are both LinearLayout, so swapping them would pass the casts but bind
        // each view to the other's field.
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.detail_progress_button, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.content_layout, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.app_info_item, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.icon_image, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.bottom_layout, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.recycler_view, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.title_text, 7);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.divider, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemGameSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 9 is the root plus the eight ids above; the count must be the highest index
        // plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemGameSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torvenix.bamenshenqi.basecommons.weight.BmDetailProgressNewButton) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.torvenix.bamenshenqi.appcenter.ui.view.modappinfo.BmAppInfoItemView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears slot 0's tag; setRootTag on the next line then stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the bit at 0x1 and a pass requested, so pending work is reported from
        // construction.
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
            // Any non-zero value, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change report is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The lock pairs this reset with invalidateAll's write, so a flag set during the pass
            // is either taken now or kept for the next.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
