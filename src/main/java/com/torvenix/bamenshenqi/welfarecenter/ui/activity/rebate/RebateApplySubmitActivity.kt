/*
 * Runs the screen where a user fills in and submits a rebate application, leaving the form state
 * to RebateApplySubmitViewModel. It reads a game list, a preselected game index, a guide-mode flag
 * and an application id from the launching intent. Layout clicks reach onClick through the
 * data-binding click variable, which opens the game and account pickers, the calendar dialog or
 * tip popups, or asks the view model to submit. When the application id is not -1, the earlier
 * application is loaded for resubmission and the game, account and date choices are locked. In
 * guide mode most clicks only show a toast, and a sliding guide is shown once. A successful submit
 * returns RESULT_OK and closes the screen.
 */
package com.torvenix.bamenshenqi.welfarecenter.ui.activity.rebate

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.core.common.base.binding.DataBindingConfig
import app.core.base.ui.listener.OnViewClickListener
import app.common.JumpRouter
import app.common.Logger
import app.common.RouterHelper
import app.common.ToastUtils
import app.module.common.base.view.guide.GuideProvider
import app.module.common.base.view.guide.SlidingGuide
import app.module.common.base.view.guide.callback.GuideListener
import app.usercenter.BindingVariables
import app.config.AppConfig
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityRebateApplySubmitBinding
import com.torvenix.bamenshenqi.welfarecenter.bean.RebateApplyBean
import com.torvenix.bamenshenqi.welfarecenter.bean.RebateApplyGameInfosBean
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.RebateApplySubmitViewModel
import net.lucode.hackware.magicindicator.buildins.UIUtil
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

class RebateApplySubmitActivity :
    BmBaseActivity<ActivityRebateApplySubmitBinding>(),
    OnViewClickListener {
    /**
     * Games passed in under "rebate_games". Indices from "rebate_games_position" and from the game
     * picker are looked up in this list.
     */
    private var rebateGames: ArrayList<RebateApplyBean>? = null
    /**
     * True when launched as a guide. It blocks most clicks in onClick and triggers the guide in
     * onWindowFocusChanged.
     */
    private var isGuild: Boolean = false
    /**
     * onWindowFocusChanged runs on every focus change, so this flag limits the guide to one
     * showing per activity instance.
     */
    private var guideShown: Boolean = false

    val viewModel by viewModels<RebateApplySubmitViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.activity_rebate_apply_submit
    }

    override fun createBindingVariables(): DataBindingConfig? {
        // The activity is bound as the click handler, so clicks declared in the layout arrive at
        // onClick. The view model is exposed to the layout through its proxy.
        return DataBindingConfig(getLayoutId(), viewModel).apply {
            addBindingVariable(BindingVariables.click, this@RebateApplySubmitActivity)
            addBindingVariable(BindingVariables.viewModel, viewModel.createProxy())
        }
    }

    override fun initData() {
        rebateGames =
            this.intent?.getParcelableArrayListExtra("rebate_games")
        isGuild = this.intent?.getBooleanExtra("isGuild", false) ?: false

        setupActionBar()

        // A game is preselected only outside guide mode and only when the list has items. A
        // missing position extra gives -1, which means nothing is preselected; any other position
        // must fall inside the list.
        if (isGuild.not() && rebateGames?.isNotEmpty() == true) {
            val position =
                intent.getIntExtra("rebate_games_position", -1)
            if (position != -1) {
                rebateGames?.get(position)?.let {
                    viewModel.onGameSelected(it)
                }
            }
        }

        // A missing extra gives -1, which the rest of this class treats as a new application. Any
        // other id loads that application so it can be resubmitted.
        viewModel.setApplicationId(
            this.intent?.getIntExtra("rebate_application_id", -1) ?: -1
        )
        if (viewModel.getApplicationId() != -1) {
            viewModel.loadApplicationForResubmit()
        }
    }

    override fun initView() = Unit

    override fun initObservers() {
        // While the view model reports loading, a non-cancelable dialog blocks input until the
        // request ends.
        viewModel.loading.observe(this) { isLoading ->
            if (isLoading) showNonCancelableDialog("正在加载") else dismissDialog()
        }
        // Only a true value closes the screen; false or null leaves the form open.
        viewModel.submitSuccess.observe(this) {success ->
            if (success == true) {
                ToastUtils.showToast(this, "提交成功")
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun getPageName(): String {
        return getString(R.string.bm_rebate_apply_resubmit_page)
    }

    override fun onClick(v: View?) {
        // In guide mode only the four question-mark icons and the rebate-time field respond, and
        // every other click shows a toast and returns. A null view has a null id, so it is blocked
        // in guide mode too.
        if (isGuild && v?.id != R.id.iv_rebate_time_question_mark && v?.id != R.id.iv_rebate_amount_question_mark && v?.id != R.id.iv_role_name_question_mark && v?.id != R.id.iv_role_tool_reward_mark && v?.id != R.id.tv_rebate_time) {
            ToastUtils.showToast(this, "引导页面，无法进行操作")
            return
        }

        when (v?.id) {
            R.id.tv_game_name -> {
                //如果重新申请逾期的，游戏是不能重新选择的
                if (viewModel.getApplicationId() == -1) {
                    showGamePicker(rebateGames)
                }
            }

            R.id.tv_sub_account_name -> {
                //如果重新申请逾期的，游戏是不能重新选择的
                if (viewModel.getApplicationId() == -1) {
                    // The account list comes from the view model. The check above keeps
                    // resubmissions on their original account.
                    showRebateInfoPicker(viewModel.gerInfoList())
                }
            }

            R.id.iv_rebate_time_question_mark -> {
                showTipPopup(v, "逾期无法申请返利的可联系客服")
            }

            R.id.tv_rebate_time -> {
                // For resubmissions the rebate date stays fixed, just like the game and account.
                if (viewModel.getApplicationId() == -1) {
                    showCalendarDialog(v)
                }
            }

            R.id.iv_rebate_amount_question_mark -> {
                showTipPopup(v, "可申请返利的充值金额=当日充值金\n" + "额-当日上次申请返利的可申请金额；\n" + "建议隔日申请，避免申请后再次充\n" + "值，错过更高返利比例！")
            }

            R.id.iv_role_name_question_mark -> {
                showTipPopup(v, "角色ID：角色的专属识别编号\n" + "如何查看角色ID？\n" + "1. 游戏内左上角头像，点开查看；\n" + "2. 游戏内系统--设置处查看。")
            }

            R.id.iv_role_tool_reward_mark -> {
                showTipPopup(
                    v, "①有道具奖励时，必须要填写;\n" + "②道具奖励需要选择时，请填写您选择的奖励内容;\n" + "③不填、错填、瞎填，均会导致返利发放失败!"
                )
            }

            R.id.tv_role_tool_reward_remark -> {
                val bundle = Bundle()
                //如果重新申请逾期的，游戏是不能重新选择的
                if (viewModel.getApplicationId() == -1) {
                    // For a new application, the id is taken from the game currently selected in
                    // the view model. It falls back to "0" when no game has been chosen yet.
                    val app = viewModel.getAppInfo()?.app
                    bundle.putString("appId", "${app?.id ?: 0}")
                } else {
                    // For a resubmission, the id is taken from the loaded application rather than
                    // from a picker choice.
                    bundle.putString("appId", "${viewModel.getResubmitAppId()}")
                }
                RouterHelper.navigate(bundle, "/appCenter/BmAppDetailActivity")
            }

            R.id.bt_submit -> {
                viewModel.submitRebateApply()
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Guide data is requested before the guide is drawn over the form.
        if (isGuild && !guideShown) {
            viewModel.loadGuideData()
            showRebateGuide()
            guideShown = true
        }
    }

    private fun setupActionBar() {
        binding?.actionBar?.apply {
            setMiddleTitleAndColor("返利申请信息", "#000000")
            setActionBarBackgroundColor("#ffffff")
            setRightTitle(resources.getString(R.string.rebate_guide))
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { finish() }
            // The right title opens the rebate guide web page.
            rightTitle?.setOnClickListener {
                JumpRouter.openWebView(
                    this@RebateApplySubmitActivity, AppConfig.GUIDE_REBATES_URL, 1, "返利指南"
                )
            }
        }
    }

    /**
     * 展示popup tip
     */
    private fun showTipPopup(v: View?, tipText: String) {
        val tipTv = TextView(this)
        tipTv.text = tipText
        tipTv.setTextColor(ContextCompat.getColor(this, R.color.color_909090))
        val padding: Int = UIUtil.dip2px(this, 8.0)
        tipTv.setPadding(padding, padding, padding, padding)
        tipTv.background = ContextCompat.getDrawable(this, R.drawable.bm_shape_bg_stroke_gray)

        val popupWindow = PopupWindow(tipTv)
        popupWindow.width = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        // A background drawable is set so that the popup can be dismissed by touching outside it.
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true

        // The popup is anchored directly below the tapped icon, with no offset.
        popupWindow.showAsDropDown(v, 0, 0)
    }

    /**
     * 展示游戏选择器
     */
    private fun showGamePicker(data: MutableList<RebateApplyBean>?) {
        if (data.isNullOrEmpty()) {
            ToastUtils.showToastLong(this, "没有可返利的游戏")
            return
        }

        // The chosen index is looked up in rebateGames, not in the data argument. From onClick,
        // both refer to the same list.
        val pvOptions = createOptionsPicker<RebateApplyBean> { options1: Int, _: Int, _: Int, _: View? ->
            rebateGames?.get(options1)?.let { viewModel.onGameSelected(it) }
        }
        pvOptions.setPicker(data)
        pvOptions.show()
    }

    /**
     * 展示账号信息选择器
     */
    private fun showRebateInfoPicker(data: MutableList<RebateApplyGameInfosBean.RebateInfosBean>?) {
        // If accounts are already loaded, the picker opens. If not, accounts are fetched for the
        // selected game instead of opening the picker. If no game has been chosen, the user is
        // asked to pick one.
        if (data.isNullOrEmpty().not()) {
            val pvOptions =
                createOptionsPicker<RebateApplyGameInfosBean.RebateInfosBean> { options1: Int, _: Int, _: Int, _: View? ->
                    Logger.logDebug(
                        "dev", "viewModel.mInfoLists" + viewModel.gerInfoList()?.size.toString()
                    )
                    viewModel.gerInfoList()?.let {

                        // 找不到满足条件的元素
                        if (it[options1] == null) return@let
                        // Picking an account selects it and then selects its first sub-item (index
                        // 0). The form fields for both are updated, in that order.
                        viewModel.selectInfo(it, options1)
                        viewModel.updateInfoFields(it, options1)
                        viewModel.selectSubItem(it, options1, 0)
                        viewModel.updateSubItemFields(it, options1, 0)
                    }
                }
            pvOptions.setPicker(data)
            pvOptions.show()
        } else {
            //看看是不是选择游戏了
            viewModel.getAppInfo()?.app?.let {
                viewModel.fetchRebateAccounts(it.id)
            } ?: ToastUtils.showToastLong(this, "请选择游戏")
        }
    }

    private fun showCalendarDialog(v: View?) {
        // The calendar needs both a chosen game and a chosen account. The highlighted days and the
        // month offset it starts on come from the view model.
        viewModel.getAppInfo()?.app?.let {
            if (viewModel.getSelectedInfo() == null) {
                ToastUtils.showToastLong(this, "请选择账号")
                return
            }
            val dialog = SimpleCalendarDialogFragment()
            dialog.setHighlightedDays(viewModel.getHighlightedDays())
            dialog.setMonthOffset(viewModel.getMonthOffset())
            dialog.show(supportFragmentManager, "dialog-calendar")
        } ?: ToastUtils.showToastLong(this, "请选择游戏")
    }

    /**
     * 引导图
     */
    private fun showRebateGuide() {
        // The guide highlights the rebate-time title and the amount view, each with its own image.
        val guide = GuideProvider.provideSlidingGuideRebate(this,
            binding?.tvRebateTimeTitle, binding?.rebateAmountView,
            R.drawable.rebate_time_guild,
            R.drawable.rebate_sum_guild,
            3)
        guide.setGuideListener(RebateGuideListener(guide))
        guide.show()
    }

    /**
     * Each click on the guide moves it to its next step; showing and dismissing need no handling.
     */
    private class RebateGuideListener(private val guide: SlidingGuide) : GuideListener {
        override fun onClick(view: View?) {
            guide.next()
        }

        override fun onShow() {}

        override fun onDismiss() {}
    }

    private fun <T> createOptionsPicker(listener: OnOptionsSelectListener): OptionsPickerView<T> {
        // Both pickers share this builder through the type parameter, and each shows seven visible
        // rows.
        return OptionsPickerBuilder(this, listener).setItemVisibleCount(7).build()
    }
}
