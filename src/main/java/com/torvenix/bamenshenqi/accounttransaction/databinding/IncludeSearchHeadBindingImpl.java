/*
 * Binds a search header layout and one SearchViewModel variable. The root is a LinearLayout, and
 * an ImageButton, an EditText, an ImageView and a TextView are handed to the parent binding by id.
 * mapBindings fills a five-slot array from the root and the four ids. setVariable routes the
 * viewModel id to setViewModel. The dirty bits 0x1 (viewModel) and 0x2 (everything) are raised by
 * invalidateAll and cleared by executeBindings.
 */
package com.torvenix.bamenshenqi.accounttransaction.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

public class IncludeSearchHeadBindingImpl extends IncludeSearchHeadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 4 in the order registered, which is the order the private
        // constructor reads them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.id_ib_include_viewSearch_back, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.et_search, 2);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.iv_search_clear, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.accounttransaction.R.id.tv_search, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeSearchHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are the root plus four ids. For example, et_search sits at bindings[2] and is
        // cast to EditText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludeSearchHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's tag after mapping so it is no longer treated as a binding marker.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2L is the invalidate-all bit in the flag mapping below. The viewModel bit 0x1L is
            // not set here or by setViewModel.
            mDirtyFlags = 0x2L;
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
        // BR comes from the base adapters package. Any other id leaves the variable unset and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((app.common.base.search.viewmodel.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable app.common.base.search.viewmodel.SearchViewModel ViewModel) {
        // Only stores the reference. It sets no dirty bit and requests no rebind, so this call
        // alone does not refresh the views.
        this.viewModel = ViewModel;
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
            // Resets all bits so hasPendingBindings turns false. The captured value is not read
            // again because nothing further is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
