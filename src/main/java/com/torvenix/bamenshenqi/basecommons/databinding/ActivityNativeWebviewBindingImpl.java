/*
 * Concrete binding for activity_native_webview. mapBindings walks the inflated tree into a
 * three-slot array: the root ConstraintLayout takes slot 0 and the two id-tagged views take slots
 * 1 and 2. Because no variables are bound, the dirty flags only record whether a rebind is still
 * pending.
 */
package com.torvenix.bamenshenqi.basecommons.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.basecommons.R;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;

public class ActivityNativeWebviewBindingImpl extends ActivityNativeWebviewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots in the bindings array: action bar to 1, web view to 2, with slot
        // 0 left for the root.
        sViewsWithIds.put(R.id.id_actionBar, 1);
        sViewsWithIds.put(R.id.wv_webView, 2);
    }
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Starts at -1, so every bit is set; invalidateAll narrows it to 0x1, and any nonzero value
     * counts as pending.
     */
    public long mDirtyFlags = -1L;
    public ActivityNativeWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 3 must cover the root slot plus every index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityNativeWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by position, so these indices must match the sViewsWithIds table.
        super(bindingComponent, root, 0
            , (BamenActionBar) bindings[1]
            , (WebView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root's own tag is cleared, and setRootTag then stores this binding on the root so
        // bind can find it again.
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
            // Reports every id as accepted without storing anything, since this class holds no
            // variables.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flags are reset because no expressions exist; hasPendingBindings then
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
