/*
 * Connects this layout's views to one click-handler variable. The constructor collects the views
 * and the included video layout into an array and marks all work pending. setClickHandler stores
 * the handler and sets a dirty bit, and executeBindings later reads and clears the bits and hands
 * the handler to the receive text view and to the included layout. The included binding is
 * invalidated, checked for pending work and given the lifecycle owner together with this one, so
 * both stay in step. mDirtyFlags is shared by the setters and executeBindings and is only touched
 * under the instance lock.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

public class ActivityNewerWelfareBindingImpl extends ActivityNewerWelfareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots are collected: 0 is the root, 2 is the included video layout placed inside
        // view 0, and 1 and 3 to 6 are views found by id. Slot 7 has no id entry here; the
        // constructor casts it as a TextView and clears its tag.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"layout_welfare_video"},
            new int[] {2},
            new int[] {com.torvenix.bamenshenqi.usercenter.R.layout.layout_welfare_video});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.action_bar, 1);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_ac_rwelfare_title, 3);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.recycler_view, 4);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_ac_rwelfare_center, 5);
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.tv_ac_rwelfare_rule, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNewerWelfareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array before the private constructor runs, so each cast there
        // reads the view at the index set up in the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityNewerWelfareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local observed fields; field 0 is the included layout, as
        // onFieldChange shows.
        super(bindingComponent, root, 1
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[1]
            , (com.torvenix.bamenshenqi.usercenter.databinding.LayoutWelfareVideoBinding) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and receive view are now held in fields, and their tags are cleared.
        this.mboundView0.setTag(null);
        this.tvReceive.setTag(null);
        // Registers the included binding as a child, so its rebinding is driven from this one.
        setContainedBinding(this.layoutAcRWelfareVideo);
        setRootTag(root);
        // Starting with all work pending makes the first executeBindings apply the current
        // handler, even a null one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-rebind bit. It overlaps the 0x6 mask in executeBindings (0x4 & 0x6 =
            // 0x4), so a full rebind reapplies the listener.
            mDirtyFlags = 0x4L;
        }
        // The included layout keeps its own flags, so it has to be invalidated separately.
        layoutAcRWelfareVideo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the included one still has changes to apply.
        if (layoutAcRWelfareVideo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the clickHandler id is accepted; any other id returns false so the caller knows
        // nothing was set. A value of the wrong type fails the cast with ClassCastException.
        if (BR.clickHandler == variableId) {
            setClickHandler((app.shared.core.base.listener.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(@Nullable app.shared.core.base.listener.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x2 marks the handler as changed; requestRebind only schedules executeBindings
            // rather than running it here.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout observes with the same lifecycle owner as this binding.
        layoutAcRWelfareVideo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only a whole-object change of field 0 sets bit 0x1. That bit is outside the 0x6
                // mask, so it only marks work as pending.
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
        // Flags are copied and cleared under the lock, so changes made while the views are being
        // updated set fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.shared.core.base.listener.ClickHandler clickHandler = mClickHandler;
        OnClickListenerImpl clickHandlerOnClickAndroidViewViewOnClickListener = null;

        // Example: after invalidateAll the flags are 0x4 and 0x4 & 0x6 is nonzero, so the listener
        // is rebuilt. After only a change to the included layout (0x1), the mask gives 0 and the
        // receive view keeps its listener.
        if ((dirtyFlags & 0x6L) != 0) {
                if (clickHandler != null) {
                    // One listener object is reused and only its target is swapped. setValue
                    // returns null for a null handler, so the receive view is then left without a
                    // listener.
                    clickHandlerOnClickAndroidViewViewOnClickListener = (((mClickHandlerOnClickAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickHandlerOnClickAndroidViewViewOnClickListener).setValue(clickHandler));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvReceive.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
            // The same handler is forwarded to the included layout, so its clicks reach the same
            // object.
            this.layoutAcRWelfareVideo.setClickHandler(clickHandler);
        }
        // Runs the included layout's pending bindings after it has received the handler above.
        executeBindingsOn(layoutAcRWelfareVideo);
    }
    /**
     * Cached so that every rebind reuses the same listener instance.
     */
    private OnClickListenerImpl mClickHandlerOnClickAndroidViewViewOnClickListener;
    /**
     * Adapts a ClickHandler to View.OnClickListener by forwarding each click together with the
     * clicked view.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private app.shared.core.base.listener.ClickHandler value;
        public OnClickListenerImpl setValue(app.shared.core.base.listener.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because setValue returns null
            // for a null handler and then nothing is attached.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutAcRWelfareVideo
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
