/*
 * Shows a paged list of free games, lets the user pick one, and then claims a new-user gift bag
 * for that game before opening the exchange-code screen. initData wires the adapter, the load-more
 * listener and LoadSir, and then showLoading requests page 1. loadFreeGames asks GameFreeVM for a
 * page, and handleGameList routes the result, by page number and emptiness, into the list, an
 * empty or error page, or a load-more state. Tapping a row stores it in selectedApp, and a
 * throttled subtitle tap runs checkRealName, which requests the gift only when realNameStatus is
 * 1. A successful real-name screen result marks the user as verified, and onDestroy posts a
 * RefreshEvent.
 */
package com.torvenix.bamenshenqi.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.torvenix.bamenshenqi.R
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.bean.GiftInfoEntity
import com.torvenix.bamenshenqi.databinding.ActivityGameFreeBinding
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.torvenix.bamenshenqi.ui.adapter.GameFreeAdapter
import com.torvenix.bamenshenqi.vm.GameFreeVM
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.jakewharton.rxbinding2.view.RxView
import app.core.lib.common.event.RefreshEvent
import app.common.RequestParams
import app.common.RouterHelper
import app.common.ToastUtils
import app.common.JumpRouter
import app.ui.CustomLoadMoreView
import app.ui.dialog.DialogFactory
import app.download.task.ListUtils
import app.download.util.CacheManager
import app.download.util.SystemUserCache
import account.local.LoadSirHelper
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * Path under which the router can open this screen.
 */
@Route(path = "/app/GameFreeActivity")
class GameFreeActivity : BmBaseActivity<ActivityGameFreeBinding>(), OnItemChildClickListener, OnItemClickListener {

    companion object {
        /**
         * Passed to RouterHelper.navigate for the real-name screen; onActivityResult matches on it
         * to record that verification succeeded.
         */
        const val REAL_NAME_REQUEST_CODE = 1006
        @JvmStatic
        fun checkRealName(activity: GameFreeActivity) {
            val isIdAuthentication = SystemUserCache.realNameStatus
            if (1 != isIdAuthentication) {
                val realNameStatus = SystemUserCache.realNameStatus
                if (2 == realNameStatus) {
                    DialogFactory.showThreeTextDialog(activity, activity.getString(R.string.real_name_tips), activity.getString(R.string.real_name_obtain_card_in),
                            activity.getString(R.string.recertification), activity.getString(R.string.fine) ) { dialog, which ->
                        if (which == 2) {
                            val bundle = Bundle()
                            bundle.putString("moduleCode", "common_real_name_type")
                            val authenticationType = SystemUserCache.authenticationType
                            if (authenticationType != null) {
                                // authentication_type is added only when the cache holds a type,
                                // converted to Int.
                                bundle.putInt("authentication_type", authenticationType.toInt())
                            }
                            RouterHelper.navigate(activity, bundle, REAL_NAME_REQUEST_CODE, "/userCenter/RealNameActivity")
                        }
                    }.show()
                } else {
                    DialogFactory.showCharSeqDialog(activity, activity.getString(R.string.real_name_title), activity.getString(R.string.complete_real_name_obtain_card),
                            activity.getString(R.string.i_think_about_again), activity.getString(R.string.de_authentication)) { dialog, which ->
                        if (which == 3) {
                            val bundle = Bundle()
                            bundle.putString("moduleCode", "common_real_name_type")
                            val authenticationType = SystemUserCache.authenticationType
                            if (authenticationType != null) {
                                bundle.putInt("authentication_type", authenticationType.toInt())
                            }
                            RouterHelper.navigate(activity, bundle, REAL_NAME_REQUEST_CODE, "/userCenter/RealNameActivity")
                        }
                    }.show()
                }
                return
            }
            // Asks the user to pick a game first when ListUtils.isEmpty reports selectedApp as
            // empty.
            if (ListUtils.isEmpty(activity.selectedApp)) {
                ToastUtils.show(activity, activity.getString(R.string.choose_game))
                return
            }
            val params = RequestParams.buildBasicParams(activity)
            params["activityCode"] = "newUser-Welfare"
            // If the app or its id is null, toString() sends the text "null" as appId.
            params["appId"] = activity.selectedApp?.app?.id.toString()
            activity.viewModel?.receiveGiftBag(params)
                    ?.observe(activity, Observer { data ->
                        data?.let { activity.openExchangeCode(it) }
                    })
        }

        /**
         * Retry from a LoadSir error page shows the loading view again and restarts from page 1.
         */
        private fun onRetryClick(activity: GameFreeActivity, v: View) {
            activity.loadService?.showCallback(LoadingCallback::class.java)
            activity.reloadData()
        }

        private fun onBackClick(activity: GameFreeActivity, v: View) {
            activity.finish()
        }
    }

    private var adapter: GameFreeAdapter? = null
    private var viewModel: GameFreeVM? = null
    /**
     * Stays 0 until reloadData sets it to 1; load-more increments it before each request, so a
     * value of 3 means the third page is being fetched.
     */
    private var pageNum = 0
    private var loadService: LoadService<*>? = null
    /**
     * Set by onItemClick and read by checkRealName and openExchangeCode, so the gift is claimed
     * for whichever row was tapped last.
     */
    private var selectedApp: AppInfoEntity? = null

    override fun initParams() {
        viewModel = getViewModel(GameFreeVM::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_game_free

    private fun setupActionBar() {
        binding?.actionBar?.apply {
            setMiddleTitleResAndColor(R.string.bm_free_activity_page, "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { onBackClick(this@GameFreeActivity, it) }
        }
    }

    /**
     * throttleFirst passes the first tap and drops further taps for 2 seconds, so a quick double
     * tap starts only one check and gift request.
     */
    @SuppressLint("CheckResult")
    private fun bindRealNameClick() {
        binding?.subtitleText?.let { view ->
            RxView
                .clicks(view)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe { checkRealName(this@GameFreeActivity) }
        }
    }

    private fun setupLoadSir() {
        // Wraps contentFrame so loading, error, timeout and empty pages replace the list area; the
        // retry lambda receives the tapped view.
        loadService = LoadSir.getDefault().register<Any>(binding?.contentFrame) { onRetryClick(this@GameFreeActivity, it) }
    }

    private fun showLoading() {
        loadService?.showCallback(LoadingCallback::class.java)
        reloadData()
    }

    private fun reloadData() {
        // Resetting to 1 makes handleGameList treat the response as a first page, replacing the
        // list rather than appending.
        pageNum = 1
        loadFreeGames()
    }

    override fun initData() {
        setupActionBar()
        adapter = GameFreeAdapter(null)
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        // Load-more fires once the list scrolls within 6 items of its end.
        adapter?.loadMoreModule?.preLoadNumber = 6
        adapter?.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Advanced before the request so the params built in loadFreeGames carry the new
                // page number.
                pageNum++
                loadFreeGames()
            }
        })
        // Only taps on img_parent_layout reach onItemChildClick; other taps on a row go to
        // onItemClick and select it.
        adapter?.addChildClickViewIds(R.id.img_parent_layout)
        adapter?.setOnItemChildClickListener(this)
        adapter?.setOnItemClickListener(this)

        binding?.recyclerList?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerList?.adapter = adapter
        setupLoadSir()
        // Must run after setupLoadSir, because showLoading uses loadService.
        showLoading()
        bindRealNameClick()
    }

    override fun initView() {
        // 初始化视图逻辑在initData中处理
    }

    fun loadFreeGames() {
        val params = RequestParams.buildBasicParams(this)
        // Fixed column id, requested 100 rows per page.
        params["dataId"] = "3194"
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = "100"

        // The observer is bound to this activity's lifecycle, and params is passed along so the
        // handler knows which page answered.
        viewModel?.getAppColumnList(params)?.observe(this, Observer { appList ->
            handleGameList(params, appList)
        })
    }

    /**
     * A null list means failure: page 1 shows the error page and later pages mark load-more as
     * failed. An empty list on page 1 shows the empty page, while an empty later page ends
     * load-more; for example, page 3 returning [] stops paging.
     */
    private fun handleGameList(params: MutableMap<String, String>, appList: List<AppInfoEntity>?) {
        if (appList == null) {
            if (TextUtils.equals("1", params["pageNum"].toString())) {
                showNetworkError()
            } else {
                loadMoreFailed()
            }
        } else {
            if (TextUtils.equals("1", params["pageNum"].toString())) {
                if (appList.isNotEmpty()) {
                    updateGameList(true, appList)  // 初始加载
                } else {
                    showEmpty()
                }
            } else {
                if (appList.isNotEmpty()) {
                    updateGameList(false, appList)  // 加载更多
                } else {
                    loadMoreEnd()
                }
            }
        }
    }

    /**
     * A refresh replaces the adapter data, and otherwise non-empty rows are appended.
     */
    private fun updateGameList(isRefresh: Boolean, appList: List<AppInfoEntity>?) {
        loadService?.showSuccess()
        val adapter = adapter ?: return
        if (isRefresh) {
            adapter.setNewInstance(appList as MutableList<AppInfoEntity?>?)
        } else {
            appList?.takeIf { it.isNotEmpty() }?.let {
                adapter.addData(it)
            }
        }
        val currentSize = appList?.size ?: 0
        // Only a first page under 10 rows ends load-more, with true passed to loadMoreEnd. For
        // example, 7 rows end paging, while 12 rows complete and allow page 2. A short later page
        // still completes, and paging stops only when an empty page arrives.
        if (isRefresh && currentSize < 10) {
            adapter.loadMoreModule?.loadMoreEnd(true)
        } else {
            adapter.loadMoreModule?.loadMoreComplete()
        }
    }

    private fun showNetworkError() {
        // With no network the timeout page is shown, and otherwise the generic error page.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            loadService?.showCallback(TimeoutCallback::class.java)
        } else {
            loadService?.showCallback(ErrorCallback::class.java)
        }
    }

    private fun loadMoreFailed() {
        adapter?.loadMoreModule?.loadMoreFail()
    }

    private fun loadMoreEnd() {
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    private fun showEmpty() {
        LoadSirHelper.showEmpty(loadService, "暂无数据",
                R.drawable.default_page_app_list_empty)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On RESULT_OK from the real-name screen, both cache keys and the in-memory status and
        // type are set to 1, so the next checkRealName goes straight to the gift request.
        if (resultCode == RESULT_OK && requestCode == REAL_NAME_REQUEST_CODE) {
            CacheManager.getInstance(this).putString("isAuthentication", "1")
            CacheManager.getInstance(this).putString("isIdAuthentication", "1")
            SystemUserCache.realNameStatus = 1
            SystemUserCache.authenticationType = 1
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells EventBus subscribers to refresh when this screen closes.
        EventBus.getDefault().post(RefreshEvent())
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.img_parent_layout) {
            val extras = Bundle()
            // The row is cast to AppInfoEntity, and its jumpUrl is opened with the app id in the
            // extras.
            val data = adapter.data[position] as AppInfoEntity
            extras.putString("appId", data.app?.id.toString())
            JumpRouter.openJumpUrl(this, data.app?.jumpUrl, extras)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Keeps a single selection by clearing every flag, setting the tapped row's flag and
        // redrawing the whole list.
        this.adapter?.data?.forEach { it?.flag = false }
        val appInfoEntity = this.adapter?.data?.get(position)
        appInfoEntity?.flag = true
        this.adapter?.notifyDataSetChanged()
        selectedApp = this.adapter?.data?.get(position)
    }

    override fun getPageName(): String = getString(R.string.bm_free_activity_page)

    private fun openExchangeCode(info: GiftInfoEntity?) {
        val intent = Intent(this, GameExchangeCodeActivity::class.java)
        intent.putExtra("appInfo", selectedApp)
        intent.putExtra("giftInfo", info)
        startActivity(intent)
        // This screen is finished after the exchange-code screen starts, so Back does not return
        // to it.
        finish()
    }
}
