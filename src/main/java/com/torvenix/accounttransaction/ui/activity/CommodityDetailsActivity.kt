/*
 * Shows one goods listing for trade, its related listings and a download button for the listed
 * game, and sends taps on related items to the matching detail screen. initData reads the ids and
 * flags from the intent. onResume then shows a loading state and asks CommodityDetailsViewModel
 * for the goods; for system trades it fetches the goods status first. The observers set up in
 * initObservers bind the result into a header that initRecyclerView inflates. Price-drop reminders
 * go from header click events to a dialog, and its input is sent through the view model. Download
 * events in handleResultEvent refresh the header button when the app id matches.
 */
package com.torvenix.accounttransaction.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.accounttransaction.bean.CommodityBean
import com.torvenix.accounttransaction.bean.GoodsDetailsBean
import com.torvenix.accounttransaction.bean.TakeTreasureBean
import com.torvenix.accounttransaction.ui.rvadapter.AtHomeAdapter
import com.torvenix.accounttransaction.ui.widget.TreasureGuideAttachView
import com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel
import com.torvenix.accounttransaction.viewModel.TreasureGuideViewModel
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.accounttransaction.databinding.ActivityCommodityDetailsBinding
import com.torvenix.bamenshenqi.accounttransaction.databinding.CommodityDetailsHeadBinding
import com.torvenix.bamenshenqi.basecommons.bean.AtHomeBean
import com.torvenix.bamenshenqi.basecommons.utils.clickNoRepeat
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.download.view.BmProgressButton
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import accounttransaction.model.RefreshBus
import com.torvenix.accounttransaction.util.CentConverter
import app.usercenter.BindingVariables
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import app.download.task.ListUtils
import app.core.common.base.binding.DataBindingConfig
import app.settings.AppSettings
import app.common.EventTracker
import app.common.RouterHelper
import app.common.ToastUtils
import app.ui.dialog.DialogFactory
import app.ui.dialog.PriceReminderDialog
import app.download.install.PackageUtils
import org.greenrobot.eventbus.Subscribe

/**
 * Routed by path, so it can be opened through the router as well as by explicit intents like the
 * ones onRelatedItemClick builds.
 */
@Route(path = "/transaction/CommodityDetailsActivity")
class CommodityDetailsActivity : BaseObserverFragmentActivity<ActivityCommodityDetailsBinding>() {

    /** 商品信息*/
    private var goodsDetails: GoodsDetailsBean? = null

    /**相关商品adapter*/
    private var adapter: AtHomeAdapter? = null

    /** 是否已成交*/
    private var isClinch: Boolean = false

    /** 是否是系统交易*/
    private var isSystem: Boolean = false

    /**游戏ID*/
    private var gameId: Long = 0

    /** 商品id*/
    private var goodsId: String? = null

    /**商品是否下架*/
    private var isClosed = false

    /** 加载空布局*/
    var loadService: LoadService<*>? = null

    /** 相关宝藏guide*/
    private var treasureGuideView: TreasureGuideAttachView? = null

    /**商品详情头部*/
    var headBinding: CommodityDetailsHeadBinding? = null

    /**
     * Shared by the page layout, the header binding and the observers, so the header and the page
     * read the same observable state.
     */
    val commodityViewModel: CommodityDetailsViewModel by viewModels()
    private val treasureGuideViewModel: TreasureGuideViewModel by viewModels()

    /**绑定数据*/
    private fun bindGoodsDetails() {
        // Passes the stored goods to the header observable; soldFlag is set only when a clinch
        // time is present, and a missing price falls back to 0 for the button text.
        commodityViewModel.headObservable.updateGoodsDetails(goodsDetails)
        commodityViewModel.soldFlag.set(!TextUtils.isEmpty(goodsDetails?.clinchTime))
        commodityViewModel.updateButtonText(goodsDetails?.price ?: 0L)
    }

    /**
     * get status
     */
    private fun loadGoodsStatus() {
        // Runs only for system trades. On success it sets isClinch and isClosed from the status
        // codes before loading details, so onGoodsLoaded sees the closed flag already set.
        commodityViewModel.fetchGoodsStatus(
            shopId = goodsId,
            onSuccess = {
                isClinch = TextUtils.equals("4", it.status)
                isClosed = TextUtils.equals("5", it.status)
                loadGoods()
            },
            onError = {
                if (BmNetWorkUtils.isNetworkConnected()) {
                    // With a network connection the failure shows the error page; without one it
                    // shows the timeout page. Both pages call onReloadClicked when tapped.
                    loadService?.showCallback(ErrorCallback::class.java)
                } else {
                    loadService?.showCallback(TimeoutCallback::class.java)
                }
            }
        )
    }

    private fun loadGoods() {
        // Results arrive through commodityData and are handled in onGoodsLoaded, not returned
        // here.
        commodityViewModel.loadShopDetails(isClinch, goodsId)
    }

    /**
     * Binds the view model twice: as vm for page-level state and as viewModel for the header
     * observable.
     */
    override fun createBindingVariables(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), commodityViewModel)
        config.addBindingParam(BindingVariables.vm, commodityViewModel)
        config.addBindingParam(BindingVariables.viewModel, commodityViewModel.headObservable)
        return config
    }

    override fun getLayoutId(): Int = R.layout.activity_commodity_details

    override fun initData() {
        // Each extra has a fallback, so a missing intent or extra gives 0, false or an empty goods
        // id instead of null.
        gameId = intent?.getLongExtra("game_id", 0L) ?: 0L
        isClinch = intent?.getBooleanExtra("is_clinch", false) ?: false
        isSystem = intent?.getBooleanExtra("system", false) ?: false
        goodsId = intent?.getStringExtra("id") ?: ""
        // The boolean in the "title" extra decides commodityViewModel.remindEnabled.
        commodityViewModel.remindEnabled = intent?.getBooleanExtra("title", false) ?: false
        initActionBar()
        initRecyclerView()
        treasureGuideView = TreasureGuideAttachView(this)
        // Must run after the binding exists, because the loading, error and timeout pages are laid
        // over contentLayout.
        loadService = LoadSir.getDefault()
            .register<Any>(binding?.contentLayout) { onReloadClicked(it) }
    }

    override fun initView() {}

    /**
     * Tied to this activity's lifecycle, so callbacks stop once the page is destroyed.
     */
    override fun initObservers() {
        commodityViewModel.headObservable.detailClickEvent.observe(this) { onNoMoreRemind(it) }
        commodityViewModel.priceRemindData.observe(this) { onSettingSaved(it) }
        commodityViewModel.commodityData.observe(this) { onGoodsLoaded(it) }
        commodityViewModel.headObservable.buyClickEvent.observe(this) { onPriceDropClicked(it) }
        treasureGuideViewModel.treasureList.observe(this) { onTreasureGuideLoaded(it) }
    }

    override fun handleResultEvent(t: Any): Int {
        val info = t as AppInfo
        // Only events whose appid matches the shown goods' appId (as a Long) update the button, so
        // downloads of other apps leave it unchanged.
        if (goodsDetails != null && info.appid == commodityViewModel.headObservable.goodsDetails?.appId?.toLong()) {
            updateDownloadButton(info)
        }
        return super.handleResultEvent(t)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, so the listing is reloaded
        // and shows its current state.
        loadService?.showCallback(LoadingCallback::class.java)
        if (isSystem) {
            loadGoodsStatus()
        } else {
            loadGoods()
        }
        // A null goods id is sent as an empty string.
        commodityViewModel.loadRecommendState(goodsId ?: "")
    }

    override fun getPageName(): String = getString(R.string.commodity_details)

    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * System trades need a non-empty goods id before fetching the status; otherwise the loading
     * page stays up and no request is made.
     */
    private fun onReloadClicked(view: View) {
        loadService?.showCallback(LoadingCallback::class.java)
        if (isSystem) {
            if (!TextUtils.isEmpty(goodsId)) loadGoodsStatus()
        } else {
            loadGoods()
        }
    }

    /**
     * Uses the activity's own adapter field, not the callback parameter, so the item comes from
     * AtHomeAdapter. Nothing happens when no user is cached or the position has no item.
     */
    private fun onRelatedItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val atHomeBean = this.adapter?.getItem(position)
        val user = SystemUserCache.currentUser()?.id
        if (atHomeBean != null && user != null) {
            // The seller check comes first. If the current user is both seller and buyer of an
            // item, the seller screen opens.
            val ex: Boolean = atHomeBean.userId == user
            val ey: Boolean = atHomeBean.buyUserId == user
            if (ex) {
                val intent = Intent(this, TransactionDetailsActivity::class.java)
                intent.putExtra("id", atHomeBean.goodsId.toString())
                //卖家
                if (TextUtils.isEmpty(atHomeBean.clinchTime)) {
                    // A seller's item with no clinch time opens with status "2"; with a clinch
                    // time it also carries orderNo and status "4".
                    intent.putExtra("status", "2")
                } else {
                    intent.putExtra("orderNo", atHomeBean.orderNo)
                    intent.putExtra("status", "4")
                }
                intent.putExtra("transactionIn", true)
                startActivity(intent)
            } else if (ey) {
                // The buyer always gets status "1" with the order number.
                val intent = Intent(this, TransactionDetailsActivity::class.java)
                intent.putExtra("id", atHomeBean.goodsId.toString())
                intent.putExtra("orderNo", atHomeBean.orderNo)
                intent.putExtra("status", "1")
                intent.putExtra("transactionIn", true)
                startActivity(intent)
            } else {
                // Any other item opens another instance of this page, with is_clinch taken from
                // whether clinchTime is set.
                val intent = Intent(this, CommodityDetailsActivity::class.java)
                intent.putExtra("id", atHomeBean.goodsId.toString())
                intent.putExtra("is_clinch", !TextUtils.isEmpty(atHomeBean.clinchTime))
                startActivity(intent)
            }
            // Closes this page after every navigation, so related items replace the current page
            // rather than stack on it.
            finish()
        }
    }

    private fun onNoMoreRemind(unit: Unit) {
        EventTracker.trackEventWithLabel(this, "商品详情", "不再提醒")
        // A goods id that ConvertUtils cannot read is sent with the fallback 0.
        commodityViewModel.cancelPriceRemind(ConvertUtils.toLong(goodsId, 0L))
    }

    /**
     * The toast is shown whatever value arrives; the value only decides the sale section's
     * visibility.
     */
    private fun onSettingSaved(success: Boolean) {
        commodityViewModel.headObservable.updateSaleVisibility(success)
        ToastUtils.show(this, "设置成功~")
    }

    private fun onGoodsLoaded(bean: CommodityBean) {
        loadService?.showSuccess()
        // The treasure guide loads only when a positive game id was passed in, and the Long is
        // narrowed to Int for the request.
        if (gameId > 0) {
            treasureGuideViewModel.loadTreasureGuide(gameId.toInt())
        }
        val relatedList = bean.relGoodsList
        // A null list is passed to the adapter as null. A non-empty list replaces the items. Only
        // an empty list leaves the adapter unchanged and sets the header's sortIndex to 8.
        if (relatedList == null || relatedList.isNotEmpty()) {
            adapter?.setNewInstance(relatedList?.toMutableList())
        } else {
            commodityViewModel.headObservable.sortIndex = 8
        }
        // When the response has no goods details, the previous goodsDetails, its binding and the
        // install state stay as they were.
        bean.goodsDetails?.let {
            goodsDetails = it
            bindGoodsDetails()
            refreshInstallState()
        }
        // Runs after the details are bound, so a closed listing overrides the sold flag and button
        // text set by bindGoodsDetails; the price passed for the button becomes 0.
        if (isClosed) {
            commodityViewModel.headObservable.clinchTimeSet.set(isClosed)
            commodityViewModel.headObservable.updateSaleVisibility(false)
            commodityViewModel.soldFlag.set(isClosed)
            commodityViewModel.closed = isClosed
            commodityViewModel.updateButtonText(0L)
        }
    }

    private fun onPriceDropClicked(unit: Unit) {
        EventTracker.trackEventWithLabel(this, "商品详情", "降价提醒")
        // Does nothing until goods details have loaded.
        goodsDetails?.let { showPriceDropDialog(it) }
    }

    private fun onTreasureGuideLoaded(list: MutableList<TakeTreasureBean>?) {
        // A non-empty list adds the treasure footer; a null or empty one only binds the guide view
        // to the adapter.
        if (!list.isNullOrEmpty()) {
            adapter?.let { treasureGuideView?.showFooter(it, list) }
        } else {
            adapter?.let { treasureGuideView?.bindAdapter(it) }
        }
    }

    /**
     * Title and current price come from bean.price through CentConverter.formatPrice, and the same
     * formatted price fills the dialog's input.
     */
    private fun showPriceDropDialog(bean: GoodsDetailsBean) {
        val dialog = DialogFactory.INSTANCE.showPriceReminderDialog(
            this,
            "降价提醒设置",
            getString(R.string.current_price, CentConverter.formatPrice(bean.price)),
            CentConverter.formatPrice(bean.price),
            object : PriceReminderDialog.OnButtonClickListener {
                override fun onClick(dialog: PriceReminderDialog?, which: Int) {
                    // Only button index 3 submits, and only with non-empty input.
                    if (which == 3) {
                        if (!TextUtils.isEmpty(dialog?.getInputText())) {
                            // The typed value is multiplied by 100 before sending; for example,
                            // input "25" is sent as 2500. Text that ConvertUtils cannot read uses
                            // its fallback 0.
                            commodityViewModel.submitExpectedPrice(
                                ConvertUtils.toLong(goodsId, 0L),
                                ConvertUtils.toLong(dialog?.getInputText(), 0L) * 100
                            )
                        }
                    }
                }

            })
        dialog.show()
    }

    /** 设置ActionBar*/
    private fun initActionBar() {
        binding?.actionBar?.let {
            it.setMiddleTitleResAndColor(R.string.commodity_details, "#000000")
            it.setBackBtnResource(R.drawable.back_black)
            it.setRightBtnResource(R.drawable.kefu_icon)
            val backBtn = it.backBtn
            backBtn?.setOnClickListener { view -> onBackClicked(view) }
            val rightBtn = it.rightBtn
            // clickNoRepeat with 1000 ms limits how often the service page can be opened by
            // repeated taps.
            rightBtn?.clickNoRepeat(1000L) {
                EventTracker.trackEventWithLabel(this, "商品详情", "联系客服")
                val bundle = Bundle()
                // Opens the customer-service URL from app settings in the web view route.
                bundle.putString("url", AppSettings.CommonConstants.ACCESSOR.customerService)
                RouterHelper.navigate(bundle, "/webModule/WebViewActivity")
            }
        }
    }


    /** 设置列表*/
    private fun initRecyclerView() {
        binding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.setHasFixedSize(true)
            // Starts with an empty list; related items are filled in later by onGoodsLoaded.
            adapter = AtHomeAdapter(ArrayList())
            // The header is inflated apart from the page layout and bound to both the header
            // observable and the view model, so its views follow the same state as the page.
            headBinding = CommodityDetailsHeadBinding.inflate(layoutInflater)
            headBinding?.setVariable(
                BindingVariables.headObservable,
                commodityViewModel.headObservable
            )
            headBinding?.setVariable(
                BindingVariables.viewModel,
                commodityViewModel
            )
            // Added before the adapter is attached, so the header sits above the related items at
            // position 0 of the list.
            headBinding?.root?.let { adapter?.addHeaderView(it) }
            it.adapter = adapter
            // The click callback's parameters are passed on, but onRelatedItemClick looks up the
            // item in its own adapter field.
            adapter?.setOnItemClickListener { adapter, view, position ->
                onRelatedItemClick(adapter, view, position)
            }
        }
    }

    private fun refreshInstallState() {
        // Reads the AppInfo through the header binding's view model, so it is null until the
        // header binding and the goods app data exist.
        val appInfo: AppInfo? = headBinding?.viewModel?.headObservable?.buildAppInfo()
        if (appInfo != null) {
            // An installed package overrides the status with 2 before the button is updated.
            if (PackageUtils.isInstalled(this, appInfo.apppackagename)) {
                appInfo.appstatus = 2
            }
            updateDownloadButton(appInfo)
        } else if (!ListUtils.isEmpty(goodsDetails) && !ListUtils.isEmpty(goodsDetails?.appPackageH5)) {
            val emptyInfo = AppInfo()
            emptyInfo.appstatus = 4
            headBinding?.headItemBinding?.downloadButton?.updateStatus(emptyInfo)
        }
    }

    private fun updateDownloadButton(info: AppInfo) {
        val downloadButton: BmProgressButton? = headBinding?.headItemBinding?.downloadButton
        downloadButton?.run {
            // Progress is set before status so the status update draws with the current progress.
            updateProgress(info.progress)
            updateStatus(info)
        }
    }

    override fun loadData() {}

    /** 收到事件后关闭页面*/
    @Subscribe
    fun EventBusCloseActivity(bus: RefreshBus?) {
        // Any RefreshBus event closes the page, whatever its content.
        this.finish()
    }
}
