/*
 * Shows a tab strip over a ViewPager whose tabs come from a tag list fetched for a code passed in
 * the Intent. initData reads the extras, sets up the action bar and LoadSir, and shows the loading
 * state. loadData runs from retryLoad and from the LoadSir reload listener, and its LiveData
 * result drives the LoadSir state. A non-empty list goes to setupTabs, which builds one fragment
 * per entry and then calls initMagicIndicator to bind the indicator and preselect the tab matching
 * categoryId. EventBus download and refresh events, from registration in initData until onDestroy,
 * recompute the action bar's download badge.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import app.core.lib.common.event.RefreshEvent
import app.common.core.event.bus.TabSwitchEvent
import app.common.core.text.parse.ParseUtil
import app.common.core.util.helper.AppUtil
import app.common.core.util.helper.PublicParamsUtil
import app.common.RouterHelper
import app.common.core.util.helper.TrackHelper
import app.common.download.event.model.DownloadChangeEvent

import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.TagListEntity
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityThreeLevelClassificationBinding
import com.torvenix.bamenshenqi.appcenter.ui.fragment.ClassificationCommentFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.FreeGiftOneYuanFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.ThreeLevelClassificationFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.ZeroYuanZoneFragment
import com.torvenix.bamenshenqi.appcenter.vm.ThreeClassificationVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.EmptyCallback
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/appCenter/ThreeLevelClassificationActivity")
class ThreeLevelClassificationActivity : BmBaseActivity<ActivityThreeLevelClassificationBinding>() {
    /**
     * Fetched lazily in initData, so it is null until then and every use goes through a safe call.
     */
    private var viewModel:ThreeClassificationVM? = null

    private var title: String? = null//标签名称
    /**
     * Default tag code sent to the server; initData keeps it when the Intent has no "code" extra.
     */
    private var code = "multi-tab-mod"//标签code
    /**
     * Id of the tab to open first; setupTabs compares it with each entry's id.
     */
    private var categoryId: Int = 0//分类ID
    /**
     * Passed only to bt-region tabs in setupTabs.
     */
    private var tagCode:String? = null
    /**
     * Wraps the ViewPager, so the loading, empty, error and timeout screens replace the pager area
     * rather than the whole activity.
     */
    private var loadService:LoadService<*>?= null

    /**
     * Shared between setupTabs, which refills it, and the navigator adapter, which reads its size
     * and entries, so both must see the same list.
     */
    private val tabTitles = ArrayList<String>()

    /**
     * Set only when an entry's id equals categoryId, otherwise it stays at its prior value (0 at
     * first).
     */
    private var selectedIndex:Int =0//标题栏下标
    override fun getPageTitle(): String? {
        return "$title" + "列表页"
    }

    override fun getLayoutId(): Int? {
        return R.layout.activity_three_level_classification
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        viewModel = getActivityViewModel(ThreeClassificationVM::class.java)
        title = intent.getStringExtra("title")
        // The Elvis fallback keeps "multi-tab-mod" when the extra is absent.
        code = intent.getStringExtra("code") ?: code//标签code
        // A missing or non-numeric "id" extra yields 0.
        categoryId = ParseUtil.toInt(intent.getStringExtra("id"), 0)
        tagCode = intent.getStringExtra("tagCode")
        setCommonAppTitle()
        updateDownloadState()
        // Must run before the next line, because showCallback is a safe call on loadService and
        // would do nothing while it is still null.
        initLoadSir()
        loadService?.showCallback(LoadingCallback::class.java)
    }

    override fun retryLoad() {
        loadData()
    }

    fun loadData(){
        // Public request parameters, with the tag code and the numeric app version code added on
        // top.
        val param: MutableMap<String, Any> = PublicParamsUtil.getPublicParams(this)
        param["code"] = code
        param["appVersion"] = AppUtil.getVersionCode(this).toString()
        // Observed with this activity as lifecycle owner, so updates stop once it is destroyed.
        viewModel?.getTagList(param)?.observe(this, Observer { data ->
            val datalist:List<TagListEntity>? = data
            // A non-empty list shows the pager and the hidden indicator and divider, then builds
            // the tabs.
            if(!datalist.isNullOrEmpty()){
                loadService?.showSuccess()
                binding?.magicIndicator?.visibility = View.VISIBLE
                binding?.divider?.visibility = View.VISIBLE
                setupTabs(datalist)
            }else{
                // Without network the timeout screen is shown whatever the data was. With network,
                // an empty list shows the empty screen and a null result shows the error screen.
                if (BmNetWorkUtils.isNetworkAvailable()) {
                    if (datalist!=null&&datalist.isEmpty()){
                        loadService?.showCallback(EmptyCallback::class.java)
                    }else {
                        loadService?.showCallback(ErrorCallback::class.java)
                    }
                }else{
                    loadService?.showCallback(TimeoutCallback::class.java)
                }
            }
        })
    }

    private fun initLoadSir() {
        // The reload listener first returns to the loading screen, then repeats the same request.
        loadService = LoadSir.getDefault().register(binding?.viewPager, Callback.OnReloadListener {
            loadService?.showCallback(LoadingCallback::class.java)
            loadData()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData. Without it the bus would keep a reference to
        // this destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread because it updates the action bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DownloadChangeEvent?) {
        updateDownloadState()
    }

    /**
     * No thread mode is given, so EventBus uses its default and calls this on the posting thread.
     */
    @Subscribe
    fun onEvent(event: RefreshEvent?) {
        updateDownloadState()
    }

    /**
     * 设置标题栏
     */
    private fun setCommonAppTitle() {
        binding?.actionBar?.let {
            it.setBackBtnResource(R.drawable.back_black)
            it.backBtn?.setOnClickListener {
                finish()
            }
            it.setMiddleTitle(title, R.color.black_000000)
            it.setRightBtnResource(R.drawable.ic_download_black)
            // Uses the shared listener instance instead of a new lambda.
            it.rightBtn?.setOnClickListener(DownloadManagerClickListener.instance)
            it.setRightBtn2Resource(R.drawable.search_black)
            it.rightBtn2?.setOnClickListener {
                // Records a search tap, then routes to the search screen.
                TrackHelper.track(
                    this,
                    getString(R.string.mod_search),
                    getString(R.string.search_block)
                )
                RouterHelper.navigate("/appCenter/BmSearchActivity")
            }
        }
    }

    /**
     * Stateless, so one companion instance can serve any number of buttons.
     */
    private class DownloadManagerClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            RouterHelper.navigate("/downloadFramework/DownloadManagerActivity")
        }

        companion object {
            val instance = DownloadManagerClickListener()
        }
    }

    private fun updateDownloadState() {
        var hasDownload = false
        val downloadService = BMDownloadService.getDownloadManager(applicationContext)
        // A null result leaves hasDownload false, which hides the badge.
        val list = downloadService.queryAll()
        if (list != null) {
            for (i in list.indices) {
                val state = list[i].state
                //状态在0到4之间或appstatus为3时有正在下载的信息，谷歌服务与商店包不计入
                if ((state in 0..4 || list[i].appstatus == 3) && !TextUtils.equals(
                        "com.google.android.gms",
                        list[i].apppackagename
                    ) && !TextUtils.equals(
                        "com.android.vending",
                        list[i].apppackagename
                    )
                ) {
                    hasDownload = true
                }
            }
        }
        //更新下载状态
        if (hasDownload) {
            binding?.actionBar?.let { it.setHasDownload(true) }
        } else {
            binding?.actionBar?.let { it.setHasDownload(false) }
        }
    }

    private fun setupTabs(data: List<TagListEntity>) {
        val fragments: MutableList<Fragment> = ArrayList()
        // Cleared so that a repeated successful load does not append duplicate titles.
        tabTitles.clear()

        for (tabEntity in data) {
            // A null name becomes an empty title, which keeps titles and fragments at the same
            // index.
            tabTitles.add(tabEntity.name?:"")
            if (categoryId == tabEntity.id) {
                // indexOf returns the first equal element, so a repeated entry would select its
                // first occurrence.
                selectedIndex = data.indexOf(tabEntity)
            }
            // The two combined zero/one codes pass their own code through, while the single-region
            // branches below pass a fixed code to the same fragment.
            if (TextUtils.equals(tabEntity.getSpecialCode(), "zero-one-region") || TextUtils.equals(tabEntity.getSpecialCode(), "zero-one-region-vip-free")) {
                fragments.add(ZeroYuanZoneFragment.newInstance(tabEntity.getSpecialCode(), title))
            } else if (TextUtils.equals(tabEntity.getSpecialCode(), "zero-region")) {
                fragments.add(ZeroYuanZoneFragment.newInstance("zero-region", title))
            } else if (TextUtils.equals(tabEntity.getSpecialCode(), "one-region")) {
                fragments.add(ZeroYuanZoneFragment.newInstance("one-region", title))
            } else if (TextUtils.equals(tabEntity.getSpecialCode(), "free-gift-region")) {
                fragments.add(FreeGiftOneYuanFragment.newInstance(tabEntity.getDataId(), "free-gift-region"))
            } else if (TextUtils.equals(tabEntity.getSpecialCode(), "one-gift-region")) {
                fragments.add(FreeGiftOneYuanFragment.newInstance(tabEntity.getDataId(), "one-gift-region"))
            } else if(TextUtils.equals(tabEntity.getSpecialCode(), "bt-region")){
                // Tabs with the bt-region code get the tab's id and the activity's tagCode instead
                // of its dataId.
                fragments.add(ThreeLevelClassificationFragment.newInstance(title,tabEntity.id, tagCode))
                
            } else {
                // Any other or missing code falls back to a list fragment covering the full
                // package size range, 0 to Long.MAX_VALUE.
                val bundle = Bundle()
                bundle.putString("title", title)
                bundle.putString("dataId", tabEntity.getDataId().toString())
                bundle.putLong("packageSizeStart", 0)
                bundle.putLong("packageSizeEnd", Long.MAX_VALUE)
                fragments.add(ClassificationCommentFragment.newInstance(bundle))
            }

        }
        val adapter = SectionsPagerAdapter(supportFragmentManager)
        adapter.setFragments(fragments)
        // Keeps every page alive. For example, 4 tabs give a limit of 3, so no fragment is
        // destroyed on swiping. With one tab the value is 0, which ViewPager raises to its default
        // of 1.
        binding?.viewPager?.offscreenPageLimit = tabTitles.size-1
        binding?.viewPager?.adapter = adapter
        // Runs after the adapter is set, because the navigator reads tabTitles and the final step
        // switches the pager to selectedIndex.
        initMagicIndicator()
    }

    private fun initMagicIndicator() {
        val commonNavigator =
            CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView =
                    ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = tabTitles[index]
                colorTransitionPagerTitleView.textSize = 14f
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#909090")
                colorTransitionPagerTitleView.selectedColor = Color.parseColor("#000000")
                colorTransitionPagerTitleView.setOnClickListener {
                    // The TabSwitchEvent is posted before the page changes. The tap is then
                    // tracked under the screen title and the tab name.
                    EventBus.getDefault().post(TabSwitchEvent())
                    binding?.viewPager?.currentItem = index
                    TrackHelper.track(
                        this@ThreeLevelClassificationActivity,
                        title?:"",
                        tabTitles[index]
                    )
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator =
                    LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#F67B29"))
                // MODE_EXACTLY draws the line at the fixed 20dp width below, not at the title's
                // width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.roundRadius = 10f
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                return indicator
            }

        }
        // With fewer than 5 tabs the titles share the bar's width. With 5 or more, adjust mode
        // stays off and the strip scrolls.
        if (tabTitles.size < 5) {
            commonNavigator.isAdjustMode = true
        }
        binding?.magicIndicator?.navigator = commonNavigator
        // Keeps the indicator and pager in sync both ways, for swipes and for title taps.
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.viewPager)
        // Set last, after binding, so the indicator also moves to the preselected tab.
        binding?.viewPager?.currentItem = selectedIndex
    }
}
