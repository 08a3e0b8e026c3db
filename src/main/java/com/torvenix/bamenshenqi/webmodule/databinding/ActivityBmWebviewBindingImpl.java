/*
 * Concrete binding for the web-view activity layout. It takes the root LinearLayout, the
 * FrameLayout and the included web-view binding from three mapped slots and has no variables of
 * its own, so its work is passing invalidation, the lifecycle owner and rebinding on to the
 * included binding.
 */
package com.torvenix.bamenshenqi.webmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

public class ActivityBmWebviewBindingImpl extends ActivityBmWebviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits inside view 1, the FrameLayout, and its binding fills slot 2, which is
        // why the constructor casts bindings[1] and bindings[2].
        sIncludes.setIncludes(1, new String[] {"webview_mult_window"},
            new int[] {2},
            new int[] {com.torvenix.bamenshenqi.webmodule.R.layout.webview_mult_window});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBmWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityBmWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the included binding at local id 0, as onFieldChange expects.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (com.torvenix.bamenshenqi.webmodule.databinding.WebviewMultWindowBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.webContainer.setTag(null);
        // Registering the include lets its changes arrive through onFieldChange.
        setContainedBinding(this.webView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full rebind; the included binding is invalidated as well before a rebind
            // is requested.
            mDirtyFlags = 0x2L;
        }
        webView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (webView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id gives false, and no variable is accepted here.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        webView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWebView((com.torvenix.bamenshenqi.webmodule.databinding.WebviewMultWindowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWebView(com.torvenix.bamenshenqi.webmodule.databinding.WebviewMultWindowBinding WebView, int fieldId) {
        // Only BR._all, a change to every field of the include, sets 0x1; other field ids are
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, then the include's own pending bindings
            // run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(webView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): webView
        flag 1 (0x2L): null
    flag mapping end*/
}
