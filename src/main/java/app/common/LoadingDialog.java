/*
 * Keeps one shared progress dialog in a static field. showLoading first dismisses any current
 * dialog, then builds a new one from the context, which must be an Activity because it is cast,
 * and shows it. dismissLoading hides the dialog and clears the field, and disableCancelable stops
 * the back key from closing the current dialog.
 */
package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import app.ui.dialog.DialogFactory;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 加载对话框
 */
public final class LoadingDialog {
    @Nullable
    public static Dialog dialog;
    @NotNull
    public static final LoadingDialog INSTANCE = new LoadingDialog();

    @JvmStatic
    public static final void showLoading(@NotNull Context ctx, @Nullable String string) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        LoadingDialog.dismissLoading();
        // This check passes after the dismiss above, because dismissLoading nulls the field, so
        // each call replaces the dialog with a new one.
        if (LoadingDialog.dialog == null) {
            dialog = DialogFactory.createProgressDialog((Activity) ctx, string).create();
            if (dialog != null) {
                // The back key may close the dialog, but a touch outside it may not.
                dialog.setCancelable(true);
            }
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(false);
            }
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    @JvmStatic
    public static final void dismissLoading() {
        if (dialog != null) {
            dialog.dismiss();
            LoadingDialog.dialog = null;
        }
    }

    public final void disableCancelable() {
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }
}
