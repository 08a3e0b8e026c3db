/*
 * Concrete binding for the search screen, which contains one included layout. The static tables
 * place the root at slot 0, the include_view_search binding at slot 1 and fl_layout at slot 2, so
 * mapBindings fills a three-slot array. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on includeSearch. onFieldChange turns a change of all fields in
 * the include (local field 0) into dirty bit 0x1 on this binding.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.bamenshenqi.appcenter.R;

import app.appcenter.config.BR2;

/**
 * 实现 DataBinding 的绑定逻辑的类
 */
public class ActivityBmSearchBindingImpl extends ActivityBmSearchBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 3 is the total slot count. setIncludes(0, ...) places the include under the view in slot
        // 0 and stores its binding in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_view_search"},
            new int[] {1},
            new int[] {com.torvenix.bamenshenqi.basecommons.R.layout.include_view_search});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_layout, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityBmSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityBmSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the include binding, which onFieldChange handles as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (com.torvenix.bamenshenqi.basecommons.databinding.IncludeViewSearchBinding) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the include too means a full refresh also redoes the search bar, not just
        // this layout.
        includeSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the include has work, so a caller waiting on
        // hasPendingBindings also waits for the search bar.
        if (includeSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so its LiveData observers follow this screen's
        // lifecycle.
        includeSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeSearch((com.torvenix.bamenshenqi.basecommons.databinding.IncludeViewSearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeSearch(com.torvenix.bamenshenqi.basecommons.databinding.IncludeViewSearchBinding IncludeSearch, int fieldId) {
        // Only a change of all fields (BR2._all) marks this binding dirty; any other fieldId
        // returns false and leaves the flags alone.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the include runs, so a change the include reports during
            // that run sets 0x1 again and is kept for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeSearch);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
