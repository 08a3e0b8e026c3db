/*
 * Shows a paged list of game server openings for one date at a time, under a row of date tabs
 * built from a server response. lazyInit wires the adapter and then requests the tabs. The first
 * tab is selected automatically, which triggers a first-page request. refreshData and loadMore
 * share pageNum and loadMoreFailed. requestOpenServiceList uses the page number captured in each
 * request to decide whether a result replaces the list, is appended, or produces an error, empty
 * or end state. The reminder button on a row toggles a calendar event, after calendar permission
 * is granted, for the row recorded in clickedPosition.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment.openService

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.openservice.OpenServiceTimeEntity
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentOpenServiceListBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.openservice.OpenServiceAdapter
import com.torvenix.bamenshenqi.appcenter.vm.openservice.OpenServiceListVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import app.common.CalendarHelper
import app.common.ContextUtils
import app.common.EventTracker
import app.common.RequestParams
import app.common.DisplayUtils
import app.common.ToastUtils
import app.ui.CustomLoadMoreView
import app.ui.dialog.DialogFactory
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class OpenServiceListFragment : LazyVmFragment<FragmentOpenServiceListBinding>() {

    companion object {
        const val REQUEST_CODE = 125
        /**
         * Sent as pageSize on every list request. A first page shorter than this also ends
         * load-more at once.
         */
        const val PAGE_SIZE = 10
        /**
         * Stores the type under "open_service_type", the key setupAdapter reads back. For example,
         * newInstance(2) yields type 2 and the second title.
         */
        fun newInstance(type: Int): OpenServiceListFragment {
            return OpenServiceListFragment().apply {
                arguments = Bundle().apply {
                    putInt("open_service_type", type)
                }
            }
        }
    }

    /**
     * Child index in linearLayout of the tab currently styled as selected. onDateTabClick restyles
     * that child as unselected, so the index must track the highlighted tab.
     */
    private var selectedIndex = 0
    /**
     * Text of the selected tab. It is sent as the date parameter and compared with each response's
     * captured date so that stale results are dropped.
     */
    private var selectedDate: String? = null
    /**
     * Reset to 1 by refreshData and advanced by loadMore only after a successful page, so a retry
     * asks for the same page again.
     */
    private var pageNum = 1
    private var loadMoreFailed = false
    private var adapter: OpenServiceAdapter? = null
    /**
     * Assigned in onAttached; until then the request calls are skipped through the safe calls.
     */
    private var viewModel: OpenServiceListVM? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_open_service_list
    }

    override fun onAttached() {
        viewModel = getViewModel(OpenServiceListVM::class.java)
    }

    /**
     * setupAdapter must run first because it sets openServiceType, which the tab request sends,
     * and creates the adapter that the first refresh fills.
     */
    override fun lazyInit() {
        setupAdapter()
        loadDateTabs()
    }

    /**
     * The initial 2 is always overwritten in setupAdapter before any request is built.
     */
    private var openServiceType = 2

    fun setupAdapter() {
        // Missing arguments fall back to 1, which picks the first title.
        openServiceType = arguments?.getInt("open_service_type", 1) ?: 1
        val apiTitleText = if (openServiceType == 1) "历史开服" else "即将开服"
        adapter = OpenServiceAdapter(null, apiTitleText).apply {
            // 注册提醒按钮点击
            addChildClickViewIds(R.id.tv_reminder)
            loadMoreModule.setOnLoadMoreListener {
                loadMore()
            }
            loadMoreModule.loadMoreView = CustomLoadMoreView()
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.tv_reminder) {
                    // Recorded before the checks because updateReminder may run later from the
                    // permission callback, and it reads this field instead of taking the position
                    // as an argument.
                    clickedPosition = position
                    val item = getItem(position)
                    // Null rows and rows with status 1 have no reminder to toggle.
                    if (item == null || item.openServiceStatus == 1) {
                        return@setOnItemChildClickListener
                    }
                    // With permission the toggle happens immediately. Otherwise it happens only in
                    // the grant callback.
                    if (CalendarHelper.hasCalendarPermission(context)) {
                        updateReminder()
                    } else {
                        requestCalendarPermission()
                    }
                }
            }
        }

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter

        // Pull-to-refresh reloads the first page for the currently selected date.
        binding?.refreshLayout?.setOnRefreshListener(OnRefreshListener {
            refreshData()
        })
    }

    //1、从接口获取时间列表
    private fun loadDateTabs() {
        val time = HashMap<String,Any>()
        time["type"] = openServiceType
        // Each call adds a new observer with this fragment as owner. A null result is treated as
        // an error, but it shows the no-data page rather than the error page.
        viewModel?.getOpenServiceDateTab(RequestParams.buildBasicObjectParams(context).apply { putAll(time) })?.observe(this) {
            if (it == null) {   //接口返回错了
                showNoData()
            } else {
                if (it.size > 0) {
                    renderDateTabs(it.toMutableList())
                } else {     //没有时间数据
                    showNoData()
                }
            }
        }
    }

    //2、循环添加部分，给linearLayout添加textview，设置圆角和边框，绑定到对应的时间
    fun renderDateTabs(list: MutableList<OpenServiceTimeEntity?>?) {
        // Views are built from context below, so nothing is added once the host is gone.
        if (ContextUtils.isDestroyed(context)) {
            return
        }

        if (!list.isNullOrEmpty()) {
            // Converts dp to px. Both values fall back to 0 when there is no context.
            val horizontalPadding = (context?.let { DisplayUtils.dip2px(it,8f) }) ?: 0
            val verticalPadding = (context?.let { DisplayUtils.dip2px(it,4f) }) ?: 0
            for (i in 0..< list.size) {
                // Null entries are skipped, so tab indexes can differ from list indexes. Clicks
                // therefore resolve the index with indexOfChild rather than the loop index.
                if (list[i] != null) {
                    val tv = TextView(context)
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.rightMargin = horizontalPadding // 设置右侧边距
                    tv.layoutParams = params
                    tv.setPadding(horizontalPadding,verticalPadding,horizontalPadding,verticalPadding)
                    tv.textSize = 12f
                    context?.let {
                        tv.setTextColor(ContextCompat.getColor(it, R.color.color_909090))
                        val selectBg = ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_c4c4c4_r13)
                        tv.background = selectBg

                    }

                    // This text is the exact date string that is later sent with list requests.
                    tv.text = list.get(i)?.openServiceDate ?: ""

                    tv.setOnClickListener { tab ->
                        onDateTabClick(tab)
                    }
                    binding?.linearLayout?.addView(tv)
                }
            }

            //默认一进入页面就选中时间列表的第一个，并请求第一个时间的数据
            val childCount = binding?.linearLayout?.childCount ?: 0
            if (childCount > 0) {
                // The cast assumes linearLayout holds only the TextViews added here.
                val tv = binding?.linearLayout?.getChildAt(0) as TextView
                context?.let {
                    tv.setTextColor(ContextCompat.getColor(it, R.color.main_color))
                }
                context?.let {
                    tv.background =
                        ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_theme_r13)
                }

                selectedIndex = 0
                selectedDate = tv.text.toString()
                showLoading()
                // Selecting the first tab this way issues the first list request, so no separate
                // initial load exists.
                refreshData()
            }

        } else {
            showNoData()
        }

    }

    //3、点击后重置textview的选择和点击状态
    private fun onDateTabClick(tab: View) {
        // Restyles the previously selected tab before the clicked one becomes selected. Clicking
        // the already selected tab restyles it twice and reloads.
        val unChecketv = binding?.linearLayout?.getChildAt(selectedIndex) as TextView
        context?.let {
            unChecketv.setTextColor(ContextCompat.getColor(it, R.color.color_909090))
        }

        context?.let {
            unChecketv.background =
                ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_c4c4c4_r13)
        }

        val tvv = tab as TextView
        // The clicked view was added to linearLayout in renderDateTabs, so its index is found
        // there.
        selectedIndex = binding?.linearLayout?.indexOfChild(tvv) ?: 0
        selectedDate = tvv.text.toString()

        context?.let {
            tvv.setTextColor(ContextCompat.getColor(it, R.color.main_color))
        }

        context?.let {
            tvv.background =
                ContextCompat.getDrawable(it, R.drawable.bm_shape_bg_stroke_theme_r13)
        }

        showLoading()

        //发送请求获取列表的数据
        refreshData()

    }


    //4、根据接口返回的数据设置列表
    //刷新列表
    private fun refreshData() {
        pageNum = 1
        // Load-more is turned off while page 1 loads, so reaching the list end cannot start a
        // second request alongside it.
        adapter?.loadMoreModule?.isEnableLoadMore = false
        requestOpenServiceList()
    }

    //加载更多
    private fun loadMore() {
        // Example: page 3 fails, so loadMoreFailed is true and the next loadMore sends pageNum 3
        // again instead of 4.
        if (!loadMoreFailed) {
            pageNum++
        }
        adapter?.loadMoreModule?.isEnableLoadMore = true
        requestOpenServiceList()
    }

    private fun requestOpenServiceList() {
        val para = HashMap<String, Any>()
        // pageNum and pageSize are sent as strings, while type keeps its Int value.
        para["type"] = openServiceType
        para["date"] = selectedDate ?: ""
        para["pageNum"] = pageNum.toString()
        para["pageSize"] = PAGE_SIZE.toString()
        viewModel?.getOpenServiceList(RequestParams.buildBasicObjectParams(context).apply { putAll(para) })?.observe(this) {
            // A response for a date other than the selected tab is ignored.
            if (para["date"] != (selectedDate ?: "")) return@observe
            // Branches on the page number captured in para, not on the current pageNum, so a late
            // reply is handled by the page it actually requested.
            if (it == null) {   //接口返回错了
                // A failed first page replaces the list with an error page. A failed later page
                // only marks the load-more footer as failed.
                if (TextUtils.equals("1", para["pageNum"].toString())) {
                    showErrorView()
                } else {
                    onLoadMoreError()
                }
            } else {
                if (TextUtils.equals("1", para["pageNum"].toString())) {
                    if (it.size > 0) {
                        renderList(true,it.toMutableList())
                    } else {
                        showNoData()
                    }
                } else {
                    if (it.size > 0) {
                        renderList(false,it.toMutableList())
                    } else {
                        // An empty later page means the server has no more items.
                        loadMoreEndNoMore()
                    }
                }
            }
        }
    }

    fun renderList(refresh: Boolean, data: MutableList<AppInfoEntity>) {
        // Clearing the flag lets the next loadMore advance to the following page.
        loadMoreFailed = false
        binding?.refreshLayout?.finishRefresh(true)
        if (adapter == null) {
            return
        }
        if (refresh) {
            // Replaces all rows, which also drops the empty view set by showLoading.
            adapter?.setNewInstance(data)
        } else {
            if (data.size > 0) {
                adapter?.addData(data)
            }
        }

        val size = data.size
        val loadMoreModule = adapter?.loadMoreModule
        // Example: a refresh returning 7 items (fewer than 10) ends load-more with
        // loadMoreEnd(true). A later page of 3 items only completes, so the next scroll asks for
        // another page and stops when that page comes back empty.
        if (refresh && size < PAGE_SIZE) {
            loadMoreModule?.loadMoreEnd(refresh)
        } else {
            loadMoreModule?.loadMoreComplete()
        }

    }

    fun onLoadMoreError() {
        // Keeps pageNum unchanged for the retry, and finishes any pull-to-refresh as unsuccessful.
        loadMoreFailed = true
        binding?.refreshLayout?.finishRefresh(false)
        adapter?.loadMoreModule?.loadMoreFail()
    }
    fun loadMoreEndNoMore() {
        loadMoreFailed = false
        binding?.refreshLayout?.finishRefresh(true)
        // Reached only when a later page is empty.
        adapter?.loadMoreModule?.loadMoreEnd()
    }
    fun showLoading() {
        binding?.recyclerView?.let {
            // Inflated against the RecyclerView's parent for layout params but not attached,
            // because the adapter hosts it as its empty view.
            val loadingView = layoutInflater.inflate(
                R.layout.view_default_page_loading,
                it.parent as ViewGroup, false)
            setEmptyViewState(loadingView)
        }
    }
    fun showNoData() {
        loadMoreFailed = false
        binding?.refreshLayout?.finishRefresh(true)
        // The refresh indicator is stopped before this check, so it ends even when the page is no
        // longer shown.
        if (ContextUtils.isDestroyed(activity)) {
            return
        }
        binding?.recyclerView?.let {
            val emptyView = LayoutInflater.from(activity).inflate(
                R.layout.view_default_page_no_data,
                it.parent as ViewGroup,
                false)
            setEmptyViewState(emptyView)
        }
    }

    fun showErrorView() {
        binding?.refreshLayout?.finishRefresh(false)
        if (ContextUtils.isDestroyed(activity)) {
            return
        }
        binding?.recyclerView?.let {
            val emptyView =
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    LayoutInflater.from(activity).inflate(
                        R.layout.view_default_page_net_work_error,
                        it.parent as ViewGroup,
                        false)
                } else {
                    LayoutInflater.from(activity).inflate(
                        R.layout.view_default_page_load_failure,
                        it.parent as ViewGroup,
                        false)
                }
            setEmptyViewState(emptyView)
            // Retry restarts from page 1 of the selected date with the loading page shown.
            emptyView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener {
                showLoading()
                refreshData()
            }
        }
    }

    private fun setEmptyViewState(emptyView: View) {
        // Clearing the rows lets the adapter show the given view in their place. This drops any
        // loaded pages, so pageNum is later reset by refreshData.
        adapter?.data?.clear()
        adapter?.notifyDataSetChanged()
        adapter?.setEmptyView(emptyView)
        // Re-enables load-more, which refreshData turns off again before its request.
        adapter?.loadMoreModule?.isEnableLoadMore = true
    }

    /**
     * Adapter position of the last reminder click, shared with the permission callback path.
     */
    private var clickedPosition = 0
    private fun requestCalendarPermission() {
        XXPermissions.with(this)
            .permission(*CalendarHelper.getPermissions())
            .request(object : OnPermissionCallback {
                // Toggles the reminder whenever this callback fires, without checking allGranted.
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    updateReminder()
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    // Denial opens a dialog only while the host is alive.
                    if (ContextUtils.isDestroyed(context)) return
                    context?.let { ctx ->
                        DialogFactory.showThreeTextDialog(
                            ctx,
                            getString(R.string.permission_refusal_reminder),
                            getString(R.string.game_open_service_permissions_tips),
                            getString(R.string.cancel_authorization),
                            getString(R.string.go_to_authorize),
                            object : BmCommonDialog.Callback {
                                override fun onButtonClick(dialog: BmCommonDialog?, which: Int) {
                                    // Only the button value 3 opens this app's system details
                                    // page. Other values do nothing here.
                                    if (which == 3) {
                                        startActivity(
                                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                                data = Uri.parse("package:${context?.packageName}")
                                            }
                                        )
                                    }
                                }
                            }
                        ).show()
                    }
                }
            })
    }

    private fun updateReminder() {
        // The holder exists only while the row is laid out. If the row has scrolled off,
        // tvReminder is null and nothing is toggled.
        val holder =
            binding?.recyclerView?.findViewHolderForAdapterPosition(clickedPosition) as BaseViewHolder?

        val tvReminder = holder?.getViewOrNull<TextView>(R.id.tv_reminder)

        if (adapter == null || tvReminder == null) return
        adapter?.getItem(clickedPosition)?.let {
            // Status 3 means a reminder is set and toggles back to 2. Any other status except 1
            // toggles to 3. Example: 2 becomes 3 and the button reads as cancel.
            if (it.openServiceStatus == 1) return
            // Missing app or server data yields an empty name or time rather than null.
            val appName = if (it.app != null) it.app?.name else ""
            val time = if (it.kaifu != null) it.kaifu?.startTime else ""
            val mOpenNoticeTitle = CalendarHelper.buildOpenNoticeTitle(it)

            if (it.openServiceStatus == 3) {
                // 取消提醒
                it.openServiceStatus = 2
                tvReminder.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
                tvReminder.text = "添加提醒"
                // The removal event is tracked only when the app name is non-empty.
                if (!ContextUtils.isDestroyed(context) && TextUtils.isEmpty(appName).not()) {
                    context?.let { ctx ->
                        EventTracker.trackEventWithLabel(ctx, "开服表-删除提醒", mOpenNoticeTitle)
                    }
                }

                // The calendar entry is removed by app name and notice title, and only when the
                // name is non-null.
                appName?.let { name ->
                    CalendarHelper.removeEvent(context, name, mOpenNoticeTitle)
                }
                if (!ContextUtils.isDestroyed(context)) {
                    ToastUtils.showToast(context, "已取消提醒")
                }
            } else {
                // 添加提醒
                it.openServiceStatus = 3
                tvReminder.text = "取消提醒"
                tvReminder.setBackgroundResource(R.drawable.bm_shape_bg_c4c4c4_r14)
                if (!ContextUtils.isDestroyed(context) && TextUtils.isEmpty(appName).not()) {
                    context?.let { ctx ->
                        EventTracker.trackEventWithLabel(ctx, "开服表-添加提醒", mOpenNoticeTitle)
                    }
                }

                // The calendar event is written only on API 26 and above. On older versions only
                // the row state, the tracking event and the toast change.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The 5 is the lead time in minutes that the toast below announces.
                    CalendarHelper.addEventWithReminder(context, appName, mOpenNoticeTitle, time, 5)
                }

                if (!ContextUtils.isDestroyed(context)) {
                    ToastUtils.showToast(context, "添加成功，开服前5分钟会收到提醒")
                }
            }

        }
    }

}
