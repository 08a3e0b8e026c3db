/*
 * Renders rows of apps that have updates, choosing the action button text, colour, note and the
 * second action view from the item's state. State 5 shows a launch button when appstatus is 2 and
 * an install button otherwise. State 2 shows an in-progress row. Every other state shows an update
 * button, plus an error note when modListId is 3. Version notes are built by buildVersionSpan,
 * which colours an "old->new" version string and an optional size.
 */
package com.torvenix.bamenshenqi.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import app.common.ImageLoaderUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.FileSizeUtils;
import com.brimeria.hongguo.R;

import java.util.List;

public class DownloadUpdateAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> {


    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, AppInfo item) {
        bindAppInfo(helper,item);
    }

    public DownloadUpdateAdapter(List<AppInfo> data) {
        super(R.layout.item_download_update, data);
        // Taps on the main action and the second action view are reported through the library's
        // child-click listener.
        addChildClickViewIds(R.id.item_download_list_action, R.id.item_download_opration);
    }

    @SuppressLint("ResourceAsColor")
    protected void bindAppInfo(BaseViewHolder helper, AppInfo item) {

        SpannableString spannableStringVersion = null;

        helper.setText(R.id.item_download_list_title, item.getAppname());
        // Every branch sets the action text, background and colour, so a recycled row never keeps
        // another item's button.
        switch (item.getState()) {
            case 5:
                if (item.getAppstatus() == 2) {
                    String version = "";
                    // The literal text "null" is treated the same as a missing version.
                    if (TextUtils.isEmpty(item.getVersion()) || "null".equals(item.getVersion())) {
                        version = "";
                    } else {
                        version = item.getVersion();
                    }
                    //显示游戏的大小
                    String gameSize = FileSizeUtils.formatSize(item.getGameSize());
                    // An empty size or "0M" is left out of the note.
                    if (TextUtils.isEmpty(gameSize)||TextUtils.equals("0M",gameSize)) {
                        gameSize = "";
                    }
                    // The version is shown in dark grey and the size in a lighter grey. This raw
                    // version is used as is, without the "->" split that buildVersionSpan needs.
                    String spannableString = "<font color='#323232'>" + version + " </font><font color='#9E9E9E'>"+gameSize+"</font>";
                    helper.setText(R.id.item_download_list_action, "启动")
                            .setBackgroundResource(R.id.item_download_list_action, com.torvenix.welfare.R.drawable.bm_selector_button_newgreen)
                            .setText(R.id.item_download_list_note, Html.fromHtml(spannableString))
                            .setTextColor(R.id.item_download_list_action, getContext().getResources().getColor(com.torvenix.welfare.R.color.white))
                            .setGone(R.id.item_download_opration, true);
                } else {
                    //已下载待安装
                    String version = "";
                    if (TextUtils.isEmpty(item.getVersion()) || "null".equals(item.getVersion())) {
                        version = "";
                    } else {
                        version = item.getVersion();
                    }
                    //显示游戏的大小
                    String gameSize = FileSizeUtils.formatSize(item.getGameSize());
                    // The note comes out empty when the version has no "->".
                    spannableStringVersion = buildVersionSpan(version,gameSize);
                    helper.setText(R.id.item_download_list_action, "安装")
                            .setBackgroundResource(R.id.item_download_list_action, com.torvenix.welfare.R.drawable.bm_selector_button_newblue)
                            .setText(R.id.item_download_list_note, spannableStringVersion)
                            .setTextColor(R.id.item_download_list_action, getContext().getResources().getColor(com.torvenix.welfare.R.color.white))
                            .setGone(R.id.item_download_opration, true);
                }
                break;
            case 2:
                //更新中状态
                helper.setText(R.id.item_download_list_action, "更新中")
                        .setText(R.id.item_download_list_note, "更新中,可到下载任务中查看")
                        .setBackgroundResource(R.id.item_download_list_action, R.drawable.bm_shape_downloading)
                        .setTextColor(R.id.item_download_list_action, getContext().getResources().getColor(R.color.color_00B6ED))//更新中为自定义颜色
                        .setGone(R.id.item_download_opration, true);
                break;
            default:
                //默认未下载或者安装包不为最新安装包状态
                String versionName = "";//版本号
                if (TextUtils.isEmpty(item.getVersion()) || "null".equals(item.getVersion())) {
                    versionName = "";
                } else {
                    versionName = item.getVersion();
                }
                //显示游戏的大小
                String gameSizeText = FileSizeUtils.formatSize(item.getGameSize());
                // The span is set here and then set again in the chain below, unless the signature
                // error note replaces it.
                spannableStringVersion = buildVersionSpan(versionName,gameSizeText);
                helper.setText(R.id.item_download_list_note, spannableStringVersion);
                // When modListId is 3, a red error note replaces the version span. setGone is
                // passed the negation of isIgnoreUpdate, so the second action view shows only for
                // ignored updates and is gone in every other state.
                helper.setText(R.id.item_download_list_action, "更新")
                        .setText(R.id.item_download_list_note, item.getModListId() == 3L ?
                               Html.fromHtml("<font color='#E63946'>签名错误！请更新游戏进行修复</font>") :spannableStringVersion)
                        .setBackgroundResource(R.id.item_download_list_action, com.torvenix.welfare.R.drawable.bm_selector_button_newblue)
                        .setTextColor(R.id.item_download_list_action, getContext().getResources().getColor(com.torvenix.welfare.R.color.white))
                        .setGone(R.id.item_download_opration, !(item.isIgnoreUpdate()));
                break;
        }

        // The icon loads after the switch, so it is set whatever the state.
        ImageLoaderUtils.loadIcon(getContext(), item.getIcon(),  (ImageView) helper.getView(R.id.item_download_list_icon));
    }

    /**
     * Splits the version on "->" and returns "old -> new", followed by the size when there is one.
     * The old part is dark grey, the new part orange and the size grey. An empty version or one
     * without "->" gives an empty span; with more than one "->", only the first two parts are
     * used.
     */
    private SpannableString buildVersionSpan(String version ,String gameSize){
        SpannableString spannable = null;
        if(TextUtils.isEmpty(version)){
            return new SpannableString("");
        }
        String[] strArr = version.split("->");
        if(strArr.length<2){
            return new SpannableString("");
        }
        // An empty size or "0M" gives just "old -> new" with no grey span.
        if(TextUtils.isEmpty(gameSize)||TextUtils.equals("0M",gameSize)){
            version = strArr[0] + " -> " +strArr[1];
            spannable = new SpannableString(version);
        }else{
            // Example: "1.0->1.2" with "50M" gives "1.0 -> 1.2 50M". The grey span covers 10 to
            // 14, the space and "50M"; the dark span covers 0 to 7, "1.0 -> "; and the orange span
            // covers 7 to 10, "1.2". The +4 is the length of " -> ".
            version = strArr[0] + " -> " +strArr[1] +" "+gameSize;
            spannable = new SpannableString(version);
            //设置游戏大小颜色
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#9E9E9E")), strArr[0].length() + 4 + strArr[1].length(), strArr[0].length() + 5 + strArr[1].length() + gameSize.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //设置安装版本颜色
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#323232")), 0, strArr[0].length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置最新版本颜色
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#F67B29")), strArr[0].length() + 4, strArr[0].length() + 4 + strArr[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if(spannable==null){
            spannable =new SpannableString("");
        }
        return spannable;
    }

}
