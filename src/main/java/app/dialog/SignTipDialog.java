/*
 * Shows a sign-in result tip with the points just earned as "+N" and a line highlighting the
 * points available tomorrow. The sure button closes it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.torvenix.bamenshenqi.appcenter.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SignTipDialog extends Dialog {
    @Nullable
    public TextView addNumView;
    @Nullable
    public TextView nextNumView;
    public int addNum;
    public int nextNum;
    @Nullable
    public TextView sureView;

    private final void onSureClick() {
        this.dismiss();
    }

    /**
     * Call setAddNum and setNextNum before the dialog is first shown, because onCreate reads the
     * values once to fill the text; later calls do not update the views.
     */
    public final void setAddNum(int addNum) {
        this.addNum = addNum;
    }

    public final void setNextNum(int nextNum) {
        this.nextNum = nextNum;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_sign_tip);
        this.addNumView = (TextView) this.findViewById(R.id.tv_sign_tip_add_num);
        this.nextNumView = (TextView) this.findViewById(R.id.tv_sign_tip_next_num);
        this.sureView = (TextView) this.findViewById(R.id.tv_sign_tip_sure);
        TextView sure = this.sureView;
        if (sure != null) {
            sure.setOnClickListener(it -> SignTipDialog.this.onSureClick());
        }

        // For example, an addNum of 5 displays as "+5".
        String addNumTxt = "+" + this.addNum;
        // The next-day count is wrapped in a font tag so Html.fromHtml renders it in the highlight
        // color inside the sentence.
        String strNextHtml = "明日可获得<font color=\"#F67B29\">" + this.nextNum + "</font>积分，记得来签到哦~";
        TextView textView = this.addNumView;
        if (textView != null) {
            textView.setText(addNumTxt);
        }

        textView = this.nextNumView;
        if (textView != null) {
            textView.setText(Html.fromHtml(strNextHtml));
        }

    }

    public SignTipDialog(@NotNull Context mContext) {
        super(mContext, R.style.dialog_full);
    }
}
