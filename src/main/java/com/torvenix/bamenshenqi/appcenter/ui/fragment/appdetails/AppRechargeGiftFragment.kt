/*
 * Shows an app's recharge gift packs in a list and lets the user open a pack's details or claim
 * it. Data goes through AppRechargeGiftVM: loadGiftList sends the app id, and the observers set up
 * in initView pass the list, the claim result and the loading-done signal to the handle methods.
 * The loading, empty, failure and network-error pages are shown as the adapter's empty view after
 * its rows are cleared. A sticky ReceiveGiftEvent only raises a flag, and onResume turns that flag
 * into one reload.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.RechargeGiftDetailsEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.RechargeGiftListEntity
import com.torvenix.bamenshenqi.appcenter.data.event.ReceiveGiftEvent
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentAppRechargeGiftBinding
import com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails.GiftDetailsActivity
import com.torvenix.bamenshenqi.appcenter.ui.adapter.AppRechargeGiftAdapter
import com.torvenix.bamenshenqi.appcenter.vm.appdetails.AppRechargeGiftVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.BaseVmFragment
import com.torvenix.bamenshenqi.basecommons.bean.AppEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppPackageEntity
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import app.appcenter.config.BR2
import app.core.common.base.binding.DataBindingConfig
import app.common.JumpRouter
import app.common.RequestParams
import app.common.ToastUtils
import app.settings.AppSettings.CommonConstants
import app.download.util.SystemUserCache
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Whole-row taps open the details page, and taps on the receive button inside a row claim or
 * apply. Both handlers index giftList by adapter position, so giftList must stay aligned with the
 * adapter's rows.
 */
@SuppressLint("NotifyDataSetChanged")
class AppRechargeGiftFragment : BaseVmFragment<FragmentAppRechargeGiftBinding>(), OnItemClickListener,
    OnItemChildClickListener {

    val viewModel by viewModels<AppRechargeGiftVM>()
    /**
     * Holds the rows on screen. Each loaded list replaces it, and the click handlers read it by
     * position.
     */
    private var giftList: MutableList<RechargeGiftListEntity>? = null
    private var app: AppEntity? = null
    private var appPackage: AppPackageEntity? = null
    private var giftAdapter: AppRechargeGiftAdapter? = null
    /**
     * onEvent sets this flag and onResume consumes it, so a claim made elsewhere causes one reload
     * when this page is active again.
     */
    private var needRefresh: Boolean = false
    override fun getLayoutId(): Int = R.layout.fragment_app_recharge_gift
    override fun initView() {
        giftList?.clear()
        viewModel.rechargeGiftLiveData.observe(this) { handleGiftList(it) }//加载奖励列表
        viewModel.receiveGiftResult.observe(this) { handleReceiveResult(it) }//领取
        viewModel.loadingDone.observe(this) { handleLoadingDone(it) }//销毁加载中
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // Exposes the view model to the layout under BR2.viewModel.
        return DataBindingConfig(getLayoutId(), viewModel).apply {
            addBindingParam(BR2.viewModel, viewModel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: ReceiveGiftEvent) {
        // Removing the sticky event stops it from being delivered again after re-registration.
        // Only type 2 with isReceived set marks the page for reload, and every other event is
        // dropped.
        EventBus.getDefault().removeStickyEvent(event)
        if (event.type == 2 && event.isReceived) {
            //页面可见且激活的时候调用刷新
            needRefresh = true
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.item_btn_gift_receive) {
            // Guests cannot claim, and the tap is ignored without any feedback.
            if (SystemUserCache.isTourist()) return
            val giftBagBean = giftList?.get(position)?.giftBag
            // Type 3 packs are applied for instead of claimed: state 1 opens the application page,
            // state 2 shows a no-qualification toast, and any other state does nothing. Every
            // other pack, including a row with no giftBag, goes through the one-key receive
            // request.
            if (giftBagBean != null && giftBagBean.type == 3) {
                if (giftList?.get(position)?.applicationAvailableState == 1) {
                    JumpRouter.openGiftApplyPage(
                        view.context,
                        1,
                        giftBagBean.id,
                        giftBagBean.appId,
                    )
                } else if (giftList?.get(position)?.applicationAvailableState == 2) {
                    ToastUtils.showToast(this@AppRechargeGiftFragment.context, getString(R.string.no_receive_qualifications))
                }
            } else {
                // The dialog stays up until handleReceiveResult or the loadingDone observer
                // dismisses it.
                showLoading(getString(R.string.requesting))
                val hashMap = RequestParams.buildBasicObjectParams(context)
                hashMap["appId"] = app?.id.toString()
                hashMap["giftBagId"] = giftBagBean?.id.toString()
                viewModel.getOneKeyReceiveAllGift(hashMap)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //跳转礼包详情
        val intent = Intent(context, GiftDetailsActivity::class.java)
        // The id is passed as a string, alongside the whole app and package objects.
        intent.putExtra("appId", app?.id.toString())
        intent.putExtra("app", app)
        intent.putExtra("appPackage", appPackage)
        intent.putExtra("giftBagId", giftList?.get(position)?.giftBag?.id.toString())
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared after the call, so one event gives one reload even if the fragment
        // resumes several times.
        if (needRefresh) {
            loadGiftList()
            needRefresh = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check stops a second registration when the view is recreated, because EventBus
        // rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        arguments?.let {
            app = it.getSerializable("app") as AppEntity?
            appPackage = it.getSerializable("appPackage") as AppPackageEntity?
        }
        // Order matters here. The arguments must be read before loadGiftList uses app, and the
        // adapter must exist before showLoadingView, because showStateView does nothing without
        // it.
        giftList = ArrayList()
        setupRecyclerView()
        showLoadingView()
        loadGiftList()
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(this@AppRechargeGiftFragment.context)
            // The adapter starts empty, and rows arrive through setList in handleGiftList.
            // Registering item_btn_gift_receive as a child view is what routes its taps to
            // onItemChildClick.
            giftAdapter = AppRechargeGiftAdapter(null)
            giftAdapter?.addChildClickViewIds(R.id.item_btn_gift_receive)
            adapter = giftAdapter
            giftAdapter?.setOnItemClickListener(this@AppRechargeGiftFragment)
            giftAdapter?.setOnItemChildClickListener(this@AppRechargeGiftFragment)
        }

    }

    private fun loadGiftList() {
        val params = RequestParams.buildBasicObjectParams(context)
        // Without an app, the request falls back to CommonConstants.DEFAULT_NUMBER as the id.
        params["appId"] = app?.id ?: CommonConstants.DEFAULT_NUMBER
        viewModel.getRechargeGiftList(params)
    }

    private fun handleGiftList(list: List<RechargeGiftListEntity>?) {
        list?.let {
            // A list whose size equals CommonConstants.DEFAULT_NUMBER shows the no-data page
            // instead of rows.
            if (list.size == CommonConstants.DEFAULT_NUMBER) {
                showNoDataView()
            } else {
                giftList = list as MutableList<RechargeGiftListEntity>?
                giftAdapter?.setList(list)
                // Old footers are removed first, so each reload leaves exactly one remark footer.
                // Its text is the first pack's remark, or an empty string when that remark is
                // null.
                giftAdapter?.removeAllFooterView()
                val remark = giftList?.get(0)?.giftBag?.remark ?: ""
                giftAdapter?.addFooterView(buildRemarkView(remark))
            }
        } ?: run {
            // No list (or no adapter to show it): pick the error page by network state
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                showNetworkErrorView()
            } else {
                showLoadFailureView()
            }
        }
    }

    private fun handleReceiveResult(entity: RechargeGiftDetailsEntity?) {
        // Both outcomes end the requesting dialog opened in onItemChildClick.
        dismissLoadingDialog()
        context?.let {
            // A non-null entity counts as success and reloads the list so the claimed states
            // update. A null entity shows a network error toast. Without a context, neither the
            // reload nor the toast happens.
            if (entity != null) {
                loadGiftList()
                ToastUtils.showToast(it, "领取成功")
            } else {
                ToastUtils.showToastRes(it, R.string.network_err)
            }
        }
    }

    private fun handleLoadingDone(d: Unit) {
        dismissLoadingDialog()
    }

    companion object {
        /**
         * The values are stored as Serializable arguments under the keys that onViewCreated reads
         * back. A null app or package is allowed.
         */
        fun newInstance(app: AppEntity?, appPackage: AppPackageEntity?): AppRechargeGiftFragment {
            val fragment = AppRechargeGiftFragment()
            val bundle = Bundle()
            bundle.putSerializable("app", app)
            bundle.putSerializable("appPackage", appPackage)
            fragment.arguments = bundle
            return fragment
        }

        const val PAGE_STATE_LOADING = 0x01
        const val PAGE_STATE_ERROR = 0x02
        const val PAGE_STATE_EMPTY = 0x03
    }

    private fun buildRemarkView(s: String): View {
        // Inflated without a parent, because the adapter attaches it as a footer.
        val view: View = View.inflate(context, R.layout.gift_instructions_text, null)
        (view.findViewById(R.id.tv_instructions) as TextView).text = s
        return view
    }

    /**
     * Retry handler for the load-failure page. reloadOnClick does the same for the network-error
     * page.
     */
    private fun reloadOnTap(view: View) {
        showLoadingView()
        loadGiftList()
    }

    private fun reloadOnClick(view: View) {
        showLoadingView()
        loadGiftList()
    }

    private fun showStateView(view: View) {
        giftAdapter?.let {
            // Clearing the rows is what lets the empty view appear, so any state page hides the
            // current list.
            it.data.clear()
            it.notifyDataSetChanged()
            it.setEmptyView(view)
            it.loadMoreModule.isEnableLoadMore = true
        }
    }

    private fun showLoadingView() {
        binding?.recyclerView?.run {
            // The RecyclerView's parent is passed only for layout parameters. attachToRoot false
            // leaves adding the view to the adapter.
            val view = layoutInflater.inflate(R.layout.view_default_page_loading, this.parent as ViewGroup, false)
            showStateView(view)
        }
    }

    private fun showLoadFailureView() {
        activity?.let {
            binding?.recyclerView?.run {
                val view = LayoutInflater.from(it)
                    .inflate(R.layout.view_default_page_load_failure, this.parent as ViewGroup, false)
                showStateView(view)
                // The retry button shows the loading page again and restarts the load.
                view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener(::reloadOnTap)
            }
        }
    }

    private fun showNetworkErrorView() {
        activity?.let {
            binding?.recyclerView?.run {
                val view = LayoutInflater.from(it)
                    .inflate(R.layout.view_default_page_net_work_error, this.parent as ViewGroup, false)
                showStateView(view)
                // This layout uses the same retry button id as the failure layout.
                view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener(::reloadOnClick)
            }
        }
    }

    private fun showNoDataView() {
        activity?.let {
            binding?.recyclerView?.run {
                val view = LayoutInflater.from(it)
                    .inflate(R.layout.view_default_page_no_data, this.parent as ViewGroup, false)
                // This page has no retry button, so it stays until a later reload, such as one
                // triggered by an event on resume.
                showStateView(view)
            }
        }
    }
}
