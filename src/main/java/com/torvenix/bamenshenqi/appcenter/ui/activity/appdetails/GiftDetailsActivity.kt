/*
 * Shows one gift bag's details and lets the user claim it, for a chosen sub-account where the gift
 * needs one. Intent extras fill appId, giftBagId and childUserId, and loadGiftDetails sends them
 * to GiftDetailsVM. The giftDetails observer keeps the entity and caches giftType and bagForm,
 * then bindGiftDetails and bindReceiveButton set the views from them. receiveGift branches on
 * those same cached values to pick a request, a dialog or a toast. The result observers update the
 * button, post a sticky ReceiveGiftEvent and sometimes reload. Details reload on every resume, on
 * login, on LoadSir retry, after a sub-account pick and after a recharge claim.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails

import android.content.ClipData
import android.content.ClipboardManager
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.AppGiftCdkEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.GiftDetailsEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.RechargeGiftDetailsEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.cashflow.ChildUsersBean
import com.torvenix.bamenshenqi.appcenter.data.event.ReceiveGiftEvent
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityGiftDetailsBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.GiftDetailsAccountAdapter
import com.torvenix.bamenshenqi.appcenter.ui.adapter.GiftDetailsTrumpetAdapter
import com.torvenix.bamenshenqi.appcenter.ui.dialog.SelectTrumpetDialog
import com.torvenix.bamenshenqi.appcenter.vm.appdetails.GiftDetailsVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.AppEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppPackageEntity
import com.torvenix.bamenshenqi.basecommons.bean.BmUserVipStatusInfo
import com.torvenix.bamenshenqi.basecommons.utils.setOnSingleClickListener
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.basecommons.viewmodel.VipAllPrivilegeViewModel
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.bean.LoginComplete
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.torvenix.downframework.data.entity.AppInfo
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import androidx.databinding.library.baseAdapters.BR
import app.core.common.base.binding.DataBindingConfig
import app.common.RequestParams
import app.common.ToastUtils
import app.common.JumpRouter
import app.ui.dialog.DialogFactory
import app.settings.AppSettings.CommonConstants
import app.download.task.DownloadInfo
import app.download.task.ListUtils
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import app.download.task2.DownloadTaskManager
import app.download.install.DownloadInstaller
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Opened through the router path below. initData reads the extras app, appPackage, mNewGame,
 * appId, giftBagId and childUserId.
 */
@Route(path = "/appCenter/GiftDetailsActivity")
class GiftDetailsActivity : BmBaseActivity<ActivityGiftDetailsBinding>() {

    /**
     * The same instance is the data-binding state holder, is bound as appCenterVM in the layout,
     * and is the source of every LiveData observed in initObservers.
     */
    val giftDetailsVM by viewModels<GiftDetailsVM>()
    /**
     * Registered once in initView around the scroll view; its retry callback shows loading again
     * and calls loadGiftDetails.
     */
    private var loadService: LoadService<*>? = null // LoadSir 的加载 服务对象
    /**
     * Assigned only when a response carries a giftBag. receiveGift reads applicationAvailableState
     * and the bag ids from it, so before the first successful load those reads see null.
     */
    var giftDetails: GiftDetailsEntity? = null
        private set
    /**
     * Key code from the last claim or the loaded details; the copy click on llCode does nothing
     * while it is null or empty.
     */
    private var cdk: String? = null
    private var clipboardManager: ClipboardManager? = null
    var trumpetAdapter: GiftDetailsTrumpetAdapter? = null
        private set
    var accountAdapter: GiftDetailsAccountAdapter? = null
        private set
    private var app: AppEntity? = null
    private var appPackage: AppPackageEntity? = null
    /**
     * When true, receiveGift shows the tips dialog and sends no request, whatever the bagForm.
     */
    private var mNewGame: Boolean = false
    /**
     * Reset from giftBag.remainNum on every bind and lowered by one locally after a successful cdk
     * claim, so the shown count drops without waiting for a reload.
     */
    private var remainNum: Int = 0 // 剩余数量
    /**
     * Parsed from a string extra; a missing or unparsable value becomes 0.
     */
    private var appId: Int = 0 // 游戏id
    var giftBagId: Int = 0 // 礼包id
    /**
     * Set from giftBag.type on each successful load, 0 when absent; read by bindGiftDetails,
     * bindReceiveButton and receiveGift.
     */
    var giftType: Int = 0 // 礼包的 type 字段
    /**
     * Set from giftBag.bagForm; the btnGet click checks for 8 to run the VIP check before
     * claiming.
     */
    var bagForm: Int = 0 // 礼包的 bagForm 字段

    /**
     * 小号id
     */
    var childUserId = 0
    /**
     * 小号列表
     */
    var childUsers: List<ChildUsersBean>? = null
    /**
     * Rebuilt by buildAppInfo on each flag-3 click in the create-sub-account dialog.
     */
    var appInfo: AppInfo? = null
        private set

    /**
     * 创建小号弹框
     */
    private fun showCreateTrumpetDialog() {
        // The dialog variant depends on whether appPackage's package is installed; a null
        // appPackage passes a null package name to the check.
        if (!DownloadTaskManager.isPackageInstalled(this, appPackage?.packageName)) {
            //如果没有安装，去下载
            val dialog = DialogFactory.showDialog(this, getString(R.string.game_to_create_trumpet), getString(R.string.cancel), getString(R.string.download_game), object : BmCommonDialog.Callback {
                override fun onButtonClick(dialog: BmCommonDialog?, clickFlag: Int) {
                    when (clickFlag) {
                        // Only click flag 3 acts; every other flag does nothing here.
                        3 -> {
                            appInfo = buildAppInfo()
                            // A built AppInfo with state 2 gets the downloadhint toast and returns
                            // before startDownload is called.
                            if(appInfo?.state == 2){
                                ToastUtils.show(this@GiftDetailsActivity, getString(R.string.downloadhint))
                                return
                            }
                            DownloadInstaller.startDownload(this@GiftDetailsActivity, appInfo, null,null)
                        }
                        else -> {
                        }
                    }
                }
            })
            dialog?.show()

        } else {
            //如果安装了，去游戏
            DialogFactory.showDialog(this, getString(R.string.game_to_create_trumpet), getString(R.string.cancel),getString(R.string.start_game),object : BmCommonDialog.Callback {
                override fun onButtonClick(dialog: BmCommonDialog?, clickFlag: Int) {
                    when (clickFlag) {
                        3 -> {
                            appInfo = buildAppInfo()
                            // No state check here, unlike the download branch; the appstatus
                            // override is the only change to the AppInfo passed on.
                            appInfo?.appstatus = 2
                            //触发点击安装逻辑即可
                            DownloadInstaller.startDownload(this@GiftDetailsActivity, appInfo, null,null)
                        }
                        else -> {
                        }
                    }
                }
            }).show()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gift_details
    }

    override fun getDataBindingConfig(): DataBindingConfig? {
        // The view model is both the config's state holder and a binding variable, so layout
        // expressions and this class share one instance.
        return DataBindingConfig(getLayoutId(), giftDetailsVM).apply {
            addBindingParam(BR.appCenterVM, giftDetailsVM)
        }
    }


    override fun getPageName(): String {
        return getString(R.string.gift_detail)
    }

    /**
     * Registration lets onEvent receive LoginComplete; onDestroy unregisters to balance it.
     */
    override fun initData() {
        EventBus.getDefault().register(this)
        initActionBar()
        // An extra is kept only if it has the expected type, otherwise the field is null, and then
        // buildAppInfo returns a default AppInfo.
        app =
            if (intent.getSerializableExtra("app") is AppEntity) (intent.getSerializableExtra("app") as AppEntity?)!! else null
        appPackage =
            if (intent.getSerializableExtra("appPackage") is AppPackageEntity) (intent.getSerializableExtra("appPackage") as AppPackageEntity?)!! else null
        mNewGame = intent.getBooleanExtra("mNewGame", false)
        // A missing extra becomes 0. For childUserId, 0 means none chosen: loadGiftDetails then
        // omits it and bindGiftDetails selects the first sub-account.
        appId = ConvertUtils.toInt(intent.getStringExtra("appId"), 0)
        giftBagId = ConvertUtils.toInt(intent.getStringExtra("giftBagId"), 0)
        childUserId = ConvertUtils.toInt(intent.getStringExtra("childUserId"), 0)
    }


    override fun initView() {
        // LoadSir is set up only when rvGifts exists in the binding. The null check on loadService
        // keeps a second initView call from registering again.
        binding?.rvGifts?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(this)
            loadService ?: run {
                loadService = LoadSir.getDefault().register<Any>(binding?.scrollView) {
                    loadService?.showCallback(LoadingCallback::class.java)
                    loadGiftDetails()
                }
            }
        }
        // Loading stays up until the giftDetails observer switches to success, timeout or error.
        loadService?.showCallback(LoadingCallback::class.java)
        // A 1000 ms single-click window stops repeated copies; the clip takes the trimmed text
        // shown in tvGiftCode, while the dialog shows the cdk field.
        binding?.llCode?.setOnSingleClickListener(1000) {
            if (!TextUtils.isEmpty(cdk)) {
                clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clipData: ClipData = ClipData.newPlainText("text", binding?.tvGiftCode?.text.toString().trim())
                clipboardManager?.setPrimaryClip(clipData)
                val alertDialog = DialogFactory.showInputDialog(
                    this,
                    getString(R.string.gift_code_copy_success),
                    cdk?:"",
                    getString(R.string.confirm),
                    null
                )
                alertDialog.show()
            }
        }

        binding?.btnGet?.setOnSingleClickListener {

            // Restricted users get no response at all from the claim button.
            if (SystemUserCache.isRestricted()) {
                return@setOnSingleClickListener
            }

            // Form 8 asks the server first; the vipStatus observer then decides whether
            // receiveGift runs. Every other form claims at once.
            if(bagForm == 8){
                //大号领取时需要先判定vip
                val params = RequestParams.buildBasicObjectParams(this@GiftDetailsActivity)
                params["giftBagId"] = giftBagId
                giftDetailsVM.checkVip(params)
            } else{
                receiveGift()
            }
        }

        binding?.tvGiftNote?.setOnSingleClickListener {

            // The picker opens only when the list is non-null and larger than MIN_NUMBER,
            // otherwise a toast shows. Picking stores the id and reloads, so code and button
            // reflect that sub-account.
            if (childUsers != null && (childUsers?.size ?: CommonConstants.DEFAULT_NUMBER) > CommonConstants.MIN_NUMBER){
                //弹出小号列表弹框
                childUsers?.let { users ->
                    SelectTrumpetDialog.create(this@GiftDetailsActivity, true, users.toMutableList()) { child ->
                        binding?.tvGiftNote?.text = child.childUserName
                        // Must be set before loadGiftDetails so the new request carries this id.
                        childUserId = child.childUserId
                        //重新加载礼包接口
                        loadGiftDetails()
                    }.show()
                }
            }else{
                ToastUtils.showText("暂无更多小号")
            }
        }
    }

    override fun initObservers() {
        // childUsers is replaced by every response, so a null entity clears it. Only a response
        // with a giftBag updates the cached fields and binds. Otherwise the page shows timeout
        // when offline and error when online.
        giftDetailsVM.giftDetails.observe(this) {h: GiftDetailsEntity?->
            childUsers = h?.appExclusiveChildUsers
            if (h?.giftBag != null) {
                giftDetails = h
                // giftType and bagForm must be stored before bindGiftDetails, because its branches
                // and bindReceiveButton read these fields, not the entity.
                giftType = h.giftBag?.type ?: 0
                bagForm = h.giftBag?.bagForm ?: 0
                loadService?.showSuccess()
                bindGiftDetails(h)
            } else if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService?.showCallback(TimeoutCallback::class.java)
            } else {
                loadService?.showCallback(ErrorCallback::class.java)
            }
        }

        // A null entity means the claim failed, so only the network_err toast shows. A non-null
        // one shows the code and disables the button.
        giftDetailsVM.giftCdk.observe(this, Observer { entity: AppGiftCdkEntity? ->
            dismissDialog()
            entity?.let {
                cdk = entity.cdk
                binding?.tvGiftCode?.text = entity.cdk
                binding?.btnGet?.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
                binding?.btnGet?.text = getString(R.string.received_gift)
                binding?.btnGet?.setClickable(false)
                // Example: remainNum 5 becomes 4 and left_num shows 4. If remainNum was 0 it
                // becomes -1, but max keeps the text at 0.
                remainNum = remainNum - 1
                binding?.tvGiftTime?.text = String.format(getString(R.string.left_num), Math.max(remainNum, 0))
                // The content row opens only while the remaining count exceeds DEFAULT_NUMBER.
                if (remainNum > CommonConstants.DEFAULT_NUMBER) {
                    binding?.llContent?.visibility = View.VISIBLE
                }
                binding?.tvGiftExtra?.visibility = View.GONE
                // Forms 1, 8 and 9 show the tips row and divider, other forms hide both; the code
                // row shows either way.
                if (1 == bagForm || 8 == bagForm || 9 == bagForm) {
                    binding?.llTips?.visibility = View.VISIBLE
                    binding?.divider?.visibility = View.VISIBLE
                    binding?.llGift?.visibility = View.VISIBLE
                } else {
                    binding?.llTips?.visibility = View.GONE
                    binding?.divider?.visibility = View.GONE
                    binding?.llGift?.visibility = View.VISIBLE
                }
                // Posted sticky with 1 for code claims and 2 for recharge claims, so subscribers
                // that register later still get the latest result.
                val receiveGiftEvent = ReceiveGiftEvent(1)
                receiveGiftEvent.isReceived = true
                EventBus.getDefault().postSticky(receiveGiftEvent)
                // An empty code gives the receive_success toast; a real code gives received_gift.
                if (TextUtils.isEmpty(entity.cdk)) {
                    ToastUtils.show(this@GiftDetailsActivity, getString(R.string.receive_success))
                } else {
                    ToastUtils.show(this@GiftDetailsActivity, getString(R.string.received_gift))
                }
            } ?: ToastUtils.showRes(this@GiftDetailsActivity, R.string.network_err)
        })

        // After a successful recharge claim the button is disabled at once, then a reload lets
        // bindReceiveButton set the final state from fresh data. A null entity only closes the
        // progress dialog.
        giftDetailsVM.rechargeGift.observe(this, Observer {entity: RechargeGiftDetailsEntity?->
            dismissDialog()
            if (entity != null) {
                binding?.btnGet?.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
                binding?.btnGet?.text = getString(R.string.received_gift)
                binding?.btnGet?.setClickable(false)
                //刷新礼包详情
                loadGiftDetails()
                val receiveGiftEvent = ReceiveGiftEvent(2)
                receiveGiftEvent.isReceived = true
                EventBus.getDefault().postSticky(receiveGiftEvent)
            }
        })
        // Only closes the progress dialog opened by showNonCancelableDialog.
        giftDetailsVM.operationResult.observe(this, Observer { no:Unit?->  dismissDialog() })

        // Condition "0" opens the VIP upgrade dialog, "1" goes on to receiveGift, and any other
        // value shows the server text if it is non-empty. A null info is ignored.
        giftDetailsVM.vipStatus.observe(this,Observer{ info: BmUserVipStatusInfo? ->
            if (info != null) {
                if (info.condition == "0") {
                    //弹出会员框
                    vipViewModel.showUpgradeDialog(this@GiftDetailsActivity)
                } else if (info.condition == "1") {
                    //接口的condition == 1才触发大号领取
                    receiveGift()
                } else {
                    if (!TextUtils.isEmpty(info?.text)) {
                        ToastUtils.show(this@GiftDetailsActivity, info.text)
                    }
                }
            }
        })
    }

    /**
     * Checks run in this order: bagForm 7 first, then mNewGame, then whether the sub-account count
     * exceeds DEFAULT_NUMBER. With too few sub-accounts the create-sub-account dialog opens
     * instead of a request.
     */
    private fun receiveGift() {
        if (bagForm == 7) {
            if (mNewGame) {
                val dialog = DialogFactory.showSimpleDialog(this, getString(R.string.warm_prompt), getString(R.string.appointment_gift_receive_tips), null)
                dialog.show()
            } else {
                // The form-7 request sends only appId and giftBagId, with no childUserId.
                if ((childUsers?.size ?: CommonConstants.DEFAULT_NUMBER) > CommonConstants.DEFAULT_NUMBER) {
                    val params = RequestParams.buildBasicObjectParams(this@GiftDetailsActivity)
                    params["appId"] = appId
                    params["giftBagId"] = giftBagId
                    showNonCancelableDialog(getString(R.string.requesting))
                    giftDetailsVM.getGiftCdk(params)
                } else {
                    //展示创建小号弹框
                    showCreateTrumpetDialog()
                }
            }
        } else {
            if (mNewGame) {
                DialogFactory.showSimpleDialog(
                    this,
                    getString(R.string.warm_prompt),
                    getString(R.string.appointment_gift_receive_tips),
                    null
                ).show()
            } else {
                if ((childUsers?.size ?: CommonConstants.DEFAULT_NUMBER) > CommonConstants.DEFAULT_NUMBER) {
                    val params = RequestParams.buildBasicObjectParams(this@GiftDetailsActivity)
                    params["appId"] = appId
                    params["giftBagId"] = giftBagId
                    // childUserId is sent even when it is 0, unlike in loadGiftDetails.
                    params["childUserId"] = childUserId
                    // The form check comes before giftType. For example, bagForm 6 with giftType 3
                    // still requests a code instead of opening the application page.
                    if (1 == bagForm || 6 == bagForm || 8 == bagForm) {
                        showNonCancelableDialog(getString(R.string.requesting))
                        giftDetailsVM.getGiftCdk(params)
                    } else if (giftType == 3) {
                        //如果是 充值满申请礼包
                        if (giftDetails?.applicationAvailableState == 1) {
                            // Ids come from the loaded giftBag and fall back to DEFAULT_NUMBER;
                            // the local appId hides the field of the same name.
                            val giftId = giftDetails?.giftBag?.id ?: CommonConstants.DEFAULT_NUMBER
                            val appId = giftDetails?.giftBag?.appId ?: CommonConstants.DEFAULT_NUMBER
                            JumpRouter.openGiftApplyPage(this, 1, giftId, appId)
                        } else if (giftDetails?.applicationAvailableState == 2) {
                            ToastUtils.show(this, getString(R.string.no_receive_qualifications))
                        }
                    } else if (giftType == 1 || giftType == 2) {
                        // Gift types 1 and 2 call the VM's receiveGift with the same params,
                        // behind a progress dialog.
                        showNonCancelableDialog(getString(R.string.requesting))
                        giftDetailsVM.receiveGift(params)
                    } else {
                        ToastUtils.show(this, getString(R.string.no_receive_qualifications))
                    }
                } else {
                    //展示创建小号弹框
                    showCreateTrumpetDialog()
                }
            }
        }
    }

    /**
     * Lazily created. loadGiftDetails refreshes its privilege data, and the vipStatus observer
     * uses it to show the upgrade dialog.
     */
    private val vipViewModel by viewModels<VipAllPrivilegeViewModel>()

    private fun buildAppInfo() : AppInfo{
        // Both extras are needed to build from DownloadInfo; otherwise a default AppInfo goes to
        // startDownload unchanged.
        return if(appPackage != null && app != null){
            DownloadInstaller.buildDetailAppInfo(DownloadInfo().apply {
                setPackageEntity(appPackage)
                setFilePath(app?.name)
                setFileName(app?.masterName)
                setSavePath(app?.nameSuffix)
                setVersionName(app?.icon)
                setErrorCode(app?.startMode?: 0)
                setStatus(app?.categoryId?: 0)
                setType(app?.ageRating?: 0)
            })
        } else{
            AppInfo()
        }
    }

    /**
     * Called on retry, resume, login, sub-account pick and recharge success. childUserId is sent
     * only when non-zero: 0 is omitted, 12 is sent as 12. Each call also reloads VIP privileges.
     */
    private fun loadGiftDetails() {
        val params = RequestParams.buildBasicObjectParams(this@GiftDetailsActivity)
        params["appId"] = appId
        params["giftBagId"] = giftBagId
        if (childUserId != 0) {
            params["childUserId"] = childUserId
        }
        giftDetailsVM.giftDetails(params)

        //获取会员接口数据
        vipViewModel.loadAllPrivilege()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initData, so this destroyed activity gets no more events.
        EventBus.getDefault().unregister(this)
    }

    private fun initActionBar() {
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setMiddleTitleAndColorRes(getString(R.string.gift_detail), R.color.black_000000)
    }

    /**
     * 登录注册事件
     */
    @Subscribe
    fun onEvent(loginComplete: LoginComplete) {
        // Only a completed login reloads; other LoginComplete events are ignored.
        if (loginComplete.complete) {
            //刷新礼包详情
            loadGiftDetails()
        }
    }

    override fun onResume() {
        // Every resume reloads, including returns from the apply page or a launched game, so
        // button state follows the server.
        super.onResume()
        //刷新礼包详情
        loadGiftDetails()
    }

    /**
     * 领取按钮的状态
     */
    private fun bindReceiveButton(giftDetails: GiftDetailsEntity) {
        // For application gifts the text follows applicationAvailableState: 1 is themed, 3 is grey
        // and marked received, and other values are grey. Clickability is left unchanged, so
        // receiveGift still decides on tap. The content row is hidden, and records appear only if
        // the list is non-empty.
        if (3 == giftType) {
            when (giftDetails.applicationAvailableState) {
                1 -> {
                    binding?.btnGet?.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22)
                    binding?.btnGet?.text = getString(R.string.receive_gift_kefu)
                }
                3 -> {
                    binding?.btnGet?.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
                    binding?.btnGet?.text = getString(R.string.received_gift_kefu)
                }
                else -> {
                    binding?.btnGet?.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
                    binding?.btnGet?.text = getString(R.string.receive_gift_kefu)
                }
            }
            binding?.llContent?.visibility = View.GONE

            if (giftDetails.applicationRecordList != null && giftDetails.applicationRecordList?.size ?: 0 > 0) {
                bindTrumpetOrAccount(giftDetails)
            }
        } else {
            // receiveState 1 is themed and clickable, 3 is grey and not clickable; other values
            // turn grey but keep their previous clickability.
            when (giftDetails.receiveState) {
                1 -> {
                    binding?.btnGet?.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22)
                    binding?.btnGet?.text = getString(R.string.detail_receive_gift)
                    binding?.btnGet?.setClickable(true)
                }
                3 -> {
                    binding?.btnGet?.setBackgroundResource(R.drawable.bm_shape_bg_color_909090_r22)
                    binding?.btnGet?.setClickable(false)
                    binding?.btnGet?.text = getString(R.string.received_gift)
                }
                else -> {
                    binding?.btnGet?.setBackgroundResource(R.drawable.bm_shape_bg_color_909090_r22)
                    binding?.btnGet?.text = getString(R.string.receive_gift)
                }
            }
        }
        // Text colour goes back to white on every call, undoing the grey set by the no-stock
        // branch.
        binding?.btnGet?.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff))
    }

    /**
     * 礼包详情页面数据处理
     *
     * @param giftDetails 数据
     */
    private fun bindGiftDetails(giftDetails: GiftDetailsEntity) {
        // Tips visibility follows requireStr here, but the cdk observer and the form-7 branch may
        // change llTips again afterwards.
        if (!TextUtils.isEmpty(giftDetails.requireStr)) {
            binding?.llTips?.visibility = View.VISIBLE
            binding?.tvGiftHint?.visibility = View.VISIBLE
            binding?.tvGiftHint?.text = giftDetails.requireStr
        } else {
            binding?.llTips?.visibility = View.GONE
            binding?.tvGiftHint?.visibility = View.GONE
        }

        if(giftDetails.giftBag != null){
            val giftBagEntity = giftDetails.giftBag

            if (!TextUtils.isEmpty(giftBagEntity?.introduction ?: "")) {
                binding?.tvGiftValue?.visibility = View.VISIBLE
                binding?.tvGiftContent?.visibility = View.VISIBLE
                binding?.tvGiftContent?.text = giftBagEntity?.introduction
            } else {
                binding?.tvGiftValue?.visibility = View.GONE
                binding?.tvGiftContent?.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(giftBagEntity?.remark ?: "")) {
                binding?.tvGiftTips?.visibility = View.VISIBLE
                binding?.tvGiftFooter?.visibility = View.VISIBLE
                binding?.tvGiftFooter?.text = giftBagEntity?.remark
            } else {
                binding?.tvGiftTips?.visibility = View.GONE
                binding?.tvGiftFooter?.visibility = View.GONE
            }

            // The server count replaces any local decrement made after a claim.
            remainNum = giftBagEntity?.remainNum ?:0
            // Types 1 and 3 hide name and count and always bind the button. Other types show the
            // raw count and choose in-stock, no-stock or received. For example, remainNum 0 with
            // receiveState 3 shows the received state, not no-stock.
            if (1 == giftType || 3 == giftType) {
                bindReceiveButton(giftDetails)
                binding?.tvGiftName?.visibility = View.GONE
                binding?.tvGiftTime?.visibility = View.GONE
            } else {
                binding?.tvGiftName?.visibility = View.VISIBLE
                binding?.tvGiftTime?.visibility = View.VISIBLE
                binding?.tvGiftTime?.text = remainNum.toString()
                if (remainNum > CommonConstants.DEFAULT_NUMBER) {
                    bindReceiveButton(giftDetails)
                } else if (giftDetails.receiveState != 3) {
                    //无库存，已领取则不处理
                    binding?.btnGet?.setClickable(false)
                    binding?.btnGet?.setBackgroundResource(R.drawable.no_stock_gift_bg)
                    binding?.btnGet?.text = getString(R.string.no_stock_gift)
                    binding?.btnGet?.setTextColor(ContextCompat.getColor(this, R.color.color_C4C4C4))
                } else {
                    //已领取
                    bindReceiveButton(giftDetails)
                }
            }

            //bagForm 为 1 或 8 时显示 KEY 码，默认选第一个小号
            var modifiedRemark: String

            // Forms 1 and 8 with sub-accounts show the code area and the selected sub-account
            // name; without sub-accounts tvGiftLabel shows instead. The list view is hidden either
            // way.
            if (1 == bagForm || 8 == bagForm) {
                if (!childUsers.isNullOrEmpty()){
                    binding?.tvGiftLabel?.visibility = View.GONE
                    binding?.llContent?.visibility = View.VISIBLE

                    // A code already held for this account is shown and becomes copyable; without
                    // one the extra text shows instead.
                    if (!TextUtils.isEmpty(giftDetails.cdk)) {
                        cdk =giftDetails.cdk
                        binding?.tvGiftCode?.text = giftDetails.cdk?:""
                        binding?.llGift?.visibility = View.VISIBLE
                        binding?.tvGiftExtra?.visibility = View.GONE
                    } else {
                        binding?.llGift?.visibility = View.GONE
                        binding?.tvGiftExtra?.visibility = View.VISIBLE
                    }
                    //展示用户
                    if (childUserId == 0) {
                        //默认第一个
                        //小号名称
                        binding?.tvGiftNote?.text = childUsers?.get(0)?.childUserName
                        // The first sub-account is stored as the selection, so later claims and
                        // reloads use its id.
                        childUserId = childUsers?.get(0)?.childUserId ?: 0
                    } else {
                        // If the stored id is not in the list, the note keeps its previous text.
                        for (child in childUsers.orEmpty()) {
                            if (child.childUserId == childUserId) {
                                binding?.tvGiftNote?.text = child.childUserName
                                break
                            }
                        }
                    }
                }else{
                    binding?.tvGiftLabel?.visibility = View.VISIBLE
                    binding?.llContent?.visibility = View.GONE
                }

                binding?.rvGifts?.visibility = View.GONE
            } else if (7 == bagForm) {
                binding?.tvGiftLabel?.visibility = View.GONE
                if (!TextUtils.isEmpty(giftDetails.cdk)) {
                    cdk = giftDetails.cdk
                    binding?.tvGiftCode?.text = giftDetails.cdk
                    binding?.llTips?.visibility = View.GONE
                    binding?.tvGiftExtra?.visibility = View.GONE
                    binding?.divider?.visibility = View.GONE
                    binding?.llContent?.visibility = View.VISIBLE
                    binding?.llGift?.visibility = View.VISIBLE
                }
            } else {
                // Other forms list per-sub-account codes in rvGifts with the bag's remark and hide
                // the content row; with an empty list nothing here changes.
                if (!ListUtils.isEmpty(giftDetails.childUserCdkList) &&(giftDetails.childUserCdkList?.size?:0)> 0) {
                    modifiedRemark = if (!ListUtils.isEmpty(giftDetails.giftBag)) {
                        giftDetails.giftBag?.remark ?:""
                    } else {
                        ""
                    }
                    bindTrumpetList(modifiedRemark, giftDetails.childUserCdkList)
                    binding?.llContent?.visibility = View.GONE
                }
            }
        }

        // The validity row shows or hides together with its label, depending on validityStr.
        if (!TextUtils.isEmpty(giftDetails.validityStr)) {
            binding?.tvGiftStatus?.visibility = View.VISIBLE
            binding?.tvGiftRule?.visibility = View.VISIBLE
            binding?.tvGiftRule?.text = giftDetails.validityStr
        } else {
            binding?.tvGiftStatus?.visibility = View.GONE
            binding?.tvGiftRule?.visibility = View.GONE
        }

    }

    /**
     * 小号礼包
     */
    private fun bindTrumpetList(remark: String, list: List<GiftDetailsEntity.ChildUserCdkListEntity>?) {
        // A new adapter is made on every bind and replaces whatever rvGifts showed before.
        trumpetAdapter = GiftDetailsTrumpetAdapter(null, remark)
        binding?.rvGifts?.adapter = trumpetAdapter
        trumpetAdapter?.setList(list)
        binding?.rvGifts?.visibility = View.VISIBLE
    }

    /**
     * 申请记录信息
     */
    private fun bindTrumpetOrAccount(giftDetails: GiftDetailsEntity) {
        // Shares rvGifts with the sub-account list; whichever adapter was bound last is the one
        // shown.
        accountAdapter = GiftDetailsAccountAdapter(null, giftType, giftDetails.giftBag?.appId ?: CommonConstants.DEFAULT_NUMBER)
        binding?.rvGifts?.adapter = accountAdapter
        accountAdapter?.setList(giftDetails.applicationRecordList)
        binding?.rvGifts?.visibility = View.VISIBLE
    }
}
