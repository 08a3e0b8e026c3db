package app.download.install;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvenix.downloadframework.R;

/**
 * Shown before installing a finished download: installing and playing earns coins. The views
 * exist from construction, so callers wire the box and the button before show().
 */
public class InstallReminderDialog extends Dialog {
    private final CheckBox checkBox;
    private final TextView confirmButton;

    public InstallReminderDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_install_reminder);
        checkBox = findViewById(R.id.install_reminder_check);
        confirmButton = findViewById(R.id.install_reminder_confirm);
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public TextView getConfirmButton() {
        return confirmButton;
    }
}
