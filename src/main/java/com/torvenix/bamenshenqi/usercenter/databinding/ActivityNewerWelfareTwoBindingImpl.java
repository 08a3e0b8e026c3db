/*
 * Connects the second welfare layout to a clickProxy variable. The constructor maps the root,
 * action bar, included video layout, content text and receive view into five slots and marks
 * everything pending. setClickProxy records the handler with bit 0x2, and executeBindings clears
 * the flags and sends the handler to the receive view's listener and to the included layout. The
 * included binding is invalidated, queried for pending work and given the lifecycle owner together
 * with this one, and the shared flags are guarded by the instance lock.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

public class ActivityNewerWelfareTwoBindingImpl extends ActivityNewerWelfareTwoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 2 is the video layout included inside it, and 1 and 3 are
        // found by id. Slot 4 has no id entry; the constructor casts it as the receive TextView
        // and clears its tag.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"layout_welfare_video"},
            new int[] {2},
            new int[] {com.torvenix.bamenshenqi.usercenter.R.layout.layout_welfare_video});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.action_bar, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.content_text, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNewerWelfareTwoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array from mapBindings is passed straight to the private constructor, whose casts
        // depend on the slot order above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityNewerWelfareTwoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observed field, used for the included layout.
        super(bindingComponent, root, 1
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (com.torvenix.bamenshenqi.usercenter.databinding.LayoutWelfareVideoBinding) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Root and receive view are held in fields from here on, and their tags are cleared.
        this.tvReceive.setTag(null);
        // Makes the video layout a child binding, so it rebinds when this one does.
        setContainedBinding(this.videoLayout);
        setRootTag(root);
        // Leaves all work pending, so the first pass sets the listener from the current
        // clickProxy.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Full-rebind bit 0x4 falls inside the 0x6 mask in executeBindings, so the listener is
            // reapplied.
            mDirtyFlags = 0x4L;
        }
        // The included layout has its own flags and must be invalidated separately.
        videoLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending work here.
        if (videoLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than clickProxy is rejected with false.
        if (BR.clickProxy == variableId) {
            setClickProxy((app.shared.core.base.listener.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickProxy(@Nullable app.shared.core.base.listener.ClickHandler ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // Bit 0x2 marks the proxy as changed; the views update later in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included layout's lifecycle owner the same as this binding's.
        videoLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // A whole-object change of the included layout sets bit 0x1, which lies outside
                // the 0x6 mask and leaves the listener untouched.
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps changes made during the pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.shared.core.base.listener.ClickHandler clickProxy = mClickProxy;
        OnClickListenerImpl clickProxyOnClickAndroidViewViewOnClickListener = null;

        // Example: setClickProxy alone leaves the flags at 0x2, 0x2 & 0x6 is nonzero, so the
        // listener is retargeted; 0x1 alone gives 0 and skips it.
        if ((dirtyFlags & 0x6L) != 0) {
                if (clickProxy != null) {
                    // The cached listener is retargeted; a null proxy yields null from setValue,
                    // which removes the receive view's listener.
                    clickProxyOnClickAndroidViewViewOnClickListener = (((mClickProxyOnClickAndroidViewViewOnClickListener == null) ? (mClickProxyOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickProxyOnClickAndroidViewViewOnClickListener).setValue(clickProxy));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvReceive.setOnClickListener(clickProxyOnClickAndroidViewViewOnClickListener);
            // The included layout receives the same handler object.
            this.videoLayout.setClickHandler(clickProxy);
        }
        // Child bindings run after the handler has been passed down.
        executeBindingsOn(videoLayout);
    }
    /**
     * Kept across passes so the listener object is created only once.
     */
    private OnClickListenerImpl mClickProxyOnClickAndroidViewViewOnClickListener;
    /**
     * Forwards each click to the ClickHandler with the clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private app.shared.core.base.listener.ClickHandler value;
        public OnClickListenerImpl setValue(app.shared.core.base.listener.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only reached when attached, and it is only attached for a non-null value.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoLayout
        flag 1 (0x2L): clickProxy
        flag 2 (0x4L): null
    flag mapping end*/
}
