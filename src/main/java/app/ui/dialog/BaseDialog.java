/*
 * Base for app dialogs that cannot be closed by back press or outside touch, and that run a fixed
 * set of setup hooks whenever content is set. Both setContentView overrides call the superclass
 * first, then prepareViews, initViews, startRotation and startCountdown in that order. That order
 * lets a subclass look up its views in initViews before its animation or timer hooks use them.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseDialog extends Dialog {
    public BaseDialog(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // With both turned off, the dialog closes only when code calls dismiss or cancel.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @NotNull
    public Context context;

    @NotNull
    public final Context getHostContext() {
        return context;
    }

    /**
     * Replaces only the context returned by getHostContext; the context given to the Dialog
     * superclass is not changed.
     */
    public final void setContext(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    // The context subclasses keep for themselves (loading images, toasts, resources).
    public Context mContext;

    // The view a subclass inflates and sets as its content.
    public View contentView;

    // Hooks run by setContentView; dialogs that need none leave them empty.
    public void initViews() {
    }

    public void startCountdown() {
    }

    public void startRotation() {
    }

    private final void prepareViews() {
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The hooks run only after the layout is attached, so findViewById calls in initViews can
        // see the new views.
        this.prepareViews();
        this.initViews();
        this.startRotation();
        this.startCountdown();
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    @Override
    public void setContentView(@NotNull View view, @Nullable ViewGroup.LayoutParams params) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.setContentView(view, params);
        this.prepareViews();
        this.initViews();
        this.startRotation();
        this.startCountdown();
    }
}
