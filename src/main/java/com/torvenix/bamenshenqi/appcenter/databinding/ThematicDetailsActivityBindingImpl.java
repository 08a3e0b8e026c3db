/*
 * Binds a layout with a LinearLayout root and eight views found by id: an AppBarLayout, a Toolbar,
 * a CoordinatorLayout, a Button, a ViewPager, a MagicIndicator, an action bar and a
 * CollapsingToolbarLayout. These eight are passed to the parent constructor in slot order 1 to 8.
 * Nothing is bound from data, so setVariable and onFieldChange always return false and
 * executeBindings only clears mDirtyFlags under the instance lock. The constructor maps all views
 * first, untags and registers the root, and ends with invalidateAll so the rebind request comes
 * after every field is set.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ThematicDetailsActivityBindingImpl extends ThematicDetailsActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.app_bar, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.toolbar, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.coordinator_layout, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.action_button, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.view_pager, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.magic_indicator, 6);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.action_bar, 7);
        // Each number is the bindings slot for that id and must equal the index cast in the
        // private constructor. For example, action_bar at 7 is read back as bindings[7] and cast
        // to BamenActionBar.
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.collapsing_toolbar, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ThematicDetailsActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight ids at 1 to 8. A larger index in sViewsWithIds
        // would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ThematicDetailsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow slot order, not the order of the put calls. Reordering those calls
        // without changing their indices leaves the views unchanged.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (android.widget.Button) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[6]
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[7]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
