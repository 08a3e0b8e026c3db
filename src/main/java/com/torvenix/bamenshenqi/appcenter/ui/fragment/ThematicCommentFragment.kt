/*
 * Shows a paged list of comments for one topic, identified by detailsId and titled by title, both
 * read back from the arguments that newInstance builds. initView sets up the list and its
 * load-more hook, then loadComments asks ThematicCommentVM for one page at a time and sends the
 * result either to a placeholder page (loading, failure, network error, empty) or to
 * updateComments. pageNum and loadMoreFailed are state shared across these steps: when a later
 * page fails, pageNum is kept so the next load-more asks for that page again. EventBus events
 * reload the whole list after a reply or patch the counts of one row, and taps open the detail
 * screen or the report screen.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.bamenshenqi.appcenter.data.event.RefreshCommentEvent
import com.torvenix.bamenshenqi.appcenter.data.event.ReplySuccessEvent
import com.torvenix.bamenshenqi.appcenter.databinding.ThematicCommentFragmentBindingImpl
import com.torvenix.bamenshenqi.appcenter.ui.activity.comment.CommentReportActivity
import com.torvenix.bamenshenqi.appcenter.ui.adapter.ThematicCommentAdapter
import com.torvenix.bamenshenqi.appcenter.vm.thematic.ThematicCommentVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.BaseVmFragment
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.common.DisplayUtils
import app.common.GlideImageLoader
import app.common.RequestParams
import app.common.RouterHelper
import app.common.ToastUtils
import app.download.task.ListUtils
import app.download.util.SystemUserCache
import app.ui.CustomLoadMoreView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ThematicCommentFragment : BaseVmFragment<ThematicCommentFragmentBindingImpl>(), OnItemClickListener,
    OnItemChildClickListener {

    var adapter: ThematicCommentAdapter? = null
    /**
     * Each request asks for this many comments; pageNum starts at 1.
     */
    private val pageSize = 10
    private var pageNum = 1// 页码
    var detailsId = 0// 专题id
    var title: String? = null// 专题
    /**
     * When true, loadNextPage asks for the same pageNum again instead of moving on; every
     * successful or final outcome resets it.
     */
    var loadMoreFailed = false// 是否加载更多失败

    private var viewModel: ThematicCommentVM? = null

    companion object {
        /**
         * Stores both values under the keys that initView reads back, so the fragment must be
         * created through this method to get a topic id.
         */
        fun newInstance(
            detailsId: Int,
            title: String?
        ): ThematicCommentFragment {
            val fragment = ThematicCommentFragment()
            val bundle = Bundle()
            bundle.putInt("detailsId", detailsId)
            bundle.putString("title", title)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.thematic_comment_fragment
    }

    override fun onAttached() {
        val viewModel = getViewModel<ThematicCommentVM>(ThematicCommentVM::class.java)
        this.viewModel = viewModel
    }

    override fun initView() {
        // Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this)
        if (!ListUtils.isNull(arguments)) {
            arguments?.run {
                // Without the key the id falls back to -1, and that value is still sent as the
                // request id.
                detailsId = getInt("detailsId", -1)
                title = getString("title")
            }
        }

        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding?.recyclerView?.layoutManager = linearLayoutManager
        // The adapter is only built once the view model from onAttached exists; with no view model
        // the adapter stays null and every later adapter call is skipped.
        adapter = viewModel?.let { ThematicCommentAdapter(null, it, title ?: "") }
        // 点击事件
        adapter?.addChildClickViewIds(
            R.id.comment_item_reply_img,
            R.id.tv_view_all_comments,
            R.id.comment_item_report
        )
        binding?.recyclerView?.adapter = adapter
        // SmartRefreshLayout's own pull-to-refresh and load-more are turned off; paging runs
        // through the adapter's load-more module instead.
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding?.refreshLayout?.setEnableRefresh(false)
        // The load-more callback fires when the list is 6 items from its end, before the user
        // reaches the bottom.
        adapter?.loadMoreModule?.preLoadNumber = 6
        adapter?.setOnItemClickListener(this)
        adapter?.setOnItemChildClickListener(this)

        adapter?.loadMoreModule?.setOnLoadMoreListener {
            loadNextPage()
        }
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        // The cast assumes the list's layout params come from a SmartRefreshLayout parent; any
        // other parent makes it throw.
        val params = binding?.recyclerView?.layoutParams as SmartRefreshLayout.LayoutParams
        params.setMargins(
            0,
            0,
            0,
            resources.getDimensionPixelSize(R.dimen.dp_50)
        )
        binding?.recyclerView?.layoutParams = params

        // The loading page is shown first so the list is not blank while page 1 is fetched.
        showLoading()
        loadComments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // BaseVmFragment.onViewCreated runs initView, once for each view.
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * 刷新评论(从第一页开始)
     */
    fun refreshComments() {
        // Resets paging so loadComments treats the result as page 1 and replaces the list.
        pageNum = 1
        loadComments()
    }

    /**
     * 加载评论
     */
    fun loadComments() {
        // Paging keys are added to the basic params; sortType is always "1".
        val map = RequestParams.buildBasicParams(context)
        map["sortType"] = "1"
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()
        map["id"] = detailsId.toString()
        viewModel?.getComments(map)?.observe(viewLifecycleOwner, Observer {
            // A null result means the request failed; a failed page 1 gets the full failure page,
            // while a later page shows the network error if offline or a retryable load-more
            // failure otherwise.
            if (it == null) {
                // The page number is read back from the map captured for this request, not from
                // pageNum, so the branch matches the page that was asked for even if pageNum
                // changed in the meantime.
                if (TextUtils.equals("1", map["pageNum"].toString())) {
                    showLoadFailure()
                } else {
                    // 如果没网直接显示网络异常
                    if (!BmNetWorkUtils.isNetworkConnected()) {
                        showNetworkError()
                    } else {
                        showLoadMoreFail()
                    }
                }
            } else {
                // An empty page 1 shows the empty page; an empty later page ends paging.
                if (TextUtils.equals("1", map["pageNum"].toString())) {
                    if (it.size > 0) {
                        updateComments(true, it)
                    } else {
                        showEmpty()
                    }
                } else {
                    if (it.size > 0) {
                        updateComments(false, it)
                    } else {
                        showLoadMoreEnd()
                    }
                }
            }
        })
    }

    private fun loadNextPage() {
        // Example: page 3 fails, so loadMoreFailed is true and the next call sends page 3 again;
        // once it succeeds the flag is cleared and the next call sends page 4.
        if (!loadMoreFailed) {
            pageNum++
        }
        adapter?.loadMoreModule?.isEnableLoadMore = true
        loadComments()
    }

    /**
     * 加载失败
     */
    fun showLoadFailure() {
        // Skips inflating when the host activity is gone.
        if (GlideImageLoader.isContextDestroyed(activity)) {
            return
        }
        binding?.recyclerView?.apply {
            val inflater = LayoutInflater.from(activity)
            // The parent only supplies layout params; with attach set to false the view is not
            // added to it.
            val view = inflater.inflate(
                R.layout.view_default_page_load_failure,
                parent as ViewGroup,
                false
            )
            showPlaceholder(view)
            // Retry restarts from page 1 and shows the loading page until the result arrives.
            view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener {
                showLoading()
                refreshComments()
            }
        }
    }

    /**
     * 网络异常
     */
    private fun showNetworkError() {
        if (GlideImageLoader.isContextDestroyed(activity)) {
            return
        }
        binding?.recyclerView?.apply {
            val inflater = LayoutInflater.from(activity)
            val view = inflater.inflate(
                R.layout.view_default_page_net_work_error,
                parent as ViewGroup,
                false
            )
            showPlaceholder(view)
            view.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener {
                showLoading()
                refreshComments()
            }
        }
    }

    /**
     * 无新数据可加载
     */
    fun showLoadMoreEnd() {
        // Reaching the end is not a failure, so a later load-more would move on to the next page.
        loadMoreFailed = false
        adapter?.loadMoreModule?.loadMoreEnd()
    }

    /**
     * 空数据
     */
    fun showEmpty() {
        loadMoreFailed = false
        if (GlideImageLoader.isContextDestroyed(activity)) {
            return
        }
        binding?.recyclerView?.apply {
            val inflater = LayoutInflater.from(activity)
            val view = inflater.inflate(
                R.layout.view_default_page_empty_comment,
                parent as ViewGroup,
                false
            )
            showPlaceholder(view)
        }
    }

    /**
     * 加载更多失败
     */
    fun showLoadMoreFail() {
        // Marks the failure so loadNextPage asks for this page again rather than skipping it.
        loadMoreFailed = true
        adapter?.loadMoreModule?.loadMoreFail()
    }

    /**
     * 加载中
     */
    fun showLoading() {
        binding?.recyclerView?.apply {
            val inflater = LayoutInflater.from(activity)
            val view = inflater.inflate(
                R.layout.view_default_page_loading,
                parent as ViewGroup,
                false
            )
            showPlaceholder(view)
        }
    }

    private fun showPlaceholder(view: View) {
        // Clearing the data makes the adapter show the empty view passed below instead of old
        // rows.
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(view)
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }

    /**
     * When refresh is true, page 1 replaces all rows; when false, a later page is appended, and an
     * empty list is skipped.
     */
    private fun updateComments(refresh: Boolean, list: MutableList<CommentListInfo>) {
        loadMoreFailed = false
        // Ends any refresh animation on the layout, even though refresh is disabled in initView.
        binding?.refreshLayout?.finishRefresh(true)
        adapter?.run {
            if (refresh) {
                setNewInstance(list)
            } else if (!list.isNullOrEmpty()) {
                addData(list)
            }
            loadMoreModule?.loadMoreComplete()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the subscriber so events stop reaching a fragment whose view and binding are
        // gone.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(result: ReplySuccessEvent?) {
        // 评论完成之后刷新
        refreshComments()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the adapter's data list, which holds CommentListInfo rows.
        val item = adapter.data[position] as CommentListInfo
        when (view.id) {
            // 跳转评论详情页
            R.id.comment_item_reply_img, R.id.tv_view_all_comments -> {
                if (!ListUtils.isNull(item)) {
                    openCommentDetail(item, position)
                }
            }
            R.id.comment_item_report -> {
                val user = SystemUserCache.user
                // Reporting needs a logged-in user; otherwise a toast is shown and the login route
                // is opened instead.
                if (user == null || !user.isLoginStatus()) {
                    ToastUtils.show(context, getString(R.string.not_logged_in))
                    RouterHelper.navigate("/userCenter/LoginActivity")
                    return
                }
                startActivity(
                    Intent(activity, CommentReportActivity::class.java)
                        .putExtra("commentId", item.id).putExtra("userId", item.userId)
                )
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as CommentListInfo
        if (!ListUtils.isNull(item)) {
            // 跳转评论详情页
            openCommentDetail(item, position)
        }
    }

    @Subscribe(sticky = true)
    fun refresh(event: RefreshCommentEvent) {
        // The sticky event is removed first so it is handled once and not delivered again on the
        // next register.
        EventBus.getDefault().removeStickyEvent(event)
        //评论数
        if (event.addCommentSize != 0) {
            adapter?.data?.get(event.position)?.commentCount?.replyCount =
                (adapter?.data?.get(event.position)?.commentCount?.replyCount
                    ?: 0) + event.addCommentSize
        }
        //点赞数
        adapter?.data?.get(event.position)?.commentCount?.praiseCount =
            (if (event.isHostStar) 1 else 0) + (adapter?.data?.get(event.position)?.commentCount?.praiseCount
                ?: 0)
        //是否点赞
        adapter?.data?.get(event.position)?.praise =
            if (event.isHostStar) 1 else adapter?.data?.get(event.position)?.praise ?: 0
        // Redraws only this row instead of reloading the list.
        adapter?.notifyItemChanged(event.position)
    }

    private fun openCommentDetail(commentItem: CommentListInfo, position: Int) {
        val data = Bundle()
        data.putInt("commentId", commentItem.id)
        data.putInt("position", position)
        data.putInt("isPraise", commentItem.praise)
        data.putInt("whetherBiu", commentItem.whetherBiu)
        // A missing reward sends 0 points.
        data.putInt(
            "rewardPoints",
            if (ListUtils.isNull(commentItem.commentReward)) 0 else commentItem.commentReward?.amount
                ?: 0
        )
        // Tells the detail screen that it was opened from a topic, and passes the topic title
        // along.
        data.putBoolean("isThematic", true)
        data.putString("title", title)
        RouterHelper.navigate(data, "/appCenter/CommentDetailsActivity")
    }
}
