/*
 * Declares the three views of the dialog_appointment_reminder layout, two AppCompat text views and
 * a check box, and offers static entry points that inflate that layout or bind a view already
 * inflated from it. Overloads without a component use DataBindingUtil's default component and
 * forward to the deprecated ones. Those call ViewDataBinding with
 * R.layout.dialog_appointment_reminder and cast the result. The constructor stores the views a
 * subclass passes in, in parameter order.
 */
package com.torvenix.bamenshenqi.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.bamenshenqi.appcenter.R;

public abstract class DialogAppointmentReminderBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView cancelText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView confirmText;
    /**
     * A CenterCheckBox rather than a platform check box, so callers reach it through that type.
     */
    @NonNull
    public final com.torvenix.bamenshenqi.basecommons.weight.CenterCheckBox wifiCheckBox;
    /**
     * Takes cancel text, confirm text, then check box. A subclass must pass them in this order.
     */
    public DialogAppointmentReminderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView cancelText, androidx.appcompat.widget.AppCompatTextView confirmText, com.torvenix.bamenshenqi.basecommons.weight.CenterCheckBox wifiCheckBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.wifiCheckBox = wifiCheckBox;
    }
    @NonNull
    public static DialogAppointmentReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates into root and attaches when attachToRoot is true. With a null root, the view
        // comes back unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogAppointmentReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogAppointmentReminderBinding>inflateInternal(inflater, R.layout.dialog_appointment_reminder, root, attachToRoot, component);
    }
    @NonNull
    public static DialogAppointmentReminderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no parent layout params are applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogAppointmentReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogAppointmentReminderBinding>inflateInternal(inflater, R.layout.dialog_appointment_reminder, null, false, component);
    }
    public static DialogAppointmentReminderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogAppointmentReminderBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from dialog_appointment_reminder. The cast assumes the
        // binding for that layout id is of this type.
        return (DialogAppointmentReminderBinding)bind(component, view, R.layout.dialog_appointment_reminder);
    }
}
