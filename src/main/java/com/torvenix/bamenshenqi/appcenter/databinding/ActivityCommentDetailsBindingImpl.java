/*
 * Binds the comment details layout, which includes the comment reply bottom layout as a nested
 * binding, and forwards dirty state, lifecycle owner and binding passes to that child. mapBindings
 * fills five slots, using sIncludes to build the included binding at slot 2 and the ID table for
 * slots 1, 3 and 4. Bit 0 of the dirty flags stands for the included binding and bit 1 for a full
 * rebind. invalidateAll, hasPendingBindings and executeBindings each handle this binding's own
 * flags first and then the child's.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

public class ActivityCommentDetailsBindingImpl extends ActivityCommentDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 5 matches the bindings count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 0 is the root layout holding the include tag; slot 2 receives the
        // CommentReplyBottomBinding built from the comment_reply_bottom layout.
        sIncludes.setIncludes(0, new String[] {"comment_reply_bottom"},
            new int[] {2},
            new int[] {com.torvenix.bamenshenqi.appcenter.R.layout.comment_reply_bottom});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.action_bar, 1);
        // Slot 2 is absent here because the include table fills it, so the ID slots run 1, 3, 4.
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.recycler_view, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.appcenter.R.id.refresh_layout, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCommentDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCommentDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one local field for the included binding, matched by case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (com.torvenix.bamenshenqi.appcenter.databinding.CommentReplyBottomBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included binding to this one as its containing binding before the first
        // invalidateAll forwards to it.
        setContainedBinding(this.bottomBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the full-rebind flag; bit 0 belongs to the included binding.
            mDirtyFlags = 0x2L;
        }
        // The child gets its own full rebind, since its views are not covered by this binding's
        // flags.
        bottomBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, so the answer is true even when only
        // the child is dirty.
        if (bottomBinding.hasPendingBindings()) {
            return true;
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so LiveData bound in the included layout observes the same owner as this one.
        bottomBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId 0 is the included binding, per the flag mapping below.
                return onChangeBottomBinding((com.torvenix.bamenshenqi.appcenter.databinding.CommentReplyBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomBinding(com.torvenix.bamenshenqi.appcenter.databinding.CommentReplyBottomBinding BottomBinding, int fieldId) {
        // Only a whole-object change marks bit 0; for example BR._all turns mDirtyFlags 0 into 0x1
        // and returns true, while any single field id returns false and leaves the flags alone.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass, after this binding's flags are
        // cleared.
        executeBindingsOn(bottomBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomBinding
        flag 1 (0x2L): null
    flag mapping end*/
}
