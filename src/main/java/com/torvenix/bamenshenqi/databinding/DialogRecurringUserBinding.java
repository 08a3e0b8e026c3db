/*
 * Exposes the button, check box, image, list and container of the dialog_recurring_user layout as
 * final typed fields, plus static factories that produce a bound instance. Callers either inflate
 * the layout, optionally under a parent, or bind a view tree already inflated from that same
 * layout. Each plain overload fills in DataBindingUtil's default component and passes the call to
 * its deprecated counterpart, which calls ViewDataBinding to build and cast the result.
 */
package com.torvenix.bamenshenqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.bamenshenqi.R;

public abstract class DialogRecurringUserBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final CheckBox optionCheckBox;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RecyclerView userList;
    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Each view argument is kept as-is in its matching field, so a subclass must pass them in this
     * order: button, check box, image, list, layout.
     */
    public DialogRecurringUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button actionButton, CheckBox optionCheckBox, ImageView iconImage, RecyclerView userList,
            RelativeLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.optionCheckBox = optionCheckBox;
        this.iconImage = iconImage;
        this.userList = userList;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static DialogRecurringUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRecurringUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogRecurringUserBinding>inflateInternal(inflater, R.layout.dialog_recurring_user, root, attachToRoot, component);
    }

    @NonNull
    public static DialogRecurringUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogRecurringUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing a null parent and false for attachment returns a detached tree. The root's
        // layout_ attributes from the XML are then not turned into layout parameters, because
        // LayoutInflater has no parent to build them from.
        return ViewDataBinding.<DialogRecurringUserBinding>inflateInternal(inflater, R.layout.dialog_recurring_user, null, false, component);
    }

    public static DialogRecurringUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRecurringUserBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (DialogRecurringUserBinding)bind(component, view, R.layout.dialog_recurring_user);
    }
}
