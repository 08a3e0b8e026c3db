/*
 * Shows a reminder dialog with cancel and confirm buttons and a Wi-Fi checkbox. Confirm hands the
 * checkbox state to the caller's callback, while cancel only dismisses. The checkbox is reset to
 * checked on every show, so unchecking it earlier does not carry over.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import com.torvenix.bamenshenqi.appcenter.databinding.DialogAppointmentReminderBinding;

import app.ui.dialog.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class AppointmentReminderDialog extends BaseDialog {
    @NotNull
    public final DialogAppointmentReminderBinding binding;

    public AppointmentReminderDialog(
            @NotNull  Context context,
            @NotNull Function1<? super Boolean, Unit> confirm
    ) {
        super(context);

        DialogAppointmentReminderBinding inflated = DialogAppointmentReminderBinding.inflate(LayoutInflater.from(context), null, false);
        this.binding = inflated;
        this.setContentView(this.binding.getRoot());
        final DialogAppointmentReminderBinding views = this.binding;
        views.cancelText.setOnClickListener(it -> AppointmentReminderDialog.this.dismiss());
        // Confirm does not dismiss the dialog itself; closing it after confirming is left to the
        // callback.
        views.confirmText.setOnClickListener(it -> confirm.invoke(views.wifiCheckBox.isChecked()));
    }

    @NotNull
    public final DialogAppointmentReminderBinding getBinding() {
        return this.binding;
    }

    public void show() {
        super.show();
        this.binding.wifiCheckBox.setChecked(true);
    }
}
