/*
 * Shows the user's accounts as an expandable two-level list: game rows (TrumpetOneEntity) whose
 * child rows (TrumpetTwoEntity) load only when a game is expanded. Every request goes through
 * MyTrumpetViewModel, and results come back on LiveData streams that initObservers sends to one
 * handler each. LoadSir swaps the refresh layout for loading, empty, error or timeout pages, and
 * paging runs through the adapter's load-more module. The search box, pull-to-refresh, the
 * keyboard action and the retry page all call the same refresh(). Binding a child keeps its
 * adapter index in pendingBindPosition until the bind result arrives.
 */
package com.torvenix.accounttransaction.ui.activity

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.torvenix.accounttransaction.bean.TrumpetEntity
import com.torvenix.accounttransaction.bean.TrumpetOneEntity
import com.torvenix.accounttransaction.bean.TrumpetTwoEntity
import com.torvenix.accounttransaction.ui.rvadapter.TrumpetExpandableItemAdapter
import com.torvenix.accounttransaction.viewModel.MyTrumpetViewModel
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.accounttransaction.databinding.ActivityMytrumpetBinding
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.EmptyCallback
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import app.ui.CustomLoadMoreView
import app.usercenter.BindingVariables
import app.core.common.base.binding.DataBindingConfig
import accounttransaction.trumpet.TrumpetOneProvider
import accounttransaction.entity.TrumpetChildResult
import com.jakewharton.rxbinding3.widget.textChanges
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Implements OnRefreshListener for pull-to-refresh and TrumpetOneProvider.OnExpandListener so game
 * rows report when they expand or collapse.
 */
class MyTrumpetActivity : BmBaseActivity<ActivityMytrumpetBinding>(), OnRefreshListener,
    TrumpetOneProvider.OnExpandListener {
    private var loadService: LoadService<*>? = null
    private var adapter: TrumpetExpandableItemAdapter? = null
    val viewModel: MyTrumpetViewModel by viewModels()

    /**
     * Stays false until the first refresh(); while false, empty text from the debounced search
     * stream is ignored.
     */
    private var searchActive = false
    /**
     * Adapter index of the child whose bind request is outstanding; onBindSuccess reads it to find
     * the row to flag.
     */
    private var pendingBindPosition = 0
    /**
     * Game position whose children are being fetched, or -1 when none is pending; a repeat expand
     * of the same position sends no second request, and onLoadResult resets it.
     */
    private var lastExpandedPosition = -1


    override fun createBindingVariables(): DataBindingConfig {
        // Exposes the view model to the layout under BindingVariables.viewModel so the layout's
        // bindings can reach it.
        val dataBindingConfig = DataBindingConfig(getLayoutId(), viewModel)
        dataBindingConfig.addBindingParam(BindingVariables.viewModel, viewModel)
        return dataBindingConfig
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mytrumpet
    }

    override fun initData() {
        binding?.let {
            it.actionBar.setBackBtnResource(R.drawable.back_black)
            it.actionBar.setMiddleTitle(resources.getString(R.string.my_trumpet))
            it.actionBar.backBtn?.setOnClickListener { view: View -> this.onBackClick(view) }
        }

        val loadSir = LoadSir.getDefault()
        // Wraps smartRefresh so status pages replace it; a tap on a status page goes to
        // onRetryClick.
        loadService = loadSir.register<Any>(
            binding?.smartRefresh
        ) { view -> this.onRetryClick(view) }

        adapter = TrumpetExpandableItemAdapter(this)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL)
        binding?.let {
            it.recyclerView.setLayoutManager(linearLayoutManager)
            it.recyclerView.setHasFixedSize(true)
            // Scrolling to the end of the list asks the view model for the next page through
            // loadMore().
            adapter?.loadMoreModule?.setOnLoadMoreListener {
                this.loadMore()
            }
            adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
            it.recyclerView.setAdapter(adapter)
            // SmartRefresh's own load-more is off, so only the adapter's load-more module pages
            // the list.
            it.smartRefresh.setEnableLoadMore(false)
            it.smartRefresh.setOnRefreshListener(this)
            it.searchInput.setOnEditorActionListener { textView, actionId, keyEvent ->
                this.onSearchAction(textView, actionId, keyEvent)
            }
            // Bursts of typing produce a single refresh once the text has been quiet for 500 ms;
            // results are observed on the main thread because refresh() touches the adapter.
            it.searchInput.textChanges()
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { charSequence: CharSequence? ->
                    this.onSearchTextChanged(
                        charSequence
                    )
                }
        }
        adapter?.apply {
            // The bind_number view must be registered as a child-click id, or the child click
            // listener below never fires for it.
            addChildClickViewIds(R.id.bind_number)
            setOnItemChildClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
                onBindNumberClick(this, baseQuickAdapter, view, i)
            }
        }

    }

    override fun initView() {
        // Shows the loading page before the first request so the empty list is never shown.
        loadService?.showCallback(LoadingCallback::class.java)
        refresh()
    }

    override fun initObservers() {
        // Each view-model stream drives one handler: page data, errors, load-more failure or end,
        // empty state, children of an expanded game, and bind results.
        viewModel.trumpetListLiveData.observe(this) { entities ->
            this.onDataLoaded(
                entities
            )
        }
        viewModel.errorLiveData.observe(this) { error -> this.onLoadError(error) }
        viewModel.loadMoreFailLiveData.observe(this) { _ -> this.onLoadMoreFailed() }
        viewModel.emptyLiveData.observe(this) { _ -> this.onEmptyState() }
        viewModel.childListLiveData.observe(this) { result -> this.onLoadResult(result) }
        viewModel.bindResultLiveData.observe(this) { success -> this.onBindSuccess(success) }
        viewModel.loadMoreEndLiveData.observe(this) { _ -> this.onLoadMoreEnd() }
    }

    override fun getPageName(): String {
        return getString(R.string.my_trumpet)
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    private fun onRetryClick(view: View?) {
        loadService?.showCallback(LoadingCallback::class.java)
        refresh()
    }

    private fun onSearchAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The key is consumed only for IME_ACTION_UNSPECIFIED (as a hardware Enter sends) or
        // IME_ACTION_SEARCH; any other action returns false so the system handles it.
        if (actionId != EditorInfo.IME_ACTION_UNSPECIFIED && actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false
        }
        refresh()
        return true
    }

    private fun loadMore() {
        adapter?.loadMoreModule?.isEnableLoadMore = true

        viewModel.loadMore()
    }

    /**
     * Load-more is turned off first so a scroll can't start a page request during the refresh;
     * sort and filter types are both reset to 2 before the request.
     */
    private fun refresh() {
        searchActive = true
        adapter?.loadMoreModule?.isEnableLoadMore = false

        viewModel.setRefresh(true)
        viewModel.setSortType(2)
        viewModel.setFilterType(2)
        viewModel.requestData()
    }

    private fun onDataLoaded(entities: List<TrumpetEntity>) {
        // pageNum 1 counts as a refresh and replaces the list; any later page is appended.
        updateList(
            viewModel.pageNum == 1,
            viewModel.convertToNodes(entities)
        )
    }

    private fun onLoadError(error: String?) {
        // With a network the request failed, so the error page shows; without one the timeout page
        // shows instead.
        if (BmNetWorkUtils.isNetworkAvailable()) {
            loadService?.showCallback(ErrorCallback::class.java)
        } else {
            loadService?.showCallback(TimeoutCallback::class.java)
        }
    }

    private fun onLoadMoreFailed() {
        adapter?.let {
            it.loadMoreModule?.loadMoreFail()
        }
    }

    private fun onLoadMoreEnd() {
        adapter?.let {
            // Passes false, unlike the isRefresh value passed in updateList, so the end-of-list
            // footer stays visible.
            it.loadMoreModule?.loadMoreEnd(false)
        }
    }

    private fun onEmptyState() {
        loadService?.showCallback(EmptyCallback::class.java)
    }

    private fun onSearchTextChanged(text: CharSequence?) {
        // Before any refresh, empty text does nothing; after that, every change including clearing
        // the box refreshes the list.
        if (!searchActive && TextUtils.isEmpty(text)) return
        refresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }

    private fun onLoadResult(result: TrumpetChildResult?) {
        dismissDialog()
        // Resetting to -1 lets the same game be fetched again after this result, even when the
        // result is null or empty and the list is left unchanged.
        lastExpandedPosition = -1
        if (result != null && result.trumpetList.isNotEmpty()) {
            replaceChildren(result.trumpetList, result.position)
        }
    }

    private fun onBindSuccess(success: Boolean) {
        dismissDialog()
        if (success) {
            adapter?.let {
                // The size check skips the update if the list has shrunk since the click and the
                // stored index is out of range.
                if (it.data.size > pendingBindPosition) {
                    val node = it.data[pendingBindPosition]
                    if (node is TrumpetTwoEntity) {
                        val trumpetTwoEntity = node
                        // findGameIndex returns 0 when no game has the child's parent id; the
                        // flags are then cleared only if row 0 happens to be a game.
                        val gameNode = it.data[findGameIndex(trumpetTwoEntity.getParentId())]
                        if (gameNode is TrumpetOneEntity) {
                            val count = (gameNode.childNode?.size ?: 0)
                            for (k in 0 until count) {
                                val trumpetNode = gameNode.childNode?.get(k)
                                if (trumpetNode is TrumpetTwoEntity) {
                                    trumpetNode.setFlag(false)
                                }
                            }
                        }
                        trumpetTwoEntity.setFlag(true)
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Linear scan of the flat adapter list for the first game row whose id matches; gives 0 if
     * there is no match or no adapter.
     */
    private fun findGameIndex(gameId: Int): Int {
        adapter?.let {
            for (i in it.data.indices) {
                val node = it.data[i]
                if (node is TrumpetOneEntity) {
                    if (node.getGameId() == gameId) {
                        return i
                    }
                }
            }
        }

        return 0
    }

    /**
     * position is the game's index in the flat list; list becomes its new children. With n
     * existing children, the expanded children sit at position+1..position+n, so row n+position is
     * the last child. Since i - currentSize always indexes list from 0, currentSize only decides
     * which entry gets i == 0. Example: n = 0 gives currentSize 0, and list[0] is forced flagged;
     * n = 3 gives currentSize 1, and every entry keeps its own flag.
     */
    private fun replaceChildren(list: List<TrumpetEntity?>, position: Int) {
        adapter?.let {
            val node = it.data[position]
            val newChildren: MutableList<BaseNode> = ArrayList<BaseNode>()
            if (node is TrumpetOneEntity) {
                val trumpetOneEntity = node
                val childNode = trumpetOneEntity.childNode
                if (childNode != null) {
                    val currentSize: Int
                    if (childNode.size == 0) {
                        currentSize = 0
                    } else {
                        // Remove the last child node before appending the loaded entries
                        val oldIndex = childNode.size - 1
                        it.removeAt(childNode.size + position)
                        childNode.removeAt(oldIndex)
                        // Collapses the game row before its children are replaced.
                        it.collapse(position, false, true)
                        currentSize = childNode.size - 1
                    }
                    val limit = currentSize + list.size
                    var i = currentSize
                    while (i < limit) {
                        val bean = list[i - currentSize]
                        // Null entries are skipped, so newChildren can hold fewer entries than list.
                        if (bean != null) {
                            val trumpetTwoEntity = TrumpetTwoEntity()
                            if (i == 0) {
                                trumpetTwoEntity.setFlag(true)
                            } else {
                                trumpetTwoEntity.setFlag(bean.isFlag())
                            }
                            trumpetTwoEntity.setBuyDate(bean.getBuyDate())
                            trumpetTwoEntity.setChildUserId(bean.getChildUserId())
                            trumpetTwoEntity.setCreateDate(bean.getCreateDate())
                            trumpetTwoEntity.setCurrentTotalRecharge(bean.getCurrentTotalRecharge())
                            trumpetTwoEntity.setRoleName(bean.getRoleName())
                            trumpetTwoEntity.setSourceType(bean.getSourceType())
                            trumpetTwoEntity.setTips(bean.getTips())
                            trumpetTwoEntity.setActivationStatus(bean.getActivationStatus())
                            trumpetTwoEntity.setAvailableness(bean.getAvailableness())
                            trumpetTwoEntity.setParentId(trumpetOneEntity.getGameId())
                            // Binding stays allowed only when the game's sysFlag and status are
                            // both 1; every other combination marks the child noBind.
                            if (trumpetOneEntity.getSysFlag() == 1 && trumpetOneEntity.getStatus() == 1) {
                                trumpetTwoEntity.setNoBind(false)
                            } else {
                                trumpetTwoEntity.setNoBind(true)
                            }
                            trumpetTwoEntity.setName(bean.getName())
                            trumpetTwoEntity.setTotalRecharge(bean.getTotalRecharge())
                            newChildren.add(trumpetTwoEntity)
                        }
                        i++
                    }
                    // Swaps the parent's children in the adapter for the rebuilt newChildren.
                    it.nodeReplaceChildData(it.data[position], newChildren)
                }
            }
        }
        }



    /**
     * Children are fetched only for a game row with no children yet; rows that already have
     * children expand with what they hold.
     */
    override fun onExpandChanged(isExpanded: Boolean, position: Int) {
        adapter?.let {
            val expandNode: BaseExpandNode? = if ((it.data[position] is BaseExpandNode)) {
                it.data[position] as BaseExpandNode
            } else {
                null
            }
            if (expandNode == null || expandNode.childNode.isNullOrEmpty()) {
                val baseNode = it.data[position] as? TrumpetOneEntity
                if (baseNode != null) {
                    // The dialog shows even for a repeat expand while a fetch is pending, and
                    // stays until onLoadResult for that fetch dismisses it.
                    showNonCancelableDialog("正在获取小号")
                    if (position == lastExpandedPosition) return
                    lastExpandedPosition = position
                    viewModel.loadChildAccounts(baseNode.getGameId(), position)
                }
            }
        }
    }

    private fun onBindNumberClick(
        expAdapter: TrumpetExpandableItemAdapter,
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // Clicks are ignored while the refresh header is opening, so no bind starts during a pull.
        val isOpening = binding?.smartRefresh?.state?.isOpening == true
        if (!isOpening && view.id == R.id.bind_number) {
            val node = expAdapter.data[i]
            if (node is TrumpetTwoEntity) {
                val userId = node.getChildUserId()
                // The index is saved before the request so onBindSuccess can find this row; the
                // child user id is sent as a string.
                pendingBindPosition = i
                showNonCancelableDialog("正在绑定中")
                viewModel.bindChildAccount(userId.toString())
            }
        }
    }

    /**
     * Always ends the refresh animation, then replaces the list on refresh or appends a non-empty
     * page. On refresh, fewer than 10 nodes (counted after convertToNodes) ends paging at once: 7
     * nodes calls loadMoreEnd, 10 calls loadMoreComplete. Appended pages always call
     * loadMoreComplete; the end of paging for them comes from onLoadMoreEnd.
     */
    private fun updateList(isRefresh: Boolean, list: MutableList<BaseNode>?) {
        binding?.let {
            it.smartRefresh.finishRefresh(true)
            // Returns after the refresh animation ends but before the list or load-more state is
            // touched when there is no adapter.
            if (adapter == null) return
            if (isRefresh) {
                loadService?.showSuccess()
                adapter?.setNewInstance(list)
            } else if (list != null && !list.isEmpty()) {
                adapter?.addData(list)
            }
            val size = list?.size ?: 0
            if (isRefresh && size < 10) {
                adapter?.loadMoreModule?.loadMoreEnd(isRefresh)
            } else {
                adapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }


}
