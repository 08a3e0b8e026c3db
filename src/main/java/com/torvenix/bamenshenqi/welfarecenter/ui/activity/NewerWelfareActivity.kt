/*
 * Shows the new-user welfare page. It loads reward info through NewerWelfareVM and fills a
 * two-column grid and the header texts from it, then lets the user claim the reward once per
 * device. A claim tap first checks login, then runs device checks (already-claimed markers,
 * emulator, root) before sending device identifiers to the view model. A successful claim arrives
 * through the couponResult observer, which writes the claimed markers and shows a dialog. Layout
 * clicks reach onClick through the binding variables, and the explainer video plays in an embedded
 * VideoView that is paused on pause and released on destroy.
 */
package com.torvenix.bamenshenqi.welfarecenter.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.utils.SystemUtil
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.bean.LoginComplete
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityNewerWelfareBinding
import com.torvenix.bamenshenqi.welfarecenter.bean.RewardInfoBean
import com.torvenix.bamenshenqi.ui.adapter.NewerWelfareAdapter
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.NewerWelfareVM
import com.umeng.socialize.UMShareAPI
import app.common.EventTracker
import app.common.ImageLoaderUtils
import app.common.ToastUtils
import app.ui.dialog.DialogFactory
import app.download.util.SharedPrefs
import app.download.util.SystemUserCache
import app.usercenter.BindingVariables
import app.login.auth.SystemIniStore
import account.local.DeviceUtils
import account.local.X5Checker
import app.shared.base.common.event.CommentEvent
import app.core.common.base.binding.DataBindingConfig
import app.shared.core.base.listener.ClickHandler
import app.core.lib.video.listener.PlayerStateListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import xyz.doikki.videoplayer.player.VideoView

/**
 * 新用户专享福利页
 */
@Route(path = "/userCenter/NewerWelfareActivity")
class NewerWelfareActivity : BmBaseActivity<ActivityNewerWelfareBinding>(), ClickHandler {

    private val viewModel by viewModels<NewerWelfareVM>()

    var welfareAdapter: NewerWelfareAdapter? = null

    /**
     * Taken from the binding in initData and null before that, so every use goes through a
     * null-safe call.
     */
    private var videoView: VideoView? = null

    override fun initView() {
        // The isReceive extra, which defaults to false, decides what the receive button does: true
        // enables the claim path in onClick, and false makes that button just close the page.
        intent?.let {
            //设置是否开启新用户提交点击
            viewModel.loading.value = it.getBooleanExtra("isReceive", false)
        }
        // Results reach bindRewardInfo through the rewardInfo observer set up in initObservers.
        viewModel.loadRewardInfo()
    }

    override fun initData() {
        mBinding?.run {
            setupActionBar()
            videoView = layoutAcRWelfareVideo.dkPlayer
            tvAcRWelfareTitle.text = buildTitleSpan()
            // Two columns: the point item inserted by bindRewardInfo takes the first cell, and the
            // goods follow it.
            recyclerView.layoutManager = GridLayoutManager(this@NewerWelfareActivity, 2)
            welfareAdapter = NewerWelfareAdapter()
            recyclerView.adapter = welfareAdapter
        }
        // Registered so onEvent can receive LoginComplete. onDestroy unregisters this, so the
        // subscription lasts exactly as long as the page.
        EventBus.getDefault().register(this)
    }

    private fun buildRewardTip(): SpannableString {
        val text = StringBuilder().apply {
            append("可前往我的页面-“积分”和“红包卡券”中查看。\n")
            append("代金券可用于游戏内充值时抵扣金额;\n")
            append("积分可用于兑换红包，红包可用于游戏内充值时抵扣金额。\n")
        }
        val spannableString = SpannableString(text)
        val color = Color.parseColor("#F67B29")
        // Colour and 12dp size cover characters 24 through 68 of the built text, since the end
        // index 69 is exclusive.
        spannableString.setSpan(ForegroundColorSpan(color), 24, 69, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(AbsoluteSizeSpan(12, true), 24, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    private fun buildTitleSpan(): SpannableString {
        val spannableString = SpannableString("新人专享福利已自动发放到帐")
        // Start index 6 skips 新人专享福利, so only 已自动发放到帐 is drawn in yellow.
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#F8E71C")), 6, spannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return spannableString
    }

    private fun claimReward() {
        // The device counts as already claimed if the ini marker exists or the preference is
        // anything but false. A stored non-Boolean value also gives null here, which is unequal to
        // false and blocks the claim. onClaimSucceeded writes both markers.
        if (SystemIniStore.iniFileExists() || (SharedPrefs.getValue(this, "exclusiv_for_new_users", false) as? Boolean) != false) {
            // Storing the refusal changes later taps: onClick sees a non-empty message and only
            // repeats this toast instead of running the checks again.
            viewModel.message = "抱歉，已领设备无法重复领取"
            ToastUtils.showToast(this, viewModel.message)
            return
        }
        // The checks run in order: already claimed, emulator, then root. Only the emulator and
        // root refusals are sent as tracking events.
        if (X5Checker.getInstance().isEmulator(this, null)) {
            EventTracker.trackEventWithLabel(this, "新用户专享页面", "模拟器无法领取")
            viewModel.message = "抱歉，模拟器无法领取"
            ToastUtils.showToast(this, viewModel.message)
            return
        }
        if (X5Checker.getInstance().isRooted()) {

            EventTracker.trackEventWithLabel(this, "新用户专享页面", "root设备无法领取")
            viewModel.message = "抱歉，root设备无法领取"
            ToastUtils.showToast(this, viewModel.message)
            return
        }
        // Reached only after all three checks pass.
        claimRewardByDeviceInfo()
    }

    @SuppressLint("SetTextI18n")
    override fun initObservers() {
        // The load result fills the page, and a claim result triggers the success handling.
        viewModel.rewardInfo.observe(this) {
            bindRewardInfo(it)
        }
        viewModel.couponResult.observe(this) {
            onClaimSucceeded(it)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        videoView?.release()
        EventBus.getDefault().unregister(this)
    }


    // 接收登录完成消息
    @Subscribe
    fun onEvent(event: LoginComplete) {
        // A completed login runs the same claim checks as a logged-in tap. A LoginComplete with
        // complete set to false is ignored.
        if (event.complete) {
            claimReward()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("janus_test", "onActivityResult: newer ")
        val umShareAPI = UMShareAPI.get(this)
        // Hands the result to the UMShare SDK so its share and login callbacks can finish.
        umShareAPI.onActivityResult(requestCode, resultCode, data)
    }


    override fun onPause() {
        super.onPause()
        if (videoView?.isPlaying == true) {
            videoView?.pause()
        }
    }

    override fun onClick(v: View?) {
        var url: String? = null
        when (v?.id) {
            R.id.tv_replay -> videoView?.replay(true)
            R.id.dk_player -> if (videoView?.isPlaying == true) {
                videoView?.pause()
            }

            R.id.tv_receive -> {
                if (viewModel.loading.value == true) {
                    // An empty message means no earlier refusal, so the claim is tried. Otherwise
                    // the stored refusal is shown again.
                    if (TextUtils.isEmpty(viewModel.message)) {
                        EventTracker.trackEventWithLabel(this, "新用户专享页面", "领取福利")
                        val user = SystemUserCache.getCurrentUser()
                        if (user != null && user.isLoginStatus) {
                            this.claimReward()
                        } else {
                            // With no user or a logged-out user, a CommentEvent with code 4 is
                            // posted instead. The claim then waits for LoginComplete in onEvent.
                            EventBus.getDefault().post(CommentEvent(4, "", this))
                        }
                    } else {
                        ToastUtils.showToast(this, viewModel.message)
                    }
                } else {
                    finish()
                }
            }

            R.id.img_gv_common_item_cover, R.id.img_gv_common_item_play -> {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    ToastUtils.showMessage("网断了，请检查网络")
                    return
                }
                // Nothing happens until reward info has loaded. The video url itself may still be
                // null or empty, and playVideo ignores that case.
                if (videoView != null && viewModel.rewardInfo.value != null) {
                    viewModel.rewardInfo.value?.let {
                        url = it.explainVideoUrl
                    }
                    playVideo(url)
                }
            }


        }
    }

    override fun createBindingVariables(): DataBindingConfig? {
        return DataBindingConfig(getLayoutId(), viewModel).apply {
            // Registers this activity as the layout's click handler, which routes the bound views'
            // clicks into onClick.
            addBindingParam(BindingVariables.clickHandler, this@NewerWelfareActivity)
            addBindingParam(BindingVariables.viewModel, viewModel)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_newer_welfare
    }

    private fun setupActionBar() {
        mBinding?.actionBar?.run {
            backBtn?.setOnClickListener(::onBackClick)
            setMiddleTitleAndColor("新用户专享", "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
        }
    }

    private fun bindRewardInfo(rewardInfoBean: RewardInfoBean?) {
        rewardInfoBean?.let {
            // Replaces the whole list before the point item is prepended, so repeated emissions
            // never stack more than one point item.
            welfareAdapter?.setNewInstance(it.goodsInfos?.toMutableList())

            var cover = it.explainVideoImgUrl
            ImageLoaderUtils.loadImage(this, cover, mBinding?.layoutAcRWelfareVideo?.imgVideoCover, -1)
            var point = it.point
            mBinding?.apply {
                // For example, point 50 gives 免费领代金券\n+50积分 and a synthetic 积分 item with amount 50
                // at grid position 0. With zero or fewer points only the voucher rule text is set.
                if (point > 0) {
                    tvAcRWelfareCenter.text = String.format("免费领代金券\n+%s积分", point)
                    tvAcRWelfareRule.text = "积分可用于兑换红包\n代金券可用于平台内任意游戏内充值抵扣金额"
                    val rewardItem = RewardInfoBean.GoodsInfosBean()
                    rewardItem.amount = point
                    rewardItem.name = "积分"
                    rewardItem.isPointItem = true
                    welfareAdapter?.addData(0, rewardItem)
                } else {
                    tvAcRWelfareRule.text = "代金券可用于平台内任意游戏内充值抵扣金额"
                }
            }

        }
    }

    private fun onClaimSucceeded(couponResult: Unit) {
        ToastUtils.showToast(this, "领取成功")
        // Writes both markers that claimReward checks, so this device is refused on any later
        // claim.
        SystemIniStore.createIniFile()
        SharedPrefs.putValue(this, "exclusiv_for_new_users", true)
        DialogFactory.showSpannedDialog(
            this@NewerWelfareActivity,
            "恭喜,领取成功！",
            buildRewardTip(),
            "好的",
            object : BmCommonDialog.Callback {
                override fun onButtonClick(dialog: BmCommonDialog?, which: Int) {
                    // Only button value 2 closes the page.
                    if (which == 2) {
                        this@NewerWelfareActivity.finish()
                    }
                }
            }).show()
        EventTracker.trackEventWithLabel(this, "新用户专享页面", "第一种福利领取成功")
        // Sticky posts stay stored, so subscribers that register later still receive these events.
        EventBus.getDefault().postSticky(CommentEvent(5, ""))
        EventBus.getDefault().postSticky(CommentEvent(8))
    }


    private fun claimRewardByDeviceInfo() {
        val params = mutableMapOf<String, Any>()
        // The activity code, IMEI, Android ID and MAC address are sent together to receiveCoupon.
        // Its result comes back through the couponResult observer.
        params["activityCode"] = "newUser-Welfare"
        params["imei"] = SystemUtil.getImei(this)
        params["deviceCode"] = DeviceUtils.getAndroidId(this)
        params["macAddress"] = SystemUtil.getMacAddress(this)
        viewModel.receiveCoupon(params)

    }

    private fun playVideo(url: String?) {
        EventTracker.trackEventWithLabel(this, "新用户专享页面", "播放视频")
        videoView?.addOnStateChangeListener(PlayerStateListener(this))
        // With an empty or null url nothing is started.
        if (!TextUtils.isEmpty(url)) {
            videoView?.setUrl(url)
            videoView?.start()
        }
    }


    override fun getPageName(): String? {
        // Returns null, so no page name is given to the base class.
        return null
    }


    private fun onBackClick(v: View?) {
        // The action bar back button only closes the page.
        finish()
    }
}
