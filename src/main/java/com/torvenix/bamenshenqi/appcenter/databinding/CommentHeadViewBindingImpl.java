/*
 * Binds the comment head layout. It maps the inflated view tree into a ten-slot array, passes the
 * views with ids and the included header binding to the base class, and keeps a dirty-flag word
 * that tells the data binding framework when a rebind is pending. No variable values are read, so
 * a rebind only clears the flags and runs the header binding's pending work. mapBindings must run
 * before the second constructor. After that, invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each act on this binding and then on the header binding, which keeps the two
 * in step.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.bamenshenqi.appcenter.R;

import app.appcenter.config.BR2;

public class CommentHeadViewBindingImpl extends CommentHeadViewBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root FrameLayout, 1 is the LinearLayout that holds the include, 2 is
        // the included header binding, and 3 to 9 are the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The view in slot 1 holds one include of view_comment_header, and its binding goes to
        // slot 2. The name, slot and layout arrays must stay the same length.
        sIncludes.setIncludes(1,
            new String[]{"view_comment_header"},
            new int[]{2},
            new int[]{R.layout.view_comment_header});
        // Maps each view id to the slot mapBindings fills. For example, the view with
        // R.id.tv_hottest lands in slot 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.comment_board, 3);
        sViewsWithIds.put(R.id.comment_board_content, 4);
        sViewsWithIds.put(R.id.linear_comment, 5);
        sViewsWithIds.put(R.id.tv_comment, 6);
        sViewsWithIds.put(R.id.tv_default, 7);
        sViewsWithIds.put(R.id.tv_newest, 8);
        sViewsWithIds.put(R.id.tv_hottest, 9);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    // bit 0: the included header changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    public CommentHeadViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the slot array the other constructor reads. The count
        // 10 covers slots 0 to 9 used there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public CommentHeadViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and field 0 is the header binding handled
        // in onFieldChange. Slots 9 and 8 are passed in that order, so tv_hottest comes before
        // tv_newest in the argument list.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.torvenix.bamenshenqi.appcenter.databinding.ViewCommentHeaderBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tag that mapping left on the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on its root view so the framework can find it from that view later.
        setRootTag(root);
        // Sets the full-rebind bit and requests a rebind, so the first executeBindings pass is
        // scheduled as soon as the binding exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending header bit is replaced by bit 1 (value 2).
                // The value is still nonzero, so hasPendingBindings stays true.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the header too, so its own bindings rerun on the next pass.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending: 0x2 after invalidateAll, 0x1 after a header change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock. Pending work in the header alone also counts, even when this
        // binding's flags are 0.
        if (headerBinding.hasPendingBindings()) {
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
        // Gives the header the same owner, so both bindings observe under one lifecycle.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header binding, is observed. Any other id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.torvenix.bamenshenqi.appcenter.databinding.ViewCommentHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.torvenix.bamenshenqi.appcenter.databinding.ViewCommentHeaderBinding HeaderBinding, int fieldId) {
        // Only the _all field id sets bit 0 and returns true, which tells the framework to request
        // a rebind. A single-field id returns false and is ignored here.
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
            // Flags are cleared inside the lock before any work, so a change that arrives during
            // this pass sets a new bit and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings within this same pass.
        executeBindingsOn(headerBinding);
    }
}
