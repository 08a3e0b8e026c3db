/*
 * Builds the download settings binding by mapping the layout's views into the base fields and
 * keeping the listener passed to setSetting. On each rebind it gives both toggle buttons one
 * shared click listener that forwards to it. Bit 0x1 marks a new listener and bit 0x2 a full
 * refresh, and either one makes executeBindings rewire the toggles. The forwarding object is
 * created once and reused, and only its target is swapped on later rebinds.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.library.baseAdapters.BR;

import com.torvenix.bamenshenqi.usercenter.R;

public class ActivityDownloadSettingBindingImpl extends ActivityDownloadSettingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the action bar and the update text are found by id. The two toggles at slots 1 and
        // 2 are found through their layout tags, and slot 0 is the root, so the array holds 5.
        sViewsWithIds.put(R.id.action_bar, 3);
        sViewsWithIds.put(R.id.tv_bm_update, 4);
    }
    @NonNull
    public final LinearLayoutCompat rootLayout;

    public ActivityDownloadSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityDownloadSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's order, so slots 1 and 2 become toggleOne and
        // toggleTwo.
        super(bindingComponent, root, 0
            , (com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar) bindings[3]
            , (com.torvenix.bamenshenqi.basecommons.view.ToggleButton) bindings[1]
            , (com.torvenix.bamenshenqi.basecommons.view.ToggleButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags that were used to find the toggles during mapping.
        this.toggleOne.setTag(null);
        this.toggleTwo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial flags with the full-refresh bit. The first rebind
                // therefore wires the toggles, with a null listener if none has been set yet.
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
        // Other ids return false. An object under the setting id that is not an
        // OnViewClickListener fails in the cast.
        if (BR.setting == variableId) {
            setSetting((app.core.base.ui.listener.OnViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSetting(@Nullable app.core.base.ui.listener.OnViewClickListener Setting) {
        // Stores the listener, sets bit 0x1, notifies observers of the binding and then schedules
        // the rebind that actually updates the toggles.
        this.mSetting = Setting;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.setting);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. A setSetting that arrives
        // during this pass then sets a fresh bit and triggers another rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl androidxDatabindingAdaptersViewBindingAdapterOnClickListener = null;
        app.core.base.ui.listener.OnViewClickListener setting = mSetting;

        // For example, flags of 0x1 after setSetting or 0x2 after invalidateAll both give a
        // non-zero result with 0x3, so the listener is rebuilt. With mSetting null the local stays
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (setting != null) {
                    // Creates the forwarding object on first use and reuses it afterwards,
                    // pointing it at the current setting.
                    androidxDatabindingAdaptersViewBindingAdapterOnClickListener = (((mSettingOnLayoutChangeAndroidxDatabindingAdaptersViewBindingAdapterOnClickListenerFragmentCommonNonGameDownloadSetting == null) ? (mSettingOnLayoutChangeAndroidxDatabindingAdaptersViewBindingAdapterOnClickListenerFragmentCommonNonGameDownloadSetting = new OnClickListenerImpl()) : mSettingOnLayoutChangeAndroidxDatabindingAdaptersViewBindingAdapterOnClickListenerFragmentCommonNonGameDownloadSetting).setValue(setting));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both toggles receive the same listener object, so the OnViewClickListener can tell
            // them apart only by the view it is passed. Here the third argument is 0 rather than
            // null.
            com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt.setClickEvent(this.toggleOne, androidxDatabindingAdaptersViewBindingAdapterOnClickListener, 0l);
            com.torvenix.bamenshenqi.basecommons.utils.DataBindAdapterKt.setClickEvent(this.toggleTwo, androidxDatabindingAdaptersViewBindingAdapterOnClickListener, 0l);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public app.core.base.ui.listener.OnViewClickListener value;
        public OnClickListenerImpl setValue(app.core.base.ui.listener.OnViewClickListener value) {
            this.value = value;
            // A null target yields a null listener, so the toggles get none from this pass.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view unchanged to the setting listener.
            this.value.onClick(view); 
        }
    }
    /**
     * Cached forwarding listener, shared by both toggles and reused across rebinds.
     */
    public OnClickListenerImpl mSettingOnLayoutChangeAndroidxDatabindingAdaptersViewBindingAdapterOnClickListenerFragmentCommonNonGameDownloadSetting;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
