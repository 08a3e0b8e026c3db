/*
 * Shows a full-width share dialog whose close icon, save-draft row, not-preserved text and cancel
 * text all go to one caller-supplied click listener. That listener must tell the views apart and
 * decide whether to dismiss, since nothing here dismisses the dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.bamenshenqi.appcenter.R;

import app.ui.dialog.BaseDialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShareAppDialog extends BaseDialog {
    public ShareAppDialog(@NotNull Context context, @Nullable View.OnClickListener listener) {
        super(context);

        View inflate = View.inflate(context, R.layout.dialog_share_app, null);
        this.setContentView(inflate);
        Window window = this.getWindow();
        if (window != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the screen width
            // and wraps its content's height. This is applied after setContentView.
            window.setLayout(-1, -2);
        }
        View dialog_close = inflate.findViewById(R.id.dialog_close);
        LinearLayout ll_save_draft = (LinearLayout) inflate.findViewById(R.id.ll_save_draft);
        TextView tv_not_preserved = (TextView) inflate.findViewById(R.id.tv_not_preserved);
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        dialog_close.setOnClickListener(listener);
        ll_save_draft.setOnClickListener(listener);
        tv_not_preserved.setOnClickListener(listener);
        tv_cancel.setOnClickListener(listener);
    }
}
