/*
 * Concrete binding that installs one OnViewClickListener on both the like container and the reply
 * container. setClickProxy stores the listener, sets flag 0x1L and requests a rebind.
 * executeBindings then wraps the listener in a reused OnClickListenerImpl and installs it, or
 * installs null when no listener is set. The two count TextViews are exposed as fields but no
 * binding writes to them. The mDirtyFlags word, guarded by the instance lock, is the state shared
 * by the setter, invalidateAll, hasPendingBindings and executeBindings.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

public class ItemReplyAndLikeHeadViewBindingImpl extends ItemReplyAndLikeHeadViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The count views are registered by id at slots 3 and 4. The root and the two containers
        // take slots 0 to 2 without an entry here.
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.reply_count_view, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.praise_count_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemReplyAndLikeHeadViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, reply container 1, like container 2, reply count 3, praise count 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemReplyAndLikeHeadViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes in as the like container and slot 1 as the reply container, matching the
        // parent's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags of the two containers, the views that carry a listener binding.
        this.rlLikeHeadContainer.setTag(null);
        this.rlReplyHeadContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the 0x2L bit. The 0x3L mask in executeBindings includes it, so the
            // listener setup runs on the next pass even if no proxy was ever set.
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
        // A matching id casts the value to OnViewClickListener, so a value of another type throws
        // ClassCastException.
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
        // The flag is set under the lock before the property change is announced and the rebind is
        // requested, so the scheduled executeBindings sees it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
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
        app.core.base.ui.listener.OnViewClickListener clickProxy = mClickProxy;
        OnClickListenerImpl clickProxyOnClickAndroidViewViewOnClickListener = null;

        // The 0x3L mask covers both the listener flag and the invalidate flag. For example, a
        // later setClickProxy leaves dirtyFlags at 0x1L, 0x1L & 0x3L is 1, and both containers
        // receive the current wrapper.
        if ((dirtyFlags & 0x3L) != 0) {
                if (clickProxy != null) {
                    // The wrapper is created once and then reused. setValue returns the wrapper
                    // itself for the non-null proxy passed here.
                    clickProxyOnClickAndroidViewViewOnClickListener = (((mClickProxyOnClickAndroidViewViewOnClickListener == null) ? (mClickProxyOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickProxyOnClickAndroidViewViewOnClickListener).setValue(clickProxy));
                }
        }
        // With a null proxy the local stays null, so this call removes any earlier listener from
        // both containers.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rlLikeHeadContainer.setOnClickListener(clickProxyOnClickAndroidViewViewOnClickListener);
            this.rlReplyHeadContainer.setOnClickListener(clickProxyOnClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Cached across rebinds, so a new proxy only replaces the value inside the existing wrapper
     * instead of allocating another one.
     */
    private OnClickListenerImpl mClickProxyOnClickAndroidViewViewOnClickListener;
    /**
     * Adapts View.OnClickListener to OnViewClickListener by forwarding each click together with
     * the clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private app.core.base.ui.listener.OnViewClickListener value;
        public OnClickListenerImpl setValue(app.core.base.ui.listener.OnViewClickListener value) {
            this.value = value;
            // Returns null for a null value, so the result can be used directly as the listener to
            // install.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings installs this wrapper only after calling setValue with a non-null
            // listener.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickProxy
        flag 1 (0x2L): null
    flag mapping end*/
}
