/*
 * Shows the new-user welfare page: an explanation video with a cover image and a receive button
 * that asks the view model to issue the new-user reward. A claim first passes device checks
 * (existing ini file or preference flag, emulator, root), and a refusal is kept in
 * viewModel.message so later taps only repeat it. A user who is not logged in is sent to login
 * through an EventBus event, and the matching LoginComplete event resumes the claim. On success
 * the claim is recorded in both the ini file and preferences, a dialog is shown and sticky events
 * are posted.
 */
package com.torvenix.bamenshenqi.welfarecenter.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.utils.SystemUtil
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.bean.LoginComplete
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityNewerWelfareTwoBinding
import com.torvenix.bamenshenqi.welfarecenter.bean.RewardInfoBean
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.NewerWelfareVM
import com.umeng.socialize.UMShareAPI
import app.core.common.base.binding.DataBindingConfig
import app.shared.base.common.event.CommentEvent
import app.shared.core.base.listener.ClickHandler
import app.common.EventTracker
import app.common.ImageLoaderUtils
import app.common.ToastUtils
import app.ui.dialog.DialogFactory
import app.download.util.SharedPrefs
import app.download.util.SystemUserCache
import account.local.DeviceUtils
import account.local.X5Checker
import app.usercenter.BindingVariables
import app.login.auth.SystemIniStore
import app.core.lib.video.listener.PlayerStateListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import xyz.doikki.videoplayer.player.VideoView

/**
 * Registered with ARouter under this path so other modules can open the page by route.
 */
@Route(path = "/userCenter/NewerWelfareTwoActivity")
class NewerWelfareTwoActivity : BmBaseActivity<ActivityNewerWelfareTwoBinding>(), ClickHandler {

    private val viewModel by viewModels<NewerWelfareVM>()

    /**
     * Taken from the binding in initData and null until then, so every use goes through a safe
     * call.
     */
    private var videoView: VideoView? = null

    override fun getLayoutId(): Int? = R.layout.activity_newer_welfare_two

    /**
     * Makes this activity the click proxy so layout clicks reach onClick, and exposes the view
     * model to the layout.
     */
    override fun createBindingVariables(): DataBindingConfig = DataBindingConfig(getLayoutId(), viewModel).apply {
        addBindingParam(BindingVariables.clickProxy, this@NewerWelfareTwoActivity)
        addBindingParam(BindingVariables.viewModel, viewModel)
    }

    override fun initData() {
        videoView = binding?.videoLayout?.dkPlayer
        binding?.contentText?.text = buildNewbieBanner()
        setupActionBar()
        // Paired with the unregister in onDestroy; without it the LoginComplete subscriber never
        // fires.
        EventBus.getDefault().register(this@NewerWelfareTwoActivity)
    }

    override fun initView() {
        // The isReceive extra decides whether the receive button claims (true) or just closes the
        // page (false, also the default when the extra is absent).
        intent?.also {
            viewModel.loading.value = it.getBooleanExtra("isReceive", false)
        }
        viewModel.loadRewardInfo()
    }

    @SuppressLint("SetTextI18n")
    override fun initObservers() = with(viewModel) {

        // The loaded reward info drives only the cover image here; playback reads the same value
        // again on click.
        rewardInfo.observe(this@NewerWelfareTwoActivity) {
            showExplainImage(it)
        }

        // Each couponResult emission is handled as a successful claim.
        couponResult.observe(this@NewerWelfareTwoActivity) {
            onClaimSuccess(it)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("welfare_test", "onActivityResult: newer ")
        // Forwards results to UMShareAPI so share or login flows started from this page get their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Click事件统一处理
     *
     * @param view view
     */
    override fun onClick(view: View?) {
        when (view?.id) {

            R.id.tv_receive -> {
                onReceiveClicked()
            }

            // Both the cover image and the play icon start playback.
            R.id.img_gv_common_item_cover,
            R.id.img_gv_common_item_play -> {
                onPlayClicked()
            }

            R.id.tv_replay -> {
                videoView?.replay(true)
            }

            // Tapping the player only pauses it; it never resumes it.
            R.id.dk_player -> {
                if (videoView?.isPlaying == true) {
                    videoView?.pause()
                }
            }

            else -> {}
        }
    }

    /**
     * With claiming enabled and no stored refusal, a logged-in user goes to the device checks,
     * while a logged-out one triggers CommentEvent(4) carrying this activity. A stored refusal
     * message is only toasted again.
     */
    private fun onReceiveClicked() {
        if (viewModel.loading.value == true) {
            if (TextUtils.isEmpty(viewModel.message)) {
                EventTracker.trackEventWithLabel(this, "新用户专享页面", "领取福利")
                // takeIf yields null both for a missing cache and for a logged-out user, so the
                // elvis branch covers both cases.
                SystemUserCache.getSystemUserCache()?.takeIf {
                    it.isLoginStatus
                }?.also {
                    claimWelfare()
                } ?: EventBus.getDefault().post(CommentEvent(4, "", this@NewerWelfareTwoActivity))
            } else {
                ToastUtils.showToast(this, viewModel.message)
            }
        } else {
            finish()
        }
    }

    /**
     * Offline taps only toast; online taps do nothing until rewardInfo has loaded and the player
     * exists.
     */
    private fun onPlayClicked() {
        if (!BmNetWorkUtils.isNetworkConnected()) {
            ToastUtils.showMessage("网断了，请检查网络")
        } else if (videoView != null && viewModel.rewardInfo.value != null) {
            playVideo(viewModel.rewardInfo.value?.explainVideoUrl)
        }
    }

    private fun buildNewbieBanner(): SpannableString {
        return SpannableString("新人专享福利已自动发放到帐").apply {
            // Colors from index 6 to the end, so "已自动发放到帐" is highlighted while "新人专享福利" keeps the
            // default color.
            setSpan(ForegroundColorSpan(Color.parseColor("#F8E71C")), 6, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }

    private fun setupActionBar() = binding.also {
        it?.actionBar?.apply {
            setMiddleTitleAndColor("新用户专享", "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { view ->
                onBackClicked(view)
            }
        }
    }

    /**
     * The checks run in order and the first match stops the claim: already claimed on this device,
     * emulator, rooted. Each refusal is written to viewModel.message, so later taps toast it
     * instead of checking again. Only a device that passes all three reaches submitDeviceInfo.
     */
    private fun claimWelfare() {
        // An absent or non-Boolean preference falls back to false, meaning not yet claimed.
        val isReceive = SharedPrefs.getValue(this, "exclusiv_for_new_users", false) as? Boolean ?: false
        if (SystemIniStore.iniFileExists() || isReceive) {
            viewModel.message = "抱歉，已领设备无法重复领取"
            ToastUtils.showToast(this, viewModel.message)
        } else if (X5Checker.getInstance().isEmulator(this, null)) {
            EventTracker.trackEventWithLabel(this, "新用户专享页面", "模拟器无法领取 2")
            viewModel.message = "抱歉，模拟器无法领取"
            ToastUtils.showToast(this, viewModel.message)
        } else if (X5Checker.getInstance().isRooted()) {
            EventTracker.trackEventWithLabel(this, "新用户专享页面", "root设备无法领取 2")
            viewModel.message = "抱歉，root设备无法领取"
            ToastUtils.showToast(this, viewModel.message)
        } else {
            submitDeviceInfo()
        }
    }

    private fun showExplainImage(bean: RewardInfoBean?) = bean?.also {
        ImageLoaderUtils.displayImage(this@NewerWelfareTwoActivity, it.explainVideoImgUrl, binding?.videoLayout?.imgVideoCover, -1)
    }

    /**
     * The tracking event is sent even when the URL is empty and nothing starts.
     */
    private fun playVideo(url: String?) {
        EventTracker.trackEventWithLabel(this, "新用户专享页面", "播放视频")
        videoView?.addOnStateChangeListener(PlayerStateListener(this))
        if (!TextUtils.isEmpty(url)) {
            videoView?.setUrl(url)
            videoView?.start()
        }
    }

    /**
     * Writes both markers that claimWelfare checks, the ini file and the exclusiv_for_new_users
     * flag, so this device is refused on any later claim.
     */
    private fun onClaimSuccess(unit: Unit) {
        ToastUtils.showToast(this, "领取成功")
        SystemIniStore.createIniFile()
        SharedPrefs.putValue(this@NewerWelfareTwoActivity, "exclusiv_for_new_users", true)
        DialogFactory.showSpannedDialog(
            this@NewerWelfareTwoActivity,
            "恭喜,领取成功！",
            buildRewardHint(),
            "好的",
            object : BmCommonDialog.Callback {
                override fun onButtonClick(dialog: BmCommonDialog?, v: Int) {
                    // Only button value 2 finishes the activity; other values leave it open.
                    if (v == 2) {
                        finish()
                    }
                }
            }
        ).show()

        EventTracker.trackEventWithLabel(this, "新用户专享页面", "第一种福利领取成功")

        // Sticky posts stay on the bus, so subscribers that register later still receive these
        // events.
        EventBus.getDefault().postSticky(CommentEvent(5, ""))
        EventBus.getDefault().postSticky(CommentEvent(8))
    }

    private fun buildRewardHint(): SpannableString = SpannableString(
        StringBuilder().apply {
            append("可前往我的页面，“积分”和“会员中心”中查看\n")
            append("VIP1可享任务积分加成，您可即刻体验。\n")
        }.toString()
    ).apply {
        // The first line is 23 characters including its newline and the whole string is 44, so the
        // span 23..44 colors the entire second line, "VIP1可享任务积分加成，您可即刻体验。".
        setSpan(ForegroundColorSpan(Color.parseColor("#F67B29")), 23, 44, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }

    /**
     * Sends the activity code with the IMEI, Android ID and MAC address in insertion order; the
     * outcome arrives through couponResult.
     */
    private fun submitDeviceInfo() {
        viewModel.receiveCoupon(
            linkedMapOf<String, Any>(
                "activityCode" to "newUser-Welfare",
                "imei" to SystemUtil.getImei(this),
                "deviceCode" to DeviceUtils.getAndroidId(this),
                "macAddress" to SystemUtil.getMacAddress(this)
            )
        )
    }

    /**
     * Resumes the claim after login completes; this path checks neither the loading flag nor a
     * stored message.
     */
    @Subscribe
    fun onEvent(event: LoginComplete) {
        if (event.complete) {
            claimWelfare()
        }
    }

    override fun getPageName(): String? = null

    private fun onBackClicked(view: View) {
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Stops playback while the page is in the background.
        if (videoView?.isPlaying == true) {
            videoView?.pause()
        }
    }

    /**
     * Releases the player and undoes the EventBus registration made in initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoView?.release()
        EventBus.getDefault().unregister(this)
    }

}
