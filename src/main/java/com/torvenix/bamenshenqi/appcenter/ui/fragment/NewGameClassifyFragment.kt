/*
 * Shows a game list that can be filtered by type, second-level category, sort order and package
 * size. The filter choices come from a three-level category tree that NewGameClassifyVM loads for
 * categoryCode. lazyInit builds the views and starts observing that tree. handleCategories stores
 * the tree, fills the tab lists and binds the filter controls, then calls refreshData. Every later
 * selection in a popup or in the second-level list updates the selected indices or the size range
 * and calls refreshData again. refreshData writes code, dataId and the size range into the view
 * model before asking it to refresh. Only one of the three popups is open at a time, and all of
 * them are dismissed on pause and on some EventBus events.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentClassifyMainBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.GameThreeClassifyAdapter
import com.torvenix.bamenshenqi.appcenter.ui.adapter.HomeClassificationAdapter
import com.torvenix.bamenshenqi.appcenter.vm.NewGameClassifyVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.torvenix.downframework.service.BMDownloadService
import com.kingja.loadsir.core.LoadSir
import app.shared.base.common.event.CommentEvent
import app.dialog.ItemSelectPopup
import account.local.LoadSirHelper
import account.local.StatusBarUtils
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class NewGameClassifyFragment :
        BasePageLoadFragment<AppInfoEntity, FragmentClassifyMainBinding>() {

    /**
     * Assigned only in createAdapter, so refreshData must not run before the base class has
     * created the adapter, or this lateinit access throws.
     */
    private lateinit var homeAdapter: HomeClassificationAdapter

    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder> {
        homeAdapter = HomeClassificationAdapter(null)
        return homeAdapter
    }

    override fun getLayoutId(): Int = R.layout.fragment_classify_main
    private val viewModel: NewGameClassifyVM by viewModels()
    override fun getPageViewModel(): NewGameClassifyVM = viewModel

    override fun getRecyclerViewId(): Int = R.id.rv_list
    override fun getRefreshLayoutId(): Int = R.id.refreshLayout

    private var selectedTypeIndex = 0 // 当前选择的类型下标，默认第一个
    private var selectedOrderIndex = 0 // 当前选择的排序下标，默认为第一个
    private var selectedSubTypeIndex = 0 // 当前选择的二级分类下标，默认为第一个
    private var gameThreeAdapter: GameThreeClassifyAdapter? = null
    private var retryRequested = false  // 是否已请求重试

    // 弹出菜单相关
    private var sizePopup: ItemSelectPopup? = null
    private var typePopup: ItemSelectPopup? = null
    private var orderPopup: ItemSelectPopup? = null

    // 包大小
    private var packageSizeStart = 0L
    /**
     * Long.MAX_VALUE means there is no upper size limit. Both bounds are in bytes and are copied
     * into the view model on every refreshData.
     */
    private var packageSizeEnd = Long.MAX_VALUE

    // 静态数据：apk游戏分类列表
    private var categoryCode: String = "yy-multi-tab-classify"

    /**
     * A three-level tree. Each entry is a game type, its subTab holds the second-level categories
     * shown in rvTypeList, and each of those has a subTab of sort orders. selectedTypeIndex,
     * selectedSubTypeIndex and selectedOrderIndex index these three levels.
     */
    private var categoryList: List<BmIndicatorChildEntity>? = null

    // 以下两个list由categoryList动态生成
    private val gameTypeTabs = ArrayList<BmIndicatorChildEntity>() // 游戏类型
    /**
     * This is a var because picking a new type swaps in a fresh list taken from that type's first
     * second-level category.
     */
    private var gameOrderTabs: MutableList<BmIndicatorChildEntity> =
            arrayListOf() // 游戏排序

    /**
     * The order matters. The adapter for rvTypeList and the load service are created before the
     * observer can deliver data, because handleCategories uses both of them.
     */
    override fun lazyInit() {
        super.lazyInit()
        setupStatusBar()
        setupRecyclerView()
        initSearchBar()
        initSizePopup()
        registerLoadSir()
        initObservers()
        binding?.classifySearch?.setupIcons()
    }

    // 状态栏占位：白色背景，高度为状态栏高度
    private fun setupStatusBar() {
        // Without a context the color can't be resolved, so the placeholder keeps its layout
        // defaults.
        val ctx = context ?: return
        binding?.statusBarFix?.run {
            setBackgroundColor(ContextCompat.getColor(ctx, R.color.color_ffffff))
            layoutParams = statusBarLayoutParams()
        }
    }

    private fun statusBarLayoutParams(): RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            StatusBarUtils.getStatusBarHeight(activity)
        )
    }

    // 注册加载状态页，点击重试时重新请求分类数据
    private fun registerLoadSir() {
        // The retry callback shows the loading state and observes again. retryRequested stops
        // repeated taps from starting another observation until handleCategories has cleared the
        // flag.
        setLoadService(LoadSir.getDefault().register<Any>(binding?.llList) {
            getLoadService()?.showCallback(LoadingCallback::class.java)
            if (!retryRequested) {
                retryRequested = true
                observeCategories()
            }
        })
    }

    private fun initObservers() {
        observeCategories()
    }

    private fun observeCategories() {
        // Each call observes the LiveData that categoryList returns for the fixed categoryCode,
        // bound to the view lifecycle.
        viewModel.categoryList(categoryCode).observe(viewLifecycleOwner) { list ->
            handleCategories(list)
        }
    }

    private fun initSearchBar() {
        binding?.classifySearch?.ivSearchDownload?.setImageResource(R.drawable.xiazai_b)
        binding?.classifySearch?.ivNews?.setImageResource(R.drawable.icon_home_news_b)
        binding?.classifySearch?.llSearchView?.setBackgroundResource(R.drawable.bm_bg_shape_homepage_search2)
        // The download badge is shown when any task in the download manager has a state from 0 to
        // 4 or an appstatus of 3. A null task list counts as no download.
        if (BMDownloadService.getDownloadManager(activity?.applicationContext).appInfoList?.any { bmDownloadTask ->
                    (bmDownloadTask?.state in 0..4) || (bmDownloadTask?.appstatus == 3)
                } == true
        ) {
            binding?.classifySearch?.setHasDownload(true)
        } else {
            binding?.classifySearch?.setHasDownload(false)
        }
    }

    // 处理分类数据
    private fun handleCategories(indicatorEntity: BmIndicatorEntity?) {
        try {
            // The flag is cleared at the start, so a later retry tap can observe again whatever
            // the result is.
            retryRequested = false
            // A null templates list passes this check. It then yields null data and reaches the
            // empty page, not the error or timeout page.
            if (indicatorEntity != null && indicatorEntity.templates?.isEmpty() != true) {
                val data: List<BmIndicatorChildEntity>? =
                    indicatorEntity.templates?.get(0)?.data
                if (data != null) {
                    categoryList = data
                    // An empty list is stored but binds no filters and starts no load. The empty
                    // page is shown instead.
                    if (data.isEmpty()) {
                        LoadSirHelper.showEmpty(
                            getLoadService(),
                            getString(R.string.no_classification),
                            R.drawable.default_page_app_list_empty
                        )
                        return
                    }
                    // setTabs reads tabs[0], which the empty check above guarantees exists.
                    categoryList?.run {
                        setTabs(this)
                    }
                    bindFilters()
                    refreshData()
                }else{
                    LoadSirHelper.showEmpty(
                        getLoadService(),
                        getString(R.string.no_classification),
                        R.drawable.default_page_app_list_empty
                    )
                }
            } else {
                // A null entity or empty templates shows the error page when the network is up,
                // and the timeout page when it is down.
                if (BmNetWorkUtils.isNetworkAvailable()) {
                    // 显示重试占位
                    getLoadService()?.showCallback(ErrorCallback::class.java)
                } else {
                    getLoadService()?.showCallback(TimeoutCallback::class.java)
                }
            }
        } catch (e: Exception) {
            // Index errors from the tree lookups end up here and show the error page.
            e.printStackTrace()
            getLoadService()?.showCallback(ErrorCallback::class.java)
        }
    }

    // 绑定筛选条件
    private fun bindFilters() {
        // Filter controls are bound only when their tab list has entries. With no entries,
        // typePopup or orderPopup stays null, and the show methods then return without doing
        // anything.
        if (gameOrderTabs.isNotEmpty()) {
            setupOrderPopup()
            binding?.tvGameOrder?.text = gameOrderTabs[0].name
            binding?.tvGameOrder?.setOnClickListener { showOrderPopup(it) }
        }

        if (gameTypeTabs.isNotEmpty()) {
            setupTypePopup()
            binding?.tvGameType?.text = gameTypeTabs[0].name
            binding?.tvGameType?.setOnClickListener { showTypePopup(it) }
        }

        binding?.tvApkSize?.setOnClickListener { showSizePopup(it) }
        // The second-level list starts with the categories of the first type, which matches the
        // default selectedTypeIndex of 0.
        gameThreeAdapter?.setNewInstance(categoryList?.get(0)?.subTab?.toMutableList())
    }

    // 刷新数据，重新加载
    override fun refreshData() {
        getLoadService()?.showCallback(LoadingCallback::class.java)
        // The value here is the selected second-level category, not an order. Its filter becomes
        // the request code, and its order at selectedOrderIndex supplies dataId. A missing level
        // falls back to an empty code or a dataId of 0.
        val selectOrderTab =
            categoryList?.get(selectedTypeIndex)?.subTab?.getOrNull(selectedSubTypeIndex)
        viewModel.code = selectOrderTab?.filter ?: ""
        viewModel.dataId = selectOrderTab?.subTab?.getOrNull(selectedOrderIndex)?.dataId ?: 0
        viewModel.packageSizeStart = packageSizeStart
        viewModel.packageSizeEnd = packageSizeEnd
        val gameOrderIndexName = selectOrderTab?.subTab?.getOrNull(selectedOrderIndex)?.name
        Log.i(
            "Better.Tan",
            "refreshData: gameOrderIndexName = $gameOrderIndexName, dataId=${viewModel.dataId}, packageSizeStart=$packageSizeStart, packageSizeEnd=$packageSizeEnd"
        )
        // Order display is on only when the chosen order's name contains the literal 最热 and no
        // size limit is active. For example, picking 20M以下 sets packageSizeEnd to 20971520, so
        // showOrder becomes false even under that order.
        homeAdapter.showOrder = (!gameOrderIndexName.isNullOrEmpty()
                && gameOrderIndexName.contains("最热")
                && packageSizeStart == 0L
                && packageSizeEnd == Long.MAX_VALUE
                )
        viewModel.refresh()
    }

    @Subscribe
    fun onCommentEvent(commontEvent: CommentEvent){
        // For event types 9, 10, 14 and 15, any open filter popup is closed. Other types are
        // ignored.
        when(commontEvent.eventType){
            9, 10, 14, 15 -> {
                if (sizePopup?.isShowing == true) {
                    sizePopup?.dismiss()
                }
                if (typePopup?.isShowing == true) {
                    typePopup?.dismiss()
                }
                if (orderPopup?.isShowing == true) {
                    orderPopup?.dismiss()
                }
            }
        }
    }

    // ---region 初始化弹出菜单

    /**
     * 初始化包大小筛选
     */
    private fun initSizePopup() {
        // Each list position maps to a byte range in the listener below, so changing the order of
        // these labels changes which range each label applies.
        val sizes = java.util.ArrayList<String>()
        sizes.add("全部大小")
        sizes.add("20M以下")
        sizes.add("20-50M")
        sizes.add("50-100M")
        sizes.add("100-500M")
        sizes.add("500M以上")
        context?.let {
            // The size popup is built once and does not depend on the category data, so the size
            // filter works even before categories have loaded.
            sizePopup =
                    ItemSelectPopup(it, sizes, object : ItemSelectPopup.OnItemSelectListener {
                        override fun onItemSelected(position: Int, item: String?) {
                            binding?.tvApkSize?.text = item
                            // 根据用户选择的数据，修改查询条件
                            when (position) {
                                0 -> {
                                    // 全部大小
                                    packageSizeStart = 0L
                                    packageSizeEnd = Long.MAX_VALUE
                                }
                                1 -> {
                                    // 20M以下
                                    packageSizeStart = 0L
                                    // 20 * 1024 * 1024L is 20971520 bytes. The Long suffix on the
                                    // last factor makes the final product a Long.
                                    packageSizeEnd = 20 * 1024 * 1024L
                                }
                                2 -> {
                                    // 20-50M
                                    packageSizeStart = 20 * 1024 * 1024L
                                    packageSizeEnd = 50 * 1024 * 1024L
                                }
                                3 -> {
                                    // 50-100M
                                    packageSizeStart = 50 * 1024 * 1024L
                                    packageSizeEnd = 100 * 1024 * 1024L
                                }
                                4 -> {
                                    // 100-500M
                                    packageSizeStart = 100 * 1024 * 1024L
                                    packageSizeEnd = 500 * 1024 * 1024L
                                }
                                5 -> {
                                    // 500M以上
                                    packageSizeStart = 500 * 1024 * 1024L
                                    packageSizeEnd = Long.MAX_VALUE
                                }
                            }
                            // Each size pick reloads the list at once, with the current type,
                            // category and order kept.
                            refreshData()
                        }
                    })
        }
        val colorDrawable = ColorDrawable(-0x69000000)
        sizePopup?.setBackgroundDrawable(colorDrawable)
        sizePopup?.animationStyle = R.style.pop_animation
        // When the popup is dismissed, whether by a tap outside or by a call from elsewhere, the
        // arrow on the size label is reset to point down.
        sizePopup?.setOnDismissListener { updateArrow(binding?.tvApkSize, false) }
    }

    /**
     * 设置分类筛选
     */
    private fun setupTypePopup() {

        val types = java.util.ArrayList<String>()
        // Labels follow gameTypeTabs in order, so a popup position equals a categoryList index,
        // and the listener relies on that.
        if (gameTypeTabs.size > 0) {
            for (gameClassifyEntity in gameTypeTabs) {
                types.add(gameClassifyEntity.name.orEmpty())
            }
        }
        context?.let {
            typePopup =
                    ItemSelectPopup(it, types, object : ItemSelectPopup.OnItemSelectListener {
                        override fun onItemSelected(position: Int, item: String?) {
                            //当改变主要分类时，需要把二级分类和排序条件进行设置为默认
                            refreshData()
                            // A type change resets the second-level and order indices to 0. It
                            // also rebuilds gameOrderTabs and the order popup from the new type's
                            // first category, so an old order index can't point past the new list.
                            selectedTypeIndex = position
                            binding?.tvGameType?.text = categoryList?.get(position)?.name.orEmpty()
                            selectedSubTypeIndex = 0
                            selectedOrderIndex = 0
                            gameOrderTabs =
                                    (categoryList?.get(selectedTypeIndex)?.subTab?.getOrNull(
                                        selectedSubTypeIndex
                                    )?.subTab
                                            ?: arrayListOf()).toMutableList()
                            binding?.tvGameOrder?.text = gameOrderTabs.firstOrNull()?.name.orEmpty()
                            setupOrderPopup()
                            // The second-level list is refilled with the new type's categories.
                            // Its selected highlight is not reset here.
                            gameThreeAdapter?.setNewInstance(
                                categoryList?.get(selectedTypeIndex)?.subTab?.toMutableList()
                            )
                            refreshData()
                        }
                    })
        }
        val colorDrawable = ColorDrawable(-0x69000000)
        typePopup?.setBackgroundDrawable(colorDrawable)
        typePopup?.animationStyle = R.style.pop_animation
        typePopup?.setOnDismissListener { updateArrow(binding?.tvGameType, false) }
    }

    /**
     * 设置排序筛选
     */
    private fun setupOrderPopup() {

        val types = ArrayList<String>()
        // Labels follow gameOrderTabs, so the position chosen in the popup is used directly as
        // selectedOrderIndex.
        for (gameOrder in gameOrderTabs) {
            types.add(gameOrder.name.orEmpty())
        }
        context?.let {
            orderPopup =
                ItemSelectPopup(it, types, object : ItemSelectPopup.OnItemSelectListener {
                    override fun onItemSelected(position: Int, item: String?) {
                        selectedOrderIndex = position
                        binding?.tvGameOrder?.text = item.orEmpty()
                        refreshData()
                    }
                })
        }
        val colorDrawable = ColorDrawable(-0x69000000)
        orderPopup?.setBackgroundDrawable(colorDrawable)
        orderPopup?.animationStyle = R.style.pop_animation
        orderPopup?.setOnDismissListener { updateArrow(binding?.tvGameOrder, false) }
    }

    private fun showSizePopup(v: View) {
        if (sizePopup?.isShowing == true) {
            sizePopup?.dismiss()
        } else {
            // The popup is shown at the filter bar, with the height taken from rvTypeList, or 0
            // when binding is gone. The other two popups are closed so that only one is open at a
            // time.
            sizePopup?.showWithHeight(binding?.rlScreenTools, binding?.rvTypeList?.height ?: 0)
            typePopup?.dismiss()
            orderPopup?.dismiss()
            updateArrow(binding?.tvApkSize, true)
        }
    }

    private fun showTypePopup(v: View) {
        // typePopup exists only once bindFilters has found type tabs. Before that, a tap does
        // nothing.
        if (typePopup == null) {
            return
        }
        if (typePopup?.isShowing == true) {
            typePopup?.dismiss()
        } else {
            sizePopup?.dismiss()
            orderPopup?.dismiss()
            typePopup?.showWithHeight(binding?.rlScreenTools, binding?.rvTypeList?.height ?: 0)
            updateArrow(binding?.tvGameType, true)
        }
    }

    private fun showOrderPopup(v: View) {
        if (orderPopup == null) {
            return
        }
        if (orderPopup?.isShowing == true) {
            orderPopup?.dismiss()
        } else {
            sizePopup?.dismiss()
            typePopup?.dismiss()
            orderPopup?.showWithHeight(binding?.rlScreenTools, binding?.rvTypeList?.height ?: 0)
            updateArrow(binding?.tvGameOrder, true)
        }
    }

    /**
     * 更换箭头方向
     *
     * @param up true 表示箭头向上，false 表示箭头向下
     */
    private fun updateArrow(v: TextView?, up: Boolean) {
        val ctx = context ?: return
        // setCompoundDrawables uses the drawable's own bounds, so the 12dp by 6dp bounds must be
        // set first, or the arrow would not appear.
        val nav = if (up)
            ContextCompat.getDrawable(ctx, R.drawable.task_date_top_arrow)
        else
            ContextCompat.getDrawable(ctx, R.drawable.task_date_bottom_arrow)
        nav?.setBounds(
            0, 0,
            AutoSizeUtils.dp2px(ctx, 12f), AutoSizeUtils.dp2px(ctx, 6f)
        )
        v?.setCompoundDrawables(null, null, nav, null)
    }

    // --endregion 初始化弹出菜单

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Auto-loading is switched off here. In this class the list request is started by
        // refreshData, which handleCategories reaches first.
        setAutoLoad(false)
        // Registration is paired with the unregister in onDestroyView, so events are received only
        // while the view exists.
        EventBus.getDefault().register(this)
    }

    /**
     * 初始化游戏分类菜单
     */
    private fun setTabs(tabs: List<BmIndicatorChildEntity>) {
        // The precondition is that tabs is not empty. The order tabs are taken from the first
        // type's first second-level category, and are left empty if that path is missing.
        gameTypeTabs.clear()
        gameTypeTabs.addAll(tabs)
        gameOrderTabs.clear()
        tabs[0].subTab?.getOrNull(0)?.subTab?.let {
            gameOrderTabs.addAll(it)
        }
    }

    private fun setupRecyclerView() {
        gameThreeAdapter = GameThreeClassifyAdapter(null)
        val llm = LinearLayoutManager(context)
        llm.orientation = RecyclerView.VERTICAL
        binding?.rvTypeList?.setLayoutManager(llm)
        binding?.rvTypeList?.setAdapter(gameThreeAdapter)
        // Picking a second-level category keeps the current order index. The order label changes
        // only if the new category has an order at that index. Otherwise refreshData finds no
        // order there and sends a dataId of 0.
        gameThreeAdapter?.setOnItemClickListener { adapter, view, position ->

            selectedSubTypeIndex = position

            gameThreeAdapter?.setSelectedIndex(selectedSubTypeIndex)

            val orderTitle =
                gameThreeAdapter?.data?.get(position)?.subTab?.getOrNull(selectedOrderIndex)?.name
            if (orderTitle != null)
                binding?.tvGameOrder?.text = orderTitle

            refreshData()
        }
    }

    override fun onPause() {
        super.onPause()
        // Open popups are closed when the fragment pauses, so none stays on screen over another
        // page.
        if (sizePopup?.isShowing == true) {
            sizePopup?.dismiss()
        }
        if (typePopup?.isShowing == true) {
            typePopup?.dismiss()
        }
        if (orderPopup?.isShowing == true) {
            orderPopup?.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

}
