/*
 * Shows the child classifications of one category and hosts an app list for the current selection
 * in fragment_container. lazyInit reads the arguments, sets up the loading states and the adapter,
 * then calls loadData, whose result goes to onDataLoaded. onDataLoaded uses the level of the first
 * entry to choose between a vertical list of parents with a row of sub-tab chips, or chips alone.
 * The click handlers for list items, chips and the package-size popup write shared fields (filter,
 * dataId, tabName, selectedPosition, subTabIndex, size range). Each handler then calls
 * openAppList, which passes a snapshot of those fields to a new child fragment.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ImageLoaderUtils
import app.common.RequestParams
import app.download.task.ListUtils
import app.core.base.event.bus.TabClickEvent
import app.dialog.ClassifyPopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentThreeLevelClassificationBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.GameThreeClassifyAdapter
import com.torvenix.bamenshenqi.appcenter.vm.ThreeClassificationVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.EmptyCallback
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.buildins.UIUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Registers itself as the adapter's item click listener in setupAdapter, so onItemClick handles
 * taps on parent classification rows.
 */
class ThreeLevelClassificationFragment : LazyVmFragment<FragmentThreeLevelClassificationBinding>(),
    OnItemClickListener {

    private var packageSizeStart = 0L  //安装包开始大小

    private var packageSizeEnd = Long.MAX_VALUE  //安装包的结束大小

    private var popupWindow: ClassifyPopupWindow? = null

    private var title: String? = null

    /**
     * Stays -1 when the fragment was created without arguments; the value is sent as the "id"
     * request parameter.
     */
    private var categoryId = 0

    private var loadService: LoadService<*>? = null

    private var dataId: String? = null

    private var tabName: String? = null

    private var filter: String? = null

    private var tagCode: String? = null

    private var adapter: GameThreeClassifyAdapter? = null

    private var viewModel: ThreeClassificationVM? = null

    /**
     * Replaced by the loaded list in onDataLoaded; onItemClick changes selection flags on these
     * same entry objects.
     */
    private var indicatorList: MutableList<BmIndicatorChildEntity>? = null

    private var subTabList: List<BmIndicatorChildEntity>? = null

    /**
     * Index of the selected chip; it is kept when the parent row changes and reset to 0 only when
     * the new parent has too few sub-tabs.
     */
    private var subTabIndex = 0

    /**
     * Index into indicatorList of the highlighted parent row; chip clicks read the filter from
     * this entry.
     */
    private var selectedPosition = 0

    /**
     * Null until the first child fragment is attached; replaceChildFragment uses it to choose add
     * or replace.
     */
    var currentFragment: Fragment? = null

    override fun getLayoutId(): Int = R.layout.fragment_three_level_classification

    companion object {
        /**
         * The argument keys written here are the ones lazyInit reads back.
         */
        fun newInstance(
            title: String?,
            id: Int,
            tagCode: String?
        ): ThreeLevelClassificationFragment {
            val fragment = ThreeLevelClassificationFragment()
            fragment.arguments = Bundle().apply {
                putString("title", title)
                putInt("id", id)
                putString("tagCode", tagCode)
            }
            return fragment
        }
    }

    /**
     * Order matters: the load service must exist before the loading callback is shown, and the
     * adapter must exist before loadData delivers entries. The isRegistered check stops a second
     * register call if this runs again.
     */
    override fun lazyInit() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        viewModel = getViewModel(ThreeClassificationVM::class.java)

        categoryId = arguments?.getInt("id", -1) ?: -1

        tagCode = arguments?.getString("tagCode")

        title = arguments?.getString("title")

        binding?.classificationList?.layoutManager = LinearLayoutManager(context)

        setupLoadService()

        initLists()

        setupAdapter()

        loadService?.showCallback(LoadingCallback::class.java)

        loadData()
    }

    private fun setupAdapter() {
        // Starts with no data; onDataLoaded fills it through setNewInstance.
        adapter = GameThreeClassifyAdapter(null)
        adapter?.setOnItemClickListener(this)
        binding?.classificationList?.adapter = adapter
    }

    /**
     * The order of these labels must match the position cases in onPriceFilterSelected. This runs
     * on every successful load, so the popup is rebuilt and the label resets each time.
     */
    private fun setupFilterPopup() {
        val appPackageSize: MutableList<String> = ArrayList()
        appPackageSize.add(getString(R.string.all_size))
        appPackageSize.add(getString(R.string.below_20m))
        appPackageSize.add(getString(R.string.between20_50m))
        appPackageSize.add(getString(R.string.between50_100m))
        appPackageSize.add(getString(R.string.between100_500m))
        appPackageSize.add(getString(R.string.above_500m))

        popupWindow = ClassifyPopupWindow(context, msg@{ position: Int, entity: String? ->
            onPriceFilterSelected(position, entity)
        }, appPackageSize).apply {
            // Semi-transparent dark backdrop behind the popup.
            setBackgroundDrawable(ColorDrawable(0x97000000.toInt()))
            animationStyle = R.style.pop_animation
            setOnDismissListener(msg@{ onPopupDismissed() })
        }

        binding?.titleText?.text = appPackageSize[0]
        binding?.titleText?.setOnClickListener msg@{ view: View -> onFilterClick(view) }
    }

    private fun initLists() {
        indicatorList = ArrayList()
        subTabList = ArrayList()
    }

    /**
     * The lambda runs when the user taps a loading-state page, such as error, timeout or empty.
     */
    private fun setupLoadService() {
        loadService = LoadSir.getDefault().register<Any>(
            binding?.constraintRoot
        ) { obj: View -> onRetryClick(obj) }
    }

    private fun onRetryClick(view: View) {
        loadService?.showCallback(LoadingCallback::class.java)
        loadData()
    }

    /**
     * A new child fragment is built on every call, so each filter or tab change reloads the list
     * with the current field values.
     */
    private fun openAppList() {
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("filter", filter)
        bundle.putString("dataId", dataId)
        bundle.putString("tabName", tabName)
        bundle.putLong("packageSizeStart", packageSizeStart)
        bundle.putLong("packageSizeEnd", packageSizeEnd)
        val fragment = ClassificationCommentFragment.newInstance(bundle)
        replaceChildFragment(fragment)
    }

    /**
     * Does nothing once the fragment is detached or its activity is destroyed.
     * commitAllowingStateLoss keeps the commit from throwing after the state has been saved.
     */
    private fun replaceChildFragment(fragment: Fragment) {
        if (isAdded && !ImageLoaderUtils.isContextDestroyed(activity)) {
            val transaction: FragmentTransaction =
                childFragmentManager.beginTransaction()
            // Only the very first child is added; every later one replaces the fragment in the
            // container.
            if (!fragment.isAdded && currentFragment == null) {
                transaction.add(
                    R.id.fragment_container,
                    fragment
                ).commitAllowingStateLoss()
            } else {
                transaction.replace(
                    R.id.fragment_container,
                    fragment
                ).commitAllowingStateLoss()
            }
            currentFragment = fragment
        }
    }

    /**
     * Sends the basic request parameters plus the category id. The fragment is the lifecycle
     * owner, so results arrive only while it is active and are passed to onDataLoaded.
     */
    fun loadData() {
        val params: MutableMap<String, Any> =
            RequestParams.buildBasicObjectParams(context)
        params["id"] = categoryId
        viewModel?.getClassifyByParentId(params)?.observe(this) {
            onDataLoaded(it?.toMutableList())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * A tab click elsewhere closes the size popup if it is open.
     */
    @Subscribe
    fun onEvent(event: TabClickEvent?) {
        popupWindow?.dismiss()
    }

    /**
     * Marks only the tapped entry as flagged and highlights it in the adapter. It takes that
     * entry's filter, then rebuilds the chips or clears them, and reloads the list.
     */
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        selectedPosition = position
        indicatorList?.forEach {
            it.flag = false
        }
        indicatorList?.get(position)?.flag = true
        this.adapter?.setSelectedIndex(position)
        val parentEntity = this.adapter?.data?.get(position) as BmIndicatorChildEntity?
        filter = parentEntity?.filter
        val subTabData = (this.adapter?.data?.get(position) as BmIndicatorChildEntity?)?.subTab
        if (!subTabData.isNullOrEmpty()) {
            subTabData.forEach {
                it.flag = false
            }
            // Example: subTabIndex is 3 and the new parent has 2 sub-tabs, so the index falls back
            // to 0 and the first chip is selected.
            if (subTabData.size > subTabIndex) {
                subTabData[subTabIndex].flag = true
            } else {
                subTabIndex = 0
                subTabData[0].flag = true
            }
            showSubTabs(subTabData)
        } else {
            // With no sub-tabs, the child list gets empty strings instead of the previous chip's
            // values.
            dataId = ""//将非最详细哪一级的dataId清空
            tabName = ""//将非最详细哪一级的tabName清空
            binding?.secondaryPanel?.removeAllViews()
        }
        openAppList()
    }

    /**
     * A non-empty list takes the success path. Otherwise, with a network, an empty list shows the
     * empty page and null shows the error page. Without a network the timeout page is shown.
     */
    private fun onDataLoaded(list_bmIndicatorEntity: MutableList<BmIndicatorChildEntity>?) {
        if (!list_bmIndicatorEntity.isNullOrEmpty()) {
            loadService?.showSuccess()
            setupFilterPopup()
            indicatorList = list_bmIndicatorEntity
            val level = list_bmIndicatorEntity[0].level
            // The entries are themselves the chips, so the parent list is hidden and
            // selectedPosition stays 0. A chip click therefore reads the first entry's filter, the
            // same value set here.
            if (level == 3) { //当前显示的是最细化的主tab
                binding?.classificationList?.visibility = View.GONE
                val subTabData = list_bmIndicatorEntity
                filter = subTabData[0].filter
                if (subTabData.size > subTabIndex) {
                    subTabData[subTabIndex].flag = true
                }
                showSubTabs(subTabData)
            } else { //显示的是一级或二级分类
                binding?.classificationList?.visibility = View.VISIBLE
                //按标签集合时，通过标签code找到首次进入的item位置
                if (!tagCode.isNullOrEmpty()) {
                    for (i in list_bmIndicatorEntity.indices) {
                        if (TextUtils.equals(
                                tagCode,
                                list_bmIndicatorEntity[i].code
                            )
                        ) {
                            selectedPosition = i
                            break
                        }
                    }
                }
                list_bmIndicatorEntity[selectedPosition].flag = true
                adapter?.setNewInstance(list_bmIndicatorEntity)
                // If the selected parent has no sub-tabs, dataId and tabName keep their current
                // values.
                if (ListUtils.isNotEmpty(
                        list_bmIndicatorEntity[selectedPosition].subTab
                    )
                ) {
                    subTabList = list_bmIndicatorEntity[selectedPosition].subTab
                    filter = list_bmIndicatorEntity[selectedPosition].filter
                    if ((subTabList?.size ?: 0) > subTabIndex) {
                        subTabList?.get(subTabIndex)?.flag = true
                    }
                    showSubTabs(subTabList)
                }
            }
            // Runs after filter, dataId and tabName have been set above, so the first list uses
            // the initial selection.
            openAppList()
        } else if (BmNetWorkUtils.isNetworkAvailable()) {
            if ( list_bmIndicatorEntity!=null && list_bmIndicatorEntity.isEmpty()) {
                loadService?.showCallback(EmptyCallback::class.java)
            } else {
                loadService?.showCallback(ErrorCallback::class.java)
            }
        } else {
            loadService?.showCallback(TimeoutCallback::class.java)
        }
    }

    /**
     * Maps a popup row to a byte range. For example, position 2 gives 20971520 to 52428800, that
     * is 20 × 1048576 to 50 × 1048576. Any other position leaves the range unchanged but still
     * reloads the list.
     */
    private fun onPriceFilterSelected(position: Int, entity: String?) {
        binding?.titleText?.text = entity
        when (position) {
            0 -> {
                packageSizeStart = 0L
                packageSizeEnd = Long.MAX_VALUE
            }

            1 -> {
                packageSizeStart = 0L
                packageSizeEnd = 20971520L
            }

            2 -> {
                packageSizeStart = 20971520L
                packageSizeEnd = 52428800L
            }

            3 -> {
                packageSizeStart = 52428800L
                packageSizeEnd = 104857600L
            }

            4 -> {
                packageSizeStart = 104857600L
                packageSizeEnd = 524288000L
            }

            5 -> {
                packageSizeStart = 524288000L
                packageSizeEnd = Long.MAX_VALUE
            }
        }
        openAppList()
    }

    /**
     * Turns the arrow back down however the popup closes, including dismissals from onEvent.
     */
    private fun onPopupDismissed() = updateArrow(binding?.titleText, false)

    /**
     * popupWindow stays null until the first successful load, so a tap before that is ignored. A
     * second tap closes the popup, and the dismiss listener then resets the arrow.
     */
    private fun onFilterClick(view: View) {
        if (popupWindow == null) {
            return
        }
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        } else {
            // The container height is passed to showAtAnchor together with the anchor panel.
            popupWindow?.showAtAnchor(binding?.primaryPanel, binding?.frameContainer?.height ?: 0)
            updateArrow(binding?.titleText, true)
        }
    }

    /**
     * setCompoundDrawables draws only within explicit bounds, so each arrow is sized to 12 × 6 dp
     * first and then placed on the right.
     */
    private fun updateArrow(view: TextView?, isUp: Boolean) {
        getContext()?.run {
            var drawable = if (isUp) {
                ContextCompat.getDrawable(this, R.drawable.task_date_top_arrow)
            } else {
                ContextCompat.getDrawable(this, R.drawable.task_date_bottom_arrow)
            }
            drawable?.setBounds(
                0,
                0,
                AutoSizeUtils.dp2px(activity, 12f),
                AutoSizeUtils.dp2px(activity, 6f)
            )
            view?.setCompoundDrawables(null, null, drawable, null)
        }
    }

    @SuppressLint("InflateParams")
    fun showSubTabs(subTabList: List<BmIndicatorChildEntity>?) {
        val context = context ?: return
        if (subTabList == null) {
            return
        }
        binding?.secondaryPanel?.removeAllViews()
        dataId = subTabList[0]?.dataId.toString()
        tabName = subTabList[0]?.name
        val childCount = subTabList.size
        for (i in 0 until childCount) {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(0, 0, UIUtil.dip2px(context, 4.0), 0)
            val tagView =
                LayoutInflater.from(context).inflate(R.layout.item_classify_type, null) as TextView
            tagView.text = subTabList[i]?.name
            tagView.layoutParams = params
            if (subTabList[i]?.flag == true) { //如果是首次选中Item，则标记点击，并传递选中的key
                tagView.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                tagView.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bm_shape_bg_color_fff1e9_r10
                )
                dataId = subTabList[i]?.dataId.toString()
                tabName = subTabList[i]?.name
            } else {
                tagView.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                tagView.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bm_shape_bg_color_f8f9fb_r10
                )
            }
            binding?.secondaryPanel?.addView(tagView)
            // The chip's index is stored as its tag so a click can read it back into subTabIndex.
            binding?.secondaryPanel?.getChildAt(i)?.tag = i
            // A click records the chosen chip, takes the filter from the selected parent, restyles
            // every chip so only the tapped one is highlighted, and reloads the list.
            tagView.setOnClickListener(msg@{ v ->
                val tag = v.tag
                subTabIndex = tag as Int
                dataId = subTabList[i]?.dataId.toString()
                tabName = subTabList[i]?.name
                filter = indicatorList?.get(selectedPosition)?.filter
                val childCountInner: Int = binding?.secondaryPanel?.childCount ?: 0
                for (j in 0 until childCountInner) {
                    // The cast holds because this method adds only TextView chips to the panel.
                    val childAt = binding?.secondaryPanel?.getChildAt(j) as TextView
                    if (tagView === childAt) {
                        childAt.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                        childAt.background = ContextCompat.getDrawable(
                            context,
                            R.drawable.bm_shape_bg_color_fff1e9_r10
                        )
                    } else {
                        childAt.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                        childAt.background =
                            ContextCompat.getDrawable(context, R.drawable.bm_shape_bg_color_f8f9fb_r10)
                    }
                }
                openAppList()
            })
        }
    }
}
