/*
 * Shows a paged list of apps and lets the user remove entries one at a time or in bulk. The
 * boolean "status" argument picks between the collected list and the played list. Data flows from
 * loadData through MyCollectVM's LiveData into updateList, which drives the adapter, its load-more
 * module and the LoadSir state page. pageNum, loadFailed and selectedIds are shared between
 * loading, paging and deletion. lazyInit must set collected before any load, because it picks both
 * the list request and the removal request; download messages are passed on to the adapter.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.ui.adapter.MyCollectAdapter
import com.torvenix.bamenshenqi.appcenter.ui.dialog.AppRemoveDialog
import com.torvenix.bamenshenqi.appcenter.vm.MyCollectVM
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.databinding.FragmentMyCollectBinding
import com.torvenix.bamenshenqi.basecommons.utils.throttleClick
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.common.DisplayUtils
import app.common.RequestParams
import app.common.ToastUtils
import app.config.AppConfig
import app.ui.CustomLoadMoreView
import account.local.LoadSirHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 收藏列表
 * 包括收藏游戏和玩过游戏
 */
class MyCollectFragment : BaseObserverLazyFragment<FragmentMyCollectBinding>(),
    OnRefreshListener, OnItemChildClickListener {

    private var loadService: LoadService<*>? = null
    private var adapter: MyCollectAdapter? = null
    /**
     * Page that loadData requests next; it is reset to 1 on refresh and when collectState fires,
     * and only loadNextPage advances it.
     */
    private var pageNum = 1
    /**
     * True lists collected apps and cancels collections; false lists played apps and cancels play
     * records.
     */
    private var collected = false
    /**
     * App ids ticked in edit mode, joined with commas for batch removal; an entity without an app
     * adds 0.
     */
    private var selectedIds = mutableListOf<Int>()
    /**
     * Set when the last response was null, so loadNextPage asks for the same page again instead of
     * skipping it.
     */
    private var loadFailed = false
    /**
     * Adapter position chosen through the more-edit button; onCollectCanceled removes the row at
     * this index.
     */
    private var selectedPosition = 0
    private var viewModel: MyCollectVM? = null
    companion object {
        /**
         * Stores status in the arguments bundle, which lazyInit reads back into collected.
         */
        fun newInstance(status: Boolean): MyCollectFragment {
            val fragment = MyCollectFragment()
            val bundle = Bundle()
            bundle.putBoolean("status", status)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttached() {
        super.onAttached()
        // The view model is obtained here because initView observes collectState on it.
        viewModel = getViewModel(MyCollectVM::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_collect
    }

    override fun initView() {
        // Whenever collectState emits true, the selection is cleared and page 1 is reloaded.
        viewModel?.collectState?.observe(this){
            if(it){
                onLoaderFlagChanged()
            }
        }
    }

    override fun lazyInit() {
        val arguments = arguments
        // Missing arguments fall back to false, which means the played list.
        collected = arguments?.getBoolean("status") ?: false
        initListView()
    }

    private fun initListView() {
        val mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.orientation = RecyclerView.VERTICAL
        binding?.recyclerView?.layoutManager = mLayoutManager
        adapter = MyCollectAdapter(null)
        binding?.recyclerView?.adapter = adapter
        // Registration must come before showCallback below, otherwise loadService is still null
        // and no loading page is shown.
        registerLoadSir()
        loadData()
        loadService?.showCallback(LoadingCallback::class.java)
        // Pull-up loading of the refresh layout is turned off; paging goes through the adapter's
        // load-more module instead.
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding?.refreshLayout?.setOnRefreshListener(this)
        adapter?.addChildClickViewIds(R.id.check_box,R.id.ib_more_edit)
        adapter?.setOnItemChildClickListener(this)
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadNextPage() }
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        //取消编辑
        binding?.cancelText?.let {
            // Leaves edit mode the same way as the first branch of toggleEditMode, hiding the bar
            // and clearing the bottom margin; selectedIds is kept.
            it.throttleClick {
                adapter?.editMode = false
                binding?.editLayout?.visibility = View.GONE
                val recyclerViewLayoutParams =
                    binding?.recyclerView?.layoutParams as SmartRefreshLayout.LayoutParams
                recyclerViewLayoutParams.setMargins(0, 0, 0, 0)
                binding?.recyclerView?.layoutParams = recyclerViewLayoutParams
            }
        }
        //批量删除
        binding?.batchRemoveText?.let {
            it.throttleClick {
                // The size of the selection is compared with AppConfig.PRIORITY_P to decide
                // whether to show the nothing-selected toast instead of sending a request.
                if (selectedIds.size == AppConfig.PRIORITY_P) {
                    ToastUtils.show("您还未选中要删除的游戏~")
                } else {
                    // For ids 12 and 40 this sends appIds "12,40".
                    val selectedIdsStr = selectedIds.joinToString(",")
                    val params = RequestParams.buildBasicObjectParams(context)
                    params["appIds"] = selectedIdsStr
                    if (collected)
                        viewModel?.batchCancelCollection(params)
                    else
                        viewModel?.batchCancelPlay(params)
                }
            }
        }
    }

    private fun loadNextPage() {
        if (!loadFailed) {
            // Example: page 2 fails and loadFailed becomes true, so the next load-more request
            // asks for page 2 again rather than page 3.
            pageNum++
        }
        loadData()
    }

    private fun registerLoadSir() {
        val loadSir = LoadSir.getDefault()
        // Wraps refreshLayout; tapping a callback page calls onRetry.
        loadService = loadSir.register<Any>(
            binding?.refreshLayout
        ) { v -> onRetry(v) }
    }

    /***刷新数据 */
    private fun onLoaderFlagChanged() {
        /**重置状态 */
        selectedIds.clear()
        pageNum = 1
        loadData()
    }

    /**取消收藏回调 */
    fun onCollectCanceled() {
        ToastUtils.showShort(context, getString(R.string.canceled))
        // Removes the row locally without reloading from the server.
        adapter?.data?.removeAt(selectedPosition)
        adapter?.notifyDataSetChanged()
    }

    /**切换编辑状态 */
    fun toggleEditMode() {
        // While editLayout is visible the recycler view gets a bottom margin of dp_44; leaving
        // edit mode resets the margin to zero.
        if (adapter?.editMode == true) {
            adapter?.editMode = false
            binding?.editLayout?.visibility = View.GONE
            val recyclerViewLayoutParams =
                binding?.recyclerView?.layoutParams as SmartRefreshLayout.LayoutParams
            recyclerViewLayoutParams.setMargins(0, 0, 0, 0)
            binding?.recyclerView?.layoutParams = recyclerViewLayoutParams
        } else {
            adapter?.editMode = true
            binding?.editLayout?.visibility = View.VISIBLE
            val recyclerViewLayoutParams =
                binding?.recyclerView?.layoutParams as SmartRefreshLayout.LayoutParams
            recyclerViewLayoutParams.setMargins(
                0,
                0,
                0,
                DisplayUtils.getDimenPixelSize(R.dimen.dp_44)
            )
            binding?.recyclerView?.layoutParams = recyclerViewLayoutParams
        }
    }

    fun loadData() {
        val params = RequestParams.buildBasicObjectParams(context)
        params["pageNum"] = pageNum
        // updateList compares each result with this size of 10 to decide whether more pages exist.
        params["pageSize"] = 10
        if (collected)
            // Each call observes a fresh LiveData from the view model, tied to viewLifecycleOwner;
            // both branches end in updateList.
            viewModel?.collectList(params)?.observe(viewLifecycleOwner) { onListLoaded(it) }
        else
            viewModel?.myPlayList(params)?.observe(viewLifecycleOwner) { onCollectedListLoaded(it) }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // position indexes the adapter's data, the same list that updateList fills.
        val entity = adapter.data[position] as AppInfoEntity
        if (view.id == R.id.check_box) {
            val isChecked = (view as CheckBox).isChecked
            // entity.flag mirrors the checkbox state after the click, and the id is added or
            // removed to match; remove drops only the first equal id.
            if (isChecked) {
                entity.flag = true
                selectedIds.add(entity.app?.id ?: 0)
            } else {
                entity.flag = false
                selectedIds.remove(entity.app?.id ?: 0)
            }
        } else if (view.id == R.id.ib_more_edit) {
            // This is the index that onCollectCanceled later removes.
            selectedPosition = position
            AppRemoveDialog(context) {
                val params = RequestParams.buildBasicObjectParams(context)
                // Single removal uses the same batch request, carrying only one id.
                params["appIds"] = entity.app?.id ?: 0
                if (collected)
                    viewModel?.batchCancelCollection(params)
                else
                    viewModel?.batchCancelPlay(params)
            }.show()
        }
    }

    /**
     * Casts to AppInfo and lets the adapter refresh that app's item state; always returns 0.
     */
    override fun onMessageOne(o: Any?): Int {
        adapter?.updateItemState(o as AppInfo?)
        return 0
    }

    override fun onMessageTwo(o: Any?) {
        adapter?.updateProgress(o as AppInfo?)
    }

    /**
     * Handled the same way as onMessageTwo.
     */
    override fun onMessageThree(o: Any?) {
        adapter?.updateProgress(o as AppInfo?)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh restarts from page 1, and setList replaces the rows when that page
        // arrives; selectedIds is left as it is.
        pageNum = 1
        loadData()
    }

    private fun onCollectedListLoaded(result: List<AppInfoEntity>?) {
        updateList(result)
    }

    fun updateList(result: List<AppInfoEntity>?) {
        // Both the refresh header and the load-more footer are stopped first, whatever the
        // outcome.
        binding?.refreshLayout?.finishRefresh()
        adapter?.loadMoreModule?.loadMoreComplete()
        if (result == null) {
            loadFailed = true
            // A failed first page is replaced by the timeout page when no network is available,
            // otherwise by the error page; a failed later page only marks the footer as failed.
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable())
                    loadService?.showCallback(TimeoutCallback::class.java)
                else
                    loadService?.showCallback(ErrorCallback::class.java)
            } else {
                adapter?.loadMoreModule?.loadMoreFail()
            }
        } else {
            loadFailed = false
            if (pageNum == 1) {
                // An empty first page shows the empty state and leaves the adapter's previous rows
                // untouched.
                if (result.isEmpty())
                    LoadSirHelper.showEmpty(
                        loadService, "暂无数据",
                        R.drawable.default_page_app_list_empty
                    )
                else {
                    loadService?.showSuccess()
                    adapter?.setList(result)
                }
            } else {
                if (result.isNotEmpty()) {
                    adapter?.addData(result)
                }
            }
        }
        if (result != null) {
            // Example: page 1 returns 3 rows and the adapter holds 3 (fewer than 6), so
            // loadMoreEnd(true) hides the end footer. Page 2 returns 4 rows onto 10, giving 14, so
            // loadMoreEnd(false) shows it. A full page of 10 sets preLoadNumber to 6 and keeps
            // loading open.
            if (result.size < 10) {
                if ((adapter?.data?.size ?: 0) < 6) {
                    adapter?.loadMoreModule?.loadMoreEnd(true)
                } else {
                    adapter?.loadMoreModule?.loadMoreEnd(false)
                }
            } else if (result.size == 10) {
                adapter?.loadMoreModule?.preLoadNumber = 6
            }
        }
    }

    private fun onListLoaded(result: List<AppInfoEntity>?) {
        updateList(result)
    }

    private fun onRetry(v: View) {
        // Shows the loading page and repeats the request for the current pageNum.
        loadService?.showCallback(LoadingCallback::class.java)
        loadData()
    }
}
