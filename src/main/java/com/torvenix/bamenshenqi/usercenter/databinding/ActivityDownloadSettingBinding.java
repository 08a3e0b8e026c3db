/*
 * Gives typed access to the download settings screen: an action bar, two toggle buttons and an
 * update text view, plus one binding variable, an OnViewClickListener called setting. A caller
 * inflates or binds the layout, then calls setSetting. The concrete subclass routes clicks on both
 * toggles to that single listener on the next rebind. The listener is kept in mSetting and read
 * back with getSetting.
 */
package com.torvenix.bamenshenqi.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.basecommons.view.ToggleButton;
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.bamenshenqi.usercenter.R;

import app.core.base.ui.listener.OnViewClickListener;

public abstract class ActivityDownloadSettingBinding extends ViewDataBinding {

    @NonNull
    public final BamenActionBar actionBar;

    /**
     * Null until setSetting is called, and while it is null the toggles get no listener from the
     * binding.
     */
    @Bindable
    public OnViewClickListener mSetting;

    @NonNull
    public final ToggleButton toggleOne;

    @NonNull
    public final ToggleButton toggleTwo;

    @NonNull
    public final AppCompatTextView tvBmUpdate;

    public ActivityDownloadSettingBinding(Object _bindingComponent, View _root,
        int _localFieldCount, BamenActionBar actionBar, ToggleButton toggleOne,
        ToggleButton toggleTwo, AppCompatTextView tvBmUpdate) {
        // The base constructor runs first, and the view fields are then set once and never
        // reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.toggleOne = toggleOne;
        this.toggleTwo = toggleTwo;
        this.tvBmUpdate = tvBmUpdate;
    }

    /**
     * The subclass stores the listener, sets bit 0x1 and schedules a rebind, so the toggles pick
     * up the change only when that rebind runs.
     */
    public abstract void setSetting(@Nullable OnViewClickListener setting);

    @Nullable
    public OnViewClickListener getSetting() {
        return mSetting;
    }

    @NonNull
    public static ActivityDownloadSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the library's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDownloadSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_download_setting with root as parent, attaching it only if
        // attachToRoot is true.
        return ViewDataBinding.<ActivityDownloadSettingBinding>inflateInternal(inflater, R.layout.activity_download_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDownloadSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDownloadSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the caller attaches the returned root.
        return ViewDataBinding.<ActivityDownloadSettingBinding>inflateInternal(inflater, R.layout.activity_download_setting, null, false, component);
    }

    public static ActivityDownloadSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDownloadSettingBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Wraps an existing root view of this layout and casts the library's result to this type.
        return (ActivityDownloadSettingBinding)bind(component, view, R.layout.activity_download_setting);
    }
}
