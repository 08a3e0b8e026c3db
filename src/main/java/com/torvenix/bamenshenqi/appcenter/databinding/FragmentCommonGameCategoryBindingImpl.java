/*
 * Concrete binding for fragment_common_game_category. A static id-to-slot table lets mapBindings
 * fill a 19-entry array in one pass over the view tree. The constructor feeds eighteen slots to
 * the parent and keeps slot 0, the root FrameLayout, in its own field. With no variables or
 * observed fields, its only state is one dirty bit: invalidateAll sets it and schedules
 * executeBindings, which clears it.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;

public class FragmentCommonGameCategoryBindingImpl extends FragmentCommonGameCategoryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Eighteen ids take slots 1 to 18 and slot 0 is the root, so mapBindings is asked for 19
        // entries. For example, fragment_container maps to 18, and bindings[18] is passed as
        // fragmentContainer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraint_layout, 1);
        sViewsWithIds.put(R.id.rv_type_list, 2);
        sViewsWithIds.put(R.id.linear_filter_criteria, 3);
        sViewsWithIds.put(R.id.linear_game_category, 4);
        sViewsWithIds.put(R.id.tv_game_category, 5);
        sViewsWithIds.put(R.id.iv_game_category, 6);
        sViewsWithIds.put(R.id.linear_eight_characteristics, 7);
        sViewsWithIds.put(R.id.tv_eight_characteristics, 8);
        sViewsWithIds.put(R.id.iv_eight_characteristics, 9);
        sViewsWithIds.put(R.id.linear_game_size, 10);
        sViewsWithIds.put(R.id.tv_game_size, 11);
        sViewsWithIds.put(R.id.iv_game_size, 12);
        sViewsWithIds.put(R.id.linear_sort, 13);
        sViewsWithIds.put(R.id.tv_sort, 14);
        sViewsWithIds.put(R.id.iv_sort, 15);
        sViewsWithIds.put(R.id.hsv_game_rule, 16);
        sViewsWithIds.put(R.id.linear_game_rule, 17);
        sViewsWithIds.put(R.id.fragment_container, 18);
    }
    /**
     * The root FrameLayout from slot 0. The abstract parent has no field for it, so it is held
     * here.
     */
    @NonNull
    public final FrameLayout mboundView0;

    public FragmentCommonGameCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public FragmentCommonGameCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order. constraintLayout comes from
        // slot 1, hsvGameRule from slot 16, and ivEightCharacteristics from slot 9. Each cast must
        // match the view type at that id, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.HorizontalScrollView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag after mapping, then setRootTag records this binding on the root
        // view for later lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pass pending so that hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit covers the whole binding because nothing here is tracked
                // separately.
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
        // Accepts any variable id without storing anything, since the layout defines none.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view values are set.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set at construction, then invalidateAll in the constructor replaces them with
     * 1. Access is guarded by the instance lock.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
