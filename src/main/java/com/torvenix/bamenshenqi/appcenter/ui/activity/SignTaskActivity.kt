/*
 * Runs a daily sign-in screen. On each resume, a logged-in user's sign-in info is fetched through
 * the view model, and updateTaskInfo fills a seven-column day grid, the streak, extra points and
 * the action button. Tapping the button, or arriving with the autoSign extra while today is
 * unsigned, calls signTask. handleSignResult then patches the same views locally without
 * refetching. signInfos backs the adapter and is refilled on each fetch, while signTaskInfo keeps
 * the last fetched bean; index 1 of the day list is treated as today and index 2 as tomorrow
 * throughout.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.SignTaskInfoBean
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityDailySignTaskBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.SignTaskAdapter
import com.torvenix.bamenshenqi.appcenter.vm.TaskCenterVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.LoadUserPointBus
import com.torvenix.bamenshenqi.basecommons.utils.clickDelay
import app.dialog.SignTipDialog
import app.common.ToastUtils
import app.shared.base.common.event.CommentEvent
import app.download.util.SystemUserCache
import org.greenrobot.eventbus.EventBus

@Route(path = "/appCenter/SignTaskActivity")
class SignTaskActivity : BmBaseActivity<ActivityDailySignTaskBinding>() {
    //当前是否处于进入界面后自动签到需求，默认不是
    private var autoSign = false

    //签到列表适配器
    var adapter: SignTaskAdapter? = null

    //签到任务信息
    private var signTaskInfo: SignTaskInfoBean? = null
    /**
     * Set in onPause and cleared in onResume, so a sign result that arrives while the screen is in
     * the background still updates views but shows no dialog.
     */
    private var paused = false

    /**
     * Cleared and refilled in place on every fetch; handleSignResult also edits index 1 of it
     * directly.
     */
    private val signInfos = arrayListOf<SignTaskInfoBean.SignInfoBean>()

    private val taskCenterVM by viewModels<TaskCenterVM>()
    override fun getLayoutId(): Int {
        return R.layout.activity_daily_sign_task
    }

    override fun initData() {
        binding?.abDailyTask?.run {
            setMiddleTitleAndColor(getPageName(), "#FF000000")
            setBackBtnResource(R.drawable.back_black)
        }

        // Built once over signInfos; later changes notify it instead of creating a new adapter.
        adapter = SignTaskAdapter(signInfos)

        // Seven columns, so a seven-entry day list fills exactly one row.
        val layoutManager = GridLayoutManager(this, 7)
        binding?.rvSignTask?.layoutManager = layoutManager
        binding?.rvSignTask?.adapter = adapter
        binding?.rvSignTask?.setHasFixedSize(false)
        binding?.rvSignTask?.isNestedScrollingEnabled = false

        // Read once here. updateTaskInfo consumes it the first time today shows as unsigned and
        // then clears it.
        autoSign = intent.getBooleanExtra("autoSign", false)

    }

    override fun initView() {
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding?.abDailyTask?.backBtn?.clickDelay {
            finish()
        }

        // Each tap calls signTask again and registers another observer on the returned LiveData
        // for this lifecycle.
        binding?.tvSignTaskStatus?.clickDelay {
            observeTaskData()
        }
    }

    private fun showContinuousDays(continueDay: Int) {
        // Html.fromHtml renders the font tag, so only the day count is colored; for example, 5
        // shows as 已连续签到 5天 with the 5 highlighted.
        val signTaskTotal = "已连续签到 <font color=\"#FCC83F\">$continueDay</font>天"
        binding?.tvSignTaskTotal?.text = Html.fromHtml(signTaskTotal)
    }

    private fun createExtraPointText(extraPoint: Int): SpannableString {
        val signTaskExtraPoint = SpannableString("会员签到已额外获得${extraPoint}积分")
        // The fixed prefix is nine characters, so the span starts at 9 and covers the number's
        // digits; for extraPoint 25 it colors characters 9 to 11, and a negative value includes
        // its minus sign.
        signTaskExtraPoint.setSpan(ForegroundColorSpan(Color.parseColor("#F67B29")), 9, extraPoint.toString().length + 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return signTaskExtraPoint
    }

    private fun setTodayPointText() {
        // Callers invoke this only when the list has at least two entries, since get(1) would
        // throw otherwise.
        val tvSignTaskPointText = "今日 +<font color=\"#FCC83F\">${signTaskInfo?.signInfo?.get(1)?.point}</font>积分"
        binding?.tvSignTaskPoint?.text = Html.fromHtml(tvSignTaskPointText)
    }

    private fun observeTaskData() {
        taskCenterVM.signTask().observe(this) {
            //签到处理及弹窗
            handleSignResult(it)
        }
    }

    /**
     * Every exit, including the back button, reports RESULT_OK to the caller.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // Runs on every resume, so returning to the screen refreshes the info; a logged-out user
        // gets no query and the views keep their layout defaults.
        if (SystemUserCache.isLogin()) {
            //查询签到信息
            taskCenterVM.signTaskInfo().observe(this) {
                updateTaskInfo(it)
            }
        }
    }


    override fun getPageName(): String = this.getString(R.string.daily_sign)

    /**
     * 更新展示界面数据
     * 1.切换今日签到button状态，底部今日可领取积分
     * 2.更新额外获得的积分
     * 3.连续签到天数
     * 4.明日可获得积分
     */
    fun updateTaskInfo(it: SignTaskInfoBean?) {
        // A null bean takes the else branch, which shows zero extra points and hides the bonus
        // label.
        if (null != it) {
            signTaskInfo = it
            //连续签到天数
            showContinuousDays(it.continueSignDay)
            //额外获得的积分
            binding?.tvSignTaskExtrapoint?.text = createExtraPointText(it.extraPoint)

            signInfos.clear()
            signInfos.addAll(it.signInfo ?: listOf())
            adapter?.notifyDataSetChanged()

            //今日可领取积分
            val todayPointText = "今日可领取 +<font color=\"#FCC83F\">" + it.signInfo?.getOrNull(1)?.point + "</font>积分"
            binding?.tvSignTaskPoint?.text = Html.fromHtml(todayPointText)
            //如果签到信息 至少 3 列 才去设置底部提示信息
            if ((it.signInfo?.size
                    ?: 0) > 2
            ) {
                //今日签到信息
                val signInBean = it.signInfo?.get(1)
                // signStatus 0 is treated as unsigned and 1 as signed; any other value leaves the
                // button untouched but still makes the label visible.
                signInBean?.let { signInfoBean ->
                    if (signInfoBean.signStatus == 0) {
                        //设置立即签到文字
                        binding?.tvSignTaskStatus?.text = "立即签到"
                        // Doubling states 2 and 3 change only the label wording; every other value
                        // uses the plain 今日+ text.
                        when (it.integralDoublingState) {
                            2 -> {
                                binding?.tvSignTaskAddPoint?.text = "今日签到翻倍+" + signInfoBean.point
                            }
                            3 -> {
                                binding?.tvSignTaskAddPoint?.text = "今日签到惊喜活动+" + signInfoBean.point
                            }
                            else -> {
                                binding?.tvSignTaskAddPoint?.text = "今日+" + signInfoBean.point
                            }
                        }
                        // Clearing the flag before signing keeps a later onResume refresh from
                        // signing a second time.
                        if (autoSign) {
                            autoSign = false
                            observeTaskData()
                        }
                    } else if (signInfoBean.signStatus == 1) {
                        //今日已签
                        binding?.tvSignTaskStatus?.text = "今日已签"
                        // The size check above guarantees an entry at index 2.
                        binding?.tvSignTaskAddPoint?.text = "明日+" + it.signInfo?.get(2)?.point
                        binding?.tvSignTaskStatus?.run {
                            setBackgroundResource(R.drawable.bt_signed)
                            // Disabling clicks stops the button from sending another sign request.
                            isClickable = false
                        }
                    }
                }
                binding?.tvSignTaskAddPoint?.visibility = View.VISIBLE
            }
        } else {
            binding?.tvSignTaskExtrapoint?.text = createExtraPointText(0)
            binding?.tvSignTaskAddPoint?.visibility = View.GONE
        }
    }

    /**
     * 处理签到结果，并配置签到界面
     *
     * @param extraPoint 额外获得的积分，为空表示签到失败
     */
    private fun handleSignResult(extraPoint: Int?) {
        // A result delivered after finish() has started is ignored, so no dialog opens on a
        // closing window.
        if (isFinishing) return
        // Null means the request failed; any number, including 0, counts as success.
        if (null != extraPoint) {
            // Sticky, so a subscriber that registers later still receives the points-reload
            // request.
            EventBus.getDefault().postSticky(LoadUserPointBus())
            val signTipDialog = SignTipDialog(this)

            binding?.tvSignTaskStatus?.text = "今日已签"
            binding?.tvSignTaskStatus?.run {
                isClickable = false
                setBackgroundResource(R.drawable.bt_signed)
            }

            //明日签到积分
            if (signInfos.size > 2) {
                // Tomorrow's points go to both the label and the dialog, but only when index 2
                // exists.
                binding?.tvSignTaskAddPoint?.text = "明日+" + signInfos[2].point
                signTipDialog.setNextNum(signInfos[2].point)
            }

            //更新今日签到状态
            if (signInfos.size > 1) {
                // Marks today as signed locally instead of refetching; the adapter refresh below
                // redraws only position 1.
                signInfos[1].signStatus = 1
            }
            adapter?.notifyItemChanged(1)

            //额外获得的积分
            binding?.tvSignTaskExtrapoint?.text = createExtraPointText(extraPoint)

            signTaskInfo?.let {
                // The streak is the pre-sign value plus one, so a fetched 4 shows 5; with no
                // fetched info it falls back to 1.
                showContinuousDays(it.continueSignDay + 1)
                if (it.signInfo?.size ?: 0 > 1) {
                    setTodayPointText()
                    signTipDialog.setAddNum(it.signInfo?.get(1)?.point ?: 0)
                }
            } ?: run {
                // 未读到连续登录天数信息，直接设置为 1 天
                showContinuousDays(1)
            }

            // Views are updated even when paused; only the dialog is skipped.
            if (!paused) {
                signTipDialog.show()
            }
            // Posted with code 11 whether or not the dialog was shown.
            EventBus.getDefault().post(CommentEvent(11))
        } else {
            // makeToast may return null, which is why show is reached through ?.
            val toast = ToastUtils.makeToast(this, "签到失败,请稍后重试...", Toast.LENGTH_LONG)
            toast?.show()
        }
    }

    /**
     * Enables cookies for the given view (third-party cookies from Lollipop on), JavaScript and
     * DOM storage, and mixed content from Lollipop on. It also bypasses the HTTP cache, disables
     * zoom and scrollbars, and fits the page to the screen width.
     */
    private fun configureWebView(webView: WebView) {
        val cookieManager = CookieManager.getInstance()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true)
        } else {
            cookieManager.setAcceptCookie(true)
        }

        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webView.settings.pluginState = WebSettings.PluginState.ON

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        webView.settings.javaScriptEnabled = true
        webView.settings.setDomStorageEnabled(true)
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.setSupportZoom(false)
        webView.isHorizontalScrollBarEnabled = false
        webView.isVerticalScrollBarEnabled = false

    }
}
