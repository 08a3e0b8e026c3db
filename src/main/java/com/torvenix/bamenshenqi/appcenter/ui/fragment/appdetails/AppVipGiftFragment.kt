package com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.AppGiftCdkEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.AppVipGiftEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.cashflow.ChildUsersBean
import com.torvenix.bamenshenqi.appcenter.data.event.ReceiveGiftEvent
import com.torvenix.bamenshenqi.appcenter.data.event.VipGiftBuySuccessEvent
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentAppVipGiftBinding
import com.torvenix.bamenshenqi.appcenter.ui.activity.SecurePaymentActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails.GiftDetailsActivity
import com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails.VipGiftDetailsActivity
import com.torvenix.bamenshenqi.appcenter.ui.adapter.AppVipGiftAdapter
import com.torvenix.bamenshenqi.appcenter.ui.dialog.SelectTrumpetDialog
import com.torvenix.bamenshenqi.appcenter.vm.appdetails.AppVipGiftVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.BaseVmFragment
import com.torvenix.bamenshenqi.basecommons.bean.AppEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppPackageEntity
import com.torvenix.bamenshenqi.basecommons.bean.BmUserVipStatusInfo
import com.torvenix.bamenshenqi.basecommons.bean.GiftBagEntity
import com.torvenix.bamenshenqi.basecommons.bean.MemberCenterBean
import com.torvenix.bamenshenqi.basecommons.utils.setThrottledClick
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.downframework.data.entity.AppInfo
import app.usercenter.BindingVariables
import app.core.common.base.binding.DataBindingConfig
import app.common.RequestParams
import app.common.RouterHelper
import app.common.ToastUtils
import app.common.UpgradeVipDialog
import app.ui.dialog.DialogFactory
import app.settings.AppSettings.CommonConstants
import app.download.task.DownloadInfo
import app.download.task.ListUtils
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import app.download.install.DownloadInstaller
import app.download.task2.DownloadTaskManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Fragment that lists the VIP gift bags of one app. It also lets the user buy a paid gift or claim
 * the CDK of a free one, switch between the app's exclusive child accounts, and upgrade their VIP
 * level when a gift needs a higher one.
 */
class AppVipGiftFragment : BaseVmFragment<FragmentAppVipGiftBinding>(), OnItemClickListener,
    OnItemChildClickListener {

    /**
     * Read from the arguments in onViewCreated and sent as "appId" on every gift list request; it
     * stays 0 if no arguments were given.
     */
    private var appId = 0

    private var app: AppEntity? = null
    private var appPackage: AppPackageEntity? = null
    private var newGame = false
    private var adapter: AppVipGiftAdapter? = null
    /**
     * The gift whose buy button was tapped last; handleVipStatus reads its price and id after the
     * VIP check answers.
     */
    private var selectedGift: GiftBagEntity? = null
    /**
     * Receive state copied from the last loaded gift data, passed to the adapter and to
     * VipGiftDetailsActivity.
     */
    private var receive = 0
    /**
     * Child account the gift list and CDK requests are scoped to; 0 means none has been chosen
     * yet, and then loadGifts leaves the parameter out.
     */
    private var childUserId = 0
    private var childUserName: String? = null
    /**
     * Exclusive child accounts from the last load; their count picks the header text and decides
     * whether a CDK can be fetched or the create dialog is shown.
     */
    private var childUsers: List<ChildUsersBean>? = null
    private var launchingGame = false
    private var appInfo: AppInfo? = null
    private var memberCenter: MemberCenterBean? = null
    private val viewModel: AppVipGiftVM by viewModels()


    companion object {
        // The bundle keys written here ("appId", "app", "appPackage", "mNewGame") must match the
        // ones onViewCreated reads back, or the fields keep their defaults.
        fun newInstance(
            appId: Int,
            app: AppEntity?,
            appPackage: AppPackageEntity?,
            newGame: Boolean
        ): AppVipGiftFragment {
            val fragment = AppVipGiftFragment()
            val args = Bundle()
            args.putInt("appId", appId)
            args.putSerializable("app", app)
            args.putSerializable("appPackage", appPackage)
            args.putBoolean("mNewGame", newGame)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 提示进入游戏创建小号的弹窗
     */
    private fun showCreateTrumpetDialog() {
        val context = context
        if (context != null) {
            // The dialog depends on whether the app's package is installed: if it is not, it
            // offers to download the game; if it is, it offers to start it.
            if (!DownloadTaskManager.isPackageInstalled(context, appPackage?.packageName)) {
                DialogFactory.showDialog(context,getString (R.string.game_to_create_trumpet), getString(R.string.cancel), getString(R.string.download_game), object : BmCommonDialog.Callback {
                    override fun onButtonClick(
                        dialog: BmCommonDialog?,
                        whichButton: Int
                    ) {
                        // Only button 3 acts; any other button just lets the dialog close.
                        if (whichButton == 3) {
                            appInfo = createAppInfo()
                            val at = appInfo
                            if (at!=null){
                                val state = at.state
                                // If the freshly built AppInfo reports state 2, a toast is shown
                                // and no new download is started.
                                if (state == 2){
                                    ToastUtils.showToast(context, getString(R.string.downloadhint))
                                    return
                                }
                            }
                            DownloadInstaller.startDownload(context, appInfo, null, null)
                        }
                    }
                }).show()
            } else {
                DialogFactory.showDialog(context, getString(R.string.game_to_create_trumpet), getString(R.string.cancel), getString(R.string.start_game), object : BmCommonDialog.Callback {
                    override fun onButtonClick(
                        dialog: BmCommonDialog?,
                        whichButton: Int
                    ) {
                        if (whichButton == 3) {
                            // Unlike the download branch, this path marks the info with appstatus
                            // 2 before passing it to startDownload.
                            launchingGame = true
                            appInfo = createAppInfo()
                            appInfo?.appstatus = 2
                            DownloadInstaller.startDownload(context, appInfo, null, null)
                        }
                    }
                }).show()
            }
        }
    }

    /**
     * @return AppInfo
     */
    private fun createAppInfo(): AppInfo {
        // Both the package and the app entity are needed to build detail info; if either is
        // missing, an empty AppInfo is returned, so callers never get null.
        return if (appPackage != null && app != null) {
            val info = DownloadInfo().also {
                it.packageEntity = appPackage
                it.filePath = app?.name
                it.fileName = app?.masterName
                it.savePath = app?.nameSuffix
                it.versionName = app?.icon
                it.errorCode = app?.startMode ?: 0
                it.status = app?.categoryId ?: 0
                it.type = app?.ageRating ?: 0
            }
            DownloadInstaller.buildDetailAppInfo(info)
        } else {
            AppInfo()
        }
    }

    private fun loadGifts() {
        val params = RequestParams.buildBasicObjectParams(context)
        params["appId"] = appId
        // The child account is sent only once one is known, so the first load asks for the default
        // account's gifts.
        if (childUserId != 0) {
            params["childUserId"] = childUserId
        }
        viewModel.loadVipGiftList(params)
    }

    private fun showLoadFailureView() {
        val activity = activity ?: return
        val bn = binding ?: return
        val recyclerView = bn.recyclerView ?: return
        // The page is inflated against the list's parent without attaching it, so it gets layout
        // params and the adapter can show it as the empty view.
        val view = LayoutInflater.from(activity).inflate(
            R.layout.view_default_page_load_failure, recyclerView.parent as ViewGroup, false)
        showEmptyView(view)
        // Retry shows the loading page again and reloads with the current child account.
        view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            .setOnClickListener{ onNetworkRetryClick(it) }
    }

    private fun showNetworkErrorView() {
        val activity = activity ?: return
        val bn = binding ?: return
        val recyclerView = bn.recyclerView ?: return
        val view = LayoutInflater.from(activity).inflate(
            R.layout.view_default_page_net_work_error,
            recyclerView.parent as ViewGroup,
            false
        )
        showEmptyView(view)
        view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
            .setOnClickListener{ onReloadClick(it) }
    }

    //设置礼包说明
    private fun createInstructionsView(instructions: String): View {
        // Inflated without a parent; the view is used as the adapter footer under the gift list.
        val inflate = View.inflate(context, R.layout.gift_instructions_text, null)
        val tvInstructions = inflate.findViewById<TextView>(R.id.tv_instructions)
        tvInstructions.text = instructions
        return inflate
    }

    private fun showLoadingView() {
        val bn = binding ?: return
        val recyclerView = bn.recyclerView ?: return
        // The loading page goes through showEmptyView, which also clears any gifts already shown.
        val v = layoutInflater.inflate(
            R.layout.view_default_page_loading, recyclerView.parent as ViewGroup, false)
        showEmptyView(v)
    }

    override fun createBindingVariables(): DataBindingConfig {
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(BindingVariables.viewModel, viewModel)
        return config
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_app_vip_gift
    }

    /**
     * Each LiveData drives one step: the gift list fills the page, member center data opens the
     * upgrade dialog, VIP status continues a buy or claim, and a received CDK reloads the list.
     */
    override fun initView() {
        viewModel.vipGift.observe(this) { onGiftsLoaded(it) }
        viewModel.memberCenter.observe(this) { onMemberCenterChanged(it) }
        viewModel.vipStatus.observe(this) { onVipStatusChanged(it) }
        viewModel.cdk.observe(this) { onCdkReceived(it) }
    }

    /**
     * Unregistering here matches the guarded register in onViewCreated; a fragment re-created
     * later registers again.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: ReceiveGiftEvent) {
        // The sticky event is removed first, so it is not delivered again the next time a
        // subscriber registers.
        EventBus.getDefault().removeStickyEvent(event)
        //type 为1 且已领取时重新加载
        if (event.type == 1 && event.isReceived) {
            // This reload sends only the app id, not the chosen child account.
            val params = RequestParams.buildBasicObjectParams(context)
            params["appId"] = appId
            viewModel.loadVipGiftList(params)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.item_btn_gift_buy -> {
                // When checkUserIsLogin returns true, the tap is ignored.
                if (SystemUserCache.checkUserIsLogin()) {
                    return
                }
                selectedGift = this.adapter?.data?.get(position)
                val restrictionVipLevel = selectedGift?.restrictionVipLevel ?: 0
                // Example: a gift needing level 3 while the adapter's level is 1 asks for level 3
                // privileges instead of checking VIP; at level 3 or above, the gift id goes to
                // checkVip, whose answer reaches handleVipStatus through vipStatus.
                if (restrictionVipLevel
                    > (this.adapter?.userVipLevel ?: 0)
                ) {
                    val params = RequestParams.buildBasicParams(context)
                    params["nextVipLevel"] = restrictionVipLevel.toString()
                    viewModel.loadAllPrivilege(params)
                } else {
                    val params = RequestParams.buildBasicObjectParams(context)
                    params["giftBagId"] = selectedGift?.id.toString()
                    viewModel.checkVip(params)
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A missing item counts as price zero and opens the free gift details. Paid gifts pass int
        // extras; free gifts pass the app id, gift id and child account as strings.
        val price = this.adapter?.data?.get(position)?.price ?: CommonConstants.ZERO.toLong()
        if (price > CommonConstants.ZERO){
            val intent = Intent(context, VipGiftDetailsActivity::class.java).also {
                it.putExtra("appId", appId)
                it.putExtra("giftBagId", this.adapter?.data?.get(position)?.id)
                it.putExtra("receive", receive)
            }
            startActivity(intent)
        }else{
            val intent = Intent(context, GiftDetailsActivity::class.java).also {
                it.putExtra("appId", appId.toString())
                it.putExtra("giftBagId", this.adapter?.data?.get(position)?.id.toString())
                it.putExtra("childUserId", childUserId.toString())
            }
            startActivity(intent)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus throws if an already registered subscriber registers again, so registration
        // happens only when it is missing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Arguments are read before the first load, because loadGifts and the item handlers use
        // appId, app, appPackage and newGame.
        if (arguments != null) {
            appId = requireArguments().getInt("appId", 0)
            app = requireArguments().getSerializable("app") as AppEntity?
            appPackage = requireArguments().getSerializable("appPackage") as AppPackageEntity?
            newGame = requireArguments().getBoolean("mNewGame", false)
        }
        // Without a binding there is no list, so the method returns before any adapter exists or
        // any load starts.
        val recyclerView = binding?.recyclerView?.also {
            val linearLayoutManager = LinearLayoutManager(context)
            it.layoutManager = linearLayoutManager
        } ?: return
        // The adapter starts with no data. Only the buy button is registered as a child click
        // view, which is why onItemChildClick handles just that id.
        adapter = AppVipGiftAdapter(null)
        adapter?.addChildClickViewIds(R.id.item_btn_gift_buy)
        recyclerView.adapter = adapter
        adapter?.setOnItemClickListener(this)
        adapter?.setOnItemChildClickListener(this)
        // Loading is shown first and is replaced when the vipGift observer calls applyGiftData.
        showLoadingView()
        loadGifts()
    }

    /**
     * 购买成功回调
     */
    @Subscribe
    fun successfulPurchase(event: VipGiftBuySuccessEvent?) {
        // After a purchase the list is reloaded for the app only, like the ReceiveGiftEvent path.
        val params = RequestParams.buildBasicObjectParams(context)
        params["appId"] = appId
        viewModel.loadVipGiftList(params)
    }

    private fun onReloadClick(view: View) {
        showLoadingView()
        loadGifts()
    }

    private fun showEmptyView(emptyView: View) {
        // Clearing the data before setting the empty view makes the loading, failure or no-data
        // page replace the list instead of sitting under stale gifts.
        val adapter = adapter ?: return
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        adapter.setEmptyView(emptyView)
        adapter.loadMoreModule.isEnableLoadMore = true
    }

    /**
     * 数据为空时显示
     */
    private fun showNoDataView() {
        val activity = activity ?: return
        val bn = binding ?: return
        val recyclerView = bn.recyclerView ?: return
        val view = LayoutInflater.from(activity).inflate(
            R.layout.view_default_page_no_data,
            recyclerView.parent as ViewGroup,
            false
        )
        showEmptyView(view)
    }

    private fun onGiftsLoaded(appVipGift: AppVipGiftEntity?) {
        applyGiftData(appVipGift)
    }

    // 会员中心信息变化
    private fun onMemberCenterChanged(it: MemberCenterBean?) {
        if (it != null) {
            // The difference between the next level's need and the current value is the growth
            // still missing. Example: 3000 needed and 1800 held gives 1200, passed as grantValue.
            showUpgradeVipDialog(
                it.nextLevel,
                it.nextNeedVipValue - it.currentVipValue,
                it.totalRechargeAmountStr, ( it.currentVipValue).toString()
            )
        }
    }

    //检查vip等级变化
    private fun onVipStatusChanged(it: BmUserVipStatusInfo?) {
        if (it != null) {
            handleVipStatus(it)
        }
    }

    // CDK 领取变化
    private fun onCdkReceived(it: AppGiftCdkEntity?) {
        // The returned CDK entity is not read here; a reload refreshes the list and receive state
        // after claiming.
        loadGifts()
    }

    /**
     * 条件类型 0：查询下一等级特权，1：满足条件，其他：有提示文本时弹出Toast
     */
    private fun handleVipStatus(it: BmUserVipStatusInfo) {
        // Condition "0" asks for level 1 privileges, whatever gift was selected.
        if ((it.condition == "0")) {
            val params = RequestParams.buildBasicParams(context)
            params["nextVipLevel"] = "1"
            viewModel.loadAllPrivilege(params)
        } else if (it.condition == "1") {
            // 满足条件
            if ((selectedGift?.price ?: CommonConstants.ZERO.toLong()) > CommonConstants.ZERO) {
                if (ListUtils.isValidGiftBag(selectedGift)) {
                    val bundle = Bundle()
                    bundle.putLong("amount", selectedGift?.price ?: CommonConstants.ZERO.toLong())
                    bundle.putString("priceStr", selectedGift?.priceStr)
                    bundle.putInt("giftBagId", selectedGift?.id ?: CommonConstants.ZERO)
                    val intent = Intent(context, SecurePaymentActivity::class.java)
                        .putExtras(bundle)
                    startActivity(intent)
                }
            } else {
                // For a new game, a free gift is not claimed; only a tips dialog is shown.
                if (newGame) {
                    val context = context
                    if (context != null) {
                        DialogFactory.showSimpleDialog(context, getString(R.string.warm_prompt), context.getString(R.string.appointment_gift_receive_tips),null).show()
                    }
                } else {
                    // A CDK is fetched for the current childUserId only when at least one child
                    // account exists; otherwise the user is asked to create one in the game.
                    if ((childUsers?.size ?: CommonConstants.ZERO) > CommonConstants.ZERO) {
                        // 已有小号
                        val params = RequestParams.buildBasicObjectParams(context)
                        params["appId"] = appId.toString()
                        params["giftBagId"] = selectedGift?.id.toString()
                        params["childUserId"] = childUserId.toString()
                        viewModel.fetchCdk(params)
                    } else {
                        showCreateTrumpetDialog()
                    }
                }
            }

        } else if (!TextUtils.isEmpty(it.text)) {
            // Any other condition with no text does nothing.
            ToastUtils.showToast(context, it.text)
        }
    }


    private fun applyGiftData(appVipGift: AppVipGiftEntity?) {
        if (appVipGift != null) {
            // Receive state, child accounts and VIP level are pushed to the adapter before the
            // list, so rows are bound with the current values.
            this.receive = appVipGift.receive
            // A child account picked in SelectTrumpetDialog stays in use across reloads; only an
            // unset id falls back to the first exclusive child account, and to 0 if there is none.
            if (this.childUserId == 0) {
                this.childUserId = appVipGift.appExclusiveChildUsers?.firstOrNull()?.childUserId ?: 0
            }
            this.childUsers = appVipGift.appExclusiveChildUsers
            adapter?.setReceiveState(appVipGift.receive, false)
            adapter?.userVipLevel = (appVipGift.userVipLevel)
            adapter?.childUsers = appVipGift.appExclusiveChildUsers
            val giftBagEntities = appVipGift.vipGiftBagVoList
            //礼包列表
            val shown: Any? = if (giftBagEntities != null){
                // Example: an empty list shows the no-data page and yields Unit, so the method
                // returns without the failure check.
                if ( giftBagEntities.size == CommonConstants.ZERO){
                    showNoDataView()
                    Unit
                }else {
                    //移除头部
                    adapter?.removeAllHeaderView()
                    // Like childUserId, the name is taken from the first child account only when
                    // no name has been set yet, so a picked name stays.
                    if (TextUtils.isEmpty(childUserName)) {
                        childUserName =  appVipGift.appExclusiveChildUsers?.firstOrNull()?.childUserName
                    }
                    // The header and footer are removed before they are added, so repeated loads
                    // do not stack copies.
                    adapter?.addHeaderView(createHeadView(giftBagEntities, childUserName))
                    //设置数据
                    adapter?.setList(giftBagEntities)
                    //移除说明
                    adapter?.removeAllFooterView()
                    // The footer shows the remark of the first gift only, with an empty string
                    // when it has none.
                    adapter?.addFooterView(
                        createInstructionsView(giftBagEntities[0].remark ?: "")
                    )
                }
            } else {
                // A null list, or a null entity above, falls through to the failure or network
                // error page below.
                null
            }
            if (shown != null) {
                return
            }
        }
        // With a connection but no usable data, the load failure page is shown; without a
        // connection, the network error page is shown.
        if (BmNetWorkUtils.isNetworkConnected()){
            //说明网络正常，没有数据显示异常布局
            showLoadFailureView()
        }else{
            //说明网络不正常显示网络异常布局
            showNetworkErrorView()
        }

    }

    private fun createHeadView(
        giftBagEntityList: List<GiftBagEntity>,
        childUserName: String?
    ): View { // 头部小号状态的视图
        // The header needs a context; without one it is returned uninflated in content and without
        // a click handler.
        val inflate = View.inflate(context, R.layout.app_vip_gift_head, null)
        val context = context
        if (context != null) {
            val trumpetStatus = inflate.findViewById<TextView>(R.id.tv_trumpet_status)
            val oneYuanGift = inflate.findViewById<TextView>(R.id.tv_one_yuan_gift)
            val vipGiftTips = inflate.findViewById<TextView>(R.id.tv_vip_gift_tips)
            // 初始化富文本
            vipGiftTips.text = ConvertUtils.htmlToSpanned(getString(R.string.vip_gift_tips))
            // Precondition: the list is not empty, which applyGiftData checks before calling. The
            // paid gift banner and tips show only when the first gift costs more than zero.
            if (giftBagEntityList[0].price > CommonConstants.ZERO) {
                oneYuanGift.visibility = View.VISIBLE
                vipGiftTips.visibility = View.VISIBLE
            } else {
                oneYuanGift.visibility = View.GONE
                vipGiftTips.visibility = View.GONE
            }
            // Zero child accounts show a plain tip; one or more format the current child name into
            // the text, shown as HTML.
            val trumpetNum = childUsers?.size ?: 0
            if (trumpetNum == CommonConstants.ZERO) {
                trumpetStatus.text = context.getString(R.string.no_trumpet_tips_gift)
            } else if (trumpetNum == CommonConstants.ONE) {
                val format =
                    String.format(context.getString(R.string.only_one_trumpet), childUserName)
                trumpetStatus.text = ConvertUtils.htmlToSpanned(format)
            } else {
                val format =
                    String.format(context.getString(R.string.multiple_trumpets), childUserName)
                trumpetStatus.text = ConvertUtils.htmlToSpanned(format)
            }
            trumpetStatus.setThrottledClick {
                // The picker opens only with two or more child accounts; with one, there is
                // nothing to switch to and the tap does nothing.
                if ((childUsers?.size ?: CommonConstants.ZERO) > CommonConstants.ONE) {
                    //有多个小号时每次点击都弹出小号选择弹窗
                    childUsers?.let {

                        SelectTrumpetDialog.create(context, true, it.toMutableList()) { selectedTrumpet ->
                            // Handle the selected trumpet
                            this.childUserId = selectedTrumpet.childUserId
                            this.childUserName = selectedTrumpet.childUserName
                            loadGifts()
                        }.show()
                    }
                }
            }

        }
        return inflate
    }

    private fun onNetworkRetryClick(it: View) {
        showLoadingView()
        loadGifts()
    }

    private fun showUpgradeVipDialog(nextLevel:Int, grantValue: Int, growthTotalLabel: String?, growthValue: String){
        // Without an attached context no dialog is built; the user's avatar and nickname may be
        // null if no user is cached.
        val context = context ?: return
        val user = SystemUserCache.currentUser
        //升级需要充多少钱的文本
        val growthValueLabel =
            String.format(getString(R.string.cumulative_recharge), growthTotalLabel, growthValue)
        //升级vip到下一等级的文本
        val grantValueLabel =
            String.format(
                getString(R.string.upgrade_vip_need_value),
                nextLevel.toString(),
                nextLevel.toString(),
                grantValue.toString()
            )
        // The recharge button hands grantValue on, so the recharge screen can be opened with the
        // amount still missing.
        UpgradeVipDialog.Builder(context)
            .setAvatarUrl(user?.headUrl)
            .setUserName(user?.nickname)
            .setCumulativeRecharge(ConvertUtils.htmlToSpanned(growthValueLabel))
            .setUpgradeInstructions(grantValueLabel)
            .setRechargeClickListener { dialog, which ->
                onRechargeClick(grantValue, dialog, which)
            }
            .setCancelClickListener { dialog, which ->
                onCancelClick(dialog, which)
            }
            .create()
            .show()
    }

    /**
     * 点击充值跳转至充值界面
     *
     * @param grantValue
     */

    private fun onRechargeClick(grantValue: Int, dialog: DialogInterface, which: Int) {
        // The dialog is dismissed before navigating, so it does not stay above the recharge
        // screen.
        dialog.dismiss()
        // 跳转至充值界面
        val df = DecimalFormat("#.##")
        // 经验值与充值金额的换算比例 100:1
        val proportion = 100L
        // The growth value is turned into money at the 100:1 ratio stated above.
        val amount = grantValue.toLong()
        // The division uses scale 2 with BigDecimal rounding mode 1, round down. Example: 1250
        // becomes 12.50 and 1999 becomes 19.99.
        val divide: BigDecimal = BigDecimal.valueOf(amount).divide(
            BigDecimal.valueOf(proportion), 2, 1
        )
        // The "#.##" pattern drops trailing zeros, so 12.50 is formatted as "12.5" and 1200 growth
        // as "12".
        val rechargeAmount = df.format(divide)

        val bundle = Bundle().apply {
            putString("growthValue", rechargeAmount)
        }
        // The amount is sent as a string under "growthValue" to the route given as a path, not to
        // a class reference.
        RouterHelper.navigate(bundle, "/userCenter/BmRechargeActivity")

    }

    private fun onCancelClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
