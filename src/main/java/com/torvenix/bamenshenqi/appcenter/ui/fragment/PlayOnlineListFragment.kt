/*
 * Builds a tab bar for a category list fetched from PlayOnlineVm with a fixed template code, and
 * swaps one child list fragment per tab inside frame_layout. A LoadSir service covers
 * frameContainer with loading, empty, error or timeout pages until the request succeeds, and its
 * retry handler repeats the request. On success, setupTabs creates the titles, one
 * AppCommonListFragment per tab and a MagicIndicator navigator. Title clicks then call
 * showFragment and move the indicator through navigatorHelper. The first tab is shown as soon as
 * titles exist.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentPlayOnlineListBinding
import com.torvenix.bamenshenqi.appcenter.vm.PlayOnlineVm
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.EmptyCallback
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.download.task.ListUtils
import app.common.DisplayUtils
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 榜单标签页，各标签对应的 Fragment 在一个 FrameLayout 中切换
 */
class PlayOnlineListFragment : LazyVmFragment<FragmentPlayOnlineListBinding>(){

    private var viewModel: PlayOnlineVm? = null

    /**
     * The child fragment now visible in frame_layout; showFragment hides it before adding or
     * showing another.
     */
    private var currentFragment: Fragment? = null

    /**
     * Wraps frameContainer so LoadSir callback pages can cover it until showSuccess is called.
     */
    private var loadService: LoadService<*>? = null

    private var navigatorHelper: FragmentContainerHelper? = null

    private val fragments = ArrayList<Fragment>()
    private val titles: ArrayList<String> = ArrayList()
    /**
     * Template code passed to getCategoryList to fetch the tab definitions.
     */
    private val templateCode: String = "appH5gameTop"

    companion object {
        fun newInstance() = PlayOnlineListFragment()
    }

    override fun getLayoutId() = R.layout.fragment_play_online_list

    override fun lazyInit() {

        viewModel = getViewModel(PlayOnlineVm::class.java)

        //设置loadService
        setupLoadService()

        loadService?.showCallback(LoadingCallback::class.java)
        requestIndicator()
    }

    private fun setupLoadService() {
        val loadSir = LoadSir.getDefault()
        // The handler registered here runs when a LoadSir callback page is tapped; it shows
        // loading and requests the categories again.
        loadService = loadSir.register<Any>(binding?.frameContainer) { view -> onRetryClick(view) }
    }


    private fun requestIndicator() {
        if (viewModel == null) return
        viewModel!!.getCategoryList(templateCode)?.observe(this) { entity->
            onIndicatorLoaded(entity)
        }
    }

    private fun onRetryClick(view: View){
        loadService?.showCallback(LoadingCallback::class.java)
        requestIndicator()
    }

    private fun onIndicatorLoaded(entity: BmIndicatorEntity?){

        if (entity != null && !ListUtils.isEmpty(entity.templates) ) {
            loadService?.showSuccess()
            binding?.magicIndicator?.visibility = View.VISIBLE
            binding?.contentView?.visibility = View.VISIBLE
            // When the first template has exactly one data entry, that entry's subTab list becomes
            // the tabs. With two or more entries, the entries themselves are the tabs.
            if (entity.templates?.get(0)?.data != null && entity.templates?.get(0)?.data?.size == 1) {
                val datas: List<BmIndicatorChildEntity>? = entity.templates?.get(0)?.data?.get(0)?.subTab
                setupTabs(datas,entity)

            } else if (ListUtils.isNotEmpty(entity.templates?.get(0)?.data)) {
                setupTabs(entity.templates?.get(0)?.data, entity)
            }
        } else {
            // Offline, the timeout page is shown. Online, a non-null entity with an empty
            // templates list shows the empty page, while a null entity or null templates shows the
            // error page.
            if (BmNetWorkUtils.isNetworkConnected()) {
                // 板块为空
                if(entity?.templates?.isEmpty() == true){
                    loadService?.showCallback(EmptyCallback::class.java)
                }else{
                    loadService?.showCallback(ErrorCallback::class.java)
                }

            } else {
                loadService?.showCallback(TimeoutCallback::class.java)
            }
        }
        // Runs after either branch, so the first tab is shown only when setupTabs has produced
        // titles.
        if (ListUtils.isNotEmpty(titles)) {
            showFragment(fragments[0])
        }
    }


    private fun showFragment(fragment: Fragment) {
        // Selecting the fragment that is already current does nothing.
        if (fragment !== currentFragment) {
            val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
            // A fragment is added to frame_layout the first time it is shown and is only hidden
            // and shown after that, so each tab keeps its view state. commitAllowingStateLoss
            // avoids an exception if the state has already been saved.
            if (!fragment.isAdded) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment!!).add(R.id.frame_layout, fragment).commitAllowingStateLoss()
                } else {
                    transaction.add(R.id.frame_layout, fragment).commitAllowingStateLoss()
                }
            } else {
                currentFragment?.let {
                    transaction.hide(it).show(fragment).commitAllowingStateLoss()
                }

            }
            currentFragment = fragment
        }
    }


    /**
     * Creates one title and one AppCommonListFragment per list item. Each fragment's bundle
     * carries that item's dataId and filter, a tab name built from the item name, and the first
     * template's code.
     */
    private fun setupTabs(list: List<BmIndicatorChildEntity>?, entity: BmIndicatorEntity?) {
        titles.clear()
        list?.forEachIndexed { index, _ ->
            titles.add(list[index].name?:"")
            val bundle = Bundle().also {
                it.putInt("manage_dataid", list[index].dataId)
                it.putString("jump_common_list_filter", list[index].filter)
                it.putString("tdCodeName", "榜单")
                it.putString("tab_name", "榜单-${list[index].name}")
                // code and the playOnline marker are added only when entity is non-null.
                entity?.let {e->
                    val code: String? = e.templates?.get(0)?.code
                    it.putString("code",code)
                    it.putString("playOnline", "playOnline")
                }

            }

            fragments.add(AppCommonListFragment.newInstance(bundle))
        }

        //标签指示器

        val navigator = CommonNavigator(context)
        // The count and title text are read from titles when the navigator binds its views.
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ColorTransitionPagerTitleView(context).apply {
                    text = titles[index]
                    textSize = 14f
                    normalColor = ContextCompat.getColor(context, R.color.color_909090)
                    selectedColor = ContextCompat.getColor(context, R.color.main_color)
                    // A tap shows the fragment at the same index as the title and moves the
                    // indicator to that index.
                    setOnClickListener {
                        showFragment(fragments[index])
                        navigatorHelper?.handlePageSelected(index)
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.roundRadius = 10f
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                indicator.setLineWidth(DisplayUtils.dp2px(context, 0f).toFloat())
                indicator.setColors(ContextCompat.getColor(context, R.color.color_dfdfdf))
                return indicator
            }
        }
        binding?.magicIndicator?.navigator = navigator
        // Created after the navigator is attached, so handlePageSelected drives the indicator set
        // up above.
        navigatorHelper = FragmentContainerHelper(binding?.magicIndicator)

    }


}
