/*
 * Builds the filter bar and tag list for one category and hosts the game list that those filters
 * select. lazyInit reads the starting filters from the arguments and asks CommonGameCategoryVM for
 * the category's criteria. onCriteria, fed by the gameTagFilter observer set in initView, fits
 * those starting filters to what the server offers and picks a tag. After that, every change of
 * feature, size, sort rule or tag updates the shared filter fields and calls showGameList, which
 * swaps in a fresh CommonGameListFragment built from those fields.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.RequestParams
import app.config.AppConfig
import app.config.BmConstants
import app.dialog.GameScreenPopupHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.search.screen.FilterCriteriaCollectionEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.search.screen.GameSizeEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.search.screen.TagListEntity
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentCommonGameCategoryBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.GameTagAdapter
import com.torvenix.bamenshenqi.appcenter.vm.CommonGameCategoryVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.basecommons.bean.GameCharacteristicEntity

/**
 * 分类游戏: the games of one top category (customCategoryId), narrowed by its features ("八大特征"),
 * a package size and a tag from the list at the side, ordered by the tag's rule; the games are the
 * common game list below the filters.
 */
class CommonGameCategoryFragment : LazyVmFragment<FragmentCommonGameCategoryBinding>(), OnItemClickListener {

    private val viewModel by viewModels<CommonGameCategoryVM>()
    private var tagAdapter: GameTagAdapter? = null

    /**
     * Filter state: each *Index field is the position of the choice on show in its list, and the
     * id, size range and rule beside it are what showGameList sends.
     */
    private var customCategoryId = 0
    private var featurePropertyId = 0
    private var featureIndex = 0
    private var features: List<GameCharacteristicEntity>? = null
    private var sizeIndex = 0
    private var sizes: List<GameSizeEntity>? = null
    private var packageSizeStart = 0L
    /**
     * Long.MAX_VALUE stands for no upper size limit.
     */
    private var packageSizeEnd = Long.MAX_VALUE
    private var gameTagId = 0
    private var ruleIndex = 0
    private var rules: List<TagListEntity>? = null
    private var rule: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_common_game_category

    override fun initView() {
        viewModel.gameTagFilter.observe(viewLifecycleOwner, ::onCriteria)
    }

    override fun lazyInit() {
        arguments?.let {
            customCategoryId = it.getInt("customCategoryId")
            featurePropertyId = it.getInt("featurePropertyId")
            gameTagId = it.getInt("tagId")
            packageSizeStart = it.getLong(AppConfig.MIN_PACKAGE_SIZE, 0L)
            // A missing end, or an end of 0 or below, means no upper limit: MAX_PACKAGE_SIZE 0
            // becomes Long.MAX_VALUE.
            packageSizeEnd = it.getLong(AppConfig.MAX_PACKAGE_SIZE, Long.MAX_VALUE).takeIf { end -> end > 0 } ?: Long.MAX_VALUE
        }
        binding?.linearGameCategory?.visibility = View.GONE
        tagAdapter = GameTagAdapter(null)
        tagAdapter?.setOnItemClickListener(this)
        binding?.rvTypeList?.layoutManager = LinearLayoutManager(context)
        binding?.rvTypeList?.adapter = tagAdapter
        bindFilterClicks()
        val params = RequestParams.buildBasicObjectParams(context)
        params["customCategoryId"] = customCategoryId
        // The criteria come back through gameTagFilter to onCriteria, which picks a tag and shows
        // the first game list.
        viewModel.loadGameTagList(params)
    }

    private fun bindFilterClicks() {
        binding?.linearEightCharacteristics?.setOnClickListener {
            // Each popup hands back the chosen position and item. The index is kept so the popup
            // opens on it next time, and the list is rebuilt with the new value.
            GameScreenPopupHelper.showPopup(context, binding?.linearFilterCriteria, binding?.ivEightCharacteristics, features, featureIndex) { index, item ->
                featureIndex = index
                featurePropertyId = item.id
                select(binding?.tvEightCharacteristics, item.name, index)
                showGameList()
            }
        }
        binding?.linearGameSize?.setOnClickListener {
            GameScreenPopupHelper.showPopup(context, binding?.linearFilterCriteria, binding?.ivGameSize, sizes, sizeIndex) { index, item ->
                sizeIndex = index
                // A size choice sets both ends of the range from the item.
                packageSizeStart = item.minSize
                packageSizeEnd = item.maxSize
                select(binding?.tvGameSize, item.name, index)
                showGameList()
            }
        }
        binding?.linearSort?.setOnClickListener {
            GameScreenPopupHelper.showPopup(context, binding?.linearFilterCriteria, binding?.ivSort, rules, ruleIndex) { index, item ->
                ruleIndex = index
                rule = item.rule
                select(binding?.tvSort, item.name, index)
                showGameList()
            }
        }
    }

    private fun select(view: android.widget.TextView?, text: String?, index: Int) {
        view?.text = text
        // Position 0 gets the color_323232 text color; any other choice gets main_color.
        context?.let { view?.setTextColor(ContextCompat.getColor(it, if (index == 0) R.color.color_323232 else R.color.main_color)) }
    }

    /** The category's criteria: the first feature and size unless the page was opened with one; the tag asked for, else the first. */
    private fun onCriteria(data: FilterCriteriaCollectionEntity?) {
        if (data == null) return
        features = data.featureProperties
        // An id from the arguments that the server does not list falls back to position 0. For
        // example, featurePropertyId 7 with features [3, 5] gives index 0, and the next line
        // resets the id to 3; with no features at all the id becomes 0.
        featureIndex = features?.indexOfFirst { it.id == featurePropertyId }?.takeIf { it >= 0 } ?: 0
        featurePropertyId = features?.getOrNull(featureIndex)?.id ?: 0
        binding?.linearEightCharacteristics?.visibility = if (features.isNullOrEmpty()) View.GONE else View.VISIBLE
        select(binding?.tvEightCharacteristics, features?.getOrNull(featureIndex)?.name, featureIndex)
        sizes = data.filterSizes
        // A size matches only when both ends equal the range from the arguments. Otherwise
        // position 0 is labelled, but the range itself stays as the arguments gave it.
        sizeIndex = sizes?.indexOfFirst { it.minSize == packageSizeStart && it.maxSize == packageSizeEnd }?.takeIf { it >= 0 } ?: 0
        binding?.linearGameSize?.visibility = if (sizes.isNullOrEmpty()) View.GONE else View.VISIBLE
        select(binding?.tvGameSize, sizes?.getOrNull(sizeIndex)?.name, sizeIndex)
        val tags = data.gameTags.orEmpty()
        val tagIndex = tags.indexOfFirst { it.id == gameTagId }.takeIf { it >= 0 } ?: 0
        // Only the chosen tag has flag = true, and the adapter is given the same position before
        // it gets the list.
        tags.forEachIndexed { i, tag -> tag.flag = i == tagIndex }
        tagAdapter?.setSelectedPosition(tagIndex)
        tagAdapter?.setList(tags)
        binding?.rvTypeList?.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
        // With no tags, tag id 0 and null rules are passed, so the sort entry is hidden but a game
        // list is still shown.
        selectTag(tags.getOrNull(tagIndex)?.id ?: 0, tags.getOrNull(tagIndex)?.rules)
    }

    private fun selectTag(tagId: Int, tagRules: List<TagListEntity>?) {
        gameTagId = tagId
        rules = tagRules
        // The previous sort position survives a tag change only if the new tag has enough rules:
        // ruleIndex 2 with a tag of 2 rules goes back to 0.
        ruleIndex = if ((tagRules?.size ?: 0) > ruleIndex) ruleIndex else 0
        rule = tagRules?.getOrNull(ruleIndex)?.rule
        binding?.linearSort?.visibility = if (tagRules.isNullOrEmpty()) View.GONE else View.VISIBLE
        select(binding?.tvSort, tagRules?.getOrNull(ruleIndex)?.name, ruleIndex)
        showGameList()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The adapter's own list is re-flagged and redrawn in full so the previous tag loses its
        // mark.
        val tags = tagAdapter?.data ?: return
        tags.forEachIndexed { i, tag -> tag.flag = i == position }
        tagAdapter?.setSelectedPosition(position)
        tagAdapter?.notifyDataSetChanged()
        selectTag(tags[position].id, tags[position].rules)
    }

    private fun showGameList() {
        // A reply or popup choice that arrives after the fragment has left its activity is
        // dropped.
        if (!isAdded) return
        val bundle = Bundle().apply {
            putInt(BmConstants.KEY_GAME_TAG_ID, gameTagId)
            putInt(BmConstants.KEY_CUSTOM_CATEGORY, customCategoryId)
            putInt(BmConstants.KEY_FEATURE_PROPERTY, featurePropertyId)
            putString(BmConstants.GAME_RULE, rule)
            putLong(BmConstants.KEY_PACKAGE_SIZE_START, packageSizeStart)
            putLong(BmConstants.KEY_PACKAGE_SIZE_END, packageSizeEnd)
            putString("title", arguments?.getString("title"))
        }
        // Each call replaces the list in fragment_container with a new instance built from the
        // current fields. commitAllowingStateLoss lets this run even after the state has been
        // saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, CommonGameListFragment.newInstance(bundle))
            .commitAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): CommonGameCategoryFragment =
            CommonGameCategoryFragment().apply { arguments = bundle }
    }
}
