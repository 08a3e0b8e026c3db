/*
 * A clickable text span that opens the in-app web page activity for one of two agreement pages,
 * chosen by an integer type. On click it builds an intent with "url" and "title" extras, filled
 * from AppBranding and string resources, and starts the activity from the stored context.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torvenix.bamenshenqi.basecommons.R;
import com.torvenix.bamenshenqi.basecommons.activity.NativeWebViewActivity;

import app.common.AppBranding;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AgreementSpan extends ClickableSpan {
    public final int type;

    @NotNull
    public final Context context;

    public AgreementSpan(int type, @NotNull Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.type = type;
        this.context = context;
    }

    @Override
    public void onClick(@NotNull View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        Intent intent = new Intent(this.context, NativeWebViewActivity.class);
        intent.setFlags(268435456);
        // Type 0 loads the user agreement URL and type 1 the privacy policy URL; any other type
        // starts the activity with no url or title extras at all.
        if (this.type == 0) {
            intent.putExtra("url", AppBranding.getUserAgreementUrl(this.context));
            intent.putExtra("title", this.context.getString(R.string.about_user));
        } else if (this.type == 1) {
            intent.putExtra("title", this.context.getString(R.string.abouthint));
            intent.putExtra("url", AppBranding.getPrivacyPolicyUrl(this.context));
        }
        this.context.startActivity(intent);
    }

    @Override
    public void updateDrawState(@NotNull TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        // There is no super call, so the base span's link colouring is skipped along with the
        // underline.
        ds.setUnderlineText(false);
    }
}
