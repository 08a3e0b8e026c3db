/*
 * Shows today's server-opening list with a horizontal strip of time tabs that stays in step with
 * the vertical list. lazyInit builds the views, shows a loading page and then observes the view
 * model's result. A null result shows an error page; otherwise the time list builds the tabs
 * through setTimeTabs, and the entry list goes to setData, which selects the tab for the current
 * time and scrolls the list there. Scrolling the list re-selects the tab for the first visible
 * row, and clicking a tab scrolls the list to that time. selectedIndex is the shared tab-selection
 * state, and clickedPosition carries the tapped row from onReminderClick into toggleReminder,
 * which adds or removes a calendar reminder once the calendar permission is held.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment.openService

import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.openservice.OpenServiceTimeEntity
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentOpenServiceTodayBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.openservice.OpenServiceAdapter
import com.torvenix.bamenshenqi.appcenter.vm.openservice.OpenServiceTodayVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.weight.StickyDecoration
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.hjq.permissions.OnPermissionCallback as PermissionCallback
import com.hjq.permissions.XXPermissions as PermissionRequest
import app.common.CalendarHelper
import app.common.ContextUtils
import app.common.DisplayUtils
import app.common.EventTracker
import app.common.RequestParams
import app.common.ToastUtils
import app.ui.dialog.DialogFactory
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

class OpenServiceTodayFragment : LazyVmFragment<FragmentOpenServiceTodayBinding>() {

    /**
     * Tab labels and each entry's openServiceDate are both parsed with this 24-hour pattern, so
     * "09:30" becomes LocalTime 09:30; text in any other shape throws on parse.
     */
    private val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    /**
     * Index of the highlighted child in linearLayout; every re-selection first restores the tab at
     * this index to the grey style and then overwrites the index.
     */
    private var selectedIndex = 0
    /**
     * Adapter position of the last tapped reminder button; onReminderClick sets it before
     * toggleReminder reads it, possibly later from the permission callback.
     */
    private var clickedPosition = 0

    @JvmField
    var adapter: OpenServiceAdapter? = null

    @JvmField
    var viewModel: OpenServiceTodayVM? = null

    override fun getLayoutId() = R.layout.fragment_open_service_today

    /**
     * The view model is fetched on attach, so it already exists when lazyInit calls observeData.
     */
    override fun onAttached() {
        viewModel =  getViewModel(OpenServiceTodayVM::class.java);
    }
    override fun lazyInit() {
        // Order matters: the adapter must exist before showLoadingView, because setEmptyView works
        // through the adapter.
        initViews()
        showLoadingView()
        observeData()
    }
    private fun initViews() {
        // Rows start empty (null data); the label is passed to the adapter as it stands.
        adapter = OpenServiceAdapter(null, "今日开服").apply {
            // Registers the reminder button so that the item-child click listener fires for it.
            addChildClickViewIds(R.id.tv_reminder)
        }
        binding?.recyclerView?.layoutManager=LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
        // Pull-to-refresh and load-more are both turned off because the whole day's list arrives
        // in one request.
        binding?.refreshLayout?.setEnableRefresh(false)
        adapter ?.loadMoreModule?.isEnableLoadMore = false
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            onReminderClick(adapter, view, position)
        }
        // Sticky headers group rows by openServiceDate, so rows with the same time string share
        // one header; an out-of-range position or an empty date gives "" as the group name.
        binding?.recyclerView?.addItemDecoration(object : StickyDecoration(context) {
            override fun getGroupName(position: Int) = adapter?.run {
                if (this.data.size > position) {
                    this.data[position]?.run {
                        if (TextUtils.isEmpty(this.openServiceDate)) "" else this.openServiceDate
                    }
                } else {
                    ""
                }
            } ?: ""
        })
        // Keeps the tab strip in step with the list: the time of the first visible row selects the
        // matching tab.
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager: RecyclerView.LayoutManager? =
                    recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val firstVisibleItemPosition =
                        layoutManager.findFirstVisibleItemPosition()
                    if ((adapter ?.run {
                            this.data.size
                        } ?: 0) > 0) {
                        val openDate = adapter?.run {
                            this.data[firstVisibleItemPosition]
                        }?.openServiceDate
                        // A row without a time can't be matched to a tab, so the current selection
                        // is left as it is.
                        if (TextUtils.isEmpty(openDate)) return
                        val time: LocalTime = LocalTime.parse(
                            openDate,
                            formatter
                        )
                        if (selectedIndex < (binding?.linearLayout?.childCount ?: 0)) {
                            // The restyling is posted to the scroll view's queue, so it runs after
                            // the current scroll callback rather than inside it.
                            binding?.scrollView?.post {
                                // 切换选中的时间标签
                                val lastTab = binding?.linearLayout?.getChildAt(selectedIndex) as TextView
                                context ?.run {
                                    lastTab.setTextColor(ContextCompat.getColor(this, R.color.color_909090))
                                }
                                context ?.run {
                                    lastTab.background = ContextCompat.getDrawable(this, R.drawable.bm_shape_bg_stroke_c4c4c4_r13)
                                }
                                // findTimeIndex picks the first tab at or after the row's time.
                                // For example, with tabs 10:00 and 14:00, a row at 11:30 selects
                                // index 1.
                                selectedIndex = findTimeIndex(time, formatter)
                                val currTab = binding?.linearLayout?.getChildAt(selectedIndex) as TextView
                                context ?.run {
                                    currTab.setTextColor(ContextCompat.getColor(this, R.color.main_color))
                                    currTab.background = ContextCompat.getDrawable(this, R.drawable.bm_shape_bg_stroke_theme_r13)
                                }
                                // Scrolls the strip so that the selected tab's left edge sits at
                                // the start of the view.
                                binding?.scrollView?.scrollTo(currTab.left, 0)
                            }
                        }
                    }
                }
            }
        })
    }

    private fun observeData() {
        // Each call builds a request from the basic params and observes the returned LiveData with
        // the fragment as lifecycle owner; the retry button calls this again.
        viewModel?.getOpenServiceTodayList(RequestParams.buildBasicObjectParams(context))
            ?.observe(
                this, { data ->
                    if (data == null) {
                        showErrorView()
                    } else {
                        // Tabs are rebuilt only when the time list is non-empty, so an empty time
                        // list keeps any existing tabs.
                        if ((data.openTimeVoList?.size ?: 0) > 0) {
                            setTimeTabs(data.openTimeVoList)
                        }
                        // setData runs after setTimeTabs because it selects among the tabs just
                        // built.
                        if ((data.openServiceVoList?.size ?: 0) > 0) {
                            setData(data.openServiceVoList)
                        } else {
                            showNoDataView()
                        }
                    }
                }
            )
    }

    private fun toggleReminder() {
        // The holder is looked up by clickedPosition; if that row is off screen, no holder is
        // found and nothing toggles.
        val viewHolder =
            binding?.recyclerView?.findViewHolderForAdapterPosition(clickedPosition) as BaseViewHolder?
        var reminderTxt = viewHolder?.getViewOrNull<TextView>(R.id.tv_reminder)
        if (adapter != null && reminderTxt != null) {
            val entity: AppInfoEntity? = adapter!!.data[clickedPosition]
            // Rows with status 1 have no toggle; for other rows the status flips between 3
            // (reminder set) and 2 (not set).
            if (entity != null && entity.openServiceStatus != 1) {
                val name = if (entity.app != null) entity.app?.name else ""
                val startTime = if (entity.kaifu != null) entity.kaifu?.startTime else ""
                // The same title is used to create and to remove the calendar event and as the
                // tracking label, so a removal finds the event that was added earlier.
                val descriptionRemindEvent: String =
                    CalendarHelper.buildOpenNoticeTitle(entity)
                // 状态 3 表示已添加提醒
                if (entity.openServiceStatus == 3) {
                    // The status and the button switch back to the theme-coloured "add reminder"
                    // state before the calendar event is removed.
                    entity.openServiceStatus = 2
                    reminderTxt.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
                    reminderTxt.text = "添加提醒"
                    if (!ContextUtils.isContextDestroyed(context) && !TextUtils.isEmpty(name)) {
                        context ?.run {
                            EventTracker.trackEventWithLabel(
                                context!!,
                                "开服表-删除提醒",
                                descriptionRemindEvent
                            )
                        }
                    }
                    // name is "" when app is null and null only when the app's name is null; only
                    // the latter skips the removal.
                    if (name != null) {
                        CalendarHelper.removeEvent(context, name, descriptionRemindEvent)
                    }
                    if (!ContextUtils.isContextDestroyed(context)) {
                        ToastUtils.show(context, "已取消提醒")
                    }
                } else {
                    // Marks the reminder as set and switches the button to the grey "cancel
                    // reminder" look.
                    entity.openServiceStatus = 3
                    reminderTxt.setText("取消提醒")
                    reminderTxt.setBackgroundResource(R.drawable.bm_shape_bg_c4c4c4_r14)
                    if (!ContextUtils.isContextDestroyed(context) && !TextUtils.isEmpty(name)) {
                        context ?.run {
                            EventTracker.trackEventWithLabel(
                                context!!,
                                "开服表-添加提醒",
                                descriptionRemindEvent
                            )
                        }
                    }
                    // The calendar event, with a 5-minute alert that matches the toast, is written
                    // only on API 26 and above; on older versions only the status and the button
                    // change.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        CalendarHelper.addEventWithReminder(context, name, descriptionRemindEvent, startTime, 5)
                    }
                    if (!ContextUtils.isContextDestroyed(context)) {
                        ToastUtils.show(context, "添加成功，开服前5分钟会收到提醒")
                    }
                }
            }
        }
    }

    fun showErrorView() {
        binding?.refreshLayout?.finishRefresh(false)
        // No error page is shown once the activity is gone.
        if (ContextUtils.isContextDestroyed(activity)) return
        (binding?.recyclerView as? ViewGroup)
            ?.apply {
                // Offline shows the network-error page; otherwise the general load-failure page is
                // shown.
                val errorView = if (!BmNetWorkUtils.isNetworkAvailable()) {
                    LayoutInflater.from(activity).inflate(R.layout.view_default_page_net_work_error, parent as ViewGroup, false)
                } else {
                    LayoutInflater.from(activity).inflate(R.layout.view_default_page_load_failure, parent as ViewGroup, false)
                }
                setEmptyView(errorView)
                // Retry shows the loading page again and starts a new observation of the request.
                errorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener(
                    View.OnClickListener {
                        showLoadingView()
                        observeData()
                    }
                )
            }
    }

    /**
     * 显示无数据页面
     */
    fun showNoDataView() {
        // Refresh finishes as a success; only the empty page differs from setData.
        binding?.refreshLayout?.finishRefresh(true)
        if (ContextUtils.isContextDestroyed(activity)) return
        // The empty page is inflated against the refresh layout's parent for layout params, is not
        // attached, and is handed to the adapter.
        binding?.refreshLayout?.run {
            val view = LayoutInflater
                .from(activity)
                .inflate(
                    R.layout.view_default_page_no_data,
                    this.parent as ViewGroup,
                    false
                )
            setEmptyView(view)
        }
    }

    /**
     * 展示加载中页面
     */
    private fun showLoadingView() {
        (binding?.recyclerView)
            ?.run {
                // Uses the fragment's layoutInflater and inflates against the recycler view's
                // parent for layout params, without attaching.
                val view = layoutInflater
                    .inflate(
                        R.layout.view_default_page_loading,
                        this.parent as ViewGroup,
                        false
                    )
                setEmptyView(view)
            }
    }

    /**
     * 找到时间点对应的索引值
     *
     * @param time 时间
     * @return 索引
     */
    private fun findTimeIndex(time: LocalTime, formatter: DateTimeFormatter): Int {
        // Returns the first tab whose time is at or after the given time. If every tab is earlier,
        // or a label fails to parse, it falls back to 0; for example, 23:00 with tabs 10:00 and
        // 14:00 selects the first tab.
        try {
            for (i in 0 until (binding?.linearLayout?.childCount ?: 0)) {
                val tab = binding?.linearLayout?.getChildAt(i) as TextView
                val timeTab = LocalTime.parse(tab.text, formatter)
                if (time.isBefore(timeTab) || time == timeTab) {
                    return i
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return 0
    }

    /**
     * 显示空页面
     */
    private fun setEmptyView(view: View) {
        adapter ?.run {
            // Existing rows are cleared first so that the adapter shows the given empty view
            // instead of stale rows.
            this.data.clear()
        }
        adapter ?.notifyDataSetChanged()
        adapter ?.setEmptyView(view)
        adapter ?.loadMoreModule?.isEnableLoadMore = true
    }

    /**
     * 设置数据
     *
     * @param list 开服表列表
     */
    fun setData(list: MutableList<AppInfoEntity>?) {
        binding?.refreshLayout?.finishRefresh(true)
        // Replaces the adapter's rows with the given list.
        adapter ?.setNewInstance(list)
        // Tabs are highlighted only when selectedIndex points at an existing tab; with no tabs,
        // the rows are shown but nothing scrolls.
        if (selectedIndex < (binding?.linearLayout?.childCount ?: 0)) {
            val lastTab = binding?.linearLayout?.getChildAt(selectedIndex) as TextView
            context ?.run {
                lastTab.setTextColor(ContextCompat.getColor(this, R.color.color_909090))
            }
            context ?.run {
                lastTab.background = ContextCompat.getDrawable(this, R.drawable.bm_shape_bg_stroke_c4c4c4_r13)
            }

            // 计算当前时间对应的索引值
            selectedIndex = findTimeIndex(LocalTime.now(), formatter)
            val selectedTab = binding?.linearLayout?.getChildAt(selectedIndex) as TextView
            context ?.run {
                selectedTab.setTextColor(ContextCompat.getColor(this, R.color.main_color))
            }

            context ?.run {
                selectedTab.background = ContextCompat.getDrawable(this, R.drawable.bm_shape_bg_stroke_theme_r13)
            }

            val currSelectedTab = selectedTab
            // Posted so that the tab's left position is read after the strip has been laid out.
            binding?.scrollView?.post { binding?.scrollView?.scrollTo(currSelectedTab.left, 0) }
            // Scrolls the list by the tab's own time, not by now, so it lands on the first row of
            // that tab's group.
            scrollToTime(LocalTime.parse(selectedTab.text, formatter), formatter)
        }
    }

    /**
     * 滑动到指定时间
     *
     * @param time 目标时间
     */
    private fun scrollToTime(time: LocalTime, formatter: DateTimeFormatter) {
        // A linear scan finds the first row whose time is at or after the target; a row with a
        // missing or malformed time throws, and the catch ends the scan without scrolling.
        try {
            val itemCount = adapter ?.run {
                this.data.size
            } ?: 0

            for (i in 0 until itemCount) {
                val timeOfItem = LocalTime.parse(
                    adapter?.run {
                        this.data[i]
                    }?.openServiceDate,
                    formatter
                )
                if (time.isBefore(timeOfItem) || time == timeOfItem) {
                    (binding?.recyclerView?.layoutManager as LinearLayoutManager?)
                        ?.run {
                            if (!ContextUtils.isContextDestroyed(context)) {
                                context?.let {
                                    // A negative 8dp offset places the row's start 8dp above the
                                    // list's top edge.
                                    this.scrollToPositionWithOffset(
                                        i,
                                        -DisplayUtils.dip2pxRounded(it, 8f)
                                    )
                                }
                                // Halts any fling in progress so it doesn't carry the list away
                                // from the target row.
                                binding?.recyclerView?.stopScroll()
                            }
                        }
                    // Only the first matching row is used.
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置tab列表
     *
     * @param list 时间列表
     */
    fun setTimeTabs(list: List<OpenServiceTimeEntity?>?) {
        if (ContextUtils.isContextDestroyed(context)) return
        if (list != null && !list.isEmpty()) {
            // Old tabs are removed so repeated calls don't duplicate them; skipping null entries
            // below keeps each tab's child index in line with the strip.
            binding?.linearLayout?.removeAllViews()
            var tab: TextView
            var params: LinearLayout.LayoutParams
            // 8dp serves as both the right margin and the horizontal padding, and 4dp as the
            // vertical padding.
            val marginRight: Int = context?.let { DisplayUtils.dip2pxRounded(it, 8f) } ?: 0
            val padding: Int = context?.let { DisplayUtils.dip2pxRounded(it, 4f) } ?: 0
            for (time in list) {
                if (time == null) continue
                tab = TextView(context)
                params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.rightMargin = marginRight
                tab.layoutParams = params
                tab.setPadding(marginRight, padding, marginRight, padding)
                tab.textSize = 12f
                context ?.run {
                    tab.setTextColor(ContextCompat.getColor(this, R.color.color_909090))
                }
                context ?.run {
                    tab.background = ContextCompat.getDrawable(this, R.drawable.bm_shape_bg_stroke_c4c4c4_r13)
                }
                tab.text = time.openServiceDate
                // A click moves the highlight from selectedIndex to this tab and scrolls the list
                // to the tab's time.
                tab.setOnClickListener { v ->
                    if (selectedIndex < (binding?.linearLayout?.childCount ?: 0)) {
                        val previousTab: TextView = binding?.linearLayout?.getChildAt(selectedIndex) as TextView
                        context ?.run {
                            previousTab.setTextColor(ContextCompat.getColor(this, R.color.color_909090))
                            previousTab.background = ContextCompat.getDrawable(this, R.drawable.bm_shape_bg_stroke_c4c4c4_r13)
                        }

                        val currentSelectedTab: TextView = v as TextView
                        // The index is read from the tab's position in the strip.
                        selectedIndex = binding?.linearLayout?.indexOfChild(currentSelectedTab) ?: 0
                        context ?.run {
                            currentSelectedTab.setTextColor(ContextCompat.getColor(this, R.color.main_color))
                            currentSelectedTab.background = ContextCompat.getDrawable(this, R.drawable.bm_shape_bg_stroke_theme_r13)
                        }
                        binding?.scrollView?.scrollTo(currentSelectedTab.left, 0)
                        scrollToTime(LocalTime.parse(currentSelectedTab.text, formatter), formatter)
                    }
                }
                binding?.linearLayout?.addView(tab)
            }
            // After building, the first tab is highlighted and selectedIndex is reset to 0;
            // setData later moves the highlight to the tab for the current time.
            if ((binding?.linearLayout?.childCount ?: 0) > 0) {
                val selectedTab: TextView = binding?.linearLayout?.getChildAt(0) as TextView
                context ?.run {
                    selectedTab.setTextColor(ContextCompat.getColor(this, R.color.main_color))
                    selectedTab.background = ContextCompat.getDrawable(context!!, R.drawable.bm_shape_bg_stroke_theme_r13)
                }
                selectedIndex = 0
            }
        } else {
            // A null or empty time list clears the tabs and shows the no-data page.
            binding?.linearLayout?.removeAllViews()
            showNoDataView()
        }
    }

    private fun onReminderClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (view.id == R.id.tv_reminder) {
            // Reads from the fragment's adapter field, not from the lambda's adapter parameter.
            val entity = this.adapter?.data?.get(position)
            // The position is stored before any permission request, because toggleReminder reads
            // it, possibly from the callback.
            clickedPosition = position
            if (entity != null && entity.openServiceStatus != 1) {
                // If the permission is already held, the reminder toggles at once; otherwise
                // CalendarHelper's permissions are requested and the toggle runs only on grant.
                if (CalendarHelper.hasCalendarPermission(context)) {
                    toggleReminder()
                } else {
                    PermissionRequest.with(this@OpenServiceTodayFragment)
                        .permission(*CalendarHelper.getPermissions())
                        .request(object : PermissionCallback {
                            // On denial, a dialog explains why the permission is needed; its
                            // PermissionSettingsListener callback can open the app's settings.
                            override fun onDenied(permissions: List<String>, flag: Boolean) {
                                if (!ContextUtils.isContextDestroyed(context)) {
                                    context?.let {
                                        DialogFactory.showThreeTextDialog(
                                            it,
                                            getString(R.string.permission_refusal_reminder),
                                            getString(R.string.game_open_service_permissions_tips),
                                            getString(R.string.cancel_authorization),
                                            getString(R.string.go_to_authorize),
                                            PermissionSettingsListener(this@OpenServiceTodayFragment)
                                        ).show()
                                    }
                                }
                            }

                            override fun onGranted(permissions: List<String>, flag: Boolean) {
                                toggleReminder()
                            }
                        })
                }
            }
        }
    }
    companion object  {
        const val REQUEST_CODE = 124
        /**
         * Factory that creates the fragment with no arguments.
         */
        fun newInstance(): OpenServiceTodayFragment {
            return OpenServiceTodayFragment()
        }
    }
}
