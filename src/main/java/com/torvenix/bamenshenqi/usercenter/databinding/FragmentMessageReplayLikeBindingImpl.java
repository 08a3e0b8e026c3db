/*
 * Binds the reply-and-like layout and drives its included head binding. Three dirty bits track the
 * head (0x1), the click proxy (0x2) and a full refresh (0x4). Setting the proxy or invalidating
 * marks a bit and requests a rebind. Each pass forwards the proxy to the head when needed and then
 * runs the head's own pending bindings, so parent and child update together. The head is also
 * observed as local field 0, and invalidation, pending checks and the lifecycle owner are passed
 * down to it.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

public class FragmentMessageReplayLikeBindingImpl extends FragmentMessageReplayLikeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // setIncludes(0, ...) places the item_reply_and_like_head_view include under the view at
        // slot 0 and stores its binding in slot 1. The size of 2 covers exactly those two slots.
        sIncludes.setIncludes(0, new String[] {"item_reply_and_like_head_view"},
            new int[] {1},
            new int[] {com.torvenix.bamenshenqi.usercenter.R.layout.item_reply_and_like_head_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMessageReplayLikeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentMessageReplayLikeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, the head binding, so its changes reach onFieldChange under id
        // 0.
        super(bindingComponent, root, 1
            , (com.torvenix.bamenshenqi.usercenter.databinding.ItemReplyAndLikeHeadViewBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the head as a child binding so this binding tracks it.
        setContainedBinding(this.head);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 marks a full refresh. Because it falls inside the 0x6 mask, the next pass sends
            // the proxy to the head again.
            mDirtyFlags = 0x4L;
        }
        head.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the head also counts as pending here.
        if (head.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the clickProxy id is accepted; any other id returns false.
        if (BR.clickProxy == variableId) {
            setClickProxy((app.core.base.ui.listener.OnViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickProxy(@Nullable app.core.base.ui.listener.OnViewClickListener ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The head gets the same owner, so its observers follow the same lifecycle.
        head.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHead((com.torvenix.bamenshenqi.usercenter.databinding.ItemReplyAndLikeHeadViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHead(com.torvenix.bamenshenqi.usercenter.databinding.ItemReplyAndLikeHeadViewBinding Head, int fieldId) {
        // Only a change to all properties marks the head bit. A change to a single field of the
        // head returns false and marks nothing.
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
        app.core.base.ui.listener.OnViewClickListener clickProxy = mClickProxy;

        // For example, after setClickProxy the flags are 0x2, and 0x2 & 0x6 is nonzero, so the
        // head receives the proxy. If only the head changed, 0x1 & 0x6 is 0 and this step is
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            this.head.setClickProxy(clickProxy);
        }
        // Runs after the proxy is handed over, so the head binds with the current proxy within
        // this same pass.
        executeBindingsOn(head);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): head
        flag 1 (0x2L): clickProxy
        flag 2 (0x4L): null
    flag mapping end*/
}
