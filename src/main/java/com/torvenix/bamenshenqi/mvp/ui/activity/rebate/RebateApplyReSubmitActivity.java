/*
 * Lets the user correct and resubmit an existing rebate application identified by the
 * rebate_application_id extra. On start it asks the presenter for the application's details.
 * onGameInfoLoaded fills the form from that answer and sets two flags: whether a role id is needed
 * and whether a QQ contact is needed. submitApplication checks the form against those flags before
 * calling the presenter's resubmitApplication. onSubmitResult then either finishes with RESULT_OK
 * or shows the server's message. Help icons open small popup tips anchored under the tapped view.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.rebate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bamenshenqi.basecommonlib.AppConstants;
import com.bamenshenqi.basecommonlib.utils.CommonParams;
import app.common.ToastUtils;
import com.torvenix.bamenshenqi.data.model.Message;
import com.torvenix.bamenshenqi.data.model.rebate.RebateApplyGameInfosBean;
import com.torvenix.bamenshenqi.data.model.rebate.RebateRecordGameInfosBean;
import com.torvenix.bamenshenqi.mvp.contract.RebateApplyContract;
import com.torvenix.bamenshenqi.mvp.presenter.RebateApplyPresenter;
import com.torvenix.bamenshenqi.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.bamenshenqi.mvp.ui.activity.base.BamenActivity;
import com.torvenix.bamenshenqi.util.JumpUtils;
import com.brimeria.hongguo.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RebateApplyReSubmitActivity extends BamenActivity implements View.OnClickListener, RebateApplyContract.View2 {
    TextView titleView;
    ImageView backIcon;
    TextView gameNameView;
    TextView subAccountNameView;
    TextView rebateTimeView;
    TextView rebateAmountView;
    ImageView amountHelpIcon;
    ImageView roleNameHelpIcon;

    EditText roleNameEdit;
    EditText roleIdEdit;

    EditText serviceNameEdit;
    EditText contactEdit;
    Button submitButton;

    RelativeLayout roleIdLayout;
    View roleIdDivider;
    /**
     * Null until details arrive. The reward remark link ignores taps until then.
     */
    RebateRecordGameInfosBean.ContentBean rebateInfo;
    ImageView rewardHelpIcon;
    TextView rewardRemarkView;
    TextView guideView;
    ImageView rebateTimeHelpIcon;
    EditText rewardEdit;
    private RebateApplyContract.Presenter presenter;
    /**
     * Holds -1 when the extra is missing. In that case no details are loaded, and a submit still
     * sends -1.
     */
    private int rebateApplicationId;// 申请表的id
    /**
     * False until the loaded application says otherwise, so the QQ field stays optional before the
     * details arrive.
     */
    private boolean contactRequired = false;
    /**
     * Only 1 makes the role id mandatory, and only 0 hides its row. Another loaded value, such as
     * 2, shows the row without requiring it.
     */
    private int needRoleId = 1;// 默认提交角色id

    @Override
    public int getLayoutId() {
        return R.layout.activity_rebate_apply_submit;
    }

    @Override
    public void initView() {
        titleView = (TextView) findViewById(R.id.tv_rebate_title);
        backIcon = (ImageView) findViewById(R.id.iv_rebate_back);
        gameNameView = (TextView) findViewById(R.id.tv_game_name);
        subAccountNameView = (TextView) findViewById(R.id.tv_sub_account_name);
        rebateTimeView = (TextView) findViewById(R.id.tv_rebate_time);
        rebateAmountView = (TextView) findViewById(R.id.tv_rebate_amount);
        amountHelpIcon = (ImageView) findViewById(R.id.iv_rebate_amount_question_mark);
        roleNameHelpIcon = (ImageView) findViewById(R.id.iv_role_name_question_mark);
        roleNameEdit = (EditText) findViewById(R.id.et_role_name);
        roleIdEdit = (EditText) findViewById(R.id.et_role_id);
        serviceNameEdit = (EditText) findViewById(R.id.et_role_service_name);
        contactEdit = (EditText) findViewById(R.id.et_role_contact);
        submitButton = (Button) findViewById(R.id.bt_submit);
        roleIdLayout = (RelativeLayout) findViewById(R.id.rl_role_id);
        roleIdDivider = findViewById(R.id.view_divider_line_role_id);
        rewardHelpIcon = (ImageView) findViewById(R.id.iv_role_tool_reward_mark);
        rewardRemarkView = (TextView) findViewById(R.id.tv_role_tool_reward_remark);
        guideView = (TextView) findViewById(R.id.tv_rebate_guide);
        rebateTimeHelpIcon = (ImageView) findViewById(R.id.iv_rebate_time_question_mark);
        rewardEdit = (EditText) findViewById(R.id.et_role_reward);
        titleView.setText("返利申请信息");
        backIcon.setOnClickListener(this);
        amountHelpIcon.setOnClickListener(this);
        roleNameHelpIcon.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        guideView.setOnClickListener(this);
        rewardHelpIcon.setOnClickListener(this);
        rewardRemarkView.setOnClickListener(this);
        rebateTimeHelpIcon.setOnClickListener(this);
        presenter = new RebateApplyPresenter(this);
        // The same -1 default doubles as the "no application" marker checked on the next line.
        rebateApplicationId = getIntent().getIntExtra("rebate_application_id", -1);
        if (rebateApplicationId != -1) {
            loadRebateDetail(rebateApplicationId);
        }
    }

    /**
     * 加载返利明细
     */
    private void loadRebateDetail(int id) {
        // Opens the "正在加载" progress dialog before the request is sent.
        showLoading();
        // Guards against a call that comes before initView has created the presenter.
        if (presenter == null) presenter = new RebateApplyPresenter(this);
        Map<String, Object> params = CommonParams.getPublicParams(this);
        params.put("id", id);
        presenter.getApplicationDetail(params);
    }

    /**
     * Checks run in order: role name, role id, server, then contact. The first empty field shows a
     * hint and stops the submit. Example: with needRoleId 0, an empty role id passes and the
     * server field is checked next.
     */
    private void submitApplication() {
        // 校验角色名及角色ID
        if (TextUtils.isEmpty(roleNameEdit.getText().toString().trim())) {
            ToastUtils.showHint(this, "请填写角色名");
            return;
        }
        if (needRoleId == 1 && TextUtils.isEmpty(roleIdEdit.getText().toString().trim())) {
            ToastUtils.showHint(this, "请填写角色ID");
            return;
        }
        // 校验游戏服务器
        if (TextUtils.isEmpty(serviceNameEdit.getText().toString().trim())) {
            ToastUtils.showHint(this, "请填写区服");
            return;
        }
        // 校验QQ联系方式
        if (contactRequired && TextUtils.isEmpty(contactEdit.getText().toString().trim())) {
            ToastUtils.showHint(this, "请填写QQ号码");
            return;
        }
        // The progress dialog is opened only after every check passes, so a failed check never
        // shows it.
        showLoading();
        Map<String, Object> params = CommonParams.getPublicParams(this);
        params.put("rebateApplicationId", rebateApplicationId);
        // 角色名,角色id,区服,QQ,游戏道具
        params.put("gameRoleName", roleNameEdit.getText().toString().trim());
        // Role id and contact are always sent, even when the role id row is hidden or the contact
        // is optional. Either may be sent as an empty string.
        params.put("gameRoleId", roleIdEdit.getText().toString().trim());
        params.put("gameServiceName", serviceNameEdit.getText().toString().trim());
        params.put("contact", contactEdit.getText().toString().trim());
        // The prop reward is added only when the user entered one.
        if (!TextUtils.isEmpty(rewardEdit.getText().toString().trim()))
            params.put("propReward", rewardEdit.getText().toString().trim());
        presenter.resubmitApplication(params);
    }

    @Override
    public void onClick(View v) {
        // Every tip case assigns this before showing the popup. The other cases never read it.
        String tip = "";
        switch (v.getId()) {
            case R.id.iv_rebate_back:
                finish();
                break;
            case R.id.bt_submit:
                submitApplication();
                break;
            case R.id.tv_role_tool_reward_remark:
                // 数据未加载完成时不跳转
                if (rebateInfo == null || rebateInfo.getApp() == null) {
                    break;
                }
                Intent intent = new Intent(this, BmAppDetailActivity.class);
                Bundle bundle = new Bundle();
                // The app id is passed as a string under "appId".
                bundle.putString("appId", String.valueOf(rebateInfo.getApp().getId()));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.iv_rebate_time_question_mark:
                tip = "逾期无法申请返利的可联系客服";
                showTipPopup(v, tip);
                break;
            case R.id.tv_rebate_guide:
                JumpUtils.jump(this, AppConstants.REBATE_GUIDE,1, AppConstants.REBATE_GUIDE_TITLE);
                break;
            case R.id.iv_rebate_amount_question_mark:
                tip = "可申请返利的充值金额=当日充值金额-当日上次申请返利的可申请金额";
                showTipPopup(v, tip);
                break;
            case R.id.iv_role_name_question_mark:
                tip = "角色ID：角色的专属识别编号\n如何查看角色ID？\n1. 游戏内左上角头像，点开查看；\n2. 游戏内系统--设置处查看。";
                showTipPopup(v, tip);
                break;
            case R.id.iv_role_tool_reward_mark:
                tip = "①有道具奖励时，必须要填写;\n②道具奖励需要选择时，请填写您选择的奖励内容;\n③不填、错填、瞎填，均会导致返利发放失败!";
                showTipPopup(v, tip);
                break;
        }
    }

    /**
     * 在控件下方弹出提示文字
     */
    public void showTipPopup(View mView, String tip) {
        // Padding is given in dp and converted to pixels, so the tip keeps the same spacing across
        // screen densities.
        int dp8 = AutoSizeUtils.dp2px(this, 8f);
        TextView textView = new TextView(this);
        textView.setText(tip);
        textView.setTextColor(getResources().getColor(com.torvenix.welfare.R.color.color_909090));
        textView.setPadding(dp8, dp8, dp8, dp8);
        textView.setBackground(getResources().getDrawable(R.drawable.bm_shape_bg_stroke_gray));
        PopupWindow mPopupWindow = new PopupWindow(textView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside-touchable lets a tap outside the popup
        // dismiss it. Focusable lets the back key close it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        // Drops the tip directly below the anchor view with no offset.
        mPopupWindow.showAsDropDown(mView, 0, 0);
    }

    /**
     * Left empty on this screen; only onGameInfoLoaded and onSubmitResult act on presenter
     * results.
     */
    @Override
    public void onRebateApplyInfoLoaded(RebateApplyGameInfosBean.ContentBean data) {

    }

    @Override
    public void onApplyResult(Message msg) {

    }

    @Override
    public void onGameInfoLoaded(RebateRecordGameInfosBean.ContentBean data) {
        // A null answer leaves the form and both flags unchanged.
        if (data != null) {
            rebateInfo = data;
            if (data.getApp() != null && !TextUtils.isEmpty(data.getApp().getName()))
                gameNameView.setText(data.getApp().getName());
            if (data.getChildUserInfo() != null && !TextUtils.isEmpty(data.getChildUserInfo().getNickname()))
                subAccountNameView.setText(data.getChildUserInfo().getNickname());
            // Without appDetail, needRoleId keeps its previous value (1 by default), so the row
            // stays visible and required.
            if (data.getAppDetail() != null) {
                needRoleId = data.getAppDetail().getNeedRoleId();
            }
            // The divider is shown or hidden together with the row so no stray line remains.
            if (needRoleId == 0) {
                roleIdLayout.setVisibility(View.GONE);
                roleIdDivider.setVisibility(View.GONE);
            } else {
                roleIdLayout.setVisibility(View.VISIBLE);
                roleIdDivider.setVisibility(View.VISIBLE);
            }
            if (data.getRebateApplication() != null) {
                // Updated only when the application part is present. Otherwise the earlier value
                // stays.
                contactRequired = data.getRebateApplication().isContactRequired();
                if (!TextUtils.isEmpty(data.getRebateApplication().getRebateDate()))
                    rebateTimeView.setText(data.getRebateApplication().getRebateDate());
                // The amount is divided by 100 and rounded half-up to two decimals. Example: 12345
                // becomes 123.45, and 5 becomes 0.05. toPlainString avoids exponent notation in
                // the label.
                BigDecimal amountInCents = BigDecimal.valueOf(data.getRebateApplication().getRebateAmount());
                // 除以100后保留2位小数
                BigDecimal amountInYuan = amountInCents.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
                rebateAmountView.setText(amountInYuan.toPlainString());
                // Each field is prefilled only when the stored value is non-empty. Otherwise
                // whatever the field already holds is kept.
                if (!TextUtils.isEmpty(data.getRebateApplication().getGameRoleName())) {
                    roleNameEdit.setText(data.getRebateApplication().getGameRoleName());
                    // 设置光标到文本末尾
                    roleNameEdit.setSelection(roleNameEdit.getText().length());
                }
                if (!TextUtils.isEmpty(data.getRebateApplication().getGameRoleId())) {
                    roleIdEdit.setText(data.getRebateApplication().getGameRoleId());
                }
                if (!TextUtils.isEmpty(data.getRebateApplication().getGameServiceName())) {
                    serviceNameEdit.setText(data.getRebateApplication().getGameServiceName());
                }
                if (!TextUtils.isEmpty(data.getRebateApplication().getContact())) {
                    contactEdit.setText(data.getRebateApplication().getContact());
                }
                if (!TextUtils.isEmpty(data.getRebateApplication().getPropReward())) {
                    rewardEdit.setText(data.getRebateApplication().getPropReward());
                }
            }
        }
    }

    @Override
    public void onSubmitResult(Message msg) {
        // Status 1 means success. Any other status shows the server's message. A null result shows
        // the literal text "msg == null".
        if (msg != null) {
            if (msg.getStatus() == 1) {
                ToastUtils.show(this, "提交成功");
                // The launching activity receives RESULT_OK only on a successful resubmit.
                this.setResult(Activity.RESULT_OK);
                finish();
            } else {
                ToastUtils.show(this, msg.getMsg());
            }
        } else ToastUtils.show(this, "msg == null");
    }

    @Override
    public void showLoading() {
        // Both the detail load and the submit open this same "正在加载" dialog.
        showProgressDialog("正在加载");
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

}
