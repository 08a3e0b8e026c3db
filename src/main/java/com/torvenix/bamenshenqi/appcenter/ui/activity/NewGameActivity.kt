/*
 * Presents new games in three swipeable tabs and keeps a download marker on the action bar in step
 * with the download queue. initData registers with EventBus, wires the back and download buttons,
 * reads optional intent extras, sets the marker, builds the pages and tab strip, then picks a
 * starting tab. The rankDateId and subscriptionDataId extras must be read before initViewPager,
 * because the second and third fragments receive them when they are created. Both onEvent
 * overloads recompute the marker through updateDownloadState, and onDestroy ends the registration.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityNewGameBinding
import com.torvenix.bamenshenqi.appcenter.ui.fragment.newGame.NewGameAppointmentFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.newGame.NewGameStartFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.newGame.NewGameTopFragment
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import app.tabs.ViewClickListener
import app.core.base.event.bus.AppDeletedEvent
import app.core.download.data.event.DownloadStateEvent
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.MagicIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/appCenter/NewGameActivity")
class NewGameActivity : BmBaseActivity<ActivityNewGameBinding>() {

    companion object {
        /**
         * Tab labels in page order; they must line up with the fragments added in initViewPager,
         * and getCount uses their number.
         */
        private val defaultTitles = arrayOf("新游首发", "新游top榜","新游预约")
    }

    private val titles: List<String> = defaultTitles.asList()

    private var fragments: MutableList<Fragment>? = null
    private var commonNavigator: CommonNavigator? = null

    //tabPosition = 1 需要的数据
    private var rankDateId: String? = null        //  日期ID
    //tabPosition = 2 需要的数据
    private var subscriptionDataId: String? = null


    override fun initData() {
        //注册
        EventBus.getDefault().register(this)

        binding?.actionBar?.setMiddleTitleAndColorRes(getString(R.string.new_game), R.color.black_000000)
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { onBackClick(it) }
        binding?.actionBar?.setRightBtnResource(R.drawable.ic_download_black)
        // The right button opens the download manager screen.
        binding?.actionBar?.rightBtn?.setOnClickListener(object : ViewClickListener() {
            override
            fun onViewClick(v: View?) {
                startActivity(Intent(this@NewGameActivity, DownloadManagerActivity::class.java))
            }
        })


        // Either extra may be absent, in which case the matching fragment receives null.
        if (intent != null) {
            rankDateId = intent.getStringExtra("rankDateId")
            subscriptionDataId = intent.getStringExtra("subscriptionDataId")

        }
        updateDownloadState()
        initViewPager()
        initMagicIndicator()

        /**
         * 根据 tab 参数跳转到指定TAB页
         */
        if (intent != null) {
            // Maps a tab extra of "1", "2" or "3" to page 0, 1 or 2; a missing or other value
            // leaves the pager on its first page. This runs after initViewPager, so the adapter
            // already exists when the item is set.
            if ("1" == intent.getStringExtra("tab")) {
                binding?.viewPager?.setCurrentItem(0)
            } else if ("2" == intent.getStringExtra("tab")) {
                binding?.viewPager?.setCurrentItem(1)
            } else if ("3" == intent.getStringExtra("tab")) {
                binding?.viewPager?.setCurrentItem(2)

            }


        }
    }

    override fun getLayoutId(): Int = R.layout.activity_new_game

    override fun initView() {
    }


    override fun onDestroy() {
        super.onDestroy()
        //反注册
        EventBus.getDefault().unregister(this)
    }

    /**
     * 收到事件后刷新标题栏下载标记
     */
    @Subscribe
    fun onEvent(event: AppDeletedEvent?) {
        // Declares no thread mode, so EventBus delivers it on the posting thread, unlike the
        // DownloadStateEvent handler below, which runs on the main thread.
        updateDownloadState()
    }

    override fun getPageName(): String {
        return getString(R.string.new_game)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 收到下载状态事件后在主线程刷新标题栏下载标记
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DownloadStateEvent?) {
        updateDownloadState()
    }

    /**
     * 标题栏右上角下载状态更新
     */
    private fun updateDownloadState() {
        var state: Int
        var flag = false
        // Reads the whole queue from the download service; a null or empty list leaves flag false,
        // which clears the marker.
        val queueDownloadInfos: List<AppInfo>? = BMDownloadService.getInstance(applicationContext).getAppInfoList()
        if (queueDownloadInfos != null) {
            val size = queueDownloadInfos.size
            for (i in 0 until size) {
                state = queueDownloadInfos[i].state
                // An entry counts when its state is 0 to 4 or its appstatus is 3, unless its
                // package is one of the two excluded names. Example: state 2 for any other package
                // sets flag; state 7 with appstatus 3 also sets it; state 2 for
                // com.android.vending does not.
                if ((state >= 0 && state < 5 || queueDownloadInfos[i].appstatus == 3) &&
                    !TextUtils.equals("com.google.android.gms", queueDownloadInfos[i].apppackagename) && !TextUtils.equals("com.android.vending", queueDownloadInfos[i].apppackagename)
                ) flag = true
            }
        }
        // The marker is shown if at least one queued entry qualified and cleared otherwise, so
        // every call fully recomputes it.
        if (flag) {
            binding?.actionBar?.setHasDownload(true)
        } else {
            binding?.actionBar?.setHasDownload(false)
        }
    }

    /**
     * 初始化ViewPager
     */
    private fun initViewPager() {
        fragments = ArrayList()
        fragments?.add(NewGameStartFragment.newInstance())
        // The fragments get the ids read from the intent in initData, possibly null.
        fragments?.add(NewGameTopFragment.newInstance(rankDateId))
        fragments?.add(NewGameAppointmentFragment.newInstance(subscriptionDataId))
        val sectionsPagerAdapter = SectionsPagerAdapter(supportFragmentManager)
        fragments?.let { sectionsPagerAdapter.setFragments(it) }
        // With three pages, a limit of 2 keeps every fragment alive whichever tab is selected.
        binding?.viewPager?.offscreenPageLimit = 2
        binding?.viewPager?.adapter = sectionsPagerAdapter
    }

    /**
     * 初始化MagicIndicator
     */
    private fun initMagicIndicator() {
        // Looked up by id rather than through binding, so activity_new_game must contain a
        // MagicIndicator with this id.
        val magicIndicator = findViewById<MagicIndicator>(R.id.magic_indicator)
        commonNavigator = CommonNavigator(this)
        commonNavigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = titles[index]
                colorTransitionPagerTitleView.textSize = 14f
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#909090")
                colorTransitionPagerTitleView.selectedColor = Color.parseColor("#000000")
                // Tapping a title moves the pager to the same index.
                colorTransitionPagerTitleView.setOnClickListener { binding?.viewPager?.currentItem = index }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.parseColor("#F67B29"))
                // MODE_EXACTLY draws a fixed 20dp by 3dp line under the selected title, not sized
                // to the title text.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.roundRadius = 10f
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                return indicator
            }
        }

        // Titles share the width evenly instead of scrolling.
        commonNavigator!!.isAdjustMode = true

        magicIndicator.navigator = commonNavigator
        // Keeps the line position and title colors in step with pager swipes and with taps on
        // titles.
        ViewPagerHelper.bind(magicIndicator, binding?.viewPager)
    }
}
