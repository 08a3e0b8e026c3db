/*
 * Shows the detail screen for one treasure item. On each resume and on pull-to-refresh, three view
 * models load the detail, the VIP level and the real-name status, and the detail observer fills in
 * the banner, description, status, countdown and user records. The buy button runs through a chain
 * of gates before buy info is requested. The buy-info observer opens the code dialog, whose
 * confirmation calls back into onConfirm to buy, and both success and failure end in a reload.
 * treasureDetail holds the last loaded detail; the gates and onDestroy read it, and onDestroy
 * posts EventBus results back to the caller.
 */
package com.torvenix.accounttransaction.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.accounttransaction.bean.TreasureDetailBean
import accounttransaction.model.TreasureDetailState
import accounttransaction.notice.BuyTreasureCodeDialog
import com.torvenix.accounttransaction.notice.dialog.TreasureRulesDialog
import com.torvenix.accounttransaction.ui.rvadapter.ImageBannerAdapter
import com.torvenix.accounttransaction.ui.rvadapter.TreasureUserRecordAdapter
import com.torvenix.accounttransaction.util.CountdownTimerHelper
import com.torvenix.accounttransaction.viewModel.TreasureDetailViewModel
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.accounttransaction.databinding.ActivityTakeTreasureDetailLayoutBinding
import account.local.X5Checker
import app.core.common.base.binding.DataBindingConfig
import app.common.RouterHelper
import app.common.ToastUtils
import com.torvenix.bamenshenqi.app.listener.TreasureRulesDialogListener
import app.ui.dialog.DialogFactory
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.eventbus.transaction.TreasureCloseEvent
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.basecommons.viewmodel.ModuleRealNameViewModel
import com.torvenix.bamenshenqi.basecommons.viewmodel.VipAllPrivilegeViewModel
import app.usercenter.BindingVariables
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.torvenix.bamenshenqi.forum.viewbigimage.ViewBigImageActivity
import app.download.util.SystemUserCache
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import org.greenrobot.eventbus.EventBus

/**
 * Callers pass the ID_KEY, POSITION_KEY and IS_REFRESH_KEY extras, and onResume reads them.
 */
@Route(path = "/transaction/TakeTreasureDetailActivity")
class TakeTreasureDetailActivity : BmBaseActivity<ActivityTakeTreasureDetailLayoutBinding>(),
    TreasureRulesDialogListener, BuyTreasureCodeDialog.OnNumberConfirmListener {

    /**
     * Set from IS_REFRESH_KEY on every resume. It must be true, with a detail loaded, for
     * onDestroy to post a TreasureDetailState.
     */
    private var isRefresh: Boolean = false
    /**
     * The caller's list position, or -1 when the extra is absent. Both events posted from
     * onDestroy send it back.
     */
    private var position: Int = 0
    private var bannerAdapter: ImageBannerAdapter? = null
    private var userRecordAdapter: TreasureUserRecordAdapter? = null
    private var loadService: LoadService<*>? = null
    private var rulesDialog: TreasureRulesDialog? = null
    private var buyDialog: BuyTreasureCodeDialog? = null
    /**
     * The last non-null detail. It stays null until the first successful load, so before that
     * checkAndBuy does nothing and onDestroy posts no event.
     */
    private var treasureDetail: TreasureDetailBean? = null
    /**
     * Set from the real-name LiveData; isRealNameVerified only matters when this is true.
     */
    private var isRealNameRequired: Boolean = false
    private var isRealNameVerified: Boolean = false
    /**
     * Only one timer is kept, because startCountDown cancels the previous one before assigning a
     * new one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Filled only on a banner tap that finds it empty; later taps reuse the same list.
     */
    private val imageUrls = arrayListOf<String>()

    private val treasureViewModel by viewModels<TreasureDetailViewModel>()
    private val vipViewModel by viewModels<VipAllPrivilegeViewModel>()
    private val realNameViewModel by viewModels<ModuleRealNameViewModel>()

    /**
     * Stays at -1 until buy info arrives, then becomes limitNum - buyNum. For example, limit 10
     * and bought 3 give 7. After a purchase it grows by the number of codes returned, and it is
     * sent as count in TreasureDetailState.
     */
    private var remainingLimit: Int = -1

    /**
     * Exposes the treasure view model and this activity to the layout, so bound views and click
     * handlers can reach both.
     */
    override fun createBindingVariables(): DataBindingConfig? {
        return DataBindingConfig(getLayoutId(), treasureViewModel).apply {
            addBindingParam(BindingVariables.VIEW_MODEL, treasureViewModel)
            addBindingParam(BindingVariables.ACTIVITY, this@TakeTreasureDetailActivity)
        }
    }

    override fun getLayoutId() = R.layout.activity_take_treasure_detail_layout

    override fun initView() {


    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_calculation_rules, R.id.tv_treasure_calculation_rules -> rulesDialog?.show()
            R.id.btn_treasure -> {
                // The emulator check runs first. The dialog explains that emulators and cloud
                // phones cannot take part.
                if (X5Checker.getInstance().isEmulator(this, null)) {
                    DialogFactory.showSimpleDialog(
                        this,
                        "夺宝提示",
                        "防止恶意注册多个小号参与夺宝，维护夺宝的公平公正，模拟器、云手机设备不能参与夺宝",
                        null
                    ).show()
                    return
                }

                // A banned user stops here without any prompt.
                if (SystemUserCache.isBanned()) return

                checkAndBuy()
            }

            // Opens the app detail page for the app attached to the detail. Nothing happens when
            // the detail or its app is null.
            R.id.linearLayout -> {
                treasureViewModel.detailLiveData.value?.let {
                    it.appInfo?.app?.let { _ ->
                        Bundle().apply {

                            putString("appId", "${(it.appInfo?.app)?.id ?: 0}")
                        }.let {
                            RouterHelper.navigate(it, "/appCenter/BmAppDetailActivity")
                        }
                    }
                }
            }

            R.id.tv_show_all -> getBinding()?.accountInfoPart?.shrinkTextView?.toggleExpanded()
            R.id.tv_take_treasure_count_down ->
                //未满足开奖条件点击倒计时提示
                ToastUtils.showToast(this, "若倒计时结束后，未满足开奖所需人次，本商品将立即进行开奖")

        }
    }

    /**
     * Checks run in order: detail loaded, logged in, VIP requirement, real-name, bound phone. Only
     * when every check passes is buy info requested, behind a blocking wait dialog that the
     * buyInfo observer dismisses.
     */
    private fun checkAndBuy() {
        val t = treasureDetail ?: return
        // When currentUser is null the login check is skipped and the remaining checks still run.
        SystemUserCache.currentUser?.run {
            if (!isLoginStatus) {
                RouterHelper.navigate("/userCenter/LoginActivity")
                return
            }
        }
        // With verifyType 1 and VIP level 0 this returns without showing any dialog.
        if (vipViewModel.currentLevel == 0 && treasureDetail?.verifyType == 1) {
            return
        }


        // verifyType 2 needs real-name only while the module switch is on and the status is not 1.
        if (t.verifyType == 2 && isRealNameRequired && !isRealNameVerified) {
            val content = getString(R.string.str_treasure_real_name_content)
            val builder = StringBuilder(content)
            val realNameType = SystemUserCache.getRealNameType()
            // An extra paragraph is appended only when the real-name type equals 1.
            if (realNameType != null && 1 == realNameType) {
                builder.append(getString(R.string.str_treasure_common_real_name))
            }

            val dialog = DialogFactory.showThreeTextDialog(
                this, "夺宝提示", "",
                "取消夺宝", "前往认证", RealNameDialogListener()
            )
            // The content is set as HTML after creation, because the factory received an empty
            // content string.
            dialog.setContentHtml(builder)
            dialog.show()
            return
        }

        // A null phone number and an empty one both count as unbound.
        if (TextUtils.isEmpty(SystemUserCache.currentUser?.tel)) {
            DialogFactory.showDialog(
                this,
                "购买夺宝码需要绑定手机号,以便在交易出现问题时核实信息。",
                "取消", "立即绑定",
                BindTelDialogListener()
            ).show()
            return
        }

        treasureViewModel.requestBuyInfo()
        showNonCancelableDialog(getString(R.string.str_please_waiting))
    }

    /**
     * Adapters and list views are set up before any data arrives, and the loading page stays
     * visible until the detail observer replaces it. A LoadSir retry shows loading again and
     * reloads.
     */
    override fun initData() {
        initActionBar()
        initBannerList()
        initUserRecordList()
        getBinding()?.refreshLayout?.setOnRefreshListener {
            refreshData()
        }

        // Registered once, so the retry callback is attached only one time.
        if (loadService == null) {
            loadService = LoadSir.getDefault().register<Any>(this) {
                loadService?.showCallback(LoadingCallback::class.java)
                refreshData()
            }
        }

        getBinding()?.accountInfoPart?.run {
            shrinkTextView.setShrinkTextListener { isExpanded ->
                if (isExpanded) {
                    expandText.text = getString(R.string.put_away)
                } else {
                    expandText.text = getString(R.string.detail_open)
                }
            }
        }

        // Both dialogs are created once. buyDialog uses this activity as its confirm listener, so
        // the chosen count comes back through onConfirm.
        rulesDialog = TreasureRulesDialog(this)
        buyDialog = BuyTreasureCodeDialog(this, this)

        loadService?.showCallback(LoadingCallback::class.java)
    }



    override fun initObservers() {
        // The VIP level and the detail can arrive in either order, so both observers apply the
        // same rule to the VIP button text.
        vipViewModel.currentVipLevel.observe(this) {
            if (treasureDetail?.verifyType == 1 && vipViewModel.currentLevel <= 0 && treasureDetail?.treasureStatus == 0
            ) {
                getBinding()?.vipButton?.text = getString(R.string.str_become_vip_immediately)
            }
        }

        realNameViewModel.moduleUserAuthenLiveData.observe(this) {
            it?.run {
                // The requirement holds only when the switch is exactly "on"; verified means
                // status 1.
                isRealNameRequired = "on" == realNameSwitch
                if (isRealNameRequired) {
                    isRealNameVerified = status == 1
                } else {
                    isRealNameRequired = false
                }
            }
        }

        treasureViewModel.buyInfo.observe(this) {
            dismissDialog()
            it?.run {
                // A positive buyNum opens the dialog with this buy info; otherwise a toast says
                // the purchase limit has been reached.
                if (buyNum > 0) {
                    remainingLimit = limitNum - buyNum
                    buyDialog?.bindData(this)
                    buyDialog?.show()
                } else {
                    ToastUtils.showToast(this@TakeTreasureDetailActivity, "该账号购买的夺宝码已达到上限,无法购买")
                }
            }
        }

        // The result is a comma-separated list of codes. For example, "12,13,14" adds 3 to
        // remainingLimit before the detail is reloaded.
        treasureViewModel.buySuccessResult.observe(this) {
            dismissDialog()
            it?.let {
                val dialog = DialogFactory.showInputDialog(
                    this,
                    getString(R.string.str_treasure_success),
                    "",
                    getString(R.string.confirm),
                    null
                )

                dialog.setContentHtml(getString(R.string.str_buy_treasure_number_dialog_content, it))
                dialog.show()

                remainingLimit += it.split(",").size
                refreshData()

            }

        }

        // Any button in the failure dialog reloads the data. A null message is shown as an empty
        // string.
        treasureViewModel.buyFailure.observe(this) {
            dismissDialog()
            DialogFactory.showInputDialog(
                this,
                "夺宝失败",
                it ?: "",
                getString(R.string.confirm),
                object : BmCommonDialog.Callback {
                    override fun onButtonClick(dialog: BmCommonDialog?, type: Int) {
                        refreshData()
                    }
                }
            ).show()
        }

        // The refresh layout is told whether the load succeeded. A null result switches to an
        // error page.
        treasureViewModel.detailLiveData.observe(this) { result ->
            getBinding()?.refreshLayout?.finishRefresh(result != null)
            if (null != result) {
                treasureDetail = result

                loadService?.showSuccess()

                // The rules dialog gets the draw numbers only once the status is 1.
                if (result.treasureStatus == 1) {
                    rulesDialog?.updateNumbers(result.numberA, result.numberB, result.goodsNo.toLong())
                }

                getBinding()?.accountInfoPart?.run {
                    // Status 0, 1 and 2 map to in progress, ended and closed; any other value
                    // leaves the label empty.
                    statusCheckBox.text = when (result.treasureStatus) {
                        0 -> getString(R.string.treasure_process)
                        1 -> getString(R.string.treasure_end)
                        2 -> getString(R.string.treasure_closed)
                        else -> ""
                    }
                }

                if (result.verifyType == 1 && vipViewModel.currentLevel <= 0 && result.treasureStatus == 0
                ) {
                    getBinding()?.vipButton?.text = getString(R.string.str_become_vip_immediately)
                }

                bannerAdapter?.setNewInstance(result.goodsScreenshotsList?.toMutableList())

                getBinding()?.accountInfoPart?.run {
                    shrinkTextView.text = result.productDesc
                    expandText.visibility = if (shrinkTextView.isShrinkable()) View.VISIBLE else View.INVISIBLE
                }

                // The countdown runs only while the item is in progress, which is status 0.
                if (result.treasureStatus == 0) {
                    startCountDown(result)
                }

                userRecordAdapter?.setNewInstance(result.userTreasureRecordList?.toMutableList())

            } else {

                // With a network connection the error page is shown; without one, the timeout
                // page.
                if (BmNetWorkUtils.isNetworkConnected()) {
                    loadService?.showCallback(ErrorCallback::class.java)
                } else {
                    loadService?.showCallback(TimeoutCallback::class.java)
                }
            }
        }
    }

    /**
     * A static nested class, so it keeps no reference to the activity.
     */
    private class BindTelDialogListener : BmCommonDialog.Callback {
        override fun onButtonClick(dialog: BmCommonDialog?, type: Int) {
            RouterHelper.navigate("/userCenter/BindTelActivity")
        }
    }

    private class RealNameDialogListener : BmCommonDialog.Callback {
        override fun onButtonClick(dialog: BmCommonDialog?, type: Int) {
            // Only button type 3 opens the real-name page, using the same module code that
            // refreshData queries.
            if (type == 3) {
                Bundle().apply {
                    putString("moduleCode", "treasure_real_name_type")
                    putInt("authentication_type", 1)
                }.let {
                    RouterHelper.navigate(it, "/userCenter/RealNameActivity")
                }
            }
        }
    }

    /**
     * Called by BuyTreasureCodeDialog with the chosen count. The wait dialog is dismissed by the
     * success or failure observer.
     */
    override fun onConfirm(count: Int) {
        showNonCancelableDialog(getString(R.string.str_please_waiting))
        treasureViewModel.buyTreasure(count)
    }

    private fun initActionBar() {
        getBinding()?.actionBar?.run {
            this.setBackBtnResource(R.drawable.back_black)
            this.setMiddleTitle(getString(R.string.bm_take_treasure_detail))
            this.backBtn?.setOnClickListener {
                finish()
            }
        }
    }


    override fun getPageName(): String {
        return getString(R.string.bm_take_treasure_detail)
    }

    private fun initBannerList() {
        bannerAdapter = ImageBannerAdapter()
        getBinding()?.bannerList?.apply {
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            isFocusable = false
            layoutManager = LinearLayoutManager(this@TakeTreasureDetailActivity, RecyclerView.HORIZONTAL, false)
            adapter = bannerAdapter
        }
        // A tap opens the full-screen image viewer at the tapped image, with the whole URL list
        // passed along.
        bannerAdapter?.setOnItemClickListener { _, _, position ->

            val bean = bannerAdapter?.getItem(position)

            val currentUrl = bean?.image_url

            if (imageUrls.size <= 0) {
                bannerAdapter?.data?.forEach {
                    it.image_url?.let { imageUrl ->
                        imageUrls.add(imageUrl)
                    }
                }
            }
            // When the tapped URL is not in the cache, indexOf returns -1 and nothing opens.
            val code = imageUrls.indexOf(currentUrl)
            if (code >= 0) Bundle().apply {
                putInt("selet", 2)
                putInt("code", code)
                putStringArrayList("imageuri", imageUrls)
            }.let {
                startActivity(
                    Intent(
                        this@TakeTreasureDetailActivity,
                        ViewBigImageActivity::class.java
                    ).putExtras(it)
                )
            }
        }
    }

    private fun initUserRecordList() {
        userRecordAdapter = TreasureUserRecordAdapter()
        getBinding()?.userRecordList?.apply {
            layoutManager = LinearLayoutManager(this@TakeTreasureDetailActivity)
            adapter = userRecordAdapter
            isNestedScrollingEnabled = true
        }
    }

    /**
     * The extras are read and the data reloaded on every resume, so coming back from login,
     * real-name or phone-binding pages refreshes the state the buy checks use.
     */
    override fun onResume() {
        super.onResume()
        position = intent?.getIntExtra(POSITION_KEY, -1) ?: -1
        isRefresh = intent?.getBooleanExtra(IS_REFRESH_KEY, false) ?: false
        val treasureId = intent?.getStringExtra(ID_KEY) ?: ""
        treasureViewModel.setTreasureId(treasureId)

        refreshData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The state goes out only when a detail has loaded and the caller passed is_refresh. The
        // caller's position is sent back as listPosition.
        if (treasureDetail != null && isRefresh) {
            // TYPE_SECONDARY is used as this state's type.
            val state = TreasureDetailState(TYPE_SECONDARY).apply {
                count = remainingLimit
                listPosition = position
                detail = treasureDetail
            }

            EventBus.getDefault().post(state)
        }

        // The event is sticky, so subscribers that register after this screen closes still receive
        // it. It is posted for any status other than 0 once a detail has loaded.
        if (treasureDetail != null && treasureDetail?.treasureStatus != 0) {
            EventBus.getDefault().postSticky(TreasureCloseEvent().apply {
                goodNo = treasureDetail?.goodsNo ?: ""
                itemPosition = position
            })
        }

        // Cancelling the timer keeps onFinish from calling refreshData after the screen is gone.
        countDownTimer?.cancel()
    }

    /**
     * Three independent requests. Each result arrives through its own observer, with no fixed
     * order between them.
     */
    private fun refreshData() {

        realNameViewModel.moduleUserAuthentication("treasure_real_name_type")

        vipViewModel.loadAllPrivilege()
        treasureViewModel.loadDetail()
    }

    /**
     * When createTimer returns null, no timer runs and countDownTimer stays null.
     */
    private fun startCountDown(treasureDetailBean: TreasureDetailBean) {
        countDownTimer?.cancel()
        countDownTimer = CountdownTimerHelper.createTimer(
            treasureDetailBean.countdown,
            CountDownListener(treasureDetailBean, this)
        )?.start()
    }

    /**
     * Holds the bean and the activity so that ticks and the finish call reach them.
     */
    private class CountDownListener(
        private val bean: TreasureDetailBean,
        private val activity: TakeTreasureDetailActivity
    ) :
        CountdownTimerHelper.Callback {
        override fun onTick(time: String?, countdown: Long) {
            // postValue lets the tick deliver the formatted time to the bean's LiveData from any
            // thread.
            bean.tvCountDown.postValue(time)
        }

        override fun onFinish() {//倒计时结束后
            // The reference is cleared before reloading; a new detail with status 0 starts a fresh
            // timer.
            activity.countDownTimer = null
            activity.refreshData()
        }
    }

    /**
     * Intent extra keys and TreasureDetailState type values.
     */
    companion object {
        const val ID_KEY = "id"
        const val POSITION_KEY = "position"
        const val IS_REFRESH_KEY = "is_refresh"

        const val TYPE_PRIMARY = 0
        const val TYPE_SECONDARY = 1
        const val TYPE_TERTIARY = 2
    }
}
