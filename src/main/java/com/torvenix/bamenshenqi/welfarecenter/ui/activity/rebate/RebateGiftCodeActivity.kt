/*
 * Shows a paged list of rebate gift codes with pull-to-refresh, load-more and a copy button on
 * each row. initData wraps the refresh layout in a LoadSir status view and wires up the adapter
 * and listeners. initView shows the loading state and asks the view model for the first page.
 * Results arrive only through the view model's LiveData, observed in initObservers. A list
 * emission replaces the adapter contents and shows success, while end, failure, error and empty
 * events switch the load-more footer or the status page.
 */
package com.torvenix.bamenshenqi.welfarecenter.ui.activity.rebate

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ToastUtils
import app.ui.CustomLoadMoreView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.EmptyCallback
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityRebateGiftCodeBinding
import com.torvenix.bamenshenqi.appcenter.data.bean.rebate.RebateGiftCodeBean
import com.torvenix.bamenshenqi.appcenter.ui.adapter.RebateGiftCodeAdapter
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.RebateGiftCodeViewModel
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * 返利礼包码列表
 */
@Route(path = "/userCenter/RebateGiftCodeActivity")
class RebateGiftCodeActivity : BmBaseActivity<ActivityRebateGiftCodeBinding>(), OnItemChildClickListener {

    /**
     * Status-page wrapper around the refresh layout. It is null until initData registers it, and
     * every use goes through ?., so earlier calls do nothing.
     */
    private var loadService: LoadService<*>? = null

    override fun getLayoutId(): Int = R.layout.activity_rebate_gift_code

    /**
     * Starts with a null list. Its contents are replaced as a whole by setNewInstance each time
     * listData emits.
     */
    private var adapter = RebateGiftCodeAdapter(null)

    private val viewModel by viewModels<RebateGiftCodeViewModel>()

    override fun getPageName(): String {
        return getString(R.string.rebate_gift_code)
    }

    override fun initData() {
        initActionBar()
        // The retry lambda runs when the status page (error, timeout or empty) is tapped, and it
        // reloads from the first page.
        loadService =
            LoadSir.getDefault().register<Any>(mBinding?.refreshLayout) { retryLoad(it) }
        mBinding?.run {
            recyclerView.layoutManager = LinearLayoutManager(this@RebateGiftCodeActivity)
            // Registering tv_copy is what routes taps on that view to onItemChildClick; without it
            // the copy button sends nothing.
            adapter.addChildClickViewIds(R.id.tv_copy)
            adapter.loadMoreModule.setOnLoadMoreListener {
                loadNextPage()
            }
            adapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
            recyclerView.adapter = adapter
            refreshLayout.setOnRefreshListener {
                onRefresh(it)
            }
        }

        adapter.setOnItemChildClickListener(this)
    }

    override fun initView() {
        // The loading page stays until the view model answers with a list (showSuccess) or an
        // error or empty event.
        loadService?.showCallback(LoadingCallback::class.java)
        viewModel.refresh()
    }

    override fun initObservers() {
        // The list is copied into a MutableList because setNewInstance takes one; a null list is
        // passed on as null.
        viewModel.listData.observe(this) { list ->
            showGiftCodes(list?.toMutableList())
        }
        viewModel.noMoreEvent.observe(this) {
            markLoadMoreEnd(it)
        }
        viewModel.loadFailedEvent.observe(this) {
            markLoadMoreFail(it)
        }
        viewModel.errorMsg.observe(this) { errorMessage: String ->
            showNetworkError(errorMessage)
        }
        viewModel.emptyEvent.observe(this) {
            showEmpty(it)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads from the field adapter, not the parameter. The null check skips a position that
        // getItem cannot resolve.
        val item = this.adapter.getItem(position)
        if (view.id == R.id.tv_copy && item != null) {
            val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // Only cardNo is copied, as plain text under the label "text".
            val clipData = ClipData.newPlainText("text", item.cardNo)
            cmb.setPrimaryClip(clipData)
            ToastUtils.show(this, "复制成功~")
        }
    }

    private fun initActionBar() {
        mBinding?.actionBar?.run {
            setBackBtnResource(R.drawable.back_black)
            setMiddleTitle(getString(R.string.rebate_gift_code))
            backBtn?.setOnClickListener { p: View ->
                closePage(p)
            }
        }
    }

    private fun loadNextPage() {
        viewModel.loadNextPage()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // Turns off load-more while the list reloads from the first page.
        adapter.loadMoreModule.isEnableLoadMore = false
        viewModel.refresh()
    }

    private fun retryLoad(view: View) {
        loadService?.showCallback(LoadingCallback::class.java)
        viewModel.refresh()
    }

    private fun markLoadMoreEnd(noMore: Unit) {
        // Passing false keeps the end footer visible instead of hiding it.
        adapter.loadMoreModule.loadMoreEnd(false)
    }

    private fun markLoadMoreFail(loadFailed: Unit) {
        adapter.loadMoreModule.loadMoreFail()
    }

    private fun closePage(p: View) {
        finish()
    }

    private fun showGiftCodes(list: MutableList<RebateGiftCodeBean>?) {
        // Every list emission passes through here, so this also stops the pull-to-refresh spinner
        // after a refresh.
        mBinding?.refreshLayout?.finishRefresh()
        loadService?.showSuccess()
        adapter.setNewInstance(list)
    }

    private fun showNetworkError(errorMessage: String) {
        // Offline shows the timeout page and any other failure shows the error page; errorMessage
        // itself is not displayed.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            loadService?.showCallback(TimeoutCallback::class.java)
        } else {
            loadService?.showCallback(ErrorCallback::class.java)
        }
    }

    private fun showEmpty(nothing: Unit) {
        loadService?.showCallback(EmptyCallback::class.java)
    }
}
