/*
 * Binds one click handler to four views of the welfare video layout: the player, the cover image,
 * the play icon and the replay text. setClickHandler stores the handler and sets bit 0x1, and
 * invalidateAll sets bit 0x2. Each rebind request ends in executeBindings, which reads and clears
 * the dirty bits under the instance lock. When either bit was set, it wraps the handler in a
 * reused OnClickListenerImpl and installs that listener on all four views. The image found by id,
 * in slot 5, is exposed but never given a listener.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

public class LayoutWelfareVideoBindingImpl extends LayoutWelfareVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only img_video_cover is found by id, and it goes into slot 5. mapBindings fills slots 1
        // to 4 from the binding tags on the other views, and slot 0 with the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torvenix.bamenshenqi.usercenter.R.id.img_video_cover, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutWelfareVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the four tagged views and the cover found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutWelfareVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (xyz.doikki.videoplayer.player.VideoView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags that located these views, once mapping is done.
        this.dkPlayer.setTag(null);
        this.imgGvCommonItemCover.setTag(null);
        this.imgGvCommonItemPlay.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvReplay.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass installs the listeners, or leaves none while no
        // handler is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, because bit 0x2 alone makes executeBindings redo every
            // binding, which covers any pending 0x1.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickHandler);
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
        app.shared.core.base.listener.ClickHandler clickHandler = mClickHandler;
        OnClickListenerImpl clickHandlerOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (clickHandler != null) {
                    // The listener object is created once and reused, and setValue points it at
                    // the current handler. With a null handler the local stays null, so the four
                    // views below lose their click listeners.
                    clickHandlerOnClickAndroidViewViewOnClickListener = (((mClickHandlerOnClickAndroidViewViewOnClickListener == null) ? (mClickHandlerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickHandlerOnClickAndroidViewViewOnClickListener).setValue(clickHandler));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.dkPlayer.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
            this.imgGvCommonItemCover.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
            this.imgGvCommonItemPlay.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
            this.tvReplay.setOnClickListener(clickHandlerOnClickAndroidViewViewOnClickListener);
        }
    }
    private OnClickListenerImpl mClickHandlerOnClickAndroidViewViewOnClickListener;
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private app.shared.core.base.listener.ClickHandler value;
        public OnClickListenerImpl setValue(app.shared.core.base.listener.ClickHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller install no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
