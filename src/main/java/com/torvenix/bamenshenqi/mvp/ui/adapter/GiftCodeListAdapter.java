/*
 * Lists gift codes, each shown with a label and a copy button. Tapping the button puts that row's
 * code on the system clipboard as plain text and shows a success toast.
 */
package com.torvenix.bamenshenqi.mvp.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import app.common.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brimeria.hongguo.R;

import java.util.List;

/**
 * 礼包码列表
 */
public class GiftCodeListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindGiftCode(helper, item);
    }

    public GiftCodeListAdapter(@Nullable List<String> data) {
        super(R.layout.gift_code_list_item, data);
    }

    protected void bindGiftCode(BaseViewHolder helper, String code) {
        helper.setText(R.id.tv_gift_code, String.format("礼包码：%s", code));
        // The listener captures the code of this bind, so a recycled row copies the code it
        // currently shows.
        helper.getView(R.id.tv_copy_code).setOnClickListener(v -> copyToClipboard(code,v));
    }

    private static void copyToClipboard(String code,View v){
        // The clipboard service is looked up from the tapped view's context, and the clip is
        // labelled "text".
        ClipboardManager cm = (ClipboardManager)v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData cd = ClipData.newPlainText("text", code);
        cm.setPrimaryClip(cd);
        ToastUtils.show(v.getContext(),"复制成功");
    }
}
