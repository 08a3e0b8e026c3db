/*
 * Shows the vouchers a game offers for the current user and one of the user's child accounts, lets
 * the user claim them one by one or all at once, and routes to a game download or launch when
 * there is no child account yet. Loading is driven by loadVoucherData, which onResume, the retry
 * callback, a child-account switch and every successful claim all call, and which sends the game
 * id and childUserId to the view model. LiveData observers turn the view model's replies into list
 * contents, the claim button state, the child-account label and load states. The flags
 * hasUnreceived, hasReceived, childUsersCount and childUserId are rebuilt from each voucher reply
 * and then read by the click handlers.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.task

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.cashflow.AppExclusivesBean
import com.torvenix.bamenshenqi.appcenter.data.bean.cashflow.ChildUsersBean
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityVoucherAcquisitionBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.VoucherAcquisitionAdapter
import com.torvenix.bamenshenqi.appcenter.ui.dialog.SelectTrumpetDialog
import com.torvenix.bamenshenqi.appcenter.vm.task.VoucherAcquisitionVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.AppEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppPackageEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppPackageHEntity
import com.torvenix.bamenshenqi.basecommons.utils.throttleClick
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.basecommons.viewmodel.VipAllPrivilegeViewModel
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.torvenix.downframework.data.entity.AppInfo
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.appcenter.config.BR2
import app.core.common.base.binding.DataBindingConfig
import app.common.JumpRouter
import app.common.RequestParams
import app.common.RouterHelper
import app.common.ToastUtils
import app.ui.dialog.DialogFactory
import lib.shared.base.data.BmGlobalParamContants
import app.download.task.DownloadInfo
import app.download.task.ListUtils
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import account.local.LoadSirHelper
import app.download.task2.DownloadTaskManager
import app.download.install.DownloadInstaller

@Route(path = "/appCenter/VoucherAcquisitionActivity")
class VoucherAcquisitionActivity : BmBaseActivity<ActivityVoucherAcquisitionBinding>(),
    OnItemChildClickListener {

    private var adapter: VoucherAcquisitionAdapter? = null
    private var loadService: LoadService<*>? = null
    private var viewModel: VoucherAcquisitionVM? = null
    private var vipViewModel: VipAllPrivilegeViewModel? = null
    /**
     * Comes from the "taurusGameId" extra and is sent as "appId" in voucher load and claim-all
     * requests; an empty string is sent when it is absent.
     */
    private var taurusGameId: String? = null
    /**
     * Separate from taurusGameId: it is used only to request the game's package info in initView.
     */
    private var appId: String? = null
    private var h5GamePage: String? = null
    /**
     * Rebuilt on each voucher reply. The reload observer uses it to choose between claiming all
     * vouchers and showing the upgrade dialog.
     */
    private var hasUnreceived: Boolean = false
    private var hasReceived: Boolean = false
    //小号数量
    private var childUsersCount: Int = 0
    //小号Id
    private var childUserId: Int = 0
    /**
     * These three are filled only by the app info observer, so they stay null until that request
     * answers or if appId was empty; buildAppInfo and showDownloadDialog then fall back to nulls
     * and zeros.
     */
    private var app: AppEntity? = null
    private var packageEntity: AppPackageEntity? = null
    private var h5PackageEntity: AppPackageHEntity? = null
    private var childUsers: List<ChildUsersBean>? = null

    /**
     * The adapter is created around this list, but later replies go in through setNewInstance.
     */
    private val appExclusivesList: MutableList<AppExclusivesBean> = mutableListOf()

    override fun getLayoutId() = R.layout.activity_voucher_acquisition

    override fun getPageName() = getString(R.string.voucher_acquisition)

    /**
     * Reads the viewModel field when called, so the binding gets the view model only if initParams
     * has already assigned it.
     */
    override fun createBindingVariables(): DataBindingConfig {
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingVariable(BR2.viewModel, viewModel)
        return config
    }

    override fun initData() {
        initActionBar()
        taurusGameId = intent.getStringExtra("taurusGameId")
        appId = intent.getStringExtra("appId")
        h5GamePage = intent.getStringExtra("h5_game_page")
    }

    override fun initParams() {
        viewModel = getViewModel<VoucherAcquisitionVM>(VoucherAcquisitionVM::class.java)
        vipViewModel = getViewModel<VipAllPrivilegeViewModel>(VipAllPrivilegeViewModel::class.java)
    }

    override fun initView() {
        // The whole block runs only when the binding and its recyclerView exist, so without them
        // no adapter, LoadSir registration or loading state is set up.
        mBinding?.recyclerView?.run {
            this@VoucherAcquisitionActivity.adapter = VoucherAcquisitionAdapter(appExclusivesList).apply {
                addChildClickViewIds(R.id.tv_receive)
                setOnItemChildClickListener(this@VoucherAcquisitionActivity)
            }
            layoutManager = LinearLayoutManager(this@VoucherAcquisitionActivity)
            adapter = this@VoucherAcquisitionActivity.adapter
            // Registers only once. The retry callback shows loading again and reloads with the
            // current childUserId.
            if (loadService == null) {
                loadService = LoadSir.getDefault().register<Any>(this) {
                    loadService?.showCallback(LoadingCallback::class.java)
                    loadVoucherData()
                }
            }
            // Only the loading state is shown here; the request itself is sent from onResume.
            loadService?.showCallback(LoadingCallback::class.java)
        }
        vipViewModel?.loadAllPrivilege()
        mBinding?.receiveButton?.setOnClickListener { viewModel?.onReceiveClick() }
        mBinding?.trumpetText?.throttleClick(1000L) {
            // The picker opens only when there are more than V_1 child users, because with fewer
            // there is nothing to switch to.
            if(childUsersCount > BmGlobalParamContants.V_1){
                childUsers?.let {
                    SelectTrumpetDialog.create(this@VoucherAcquisitionActivity, true,
                        it.toMutableList()) { bean ->
                        mBinding?.trumpetText?.text = ConvertUtils.htmlToSpanned(
                            String.format(getString(R.string.multiple_trumpets), bean.childUserName))
                        // Changing childUserId before reloading makes the next voucher request,
                        // and later claims, use the chosen account; the reply observer then leaves
                        // the label alone because childUserId is no longer 0.
                        childUserId = bean.childUserId
                        loadVoucherData()
                    }.show()
                }
            }
        }
        // Package info is requested only when an appId extra was given; ConvertUtils.toLong falls
        // back to 0 for an unparsable id. "includes" asks for the h5 package when the page extra
        // is "h5_game_page" and for the android package otherwise.
        if (!TextUtils.isEmpty(appId)) {
            val requestParams = RequestParams.buildBasicObjectParams(this)
            requestParams.put("appId", ConvertUtils.toLong(appId, 0L))
            // A current timestamp is sent as resultVersion on every call.
            requestParams.put("resultVersion", System.currentTimeMillis())
            if("h5_game_page" == h5GamePage){
                requestParams.put("includes", "h5")
            }else{
                requestParams.put("includes", "android")
            }
            viewModel?.getAppInfo(requestParams)
        }
    }

    override fun initObservers() {
        viewModel?.reloadEvent()?.observe(this)
        {
            // Claiming needs a child account. With none, the user gets the download or launch
            // dialog instead.
            if (childUsersCount > BmGlobalParamContants.V_0) {
                if (adapter?.data != null) {
                    // A claimable voucher takes priority; the upgrade dialog shows only when no
                    // status-0 voucher exists but a status-2 one does. If neither flag is set,
                    // nothing happens.
                    if (hasUnreceived) {
                        val requestParams = RequestParams.buildBasicObjectParams(this)
                        requestParams.put("appId", taurusGameId ?: "")
                        requestParams.put("childUserId", childUserId)
                        viewModel?.receiveAllVouchers(requestParams)
                    } else if (hasReceived) {
                        vipViewModel?.showUpgradeDialog(this@VoucherAcquisitionActivity, false)
                    }
                }
            } else {
                showDownloadDialog()
            }
        }

        viewModel?.vouchersLiveData()?.observe(this) {
            if (it != null) {
                // Both flags are cleared first so that an earlier reply's state cannot leak into
                // this one.
                hasUnreceived = false
                hasReceived = false
                loadService?.showSuccess()
                adapter?.setNewInstance(it.appExclusives)
                val appExclusives = it.appExclusives
                if (appExclusives != null) {
                    // Scan order matters. A status-0 voucher sets the themed button and stops the
                    // scan. A status-2 voucher sets the gray button but the scan goes on, so a
                    // later status-0 one can still override it. The button is hidden only while no
                    // item has set a flag. For example, statuses [2, 0] end themed and visible,
                    // [1, 3] end hidden, and [2, 1] stay gray and visible. An empty or null list
                    // leaves the button as it was.
                    for (bean in appExclusives) {
                        if (bean.receiveStatus == 0) {
                            hasUnreceived = true
                            mBinding?.receiveButton?.background =
                                ContextCompat.getDrawable(this, R.drawable.shape_bg_color_theme_r22)
                            mBinding?.receiveButton?.visibility = View.VISIBLE
                            break
                        }
                        if (bean.receiveStatus == 2) {
                            hasReceived = true
                            mBinding?.receiveButton?.background =
                                ContextCompat.getDrawable(this,
                                    R.drawable.bm_shape_bg_color_c4c4c4_r22)
                            mBinding?.receiveButton?.visibility = View.VISIBLE
                        }
                        if (!hasUnreceived && !hasReceived) {
                            mBinding?.receiveButton?.visibility = View.GONE
                        }
                    }
                }
                // A null child-user list counts as V_0, which the reload and item handlers treat
                // as having no child account.
                childUsersCount = it.appExclusiveChildUsers?.size
                    ?: BmGlobalParamContants.V_0
                childUsers = it.appExclusiveChildUsers
                // The first child user is picked, and the label is set, only while no account has
                // been chosen. A user switch or an earlier reply keeps its selection on later
                // loads. If the list is empty, childUserId stays 0 and this block runs again on
                // each reply.
                if (childUserId == 0) {
                    if ((it.appExclusiveChildUsers?.size ?: 0) > 0) {
                        childUserId = it.appExclusiveChildUsers?.get(0)?.childUserId
                            ?: BmGlobalParamContants.V_0
                    }
                    when (childUsersCount) {
                        BmGlobalParamContants.V_0 -> {
                            mBinding?.trumpetText?.text = getString(R.string.no_trumpet_tips)
                        }
                        BmGlobalParamContants.V_1 -> {
                            mBinding?.trumpetText?.text = ConvertUtils.htmlToSpanned(
                                String.format(getString(R.string.only_one_trumpet),
                                    it.appExclusiveChildUsers?.get(0)?.childUserName)
                            )
                        }
                        else -> {
                            mBinding?.trumpetText?.text = ConvertUtils.htmlToSpanned(
                                String.format(getString(R.string.multiple_trumpets),
                                    it.appExclusiveChildUsers?.get(0)?.childUserName)
                            )
                        }
                    }
                }
                // The label is made visible for every non-null reply, including the
                // no-child-account text.
                mBinding?.trumpetText?.visibility = View.VISIBLE
            } else {
                // A null reply shows the empty page instead of the list.
                LoadSirHelper.showEmpty(loadService, "暂无代金券",
                    R.drawable.default_page_app_list_empty)
            }
        }
        viewModel?.errorLiveData()?.observe(this) {
            // When there is no network the timeout page is shown; any other error shows the
            // generic error page. Both come from the LoadSir registration made in initView.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService?.showCallback(TimeoutCallback::class.java)
            } else {
                loadService?.showCallback(ErrorCallback::class.java)
            }
        }
        viewModel?.toastLiveData()?.observe(this){
            if (!TextUtils.isEmpty(it)) {
                ToastUtils.showToast(this, it)
            }
        }
        // The toast and the reload happen whether the flag is true or false; only the button
        // hiding depends on it. The reload rebuilds the button state from the server's new
        // statuses.
        viewModel?.receiveSuccessLiveData()?.observe(this){
            if(it){
                mBinding?.receiveButton?.visibility = View.GONE
            }
            ToastUtils.showToast(this, "领取成功，可在“卡券包”中查看~")
            loadVoucherData()
        }
        viewModel?.appInfoLiveData()?.observe(this){
            if (it != null) {
                app = it.app
                packageEntity = it.androidPackage
                h5PackageEntity = it.appPackageH5
            }
        }
    }

    /**
     * Reloading on every resume refreshes statuses after the user comes back, for example from the
     * coupon package page or a game.
     */
    override fun onResume() {
        super.onResume()
        loadVoucherData()
    }

    private fun initActionBar() {
        mBinding?.actionBar?.setMiddleTitleResAndColor(R.string.voucher_acquisition, "#000000")
        mBinding?.actionBar?.setRightTitleResAndColor(R.string.card_wrap_title, "#000000")
        mBinding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        mBinding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        mBinding?.actionBar?.backBtn?.setOnClickListener { finish() }
        mBinding?.actionBar?.rightTitle?.setOnClickListener { RouterHelper.navigate("/userCenter/CouponPackageActivity") }
    }

    /**
     * The same parameters go to either endpoint; only the login state chooses between them. A
     * missing user, or one whose loginStatus is false, gets the guest load.
     */
    private fun loadVoucherData() {
        val requestParams = RequestParams.buildBasicObjectParams(this)
        requestParams.put("appId", taurusGameId ?: "")
        requestParams.put("childUserId", childUserId)
        val user = SystemUserCache.currentUser()
        if (user != null && user.loginStatus) {
            viewModel?.loadUserVouchers(requestParams)
        } else {
            viewModel?.loadGuestVouchers(requestParams)
        }
    }

    /**
     * Only taps on the tv_receive view are handled.
     */
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        if (view.id == R.id.tv_receive) {
            // Reads the row from this activity's adapter field, not from the adapter parameter
            // passed in.
            val bean: AppExclusivesBean? = this.adapter?.data?.get(position)
            // Status 2 opens the upgrade dialog, 3 shows a toast, and 1 opens the coupon package.
            // Every other status, including a null bean, tries to claim, and a null bean sends
            // voucherId 0.
            when (bean?.receiveStatus) {
                2 -> {
                    vipViewModel?.showUpgradeDialog(this@VoucherAcquisitionActivity, false)
                }
                3 -> {
                    ToastUtils.showToast(this, "您已领取过一张券，请先使用后或过期后再领取~")
                }
                1 -> {
                    RouterHelper.navigate("/userCenter/CouponPackageActivity")
                }
                else -> {
                    // As with claim-all, a single claim needs at least one child account;
                    // otherwise the download or launch dialog appears.
                    if (childUsersCount > BmGlobalParamContants.V_0) {
                        val requestParams = RequestParams.buildBasicObjectParams(this)
                        requestParams.put("voucherId", bean?.id ?: 0)
                        requestParams.put("childUserId", childUserId)
                        viewModel?.receiveVoucher(requestParams)
                    } else {
                        showDownloadDialog()
                    }
                }
            }
        }
    }

    // 根据当前游戏信息构建下载用的AppInfo
    private fun buildAppInfo(): AppInfo {
        // Fills a DownloadInfo from the game and Android package entities, with 0 or "0" standing
        // in for missing numbers, and lets DownloadInstaller.buildAppInfo turn it into the AppInfo
        // that the dialogs pass to startDownload.
        val downloadInfo = DownloadInfo().apply {
            this.appName = packageEntity?.downloadUrl
            this.filePath = app?.name
            this.fileName = app?.masterName
            this.savePath = app?.nameSuffix
            this.versionName = app?.icon
            this.fileSize = app?.id?.toLong() ?: 0L
            this.iconUrl = packageEntity?.packageName
            this.apkUrl = packageEntity?.versionCode
            this.title = "0"
            this.desc = packageEntity?.version
            this.status = app?.categoryId ?: 0
            this.type = app?.ageRating ?: 0
        }
        return DownloadInstaller.buildAppInfo(downloadInfo)

    }

    private fun showDownloadDialog() {
        // The package name from the app info reply decides the dialog. If the game is not
        // installed, the dialog offers a download; if it is installed, it offers to start the
        // game. For H5 pages both dialogs open the web page instead.
        if (!DownloadTaskManager.isPackageInstalled(this, packageEntity?.packageName)) {
            DialogFactory.showDialog(
                this,
                getString(R.string.game_to_create_trumpet),
                getString(R.string.cancel),
                getString(if("h5_game_page" == h5GamePage) R.string.start_to_play else R.string.download_game),
                object : BmCommonDialog.Callback {
                    override fun onButtonClick(dialog: BmCommonDialog?, position: Int) {
                        when (position) {
                            // Only button position 3 has an action; any other position just falls
                            // through.
                            3 -> {
                                //H5游戏
                                if("h5_game_page" == h5GamePage){
                                    // The web page opens only when the H5 package exists and has a
                                    // non-empty playSwitchDownloadUrl; otherwise the tap does
                                    // nothing.
                                    if (!ListUtils.isEmpty(h5PackageEntity) && !TextUtils.isEmpty(
                                            h5PackageEntity?.playSwitchDownloadUrl)) {
                                        JumpRouter.openWebViewWithId(this@VoucherAcquisitionActivity,
                                            h5PackageEntity?.playSwitchDownloadUrl,
                                            app?.id?.toLong() ?: 0L, "")
                                    }
                                }else{
                                    //未安装则先下载
                                    val app = buildAppInfo()
                                    // An AppInfo in state 2 only gets a hint toast. Any other
                                    // state starts the download, shows a toast and closes this
                                    // screen.
                                    if (app.state == 2) {
                                        ToastUtils.showToast(this@VoucherAcquisitionActivity,
                                            getString(R.string.downloadhint))
                                    } else {
                                        DownloadInstaller.startDownload(
                                            this@VoucherAcquisitionActivity, app, null, null)
                                        ToastUtils.showToast(this@VoucherAcquisitionActivity,
                                            getString(R.string.downloadhint_loading))
                                        this@VoucherAcquisitionActivity.finish()
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }).show()
        } else {
            DialogFactory.showDialog(
                this,
                getString(R.string.game_to_create_trumpet),
                getString(R.string.cancel),
                getString(if("h5_game_page" == h5GamePage) R.string.start_to_play else  R.string.start_game),
                object : BmCommonDialog.Callback {
                    override fun onButtonClick(dialog: BmCommonDialog?, position: Int) {
                        when (position) {
                            3 -> {
                                //H5游戏
                                if("h5_game_page" == h5GamePage){
                                    if (!ListUtils.isEmpty(h5PackageEntity) && !TextUtils.isEmpty(
                                            h5PackageEntity?.playSwitchDownloadUrl)) {
                                        JumpRouter.openWebViewWithId(this@VoucherAcquisitionActivity,
                                            h5PackageEntity?.playSwitchDownloadUrl,
                                            app?.id?.toLong() ?: 0L, "")
                                    }
                                }else{
                                    //已安装，更新或启动
                                    val app = buildAppInfo()
                                    // On the installed branch the app status is set to 2 before
                                    // startDownload, and the screen stays open.
                                    app.setAppstatus(2)
                                    DownloadInstaller.startDownload(
                                        this@VoucherAcquisitionActivity, app, null, null)
                                }
                            }
                            else -> {}
                        }

                    }
                }).show()
        }
    }
}
