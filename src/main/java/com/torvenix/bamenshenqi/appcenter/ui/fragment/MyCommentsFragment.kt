/*
 * Shows the user's own comments as a paged list. loadData sends pageNum and pageSize through
 * MyCollectVM.myComment and observes the result into showView. showView chooses between LoadSir
 * timeout, error or empty pages, replacing or appending list data, and ending or continuing
 * load-more. pageNum and loadFailed are shared by onRefresh, onLoadMore and showView, and together
 * decide whether a response replaces or extends the list. Row and child clicks open a comment
 * detail route or follow the comment's jumpUrl, and a sticky RefreshCommentEvent patches counts on
 * one row in place.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.bamenshenqi.appcenter.data.event.RefreshCommentEvent
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentAppCommonBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.MyDiscussAdapter
import com.torvenix.bamenshenqi.appcenter.ui.view.divider.GridLayoutDivider
import com.torvenix.bamenshenqi.appcenter.vm.MyCollectVM
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.common.RequestParams
import app.common.RouterHelper
import app.common.JumpRouter
import app.ui.CustomLoadMoreView
import app.download.task.ListUtils
import account.local.LoadSirHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 我的界面评论
 */
class MyCommentsFragment : BaseObserverLazyFragment<FragmentAppCommonBinding>(),
    OnItemClickListener, OnItemChildClickListener {
    var discussAdapter: MyDiscussAdapter? = null
    var divider: GridLayoutDivider? = null
    var loadService: LoadService<*>? = null
    /**
     * Set by showView when the observed list is null and cleared on any non-null list; onLoadMore
     * reads it so that a retry after a failure asks for the same page again.
     */
    private var loadFailed = false
    private var collectVM: MyCollectVM? = null
    /**
     * Page 1 is treated specially by showView: its responses replace the whole list or switch to a
     * full-screen state, while later pages only append.
     */
    var pageNum = 1 // 当前页码
    private val pageSize = 10 // 每页要显示的数据量

    override fun getLayoutId(): Int {
        return R.layout.fragment_app_common
    }

    override fun onAttached() {
        // collectVM is fetched at attach time, ahead of lazyInit's loadData; if it were still
        // null, the request would be skipped without any error.
        initViewModel()
    }

    override fun lazyInit() {
        // initView (run by the base when the view is created) made the adapter; initListener must
        // run after it, since its null-safe calls would otherwise skip every listener.
        initListener()
        loadData()
    }

    private fun initViewModel() {
        collectVM = getViewModel(MyCollectVM::class.java)
    }

    override fun initView() {
        initRecycleView()
        // Paging is handled by the adapter's loadMoreModule, so the refresh layout is left to
        // handle pull-to-refresh only.
        binding?.refreshLayout?.setEnableLoadMore(false)
    }

    private fun initListener() {
        binding?.refreshLayout?.setOnRefreshListener { this.onRefresh() }
        discussAdapter?.loadMoreModule?.setOnLoadMoreListener {
            this.onLoadMore()
        }
        discussAdapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        discussAdapter?.setOnItemClickListener(this)
        discussAdapter?.setOnItemChildClickListener(this)
        // LoadSir wraps refreshLayout; tapping a timeout, error or empty page shows the loading
        // page and reloads the current pageNum.
        loadService = LoadSir.getDefault()
            .register<Any>(binding?.refreshLayout) { _: View ->
                loadService?.showCallback(LoadingCallback::class.java)
                loadData()
            }
    }

    private fun loadData() {
        val map = RequestParams.buildBasicObjectParams(context)
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        // The observer is bound to viewLifecycleOwner, so results stop being delivered to showView
        // once the fragment's view is destroyed.
        collectVM?.myComment(map)?.observe(viewLifecycleOwner
        ) { commentList: List<CommentListInfo>? ->
            showView(
                commentList
            )
        }
    }

    /**
     * 初始化列表
     */
    private fun initRecycleView() {
        divider = GridLayoutDivider(requireContext(), 4, -0x50506)
        discussAdapter = MyDiscussAdapter(null)
        // Only these three child views deliver taps to onItemChildClick; other taps on the row go
        // to onItemClick.
        discussAdapter?.addChildClickViewIds(
            R.id.my_comment_item_showall, R.id.my_comment_item_reply_img,
            R.id.my_comment_item_appInfo
        )
        val mLinearLayoutManager = LinearLayoutManager(this.context)
        mLinearLayoutManager.orientation = RecyclerView.VERTICAL
        binding?.recyclerView?.layoutManager = mLinearLayoutManager
        binding?.recyclerView?.addItemDecoration(
            DividerItemDecoration(
                this.context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding?.recyclerView?.adapter = discussAdapter
    }


    /**
     * 评论列表子控件点击事件
     */
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // position indexes adapter.data directly, and the cast requires every item to be a
        // CommentListInfo.
        val commentListInfo = adapter.data[position] as CommentListInfo
        // The show-all text and reply icon open the same detail page as tapping the row, while the
        // app info area follows the comment's jumpUrl.
        if (view.id == R.id.my_comment_item_showall || view.id == R.id.my_comment_item_reply_img) {
            if (!ListUtils.isInvalid(commentListInfo)) {
                openCommentDetail(commentListInfo, position)
            }
        } else if (view.id == R.id.my_comment_item_appInfo) {
            if (!ListUtils.isInvalid(commentListInfo)) {
                JumpRouter.openJumpUrl(
                    this.context,
                    commentListInfo.jumpUrl,
                    null
                )
            }
        }
    }

    /**
     * 评论列表点击事件
     */
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val commentListInfo = adapter.data[position] as CommentListInfo
        if (!ListUtils.isInvalid(commentListInfo)) {
            openCommentDetail(commentListInfo, position)
        }
    }

    /**
     * 加载更多
     */
    fun onLoadMore() {
        // Example: loading page 2 fails, so loadFailed is true and the next call requests page 2
        // again; after it succeeds, the following call moves on to page 3.
        if (discussAdapter != null && !loadFailed) {
            pageNum += 1
        }
        loadData()
    }

    /**
     * 刷新
     */
    fun onRefresh() {
        pageNum = 1
        loadData()
    }

    /**
     * 界面展示逻辑
     */
    fun showView(commentList: List<CommentListInfo>?) {
        // A result that arrives before the binding, adapter or loadService exists is dropped
        // without changing any state.
        if (discussAdapter == null || binding?.refreshLayout == null || loadService == null) {
            return
        }
        // Both spinners are stopped before branching, so whichever gesture started the load ends
        // on success, empty or failure alike.
        binding?.refreshLayout?.finishRefresh()
        discussAdapter?.loadMoreModule?.loadMoreComplete()

        if (commentList == null) {
            loadFailed = true
            // A failure on page 1 replaces the screen with the timeout page when there is no
            // network and the error page otherwise; on later pages only the load-more footer shows
            // the failure and loaded rows stay.
            if (pageNum == 1) {
                //初次加载失败
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                discussAdapter?.loadMoreModule?.loadMoreFail()
            }
        } else {
            loadFailed = false
            if (pageNum == 1) {
                //更新
                if (commentList.isEmpty()) {
                    LoadSirHelper.showEmpty(
                        loadService, "暂无评论",
                        R.drawable.default_page_app_list_empty
                    )
                } else {
                    loadService?.showSuccess()
                    discussAdapter?.setList(commentList)
                }
            } else {
                // An empty later page adds nothing; the size check below then ends load-more.
                if (commentList.isNotEmpty()) {
                    discussAdapter?.addData(commentList)
                }
            }
        }

        if (commentList != null) {
            // A page shorter than pageSize means no more data. Example: page 1 returns 4 items,
            // the total 4 is below 6, so the end footer is hidden; with 10 loaded and page 2
            // returning 3, the total 13 shows it.
            if (commentList.size < pageSize) {
                val size = discussAdapter?.data?.size ?: 0
                if (size < 6) {
                    discussAdapter?.loadMoreModule?.loadMoreEnd(true) //总数量不足一页，隐藏"没有更多数据了"
                } else {
                    discussAdapter?.loadMoreModule?.loadMoreEnd(false) //如果不足一页，则显示"没有更多数据了"
                }
            } else if (commentList.size == pageSize) {
                //预加载6条
                discussAdapter?.loadMoreModule?.preLoadNumber = 6 //如果够一页，继续加载下一页
            }
        }
    }

    /**
     * 打开评论详情
     */
    private fun openCommentDetail(commentListInfo: CommentListInfo, position: Int) {
        // position is the row's adapter index, the same kind of index refresh reads back from
        // event.position to find the row to update.
        val bundle = Bundle()
        bundle.putString("appId", commentListInfo.targetId.toString())
        bundle.putInt("commentId", commentListInfo.id)
        bundle.putInt("position", position)
        bundle.putInt("isPraise", commentListInfo.praise)
        bundle.putInt("whetherBiu", commentListInfo.whetherBiu)
        // The extras are appId (targetId as a string), comment id, row position, praise and
        // whetherBiu flags, and isThematic, which this screen always sets to false.
        bundle.putBoolean("isThematic", false)
        RouterHelper.navigate(bundle, "/appCenter/CommentDetailsActivity")
    }

    /**
     * Being sticky, an event posted before this subscriber is registered is still delivered on
     * registration; removing it first keeps it from being delivered again.
     */
    @Subscribe(sticky = true)
    fun refresh(event: RefreshCommentEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        // The reply count grows only when addCommentSize is nonzero, and a null count counts as 0.
        // Example: replyCount 5 with addCommentSize 2 gives 7.
        if (event.addCommentSize != 0) {
            (discussAdapter?.data?.get(event.position) as CommentListInfo?)?.commentCount?.replyCount =
                ((discussAdapter?.data?.get(event.position) as CommentListInfo?)?.commentCount?.replyCount
                    ?: 0) + event.addCommentSize
        }
        (discussAdapter?.data?.get(event.position) as CommentListInfo?)?.commentCount?.praiseCount =
            ((discussAdapter?.data?.get(event.position) as CommentListInfo?)?.commentCount?.praiseCount ?:
            0) + (if (event.isHostStar) 1 else 0)
        (discussAdapter?.data?.get(event.position) as CommentListInfo?)?.praise =
            if (event.isHostStar) 1 else (discussAdapter?.data?.get(event.position) as CommentListInfo?)?.praise ?: 0
        // When isHostStar is true, praiseCount rises by 1 and praise becomes 1; otherwise praise
        // keeps its value (0 if null) and the count is unchanged. Only this row is redrawn.
        discussAdapter?.notifyItemChanged(event.position)
    }
}
