/*
 * Shows a game's gift bags in a RecyclerView and lets the user claim them, optionally for a
 * selected child user. onViewCreated reads the arguments from newInstance, builds the list and
 * calls requestGiftList. AppGiftVM answers through two LiveData streams observed in initView: one
 * carries the whole gift entity, the other a claimed code. Claim clicks pass login, sandbox-flag,
 * new-game and child-user checks before receiveGift, and the clicked index is kept in position so
 * onCdkReceived can patch that row. A sticky ReceiveGiftEvent or the start-game dialog sets
 * needRefresh, which onResume turns into one reload, and every load result posts a GiftCountEvent
 * for the red dot.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails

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
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.GameGiftEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.GiftBagVoListEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.cashflow.ChildUsersBean
import com.torvenix.bamenshenqi.appcenter.data.event.GiftCountEvent
import com.torvenix.bamenshenqi.appcenter.data.event.ReceiveGiftEvent
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentAppGiftBinding
import com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails.GiftDetailsActivity
import com.torvenix.bamenshenqi.appcenter.ui.adapter.AppGiftAdapter
import com.torvenix.bamenshenqi.appcenter.ui.dialog.SelectTrumpetDialog
import com.torvenix.bamenshenqi.appcenter.vm.appdetails.AppGiftVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.BaseVmFragment
import com.torvenix.bamenshenqi.basecommons.bean.AppEntity
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.downframework.data.entity.AppInfo
import app.appcenter.config.BR2
import app.core.common.base.binding.DataBindingConfig
import app.common.AppVersionUtils
import app.common.ImageLoaderUtils
import app.common.PrefsUtils
import app.common.RequestParams
import app.common.ToastUtils
import app.ui.dialog.DialogFactory
import app.config.AppConfig
import app.download.task.DownloadInfo
import app.download.task.ListUtils
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import app.download.install.DownloadInstaller
import app.download.install.PackageUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own item and child-view click listener; both are registered on the adapter in
 * initRecyclerView.
 */
class AppGiftFragment : BaseVmFragment<FragmentAppGiftBinding>(), OnItemClickListener, OnItemChildClickListener {

    private var app: AppEntity? = null
    private var appPackage: com.torvenix.bamenshenqi.basecommons.bean.AppPackageEntity? = null
    /**
     * Backing list for the adapter. After a load it holds the response's gift bags plus one
     * inserted row with isShow set, and adapter callback positions are used directly as indexes
     * into it.
     */
    private var giftBagList: MutableList<GiftBagVoListEntity>? = null
    private var adapter: AppGiftAdapter? = null
    /**
     * Index of the row whose claim is in flight. It is set before receiveGift and read by
     * onCdkReceived, so a second claim sent before the first answer arrives moves it.
     */
    var position = 0
    private var appInfo: AppInfo? = null
    /**
     * Copied from the mNewGame argument; when true, claim clicks only show a notice.
     */
    private var isNewGame = false
    /**
     * Consumed by onResume, which reloads once and clears it.
     */
    private var needRefresh = false

    // 多角色相关字段
    private var childUserId = 0
    private var childUserName: String? = null
    /**
     * Child users from the last load. Its size, compared with AppConfig thresholds, decides
     * whether a claim is sent, the game dialog opens, or the selector opens.
     */
    private var childUsers: List<ChildUsersBean>? = null

    private val viewModel: AppGiftVM by viewModels()

    /**
     * Compared against ReceiveGiftEvent.type in onEvent.
     */
    companion object {
        const val TYPE_RECEIVE = 1
        const val TYPE_CANCEL = 2
        const val TYPE_CONFIRM = 3

        // Packs the arguments under the same keys that onViewCreated reads back; both entities go
        // in as Serializable values.
        fun newInstance(app: AppEntity?, appPackage: com.torvenix.bamenshenqi.basecommons.bean.AppPackageEntity?, mNewGame: Boolean): AppGiftFragment {
            val fragment = AppGiftFragment()
            val args = Bundle()
            args.putSerializable("app", app)
            args.putSerializable("appPackage", appPackage)
            args.putBoolean("mNewGame", mNewGame)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Copies app fields into a DownloadInfo as written, for example name into filePath and
     * categoryId into status, with null numbers becoming 0. It then lets DownloadInstaller build
     * the AppInfo. If app or appPackage is null, an empty AppInfo is returned instead.
     */
    private fun buildAppInfo(): AppInfo {
        return if (appPackage != null && app != null) {
            val downloadInfo = DownloadInfo()
            downloadInfo.packageEntity = appPackage
            downloadInfo.filePath = app?.name
            downloadInfo.fileName = app?.masterName
            downloadInfo.savePath = app?.nameSuffix
            downloadInfo.versionName = app?.icon
            downloadInfo.errorCode = app?.startMode ?: 0
            downloadInfo.status = app?.categoryId ?: 0
            downloadInfo.type = app?.ageRating ?: 0
            DownloadInstaller.buildDetailAppInfo(downloadInfo)
        } else {
            AppInfo()
        }
    }

    /**
     * Opened when the child-user list is missing or not larger than AppConfig.DEFAULT_COUNT. If
     * the package is not installed, confirming starts a download, unless the built AppInfo has
     * state 2, which only shows a toast. If it is installed, confirming sets appstatus to 2 and
     * calls startDownload.
     */
    private fun showGameRequiredDialog() {
        context?.let { ctx ->
            if (!PackageUtils.isInstalled(ctx, appPackage?.packageName)) {
                DialogFactory.showDialog(
                    ctx,
                    getString(R.string.game_to_create_trumpet),
                    getString(R.string.cancel),
                    getString(R.string.download_game),
                    object : BmCommonDialog.Callback {
                        override fun onButtonClick(dialog: BmCommonDialog?, which: Int) {
                            // Only a button index of 3 acts; the callback does nothing for any
                            // other index.
                            if (which == 3) {
                                // Stored in the appInfo field, replacing any earlier value.
                                appInfo = this@AppGiftFragment.buildAppInfo()
                                if (appInfo?.state == 2) {
                                    ToastUtils.showToast(ctx, getString(R.string.downloadhint))
                                } else {
                                    DownloadInstaller.startDownload(ctx, appInfo, null, null)
                                }
                            }
                        }
                    }
                ).show()
            } else {
                DialogFactory.showDialog(
                    ctx,
                    getString(R.string.game_to_create_trumpet),
                    getString(R.string.cancel),
                    getString(R.string.start_game),
                    object : BmCommonDialog.Callback {
                        override fun onButtonClick(dialog: BmCommonDialog?, which: Int) {
                            if (which == 3) {
                                // Set before launching so that onResume reloads the gift list when
                                // the user comes back.
                                needRefresh = true
                                appInfo = this@AppGiftFragment.buildAppInfo()
                                appInfo?.appstatus = 2
                                DownloadInstaller.startDownload(ctx, appInfo, null, null)
                            }
                        }
                    }
                ).show()
            }
        }
    }

    override fun createBindingVariables(): DataBindingConfig {
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingVariable(BR2.viewModel, viewModel)
        return config
    }

    override fun getLayoutId(): Int = R.layout.fragment_app_gift

    /**
     * Both observers use the fragment itself as owner, so they stay attached until the fragment is
     * destroyed rather than its view.
     */
    override fun initView() {
        viewModel.getGiftDataLiveData().observe(this) { giftEntity ->
            onGiftDataLoaded(giftEntity)
        }

        viewModel.getCdkLiveData().observe(this) { cdk ->
            onCdkReceived(cdk)
        }
    }

    /**
     * Balances the register in onViewCreated. That method checks isRegistered first because it can
     * run again for a new view while the fragment is still registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Being sticky, an event posted before registration is still delivered. It is removed at once
     * so it is handled a single time, and only a received TYPE_RECEIVE event marks the list for
     * reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReceiveGiftEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        if (event.type == TYPE_RECEIVE && event.isReceived) {
            needRefresh = true
        }
    }

    /**
     * Dispatches on the clicked child view id. The two claim buttons apply gates in order: a
     * logged-out user stops silently, then (for the welfare button only) the sandbox flag stops
     * with a toast, then a new game shows a notice, and finally the child-user count chooses
     * between receiveGift and the game dialog. The trumpet status view opens the child-user
     * picker.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.tv_gift_welfare_receive) {
            if (SystemUserCache.isLoggedOut()) {
                return
            }
            if (PrefsUtils.getFlag("sandbox_environment")) {
                ToastUtils.showToast("设备异常，请更换设备领取")
                return
            }
            if (isNewGame) {
                context?.let { ctx ->
                    DialogFactory.showSimpleDialog(
                        ctx,
                        getString(R.string.warm_prompt),
                        getString(R.string.appointment_gift_receive_tips),
                        null
                    ).show()
                }
                return
            }
            // A null childUsers falls back to DEFAULT_COUNT, which is not greater than itself, so
            // before any load this branch always shows the game dialog.
            if ((childUsers?.size ?: AppConfig.DEFAULT_COUNT) > AppConfig.DEFAULT_COUNT) {
                if (SystemUserCache.isLoggedOut()) {
                    return
                }
                this.position = position
                val item = giftBagList?.get(position)
                item?.let {
                    val refreshObj = RequestParams.buildBasicObjectParams(context)
                    // app?.id.toString() yields the text "null" when app is missing, and the same
                    // holds for giftBagId below.
                    refreshObj["appId"] = app?.id.toString()
                    refreshObj["giftBagId"] = item.giftBag?.id.toString()
                    viewModel.receiveGift(refreshObj)
                }
            } else {
                showGameRequiredDialog()
            }
        } else if (view.id == R.id.item_btn_gift_receive) {
            if (SystemUserCache.isLoggedOut()) {
                return
            }
            if (isNewGame) {
                context?.let { ctx ->
                    DialogFactory.showSimpleDialog(
                        ctx,
                        getString(R.string.warm_prompt),
                        ctx.getString(R.string.appointment_gift_receive_tips),
                        null
                    ).show()
                }
                return
            }
            if ((childUsers?.size ?: AppConfig.DEFAULT_COUNT) > AppConfig.DEFAULT_COUNT) {
                if (SystemUserCache.isLoggedOut()) {
                    return
                }
                this.position = position
                val item = giftBagList?.get(position)
                item?.let {
                    val refreshObj = RequestParams.buildBasicObjectParams(context)
                    refreshObj["appId"] = app?.id.toString()
                    refreshObj["giftBagId"] = item.giftBag?.id.toString()
                    // This branch also sends the selected childUserId; the welfare branch above
                    // sends none.
                    refreshObj["childUserId"] = childUserId.toString()
                    viewModel.receiveGift(refreshObj)
                }
            } else {
                showGameRequiredDialog()
            }
        } else if (view.id == R.id.tv_trumpet_status) {
            context?.let { ctx ->
                if ((childUsers?.size ?: AppConfig.DEFAULT_COUNT) > AppConfig.SELECTABLE_COUNT) {
                    // Finds the row's status TextView through its view holder so the label can be
                    // updated in place. The result is null when the row has no bound holder or the
                    // holder is not a BaseViewHolder.
                    val tvStatus = binding?.recyclerView
                        ?.findViewHolderForAdapterPosition(position)
                        ?.let { it as? BaseViewHolder }
                        ?.getViewOrNull<TextView>(R.id.tv_trumpet_status)
                    childUsers?.let { users ->
                        SelectTrumpetDialog.create(ctx, true, users.toMutableList()) { selectChild ->
                            tvStatus?.let {
                                // Formats the chosen name into the multiple_trumpets string, which
                                // is then rendered as HTML.
                                val text = String.format(
                                    getString(R.string.multiple_trumpets),
                                    selectChild.childUserName
                                )
                                it.text = ConvertUtils.htmlToSpanned(text)
                            }
                            // Storing the choice before requestGiftList makes the reload send this
                            // childUserId. onGiftDataLoaded keeps a non-zero id instead of
                            // resetting it to the first child user.
                            this.childUserId = selectChild.childUserId
                            this.childUserName = selectChild.childUserName
                            requestGiftList()
                        }.show()
                    }
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A row whose giftBag is null returns early and opens nothing.
        val giftBagEntity = giftBagList?.get(position)?.giftBag ?: return
        val intent = Intent(activity, GiftDetailsActivity::class.java)
        intent.putExtra("appId", app?.id.toString())
        intent.putExtra("app", app)
        intent.putExtra("appPackage", appPackage)
        intent.putExtra("mNewGame", isNewGame)
        intent.putExtra("giftBagId", giftBagList?.get(position)?.giftBag?.id.toString())
        // Passed as a string, so "0" is sent when no child user is chosen.
        intent.putExtra("childUserId", childUserId.toString())
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            requestGiftList()
            needRefresh = false
        }
    }

    /**
     * Order matters: the arguments must be read before requestGiftList uses app.id. The adapter
     * must also exist before showLoadingView installs its empty view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Each new view starts with a fresh, empty list.
        giftBagList = ArrayList()
        arguments?.let { args ->
            app = args.getSerializable("app") as AppEntity?
            appPackage = args.getSerializable("appPackage") as com.torvenix.bamenshenqi.basecommons.bean.AppPackageEntity?
            isNewGame = args.getBoolean("mNewGame", false)
        }
        initRecyclerView()
        showLoadingView()
        requestGiftList()
    }

    private fun initRecyclerView() {
        // Inside apply, a bare adapter refers to the RecyclerView property, so the fragment's
        // field is qualified with this@AppGiftFragment. The field is created first and then
        // assigned to the view.
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@AppGiftFragment.context)
            this@AppGiftFragment.adapter = AppGiftAdapter(null).apply {
                // Child clicks are delivered only for the ids registered here.
                addChildClickViewIds(
                    R.id.item_btn_gift_receive,
                    R.id.tv_gift_welfare_receive,
                    R.id.tv_trumpet_status
                )
            }
            adapter = this@AppGiftFragment.adapter
            this@AppGiftFragment.adapter?.setOnItemClickListener(this@AppGiftFragment)
            this@AppGiftFragment.adapter?.setOnItemChildClickListener(this@AppGiftFragment)
        }
    }

    /**
     * Does nothing when the fragment has no context. Otherwise the query is the basic params plus
     * appId and versionCode, and childUserId is added only when it is non-zero, so the first load
     * sends none.
     */
    private fun requestGiftList() {
        context?.let { ctx ->
            val queryMap = RequestParams.buildBasicObjectParams(ctx).apply {
                put("appId", app?.id.toString())
                if (childUserId != 0) put("childUserId", childUserId)
                put("versionCode", AppVersionUtils.getVersionCode(ctx))
            }
            viewModel.loadGiftList(queryMap)
        }
    }

    // ===== LiveData 回调处理 =====
    private fun onCdkReceived(cdk: String?) {
        // Applies a claim result to the row saved in position. A null or empty code only redraws
        // the list. Otherwise the code is stored on the row, remainNum drops by one only if it is
        // above AppConfig.DEFAULT_COUNT, and receiveTotal rises by one for bagForm 7.
        dismissLoadingDialog()
        if (!cdk.isNullOrEmpty()) {
            giftBagList?.get(position)?.cdk = cdk
            // A null remainNum compares as DEFAULT_COUNT and is left untouched.
            if ((giftBagList?.get(position)?.giftBag?.remainNum ?: AppConfig.DEFAULT_COUNT) > AppConfig.DEFAULT_COUNT) {
                val remainNum = giftBagList?.get(position)?.giftBag?.remainNum
                giftBagList?.get(position)?.giftBag?.remainNum = (remainNum ?: 0) - 1
            }
            if (giftBagList?.get(position)?.giftBag?.bagForm == 7) {
                val receiveTotal = giftBagList?.get(position)?.giftBag?.receiveTotal
                giftBagList?.get(position)?.giftBag?.receiveTotal = (receiveTotal ?: 0) + 1
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Rebuilds the list from a load result. A null entity posts a cleared red dot and shows either
     * the network-error or the load-failure page, depending on connectivity. A present entity
     * refreshes the child users, rows, remark footer and red dot.
     */
    private fun onGiftDataLoaded(giftEntity: GameGiftEntity?) {
        giftBagList?.clear()
        if (giftEntity != null) {
            val giftBagRedDot = giftEntity.giftBagRedDot

            // 多角色初始化
            if (childUserId == 0) {
                // Only fills an unset id, so a child user picked in the selector survives reloads.
                childUserId = giftEntity.appExclusiveChildUsers?.firstOrNull()?.childUserId ?: 0
            }
            if (TextUtils.isEmpty(childUserName)) {
                childUserName = giftEntity.appExclusiveChildUsers?.firstOrNull()?.childUserName
            }
            // Replaced on every load, even with null, and this value drives the size checks in the
            // click handler.
            childUsers = giftEntity.appExclusiveChildUsers

            // A null giftBagVoList leaves the list empty and shows the no-data page. An empty but
            // non-null list still gets the custom row.
            giftEntity.giftBagVoList?.let { giftBagVoList ->
                giftBagList?.addAll(giftBagVoList)
                // The adapter receives the child users and current name before setList redraws the
                // rows.
                adapter?.setTrumpetData(giftEntity.appExclusiveChildUsers, childUserName)

                // 在第一个 bagForm 不为 7 的礼包前插入 isShow 为 true 的自定义 item
                var showCustomItemIndex = giftBagList?.indexOfFirst { it.giftBag?.bagForm != 7 } ?: -1
                // -1 means no bag has a form other than 7, or the list is empty, so the row goes
                // first. For example, forms [7, 7, 3] give index 2 and the row lands before the 3,
                // while [7, 7] give 0.
                if (showCustomItemIndex < 0) showCustomItemIndex = 0

                val entity = GiftBagVoListEntity()
                entity.isShow = true
                giftBagList?.add(showCustomItemIndex, entity)

                adapter?.setList(giftBagList)
                // Clears any footer from an earlier load before the remark is added again, so
                // reloads do not stack footers.
                adapter?.removeAllFooterView()

                // This reads the first gift bag from the response, so the inserted custom row is
                // never used as the source of the remark.
                val remark = giftBagVoList.firstOrNull()?.giftBag?.remark ?: ""
                // Skipped when ImageLoaderUtils.isContextDestroyed reports the activity as
                // destroyed.
                if (!TextUtils.isEmpty(remark)
                    && !ImageLoaderUtils.isContextDestroyed(activity)
                ) {
                    adapter?.addFooterView(createRemarkView(remark))
                }
            } ?: showNoDataView()

            // 礼包红点
            if (!ListUtils.isNullOrEmpty(giftBagRedDot) && giftBagRedDot != null &&
                giftBagRedDot.state == AppConfig.DEFAULT_COUNT
            ) {
                // The dot is posted as shown only when giftBagRedDot is non-null, non-empty per
                // ListUtils, and has a state equal to AppConfig.DEFAULT_COUNT. A null code is sent
                // as an empty string, and every other case posts a cleared event.
                val code = giftBagRedDot.code ?: ""
                EventBus.getDefault().post(GiftCountEvent(code, true))
            } else {
                EventBus.getDefault().post(GiftCountEvent("", false))
            }
        } else {
            EventBus.getDefault().post(GiftCountEvent("", false))
            if (!BmNetWorkUtils.isNetworkConnected()) {
                showNetErrorView()
            } else {
                showLoadFailureView()
            }
        }
    }

    /**
     * Inflates the instructions layout with no parent; the returned view becomes the adapter
     * footer.
     */
    private fun createRemarkView(remark: String?): View {
        val view = View.inflate(context, R.layout.gift_instructions_text, null)
        val tvInstructions = view.findViewById<TextView>(R.id.tv_instructions)
        tvInstructions.text = remark
        return view
    }

    /**
     * Clears the adapter data so that the empty view is what shows, and enables load more on the
     * adapter.
     */
    private fun setAdapterEmptyView(view: View) {
        adapter?.apply {
            data.clear()
            notifyDataSetChanged()
            setEmptyView(view)
            loadMoreModule.isEnableLoadMore = true
        }
    }

    /**
     * Inflated against the RecyclerView's parent for layout params but not attached. The retry
     * button shows the loading page and requests again.
     */
    private fun showLoadFailureView() {
        activity?.let { act ->
            binding?.recyclerView?.let { rv ->
                val emptyView = LayoutInflater.from(act)
                    .inflate(R.layout.view_default_page_load_failure, rv.parent as ViewGroup, false)
                setAdapterEmptyView(emptyView)
                emptyView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                    .setOnClickListener {
                        showLoadingView()
                        requestGiftList()
                    }
            }
        }
    }

    /**
     * Works like the load-failure page but with the network-error layout; both layouts use the
     * same retry button id.
     */
    private fun showNetErrorView() {
        activity?.let { act ->
            binding?.recyclerView?.let { rv ->
                val emptyView = LayoutInflater.from(act)
                    .inflate(R.layout.view_default_page_net_work_error, rv.parent as ViewGroup, false)
                setAdapterEmptyView(emptyView)
                emptyView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                    .setOnClickListener {
                        showLoadingView()
                        requestGiftList()
                    }
            }
        }
    }

    /**
     * Has no retry button. A new load comes from onResume when needRefresh is set, or from a
     * child-user pick.
     */
    private fun showNoDataView() {
        activity?.let { act ->
            binding?.recyclerView?.let { rv ->
                val emptyView = LayoutInflater.from(act)
                    .inflate(R.layout.view_default_page_no_data, rv.parent as ViewGroup, false)
                setAdapterEmptyView(emptyView)
            }
        }
    }

    /**
     * Uses the fragment's layoutInflater, so no activity check is needed. It runs before the
     * request in onViewCreated and in both retry buttons.
     */
    private fun showLoadingView() {
        binding?.recyclerView?.let { rv ->
            val emptyView = layoutInflater
                .inflate(R.layout.view_default_page_loading, rv.parent as ViewGroup, false)
            setAdapterEmptyView(emptyView)
        }
    }
}
