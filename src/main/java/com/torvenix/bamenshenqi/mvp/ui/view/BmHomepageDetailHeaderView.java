/*
 * Header of an app detail page: a RelativeLayout that inflates a fixed layout showing icon, name,
 * download count, size, discount, keyword chips and two rebate entries. Each setter fills one part
 * from caller data, and the text setters skip empty input. setApplyReback switches the rebate area
 * using three constants. The apply entry opens RebateActivity through a click stream throttled to
 * one second, after a pre-jump check; the auto entry shows a confirm dialog. Both rebate actions
 * log an analytics event labelled with the name view's current text, so setAppName should run
 * first.
 */
package com.torvenix.bamenshenqi.mvp.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bamenshenqi.basecommonlib.dialog.ConfirmDialog;
import com.bamenshenqi.basecommonlib.dialog.listener.DialogClickListener;
import com.bamenshenqi.basecommonlib.entity.AppCornerMarkEntity;
import com.bamenshenqi.basecommonlib.utils.ActionCheckUtils;
import com.bamenshenqi.basecommonlib.widget.BmRoundCardImageView;
import com.bamenshenqi.basecommonlib.widget.FlowLineLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.bamenshenqi.data.appdetails.AppKeywordsEntity;
import com.torvenix.bamenshenqi.mvp.ui.activity.rebate.RebateActivity;
import com.brimeria.hongguo.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 首页详情顶部标题部分
 */

public class BmHomepageDetailHeaderView extends RelativeLayout {
    private BmRoundCardImageView iconView;
    private TextView appNameView;
    private TextView downCountView;
    private TextView appSizeView;
    private TextView shareStatusView;
    private TextView discountView;
    private FlowLineLayout keywordsLayout;

    private TextView applyRebackView;
    private TextView autoRebackView;
    /**
     * Constructor context, used by the auto-rebate dialog; the other code uses getContext().
     */
    private Context context;

    public BmHomepageDetailHeaderView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BmHomepageDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }
    /**
     * Values accepted by setApplyReback; any other value hides both rebate entries.
     */
    public static final int REBACK_APPLY = 0;//申请返利
    public static final int REBACK_AUTO  = 1;//自动返利
    public static final int REBACK_NONE  = 2;//没有返利

    public BmHomepageDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    @SuppressLint("CheckResult")
    private void initView() {
        inflate(getContext(), R.layout.bm_view_homepage_detail_head_title, this);
        iconView = findViewById(R.id.id_iv_homepageDetail_headerView_icon);
        appNameView = findViewById(R.id.id_iv_homepageDetail_headerView_appName);
        downCountView = findViewById(R.id.id_iv_homepageDetail_headerView_downCount);
        appSizeView = findViewById(R.id.id_iv_homepageDetail_headerView_appSize);
        shareStatusView = findViewById(R.id.txt_share_status);
        discountView = findViewById(R.id.tv_appDetail_discount);
        keywordsLayout = findViewById(R.id.tv_appDetail_appkeyWord_rlt);
        applyRebackView = findViewById(R.id.tv_apply_reback);
        autoRebackView = findViewById(R.id.tv_auto_reback);
        // throttleFirst passes the first click and drops the rest within one second, so a double
        // tap opens the rebate page once; the subscription is not stored, which is why CheckResult
        // is suppressed.
        RxView.clicks(applyRebackView).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onRebateRxClick);
    }

    private void onRebateRxClick(Object it) throws Exception {
        // Nothing happens when the pre-jump check fails; the context check follows before the
        // activity starts.
        if(!ActionCheckUtils.checkBeforeJump()) return;
        if(getContext()==null) return;
        getContext().startActivity(new Intent(getContext(), RebateActivity.class));
        // The event label is the name view's current text, which reflects the last setAppName
        // call.
        TCAgent.onEvent(getContext(),"应用详情-申请返利",appNameView.getText().toString());
    }

    public void setIconAndTags(String iconUrl, List<AppCornerMarkEntity> tags){
        // An empty URL keeps the current image, but the tags are always passed on, even when null.
        if(!TextUtils.isEmpty(iconUrl)){
            iconView.setIconCenterCrop(iconUrl);
        }
        iconView.setTagImage(tags);
    }
    public void setAppName(String appName){
        if(!TextUtils.isEmpty(appName)){
            // A 14-character name gets 16sp and a 13-character one gets 18sp; length counts UTF-16
            // units.
            if (appName.length() > 13) {
                appNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);   //超出13个字符缩小字体
            } else {
                appNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
            appNameView.setText(appName);
        }
    }
    public void setDownCount(String downCount){
        if(!TextUtils.isEmpty(downCount)){
            downCountView.setText(downCount);
        }
    }
    public void setAppSize(String appSize){
        if(!TextUtils.isEmpty(appSize)){
            appSizeView.setText(appSize);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setAppDiscount(String discount){
        if(!TextUtils.isEmpty(discount)){
            // The view is only ever made visible here, never hidden, so an empty discount after a
            // non-empty one leaves the old text shown.
            discountView.setVisibility(VISIBLE);
            discountView.setText(discount+"折");
        }
    }

    @SuppressLint("CheckResult")
    public void setApplyReback(int type){
        // Auto shows only the auto entry with a dialog click, apply shows only the apply entry,
        // and anything else hides both.
        if (type == REBACK_AUTO){   //自动返利
            applyRebackView.setVisibility(GONE);
            autoRebackView.setVisibility(VISIBLE);
            autoRebackView.setOnClickListener(v -> onAutoRebackClick(v));
        } else if (type == REBACK_APPLY){ //非自动返利
            autoRebackView.setVisibility(GONE);
            applyRebackView.setVisibility(VISIBLE);
            RxView.clicks(applyRebackView).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onRebateRxClick);
        } else {
            applyRebackView.setVisibility(GONE);
            autoRebackView.setVisibility(GONE);
        }
    }

    private void onAutoRebackClick(View view) {
        // The null listener is cast so the matching create overload is chosen; the dialog uses the
        // constructor context.
        ConfirmDialog.create(context, "自动返利" ,"游戏为自动返利，游戏内直接发放，无需申请",(DialogClickListener) null).show();
        TCAgent.onEvent(getContext(),"应用详情-自动返利",appNameView.getText().toString());

    }

    private void onApplyRebackClick(View view){
        context.startActivity(new Intent(getContext(), RebateActivity.class));
        TCAgent.onEvent(getContext(),"应用详情-申请返利",appNameView.getText().toString());

    }


    public void setKeywords(List<AppKeywordsEntity> keywords){
        // The layout is shown and cleared first, so repeated calls replace the chips rather than
        // add to them; keywords must be non-null.
        keywordsLayout.setVisibility(VISIBLE);
        keywordsLayout.removeAllViews();

        for(int i = 0;i < keywords.size() ;i++){
            TextView textView = new TextView(getContext());
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 0;
            layoutParams.bottomMargin = 5;
            layoutParams.topMargin = 5;
            layoutParams.rightMargin = 11;
            // This sets the header's own padding in pixels, not the chip's, and repeats it on
            // every pass; an empty list skips it.
            this.setPadding(0,5,8,5);
            textView.setLayoutParams(layoutParams);

            setKeywordIcon(keywords.get(i),textView);
            // At most 7 ems on one line, ending with an ellipsis when the word is longer.
            textView.setMaxEms(7);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // Color.parseColor throws IllegalArgumentException unless the entity supplies a valid
            // colour string.
            textView.setTextColor(Color.parseColor(keywords.get(i).getColor()));
            textView.setPadding(0,getResources().getDimensionPixelOffset(com.torvenix.welfare.R.dimen.dp2) ,getResources().getDimensionPixelOffset(com.torvenix.welfare.R.dimen.dp8),getResources().getDimensionPixelOffset(com.torvenix.welfare.R.dimen.dp2));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            textView.setText(keywords.get(i).getWord());
            // Ids start at 1, so the third chip gets id 3.
            textView.setId(i+1);
            keywordsLayout.addView(textView);

        }
    }

    private void setKeywordIcon(AppKeywordsEntity keyword, TextView textView) {
        // Orders 1 to 3 get a leading icon with a 2dp gap; any other order leaves the chip as text
        // only.
        switch (keyword.getOrder()){
            case 1:
                textView.setCompoundDrawablesWithIntrinsicBounds(com.torvenix.welfare.R.drawable.keyword_one,0,0,0);
                textView.setCompoundDrawablePadding(AutoSizeUtils.dp2px(getContext(),2));
                break;
            case 2:
                textView.setCompoundDrawablesWithIntrinsicBounds(com.torvenix.welfare.R.drawable.keyword_two,0,0,0);
                textView.setCompoundDrawablePadding(AutoSizeUtils.dp2px(getContext(),2));
                break;
            case 3:
                textView.setCompoundDrawablesWithIntrinsicBounds(com.torvenix.welfare.R.drawable.keyword_three,0,0,0);
                textView.setCompoundDrawablePadding(AutoSizeUtils.dp2px(getContext(),2));
                break;
            default:
                break;
        }
    }

}
