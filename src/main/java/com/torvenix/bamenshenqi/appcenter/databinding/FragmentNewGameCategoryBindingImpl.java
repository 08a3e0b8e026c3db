/*
 * Binds the new-game category fragment's view tree to typed view fields and runs a bare rebind
 * cycle with no variables and no observed fields. The static id table gives each id'd view a slot
 * in a 21-slot array. The first constructor fills that array through mapBindings, and the second
 * casts each slot into the superclass fields, with the root at slot 0. One long, mDirtyFlags, is
 * guarded by synchronizing on this: invalidateAll sets it, hasPendingBindings reads it, and
 * executeBindings clears it.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.bamenshenqi.appcenter.R;

public class FragmentNewGameCategoryBindingImpl extends FragmentNewGameCategoryBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Left null, so mapBindings treats no included layouts as having bindings of their own.
        sIncludes = null;
        // Maps view ids to their index in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number here must match the bindings[] index cast in the second constructor. For
        // example, rv_type_list goes to slot 4, which is passed as the RecyclerView argument.
        sViewsWithIds.put(R.id.status_bar_fix, 1);
        sViewsWithIds.put(R.id.classify_search, 2);
        sViewsWithIds.put(R.id.constraint_layout, 3);
        sViewsWithIds.put(R.id.rv_type_list, 4);
        sViewsWithIds.put(R.id.linear_filter_criteria, 5);
        sViewsWithIds.put(R.id.linear_game_category, 6);
        sViewsWithIds.put(R.id.tv_game_category, 7);
        sViewsWithIds.put(R.id.iv_game_category, 8);
        sViewsWithIds.put(R.id.linear_eight_characteristics, 9);
        sViewsWithIds.put(R.id.tv_eight_characteristics, 10);
        sViewsWithIds.put(R.id.iv_eight_characteristics, 11);
        sViewsWithIds.put(R.id.linear_game_size, 12);
        sViewsWithIds.put(R.id.tv_game_size, 13);
        sViewsWithIds.put(R.id.iv_game_size, 14);
        sViewsWithIds.put(R.id.linear_sort, 15);
        sViewsWithIds.put(R.id.tv_sort, 16);
        sViewsWithIds.put(R.id.iv_sort, 17);
        sViewsWithIds.put(R.id.hsv_game_rule, 18);
        sViewsWithIds.put(R.id.linear_game_rule, 19);
        sViewsWithIds.put(R.id.fragment_container, 20);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public FragmentNewGameCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is slot 0 for the root plus the 20 id'd views in sViewsWithIds. A view mapped to a
        // slot above 20 would not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public FragmentNewGameCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable fields are tracked, and onFieldChange
        // returns false. The casts must follow the superclass constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.torvenix.bamenshenqi.basecommons.view.BmHomepageSearchView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.HorizontalScrollView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the root's tag once mapping is done. setRootTag then stores this binding on root,
        // so a later bind on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one pending bit. requestRebind then schedules executeBindings, and
                // hasPendingBindings reports true until that runs.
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
        // Accepts any id and value, stores nothing, and reports success.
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
            // Only resets the flags to 0, because there are no bound expressions to push into the
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
