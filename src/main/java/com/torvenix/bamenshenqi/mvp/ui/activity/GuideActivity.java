/*
 * Shows a set of swipeable intro pages, then puts a consent dialog and a runtime permission
 * request in front of MainActivity. The "myapp" channel gets two pages and every other channel
 * gets three, and the page listener shows the enter button when the last page is selected. Tapping
 * enter opens a privacy dialog that cannot be dismissed. Declining leads through a notice back to
 * that dialog; accepting stores a first-start flag in SpHelper and asks for phone-state and
 * storage permissions. Whatever the permission outcome, enterMain opens MainActivity once and
 * finishes this screen, and the back key is swallowed the whole time.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.bamenshenqi.basecommonlib.adapter.commadapter.GeneralPagerAdapter;
import com.bamenshenqi.basecommonlib.dialog.ConfirmDialog;
import app.ui.dialog.DialogFactory;
import com.bamenshenqi.basecommonlib.utils.ChannelUtils;
import com.torvenix.bamenshenqi.util.PrivacySpan;
import account.local.StatusBarUtils;
import com.torvenix.bamenshenqi.widget.viewpagerindicator.CirclePageIndicator;
import com.torvenix.downframework.utils.SpHelper;
import com.brimeria.hongguo.R;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 类描述：app引导页
 */
public class GuideActivity extends Activity implements EasyPermissions.PermissionCallbacks {
    private ViewPager viewPager;
    private GeneralPagerAdapter pagerAdapter;
    private TextView enterTv;
    private CirclePageIndicator indicator;

    /**
     * Set by the first enterMain call so later calls do nothing, since one permission request can
     * reach both callbacks below.
     */
    private boolean hasNavigated;

    String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private int defaultPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        StatusBarUtils.applyImmersive(this);

        viewPager = findViewById(R.id.viewPager);
        enterTv = findViewById(R.id.tv_enter);
        indicator = findViewById(R.id.indicator);

        // setupPages runs first so the pager already holds its adapter and pages when the
        // indicator is bound to it.
        setupPages();
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new PageChangeListener());
    }

    private void showEnterButton() {
        enterTv.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.GONE);
    }

    private void showIndicator() {
        enterTv.setVisibility(View.GONE);
        indicator.setVisibility(View.VISIBLE);
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            if (!TextUtils.equals("myapp", ChannelUtils.getChannel(getApplicationContext()))) {
                if (position == 2) {
                    showEnterButton();
                } else {
                    showIndicator();
                }
            } else {
                if (position == 1) {
                    showEnterButton();
                } else {
                    showIndicator();
                }
            }
        }
        @Override
        public void onPageScrollStateChanged(int state) {}
    }

    private void setupPages() {
        GeneralPagerAdapter pagerAdapter = new GeneralPagerAdapter();
        this.pagerAdapter = pagerAdapter;
        viewPager.setAdapter(pagerAdapter);
        viewPager.setVisibility(View.VISIBLE);
        // 该渠道不显示第一页
        if (!TextUtils.equals("myapp", ChannelUtils.getChannel(getApplicationContext()))) {
            final View firstPage = View.inflate(this, R.layout.layout_guide_0, null);
            pagerAdapter.addView(firstPage);
        }
        final View secondPage = View.inflate(this, R.layout.layout_guide_1, null);
        pagerAdapter.addView(secondPage);
        final View thirdPage = View.inflate(this, R.layout.layout_guide_2, null);
        pagerAdapter.addView(thirdPage);
        enterTv.setOnClickListener(v-> showPrivacyDialog());
    }

    private void showPrivacyDialog(){
        String appName = getResources().getString(com.daasuu.ei.R.string.app_name);
        String title = "示例乐园隐私政策提醒";
        String content = "感谢您使用"+appName+"！我们非常重视您的隐私和个人信息保护。在您使用"+appName+"前，请认真阅读《用户协议》" +
                "及《"+appName+"隐私政策》，您同意并接受全部条款后方可开始使用"+appName+"。";

        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#F67B29"));
        ForegroundColorSpan policyRedSpan = new ForegroundColorSpan(Color.parseColor("#F67B29"));
        // With n = appName.length(), 《用户协议》 begins after 35 + 2n characters and is six characters
        // long. The range 42 + 2n to 47 + 3n covers 《, the name, 隐私政策 and 》; for n = 4 the two
        // ranges are 43–49 and 50–59. Each range gets a color span and a PrivacySpan, constructed
        // with 0 and 1 respectively.
        builder.setSpan(redSpan, 35+appName.length()*2, 41+appName.length()*2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(policyRedSpan, 42+appName.length()*2, 47+appName.length()*3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new PrivacySpan(0,this), 35+appName.length()*2, 41+appName.length()*2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new PrivacySpan(1,this), 42+appName.length()*2, 47+appName.length()*3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableStringBuilder okContent = new SpannableStringBuilder("同意并继续");
        SpannableStringBuilder noContent = new SpannableStringBuilder("不同意");
        noContent.setSpan(new ForegroundColorSpan(Color.parseColor("#909090")), 0, noContent.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ConfirmDialog confirmDialog = DialogFactory.createTwoButtonDialog(this, title, builder, noContent, okContent, (dialog, which) -> onPrivacyChoice(dialog, which));
        // Neither an outside tap nor back closes the dialog, so one of its buttons must be chosen.
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    private void onPrivacyChoice(ConfirmDialog dialog, int which){
        // A which of 3 stores the flag and requests permissions. A which of 2 shows a one-button
        // notice whose callback reopens the privacy dialog, so the flow only moves forward through
        // 3; other values do nothing.
        if(which == 3){
            SpHelper.put("isNotFirstStart", true);
            requestStoragePermissions(permissions);
        }else if(which == 2){
            String title = "温馨提示";
            String content = "您需要同意《示例乐园隐私政策》，才能继续使用我们的产品和服务";
            String okContent = "我知道了";
            ConfirmDialog confirmDialog = DialogFactory.createOneButtonDialog(this, title, content,okContent, this::onPrivacyDeclined);
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setCancelable(false);
            confirmDialog.show();
        }
    }

    private void onPrivacyDeclined(ConfirmDialog dialog, int which){
        showPrivacyDialog();
    }

    public void enterMain() {
        // EasyPermissions calls both onPermissionsGranted and onPermissionsDenied on a partial
        // grant, so without this guard MainActivity would start twice.
        if(!hasNavigated) {
            hasNavigated = true;
            openMainActivity();
            finish();
        }
    }

    public void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 禁止按下返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming back keeps the user on the guide; other keys get default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void requestStoragePermissions(String permissions[]) {
        // If every permission is already held, navigation happens at once; otherwise request code
        // 112 routes the answer through onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(this, permissions)) {//判断是否有权限
            enterMain();
        } else {
            EasyPermissions.requestPermissions(this,"申请存储权限", 112, permissions);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        enterMain();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denial also enters the app, so permissions never block entry.
        enterMain();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions split the result into the two callbacks above; without
        // it neither would run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
