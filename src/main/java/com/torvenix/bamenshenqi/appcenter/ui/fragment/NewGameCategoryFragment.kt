/*
 * Shows a game browsing screen where the user narrows results by top-level category, feature
 * property, package size, secondary tag and rule, and hosts a child game list built from the
 * current combination. Loading is a chain: lazyInit requests top categories, onCategoriesLoaded
 * picks the first one and requests its filter criteria, and onFilterCriteriaLoaded fills every
 * filter and shows the list. After that, each popup choice, tag click or rule chip click updates
 * the shared filter fields and calls showGameList, which reads them all at once. So a field must
 * be set before that call. Load failures are shown through LoadSir callbacks, picked by network
 * connectivity.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.search.screen.FilterCriteriaCollectionEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.search.screen.GameCategoryEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.search.screen.GameClassifyEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.search.screen.GameSizeEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.search.screen.TagListEntity
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentNewGameCategoryBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.GameTagAdapter
import com.torvenix.bamenshenqi.appcenter.vm.CommonGameCategoryVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.basecommons.bean.GameCharacteristicEntity
import com.torvenix.bamenshenqi.basecommons.utils.clickWithDelay
import com.torvenix.bamenshenqi.basecommons.utils.dpToPx
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.torvenix.downframework.service.BMDownloadService
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.dialog.GameScreenPopupHelper
import app.common.EventTracker
import app.common.GlideImageLoader
import app.common.RequestParams
import app.config.AppConfig
import account.local.StatusBarUtils

/**
 * The fragment is its own OnItemClickListener, so the secondary tag adapter sends row clicks to
 * onItemClick. The view model comes from viewModels and is scoped to this fragment.
 */
class NewGameCategoryFragment : LazyVmFragment<FragmentNewGameCategoryBinding>(),
    OnItemClickListener {
    private var categoryTitle: String? = null// 分类名称
    /**
     * Starts at 0. It is set from the first loaded category and later from the category popup.
     */
    private var gameCategoryId: Int = 0//顶级分类id
    /**
     * Index of the selected entry in categoryList. It is passed to the popup to mark the current
     * choice, and index 0 is styled as the default gray.
     */
    private var categoryIndex = 0
    private var categoryList: List<GameCategoryEntity>? = null
    private var gameCharacteristicId = 0// 游戏特征id
    private var characteristicIndex = 0
    private var characteristicList: List<GameCharacteristicEntity>? = null
    /**
     * Together with packageSizeEnd, the range 0..Long.MAX_VALUE applies no size limit. It is
     * restored when the server sends no size options.
     */
    private var packageSizeStart: Long = 0L// 安装包大小 最小值 0Byte
    private var packageSizeEnd: Long = Long.MAX_VALUE// 安装包大小 最大值

    private var sizeIndex = 0
    private var sizeList: List<GameSizeEntity>? = null
    /**
     * Set to an empty string when the selected tag has no rules. Otherwise renderRuleTags sets it
     * from the flagged rule.
     */
    private var rule: String? = null// 一级标签code
    private var ruleIndex = 0
    private var ruleList: List<TagListEntity>? = null
    /**
     * 0 means no tag chosen yet. In onFilterCriteriaLoaded a value of 0 matches the first tag.
     */
    private var gameTagId = 0// 二级标签id
    private var tagIndex = 0
    /**
     * Null until the first showFragment call, which then uses add instead of replace.
     */
    private var currentFragment: Fragment? = null
    /**
     * Null until registerLoadSir runs. Every use is a safe call, so before that no load state is
     * shown.
     */
    private var loadService: LoadService<*>? = null
    private val viewModel by viewModels<CommonGameCategoryVM>()
    private var tagAdapter: GameTagAdapter? = null

    /**
     * 创建分隔条距离的布局参数
     */
    private fun createDividerLayoutParams(): LinearLayoutCompat.LayoutParams {
        // The height equals the status bar height, so the divider works as a spacer under the
        // status bar.
        return LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            StatusBarUtils.getStatusBarHeight(this.activity)
        )
    }

    /**
     * 更新下载角标
     */
    private fun updateDownloadBadge() {
        // The badge is lit if any app in the download service has state 0 to 4 or appstatus 3. For
        // example, state 5 with appstatus 0 does not count. The loop never resets the flag, so one
        // match is enough.
        var hasDownload = false
        val applist = BMDownloadService.getInstance(activity?.applicationContext).appInfoList
        // With no list, the badge is cleared and the loop is skipped.
        if (applist == null) {
            binding?.searchView?.setHasDownload(false)
            return
        }
        for (appInfo in applist) {
            val state = appInfo.state
            if ((state < 5 && state >= 0) || appInfo.appstatus == 3) {
                hasDownload = true
            }
        }
        binding?.searchView?.setHasDownload(hasDownload)
    }

    /**
     * 绑定加载页面
     */
    private fun registerLoadSir() {
        // The load page wraps constraintLayout, and its retry tap calls retryLoad.
        val loadSir = LoadSir.getDefault()
        this.loadService = loadSir.register<Any>(binding?.constraintLayout) { view: View ->
            retryLoad(
                view
            )
        }
    }

    /**
     * 初始化标签列表
     */
    private fun initTagRecycler() {
        binding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            // The adapter starts empty. It gets data from setList in onFilterCriteriaLoaded.
            tagAdapter = GameTagAdapter(null)
            tagAdapter?.setOnItemClickListener(this)
            it.adapter = tagAdapter
        }
    }

    /**
     * 显示游戏列表界面
     */
    private fun showGameList() {
        // The bundle is a snapshot of the current filter fields. Each call builds a new
        // CommonGameListFragment instead of updating the one already shown.
        val bundle = Bundle().apply {
            putInt(AppConfig.KEY_GAME_TAG_ID, gameTagId) //二级游戏标签ID
            putInt(AppConfig.KEY_CUSTOM_CATEGORY, gameCategoryId) //顶级游戏分类
            putInt(AppConfig.KEY_FEATURE_PROPERTY, gameCharacteristicId) // 游戏特征id
            putString(AppConfig.KEY_RULE, rule) //游戏标签code
            putLong(AppConfig.KEY_PACKAGE_SIZE_START, packageSizeStart) //安装包大小 最小值
            putLong(AppConfig.KEY_PACKAGE_SIZE_END, packageSizeEnd)//安装包大小 最大值
            putString("title", categoryTitle)//页面名称;(游戏分类名)
        }
        showFragment(CommonGameListFragment.newInstance(bundle))

        Log.i(
            "CategoryDebug",
            "gameTagId = $gameTagId ##gameCategoryId = $gameCategoryId " +
                    " ##gameCharacteristicId = $gameCharacteristicId" +
                    "##rule = $rule" +
                    "##packageSizeStart = $packageSizeStart" +
                    "##packageSizeEnd = $packageSizeEnd"
        )
    }

    /**
     * 绑定筛选按钮点击事件
     */
    private fun bindFilterClicks() {
        binding?.apply {
            // Picking a category does not call showGameList directly. It requests that category's
            // filter criteria, and onFilterCriteriaLoaded rebuilds the list when they arrive.
            categoryLayout3.clickWithDelay {
                GameScreenPopupHelper.showPopup(
                    context,
                    categoryLayout2,
                    imageView2,
                    categoryList,
                    categoryIndex
                ) { index, category ->
                    gameCategoryId = category.id
                    categoryIndex = index
                    textView2.text = category.name
                    // In every popup, index 0 is treated as the default entry and drawn gray. Any
                    // other entry uses the main color.
                    context?.let {
                        textView2.setTextColor(
                            ContextCompat.getColor(
                                it,
                                if (index == 0) R.color.color_323232 else R.color.main_color
                            )
                        )
                    }
                    val param = RequestParams.buildBasicObjectParams(context)
                    param["customCategoryId"] = category.id
                    viewModel.loadGameTagList(param)
                }
            }

            // The feature popup stores the chosen id and rebuilds the game list at once.
            categoryLayout1.clickWithDelay {
                GameScreenPopupHelper.showPopup(
                    context,
                    categoryLayout2,
                    imageView1,
                    characteristicList,
                    characteristicIndex
                ) { index, characteristic ->
                    gameCharacteristicId = characteristic.id
                    characteristicIndex = index
                    binding?.textView1?.text = characteristic.name
                    context?.let {
                        binding?.textView1?.setTextColor(
                            ContextCompat.getColor(
                                it,
                                if (index == 0) R.color.color_323232 else R.color.main_color
                            )
                        )
                    }

                    // This only logs whether the chosen feature belongs to a different category
                    // than the one selected. Nothing here depends on it.
                    Log.w(
                        "FeatureDebug",
                        (!categoryList.isNullOrEmpty() && gameCategoryId != characteristic.customCategoryId).toString() + " ," + gameCategoryId + " , " + characteristic.customCategoryId
                    )
                    showGameList()
                }
            }

            // Both size bounds come from the chosen option, so the list request gets a matching
            // min and max.
            categoryLayout5.clickWithDelay {
                GameScreenPopupHelper.showPopup(
                    context,
                    categoryLayout2,
                    imageView3,
                    sizeList,
                    sizeIndex
                ) { index, size ->
                    packageSizeStart = size.minSize
                    packageSizeEnd = size.maxSize
                    sizeIndex = index
                    binding?.textView3?.text = size.name
                    context?.let {
                        binding?.textView3?.setTextColor(
                            ContextCompat.getColor(
                                it,
                                if (index == 0) R.color.color_323232 else R.color.main_color
                            )
                        )
                    }
                    showGameList()
                }
            }

            // This rule popup sits on categoryLayout6, the selector that renderRuleTags shows when
            // the chip row is hidden.
            categoryLayout6.clickWithDelay {
                GameScreenPopupHelper.showPopup(
                    context,
                    categoryLayout2,
                    imageView4,
                    ruleList,
                    ruleIndex
                ) { index, tag ->
                    rule = tag.rule
                    ruleIndex = index
                    binding?.textView4?.text = tag.name
                    context?.let {
                        binding?.textView4?.setTextColor(
                            ContextCompat.getColor(
                                it,
                                if (index == 0) R.color.color_323232 else R.color.main_color
                            )
                        )
                    }
                    showGameList()
                }
            }
        }
    }

    /**
     * 加载默认数据（分类、标签、游戏）
     */
    private fun requestFilterData() {
        // Only the top categories are requested here. The criteria request follows in
        // onCategoriesLoaded, so this call restarts the whole chain.
        val hashMap = RequestParams.buildBasicObjectParams(context)
        viewModel.loadCustomCategory(hashMap)//获取顶级游戏分类
    }

    /**
     * 设置分隔条
     */
    private fun applyDividerColor() {
        context?.let {
            // The divider color and height are set only when a context is available.
            binding?.divider?.setBackgroundColor(ContextCompat.getColor(it, R.color.color_ffffff))
            binding?.divider?.layoutParams = createDividerLayoutParams()
        }
    }
    override fun getLayoutId(): Int = R.layout.fragment_new_game_category

    override fun initView() {
        // The two view model results go to these handlers. Observing with viewLifecycleOwner stops
        // delivery once the view is destroyed.
        viewModel.customCategories.observe(viewLifecycleOwner, ::onCategoriesLoaded)
        viewModel.gameTagFilter.observe(viewLifecycleOwner, ::onFilterCriteriaLoaded)
    }

    /**
     * registerLoadSir runs before requestFilterData, so loadService exists when the result
     * handlers call showSuccess or showCallback.
     */
    override fun lazyInit() {

        binding?.searchView?.apply {
            ivSearchDownload?.setImageResource(R.drawable.xiazai_b)
            ivNews?.setImageResource(R.drawable.icon_home_news_b)
            llSearchView?.setBackgroundResource(R.drawable.bm_bg_shape_homepage_search2)
        }

        applyDividerColor()

        bindFilterClicks()

        initTagRecycler()

        registerLoadSir()

        requestFilterData()

        updateDownloadBadge()
        binding?.searchView?.setupIcons()
    }

    // 二级标签点击事件
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The tapped tag's name is sent as the event parameter. The event name is categoryTitle
        // with the suffix "_标签".
        EventTracker.trackEventWithParam(
            context,
            categoryTitle + "_标签",
            (tagAdapter?.data?.get(position) as GameClassifyEntity?)?.name
        )
        // If the row is not a GameClassifyEntity, gameTagId falls back to 0.
        gameTagId = (tagAdapter?.data?.get(position) as GameClassifyEntity?)?.id ?: 0
        // All flags are cleared before the tapped row is marked, so only one tag is flagged.
        // notifyDataSetChanged then redraws every row.
        tagAdapter?.data?.forEach {
            it.flag = false
        }
        tagAdapter?.setSelectedPosition(position)
        (tagAdapter?.data?.get(position) as GameClassifyEntity?)?.flag = true
        tagAdapter?.notifyDataSetChanged()
        tagIndex = position

        // A null or empty rule list clears the rules here. The other branch only sees a
        // non-empty list.
        if ((tagAdapter?.data?.get(position) as GameClassifyEntity?)?.rules.isNullOrEmpty()) {
            // Both rule selectors are hidden, and the empty rule goes into the next showGameList.
            rule = ""
            ruleList = null
            binding?.scrollView?.visibility = View.GONE
            binding?.categoryLayout6?.visibility = View.GONE
        } else {
            // ruleIndex is kept across tag changes when the new tag has enough rules. For example,
            // with ruleIndex 2 and a new tag with 3 rules, index 2 stays selected. With only 2
            // rules, it falls back to 0.
            ruleList = (tagAdapter?.data?.get(position) as GameClassifyEntity?)?.rules
            ruleList?.let {
                it.forEach {
                    it.flag = false
                }

                if (it.size > ruleIndex) {
                    it[ruleIndex].flag = true
                    binding?.textView4?.text = it[ruleIndex].name
                    context?.let {
                        binding?.textView4?.setTextColor(
                            ContextCompat.getColor(
                                it,
                                if (ruleIndex == 0) R.color.color_323232 else R.color.main_color
                            )
                        )
                    }
                } else {
                    ruleIndex = 0
                    it[0].flag = true
                    binding?.textView4?.text = it[0].name
                    context?.let {
                        binding?.textView4?.setTextColor(ContextCompat.getColor(it, R.color.color_323232))
                    }
                }
                // rule is not set in this branch. renderRuleTags takes it from the rule flagged
                // just above.
                renderRuleTags(it)
            }
        }
        // Runs on both branches, so every tag tap rebuilds the child list.
        showGameList()
    }

    /**
     * Lets outside code read or replace the tracked child. A replaced value changes whether the
     * next showFragment adds or replaces.
     */
    fun getCurrentFragment(): Fragment? = currentFragment

    fun setCurrentFragment(currentFragment: Fragment?) {
        this.currentFragment = currentFragment
    }


    private fun showFragment(targetFragment: Fragment) {
        // The transaction is skipped when the fragment is detached or its activity is destroyed,
        // because childFragmentManager cannot commit then.
        if (!isAdded || GlideImageLoader.isContextDestroyed(activity)) return
        val transaction = childFragmentManager.beginTransaction()
        // The first child is added into fragment_container, and later ones replace it.
        // commitAllowingStateLoss lets this commit after state is saved, but the change may not
        // survive a restore.
        if (!targetFragment.isAdded && currentFragment == null) {
            transaction.add(R.id.fragment_container, targetFragment).commitAllowingStateLoss()
        } else {
            transaction.replace(R.id.fragment_container, targetFragment).commitAllowingStateLoss()
        }
        // Tracking the new child makes every later call take the replace path.
        currentFragment = targetFragment
    }

    /**
     * 重试
     */
    private fun retryLoad(view: View) {
        // Retry shows the loading page and restarts from the category request. Success or error is
        // shown again by the result handlers.
        loadService?.showCallback(LoadingCallback::class.java);
        requestFilterData()
    }

    /*顶级游戏分类数据获取成功*/
    private fun onCategoriesLoaded(data: List<GameCategoryEntity>?) {
        // With no categories, the category button is hidden. The page shows the error state when
        // the network is up and the timeout state when it is down.
        if (data.isNullOrEmpty()) {
            categoryList = null
            binding?.categoryLayout3?.visibility = View.GONE
            if (BmNetWorkUtils.isNetworkConnected()) {
                loadService?.showCallback(ErrorCallback::class.java);
            } else {
                loadService?.showCallback(TimeoutCallback::class.java);
            }
            return
        }
        this.categoryList = data
        // The first category is the default. Its id is sent as customCategoryId to load the
        // matching features, sizes and tags.
        gameCategoryId = data[0].id
        categoryIndex = 0
        binding?.textView2?.text = data[0].name
        context?.let {
            binding?.textView2?.setTextColor(ContextCompat.getColor(it, R.color.color_323232))
        }
        binding?.categoryLayout3?.visibility = View.VISIBLE

        val param = RequestParams.buildBasicObjectParams(context)
        param["customCategoryId"] = data[0].id
        viewModel.loadGameTagList(param)
    }

    // 筛选条件 获取成功
    private fun onFilterCriteriaLoaded(data: FilterCriteriaCollectionEntity?) {
        // A null result leaves the filters unchanged and shows the error or timeout page.
        if (data != null) {
            // The load page is cleared as soon as any non-null criteria arrive, even if every list
            // inside is empty.
            loadService?.showSuccess();

            // With no features, the id is reset to 0 so the list request does not keep a feature
            // from another category.
            if (data.featureProperties.isNullOrEmpty()) {
                characteristicList = null
                gameCharacteristicId = 0
                binding?.categoryLayout1?.visibility = View.GONE
            } else {
                characteristicList = data.featureProperties
                characteristicIndex = 0
                // The first feature becomes the default selection, drawn gray like index 0 in the
                // popup.
                gameCharacteristicId = data.featureProperties?.get(0)?.id ?: 0
                binding?.textView1?.text = data.featureProperties?.get(0)?.name
                context?.let {
                    binding?.textView1?.setTextColor(
                        ContextCompat.getColor(
                            it,
                            R.color.color_323232
                        )
                    )
                }
                binding?.categoryLayout1?.visibility = View.VISIBLE
            }

            // With no sizes, the range is reset to unlimited and the size button is hidden.
            if (data.filterSizes.isNullOrEmpty()) {
                packageSizeStart = 0
                packageSizeEnd = Long.MAX_VALUE
                binding?.categoryLayout5?.visibility = View.GONE
            } else {
                // The first size option is the default, and its bounds apply at once.
                sizeList = data.filterSizes
                sizeIndex = 0
                packageSizeStart = data.filterSizes?.get(0)?.minSize ?: 0
                packageSizeEnd = data.filterSizes?.get(0)?.maxSize ?: 0
                binding?.textView3?.text = data?.filterSizes?.get(0)?.name
                context?.let {
                    binding?.textView3?.setTextColor(
                        ContextCompat.getColor(
                            it,
                            R.color.color_323232
                        )
                    )
                }
                binding?.categoryLayout5?.visibility = View.VISIBLE
            }

            //二级标签
            if (data.gameTags.isNullOrEmpty()) {
                // This only hides the tag list. gameTagId, rule and ruleList keep their earlier
                // values and still go into showGameList.
                binding?.recyclerView?.visibility = View.GONE
            } else {
                // Old flags are cleared first, so only the matched tag is marked.
                data.gameTags?.forEach {
                    it.flag = false
                }
                // 选中第一个与当前标签id匹配的标签（id为0时取第一个）
                var matched = false
                data.gameTags?.let { tags ->
                    for ((index, tag) in tags.withIndex()) {
                        // Example: with gameTagId 0, index 0 matches. With gameTagId 7 and tag ids
                        // [3, 7], index 1 matches and the loop stops there.
                        if (gameTagId == tag.id || gameTagId == 0) {
                            tag.flag = true
                            tagIndex = index
                            // Unlike onItemClick, a category change resets the rule choice to the
                            // first rule of the matched tag.
                            if (!tag.rules.isNullOrEmpty()) {
                                ruleIndex = 0
                                ruleList = tag.rules
                                rule = tag.rules?.get(0)?.rule
                                binding?.textView4?.text = tag.rules?.get(0)?.name
                                context?.let {
                                    binding?.textView4?.setTextColor(
                                        ContextCompat.getColor(
                                            it,
                                            R.color.color_323232
                                        )
                                    )
                                }
                                tag.rules?.get(0)?.flag = true
                                renderRuleTags(tag.rules)
                            } else {
                                ruleIndex = 0
                                // An empty or null rule list makes renderRuleTags clear rule and
                                // hide both rule selectors.
                                renderRuleTags(tag.rules)
                            }
                            matched = true
                            break
                        }
                    }
                }

                // No match happens when the earlier gameTagId is not in the new category. The
                // first tag is then selected and its id replaces gameTagId.
                if (!matched) {
                    data.gameTags?.get(0)?.let {
                        gameTagId = it.id
                        it.flag = true
                        tagIndex = 0
                        ruleIndex = 0
                        ruleList = it.rules
                        // If the tag has no rules, rule becomes null here. renderRuleTags then
                        // sets it to an empty string and hides the selectors.
                        rule = it.rules?.get(0)?.rule
                        binding?.textView4?.text = it.rules?.get(0)?.name
                        context?.let {
                            binding?.textView4?.setTextColor(
                                ContextCompat.getColor(
                                    it,
                                    R.color.color_323232
                                )
                            )
                        }
                        it.rules?.get(0)?.flag = true
                        renderRuleTags(it.rules)
                    }
                }

                // The adapter gets the list with flags already set, and the view scrolls to the
                // selected row.
                tagAdapter?.setList(data.gameTags)
                binding?.recyclerView?.scrollToPosition(tagIndex)
                binding?.recyclerView?.visibility = View.VISIBLE
            }

            // Called only after feature, size, tag and rule state are all set, so the child list
            // sees one consistent filter.
            showGameList()
        } else {
            if (BmNetWorkUtils.isNetworkConnected()) {
                loadService?.showCallback(ErrorCallback::class.java);
            } else {
                loadService?.showCallback(TimeoutCallback::class.java);
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun renderRuleTags(data: List<TagListEntity>?) {
        // Without a context, nothing changes, not even the clearing for an empty list.
        context?.let { context ->
            if (data.isNullOrEmpty()) {
                rule = ""
                ruleList = null
                binding?.scrollView?.visibility = View.GONE
                binding?.categoryLayout6?.visibility = View.GONE
                return
            }
            // The chip row is used only when both category and feature lists are non-empty.
            // Otherwise the popup button categoryLayout6 is shown. For example, with no features,
            // the user picks rules from the popup.
            if (!categoryList.isNullOrEmpty() && !characteristicList.isNullOrEmpty()) {
                binding?.scrollView?.visibility = View.VISIBLE
                binding?.categoryLayout6?.visibility = View.GONE
            } else {
                binding?.scrollView?.visibility = View.GONE
                binding?.categoryLayout6?.visibility = View.VISIBLE
            }
            // Old chips are removed so a rebuild does not stack rows.
            binding?.categoryLayout4?.removeAllViews()
            for ((index, item) in data.withIndex()) {
                val layoutParams = LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Each chip gets an 8dp right margin as spacing in the row.
                layoutParams.setMargins(0, 0, 8.dpToPx(), 0)

                val tagView = LayoutInflater.from(context)
                    .inflate(R.layout.item_rule_type, null) as AppCompatTextView
                tagView.text = item.name
                // The view tag holds the chip's index, which the click handler reads back as
                // ruleIndex.
                tagView.tag = index
                tagView.layoutParams = layoutParams
                if (item.flag) {
                    tagView.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                    tagView.background =
                        ContextCompat.getDrawable(context, R.drawable.bm_shape_bg_color_fff1e9_r12)
                    // The flagged item decides rule. If no item is flagged, rule keeps its earlier
                    // value.
                    rule = item.rule
                } else {
                    tagView.setTextColor(ContextCompat.getColor(context, R.color.color_505050))
                    tagView.background =
                        ContextCompat.getDrawable(context, R.drawable.bm_shape_bg_color_f8f9fb_r12)
                }

                binding?.categoryLayout4?.addView(tagView)
                tagView.setOnClickListener {
                    // A tap restyles every child by comparing its position with ruleIndex. The
                    // cast holds because only AppCompatTextView chips are added to
                    // categoryLayout4.
                    ruleIndex = tagView.tag as Int
                    rule = item.rule
                    for (i in 0 until (binding?.categoryLayout4?.childCount ?: 0)) {
                        val childTv = binding?.categoryLayout4?.getChildAt(i) as AppCompatTextView
                        if (ruleIndex == i) {
                            childTv.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                            childTv.background = ContextCompat.getDrawable(
                                context,
                                R.drawable.bm_shape_bg_color_fff1e9_r12
                            )
                        } else {
                            childTv.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_505050
                                )
                            )
                            childTv.background = ContextCompat.getDrawable(
                                context,
                                R.drawable.bm_shape_bg_color_f8f9fb_r12
                            )
                        }
                    }
                    // Each chip tap rebuilds the child game list with the new rule.
                    showGameList()
                }
            }
        }
    }


    companion object {
        /**
         * Creates the fragment with the given bundle as its arguments. A null bundle leaves it
         * without arguments.
         */
        fun newInstance(bundle: Bundle?): NewGameCategoryFragment {
            val fragment = NewGameCategoryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
