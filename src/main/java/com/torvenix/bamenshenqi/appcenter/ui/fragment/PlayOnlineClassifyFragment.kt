/*
 * Shows a browser for online games in which a category tree, loaded through PlayOnlineVm, drives a
 * sub-category list and three popups for category, filter and package size. lazyInit builds the
 * views and observes the data, and onDataLoaded fills the lists from the first template, selecting
 * the first sub-category and its first filter item. Every selection callback updates three indices
 * into that tree, rereads selectedFilter and dataId from it, and calls openCommentFragment. That
 * call replaces the child fragment with a new PlayOnlineCommentFragment carrying the filter,
 * dataId and size range. The lists subCategories and filterItems are refilled in place, so the
 * adapter and popups keep working on the same list objects.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentPlayOnlineClassifyBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.GameClassifyListAdapter
import com.torvenix.bamenshenqi.appcenter.vm.PlayOnlineVm
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.EmptyCallback
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.dialog.ClassifyPopupWindow
import app.common.ImageLoaderUtils
import app.download.task.ListUtils
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Also serves as the item click listener for the sub-category list, so tapping a row goes to
 * onItemClick below.
 */
class PlayOnlineClassifyFragment : LazyVmFragment<FragmentPlayOnlineClassifyBinding>(),
    OnItemClickListener {

    // ========================================================================
    // Core Properties
    // ========================================================================

    private var loadService: LoadService<*>? = null
    /**
     * Obtained from getViewModel in initViewModel, and used only to observe the category list.
     */
    private var viewModel: PlayOnlineVm? = null
    /**
     * Created with no data, then given subCategories once the tree loads.
     */
    private var adapter: GameClassifyListAdapter? = null

    // State
    private var selectedFilter: String? = null
    /**
     * Sent as the dataId argument; it is built with toString on a nullable value, so a missing id
     * becomes the text null rather than a null extra.
     */
    private var dataId: String? = null

    // Size range
    private var minPackageSize: Long = 0L
    /**
     * Long.MAX_VALUE stands for no upper bound; minPackageSize and this value are sent as
     * packageSizeStart and packageSizeEnd.
     */
    private var maxPackageSize: Long = Long.MAX_VALUE

    // Data lists
    private var categories: MutableList<BmIndicatorChildEntity>? = null
    /**
     * The list shown by the adapter; it always holds the subTab of categories[selectedCategory].
     */
    private var subCategories: MutableList<BmIndicatorChildEntity>? = null
    /**
     * Backs the filter popup, holding the subTab of the chosen sub-category.
     */
    private var filterItems: MutableList<BmIndicatorChildEntity>? = null

    // Popup windows
    private var categoryPopup: ClassifyPopupWindow? = null
    /**
     * Rebuilt by showFilterPopup whenever filterItems changes, unlike the other two, which are
     * built only when data loads.
     */
    private var filterPopup: ClassifyPopupWindow? = null
    private var sizePopup: ClassifyPopupWindow? = null

    // Selection tracking
    private var selectedCategory: Int = 0
    /**
     * Indexes the subTab of the chosen sub-category, meaning which filter item supplies dataId.
     */
    private var selectedFilterIndex: Int = 0
    /**
     * Indexes the subTab of categories[selectedCategory], the same element that subCategories
     * holds at this position.
     */
    private var selectedItemIndex: Int = 0

    // ========================================================================
    // Lifecycle
    // ========================================================================

    override fun getLayoutId(): Int = R.layout.fragment_play_online_classify

    /**
     * The order matters: loadService must exist before showCallback, and the lists must exist
     * before data arrives, because replaceList does nothing when its target is null.
     */
    override fun lazyInit() {
        initViewModel()
        initRecyclerView()
        registerLoadSir()
        initLists()
        setupAdapter()
        loadService?.showCallback(LoadingCallback::class.java)
        observeClassifyData()
    }

    // ========================================================================
    // Initialization
    // ========================================================================

    private fun initViewModel() {
        viewModel = getViewModel(PlayOnlineVm::class.java)
    }

    private fun initRecyclerView() {
        // Vertical list for the sub-categories.
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
    }

    private fun registerLoadSir() {
        // Wraps constraintLayout so the loading, empty, error and timeout screens cover it;
        // tapping one of them retries.
        loadService = LoadSir.getDefault().register<Any>(binding?.constraintLayout) {
            onRetryClick(it)
        }
    }

    /**
     * Empty lists are created here and are never reassigned afterwards, only cleared and refilled.
     */
    private fun initLists() {
        categories = ArrayList()
        subCategories = ArrayList()
        filterItems = ArrayList()
    }

    private fun setupAdapter() {
        adapter = GameClassifyListAdapter(null).apply {
            setOnItemClickListener(this@PlayOnlineClassifyFragment)
        }
        binding?.recyclerView?.adapter = adapter
    }

    // ========================================================================
    // Data Observation
    // ========================================================================

    private fun observeClassifyData() {
        // Observes the LiveData returned for the key appH5gameClassify with this fragment as
        // lifecycle owner; onRetryClick calls this again.
        viewModel?.getCategoryList("appH5gameClassify")?.observe(this) { data ->
            onDataLoaded(data)
        }
    }

    /**
     * The success path needs non-null data whose templates ListUtils does not report as empty;
     * only templates[0] is used.
     */
    private fun onDataLoaded(data: BmIndicatorEntity?) {
        if (data != null && !ListUtils.isEmpty(data.templates)) {
            loadService?.showSuccess()
            // Built before the category check, so the size popup exists even when templates[0] has
            // no data.
            setupSizePopup()

            val categoryData = data.templates?.get(0)?.data
            if (categoryData != null) {
                replaceList(categories, data.templates?.get(0)?.data)
                setupCategoryPopup()

                // Selection of the first sub-category happens only if the first category has one;
                // otherwise selectedFilter and dataId keep their old values, initially null.
                if (ListUtils.isNotEmpty(categories?.getOrNull(0)?.subTab)) {
                    replaceList(subCategories, categories?.get(0)?.subTab)
                    selectedFilter = subCategories?.get(0)?.filter
                    // The flag marks the highlighted row; onItemClick and onCategorySelected clear
                    // it on every other row before setting one.
                    subCategories?.get(0)?.flag = true
                    adapter?.setNewInstance(subCategories)

                    if (ListUtils.isNotEmpty(subCategories?.get(0)?.subTab)) {
                        replaceList(filterItems, subCategories?.get(0)?.subTab)
                        // The first filter item supplies the initial dataId, which matches
                        // selectedFilterIndex starting at 0.
                        dataId = filterItems?.get(0)?.dataId.toString()
                        showFilterPopup()
                    }
                }

                // Opens the child fragment even when no sub-category was found, using whatever
                // state is current.
                openCommentFragment()
            }
        } else {
            // Picks the failure screen. Offline gives the timeout screen. Online, non-null data
            // with 0 templates gives size 0 and the empty screen, while null data or null
            // templates gives -1 and the error screen.
            if (BmNetWorkUtils.isNetworkAvailable()) {
                val size = data?.templates?.size ?: -1
                if (size == 0) {
                    loadService?.showCallback(EmptyCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                loadService?.showCallback(TimeoutCallback::class.java)
            }
        }
    }

    // ========================================================================
    // Navigation
    // ========================================================================

    private fun openCommentFragment() {
        // These four keys are the whole contract with PlayOnlineCommentFragment; the size bounds
        // are in bytes.
        val bundle = Bundle().apply {
            putString("filter", selectedFilter)
            putString("dataId", dataId)
            putLong("packageSizeStart", minPackageSize)
            putLong("packageSizeEnd", maxPackageSize)
        }
        // Every selection creates a fresh child fragment, not an update to the existing one.
        switchFragment(PlayOnlineCommentFragment.newInstance(bundle))
    }

    // ========================================================================
    // Click Handlers
    // ========================================================================

    private fun onRetryClick(view: View) {
        // Shows loading again before observing, so the retry screen is replaced until onDataLoaded
        // picks a result.
        loadService?.showCallback(LoadingCallback::class.java)
        observeClassifyData()
    }

    /**
     * The adapter parameter shadows the field, so notifyDataSetChanged goes to the list that was
     * clicked.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        subCategories?.forEach { it.flag = false }
        subCategories?.get(position)?.flag = true
        selectedItemIndex = position
        // Choosing a new sub-category resets the filter to its first item, and the filter label is
        // reset to match in showFilterPopup.
        selectedFilterIndex = 0
        adapter.notifyDataSetChanged()
        replaceList(filterItems, subCategories?.get(position)?.subTab)
        showFilterPopup()

        // Reaches through categories with the current indices; this gives the same entity as
        // subCategories[position], because subCategories was filled from
        // categories[selectedCategory].
        val category = categories?.get(selectedCategory)?.subTab?.get(selectedItemIndex)
        selectedFilter = category?.filter
        dataId = category?.subTab?.getOrNull(selectedFilterIndex)?.dataId.toString()
        openCommentFragment()
    }

    // ========================================================================
    // Popup Setup
    // ========================================================================

    private fun setupCategoryPopup() {
        // No popup is built when the context is no longer usable, which leaves the category label
        // without a click handler.
        if (ImageLoaderUtils.isContextInvalid(context)) return
        if (ListUtils.isEmpty(categories)) return

        // A category with no name is listed as empty text, so popup positions still line up with
        // categories.
        val items = categories?.map { it.name ?: "" } ?: return

        categoryPopup = ClassifyPopupWindow(
            context,
            { position, text -> onCategorySelected(position, text) },
            items
        ).apply {
            // The same background, animation and dismiss setup is used for all three popups.
            setBackgroundDrawable(ColorDrawable(-0x69000000))
            animationStyle = R.style.pop_animation
            setOnDismissListener { onCategoryDismiss() }
        }

        // The label starts on the first category, matching selectedCategory starting at 0.
        binding?.countView?.text = categories?.get(0)?.name
        binding?.countView?.setOnClickListener { toggleCategoryPopup(it) }
    }

    private fun setupSizePopup() {
        if (ImageLoaderUtils.isContextInvalid(context)) return

        // The order of these labels must match the positions 0 to 5 handled in onSizeSelected.
        val items = listOf(
            getString(R.string.all_size),
            getString(R.string.below_20m),
            getString(R.string.between20_50m),
            getString(R.string.between50_100m),
            getString(R.string.between100_500m),
            getString(R.string.above_500m)
        )

        sizePopup = ClassifyPopupWindow(
            context,
            { position, text -> onSizeSelected(position, text) },
            items
        ).apply {
            setBackgroundDrawable(ColorDrawable(-0x69000000))
            animationStyle = R.style.pop_animation
            setOnDismissListener { onSizeDismiss() }
        }

        // The label starts on the first entry, matching the initial range of 0 to Long.MAX_VALUE.
        binding?.titleView?.text = items[0]
        binding?.titleView?.setOnClickListener { toggleSizePopup(it) }
    }

    private fun showFilterPopup() {
        // Stops only when filterItems itself is null; an empty list still yields a popup with no
        // entries.
        val items = filterItems?.map { it.name ?: "" } ?: return

        // With an unusable context, any earlier filterPopup is kept and restyled below, still
        // showing its old items.
        if (!ImageLoaderUtils.isContextInvalid(context)) {
            filterPopup = ClassifyPopupWindow(
                context,
                { position, text -> onFilterSelected(position, text) },
                items
            )
        }

        filterPopup?.apply {
            setBackgroundDrawable(ColorDrawable(-0x69000000))
            animationStyle = R.style.pop_animation
            setOnDismissListener { onFilterDismiss() }
        }

        // Shows the first filter item's name, or no text when the sub-category has no filter
        // items.
        binding?.subtitleView?.text = filterItems?.getOrNull(0)?.name
        binding?.subtitleView?.setOnClickListener { toggleFilterPopup(it) }
    }

    // ========================================================================
    // Popup Callbacks
    // ========================================================================

    private fun onCategorySelected(position: Int, text: String) {
        // A new category resets both inner indices to 0, so the first sub-category and its first
        // filter item become the selection.
        selectedCategory = position
        selectedItemIndex = 0
        selectedFilterIndex = 0
        binding?.countView?.text = text

        // The refill keeps the same list object that the adapter holds, then setNewInstance
        // refreshes the list.
        replaceList(subCategories, categories?.get(selectedCategory)?.subTab)
        subCategories?.forEach { it.flag = false }
        subCategories?.getOrNull(0)?.flag = true
        adapter?.setNewInstance(subCategories)

        // Uses getOrNull, so a category with no sub-categories leaves filterItems empty and not
        // failing.
        replaceList(filterItems, categories?.get(selectedCategory)?.subTab?.getOrNull(selectedItemIndex)?.subTab)
        showFilterPopup()

        val category = categories?.get(selectedCategory)?.subTab?.getOrNull(selectedItemIndex)
        selectedFilter = category?.filter
        dataId = category?.subTab?.getOrNull(selectedFilterIndex)?.dataId.toString()
        openCommentFragment()
    }

    /**
     * The range is in bytes. For example, position 2 sets 20*1024*1024 = 20971520 to 50*1024*1024
     * = 52428800. A position outside 0 to 5 leaves the range unchanged.
     */
    private fun onSizeSelected(position: Int, text: String?) {
        binding?.titleView?.text = text

        when (position) {
            0 -> { // All
                minPackageSize = 0L
                maxPackageSize = Long.MAX_VALUE
            }
            1 -> { // Below 20M
                minPackageSize = 0L
                maxPackageSize = 20 * 1024 * 1024L
            }
            2 -> { // 20-50M
                minPackageSize = 20 * 1024 * 1024L
                maxPackageSize = 50 * 1024 * 1024L
            }
            3 -> { // 50-100M
                minPackageSize = 50 * 1024 * 1024L
                maxPackageSize = 100 * 1024 * 1024L
            }
            4 -> { // 100-500M
                minPackageSize = 100 * 1024 * 1024L
                maxPackageSize = 500 * 1024 * 1024L
            }
            5 -> { // Above 500M
                minPackageSize = 500 * 1024 * 1024L
                maxPackageSize = Long.MAX_VALUE
            }
        }

        // The category and filter indices are unchanged here; they are reread only so the new
        // fragment gets the current values with the new size range.
        val category = categories?.get(selectedCategory)?.subTab?.getOrNull(selectedItemIndex)
        selectedFilter = category?.filter
        dataId = category?.subTab?.getOrNull(selectedFilterIndex)?.dataId.toString()
        openCommentFragment()
    }

    private fun onFilterSelected(position: Int, text: String) {
        // Position indexes filterItems, which matches the chosen sub-category's subTab, so it can
        // be used directly with that subTab.
        selectedFilterIndex = position
        binding?.subtitleView?.text = text

        val category = categories?.get(selectedCategory)?.subTab?.get(selectedItemIndex)
        selectedFilter = category?.filter
        // This uses get rather than getOrNull, so the position must lie within the sub-category's
        // subTab.
        dataId = category?.subTab?.get(selectedFilterIndex)?.dataId.toString()
        openCommentFragment()
    }

    private fun onCategoryDismiss() {
        // Each dismiss listener turns its label's arrow back down, whether the popup closed
        // through a toggle or a selection.
        setArrowIcon(binding?.countView, false)
    }

    private fun onSizeDismiss() {
        setArrowIcon(binding?.titleView, false)
    }

    private fun onFilterDismiss() {
        setArrowIcon(binding?.subtitleView, false)
    }

    // ========================================================================
    // Popup Toggle
    // ========================================================================

    private fun toggleCategoryPopup(anchor: View) {
        // Nothing happens if the popup was never built, for example before data loads or with an
        // unusable context.
        val popup = categoryPopup ?: return

        if (popup.isShowing) {
            categoryPopup?.dismiss()
        } else {
            // The other two popups are closed first, so at most one popup is open at a time.
            filterPopup?.dismiss()
            sizePopup?.dismiss()
            categoryPopup?.showAtAnchor(binding?.relativeLayout, binding?.recyclerView?.height ?: 0)
            setArrowIcon(anchor, true)
        }
    }

    private fun toggleSizePopup(anchor: View) {
        val popup = sizePopup ?: return

        if (popup.isShowing) {
            sizePopup?.dismiss()
        } else {
            filterPopup?.dismiss()
            categoryPopup?.dismiss()
            sizePopup?.showAtAnchor(binding?.relativeLayout, binding?.recyclerView?.height ?: 0)
            setArrowIcon(anchor, true)
        }
    }

    private fun toggleFilterPopup(anchor: View) {
        val popup = filterPopup ?: return

        if (popup.isShowing) {
            filterPopup?.dismiss()
        } else {
            categoryPopup?.dismiss()
            sizePopup?.dismiss()
            filterPopup?.showAtAnchor(binding?.relativeLayout, binding?.recyclerView?.height ?: 0)
            setArrowIcon(anchor, true)
        }
    }

    // ========================================================================
    // UI Helpers
    // ========================================================================

    private fun setArrowIcon(anchor: View?, isUp: Boolean) {
        // Does nothing without a context. The up arrow marks an open popup and the down arrow a
        // closed one.
        context?.let { ctx ->
            val drawable: Drawable? = if (isUp) {
                ContextCompat.getDrawable(ctx, R.drawable.task_date_top_arrow)
            } else {
                ContextCompat.getDrawable(ctx, R.drawable.task_date_bottom_arrow)
            }

            // Bounds are needed because setCompoundDrawables uses the drawable's own bounds. Here
            // they are 12 by 6 dp converted to pixels.
            drawable?.setBounds(
                0, 0,
                AutoSizeUtils.dp2px(ctx, 12f),
                AutoSizeUtils.dp2px(ctx, 6f)
            )
            (anchor as? TextView)?.setCompoundDrawables(null, null, drawable, null)
        }
    }

    /**
     * Copies in place so the target keeps its identity. A null source leaves the target empty, and
     * a null target does nothing.
     */
    private fun replaceList(target: MutableList<BmIndicatorChildEntity>?, source: List<BmIndicatorChildEntity>?) {
        target?.clear()
        source?.forEach { target?.add(it) }
    }

    /**
     * Replaces the child fragment inside fragment_container using the child fragment manager, so
     * it belongs to this fragment and not to the activity.
     */
    private fun switchFragment(target: Fragment) {
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()

        // The target replaces whatever fragment the container currently holds.
        // commitAllowingStateLoss lets the commit run after state is saved, where commit() would
        // throw, at the cost of losing that change on restore.
        transaction.replace(R.id.fragment_container, target)
            .commitAllowingStateLoss()
    }

    // ========================================================================
    // Companion Object
    // ========================================================================

    companion object {
        /**
         * Takes no arguments; all state comes from the loaded data and the selections.
         */
        fun newInstance(): PlayOnlineClassifyFragment {
            return PlayOnlineClassifyFragment()
        }
    }
}
