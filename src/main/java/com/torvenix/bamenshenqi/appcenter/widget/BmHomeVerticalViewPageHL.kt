/*
 * Builds one horizontally paged home-page block and keeps a circle indicator in step with the
 * paging. A list of app entries is split into rows of three, and each row is inflated as a
 * fixed-width page of three BmHomePageHListItem views and appended to a horizontal container.
 * initView runs from the constructor and wires the scroll view's page callbacks to the
 * MagicIndicator. It must have run before setListData, which clears and rebuilds the pages and
 * sets the indicator count. bindItem fills each item from a BmAppSubInfoEntity, and onAppClick
 * records an event and opens the app's jump URL with its id.
 */
package com.torvenix.bamenshenqi.appcenter.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewpager.widget.ViewPager
import app.common.EventTracker
import app.common.JumpRouter
import app.download.task.ListUtils
import app.download.util.ConvertUtils
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmAppSubInfoEntity
import com.torvenix.bamenshenqi.appcenter.ui.view.homepage.view.PageHorizontalScrollView
import com.torvenix.bamenshenqi.usercenter.ui.widget.ScaleCircleNavigator
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * 首页竖屏横滑分页 单个视图
 */
@SuppressLint("ViewConstructor")
class BmHomeVerticalViewPageHL(context: Context) : FrameLayout(context) {

    /**
     * Set by initView; the scroll view's page callbacks drive magicIndicator, whose navigator
     * takes its page count from setListData.
     */
    var pageScrollView: PageHorizontalScrollView? = null
    var pageContainer: LinearLayout? = null
    var magicIndicator: MagicIndicator? = null
    var navigator: ScaleCircleNavigator? = null

    init {
        initView(BaseApplication.appContext)
    }

    private fun setItemLayoutParam(item: View) {
        val layoutParams = ConstraintLayout.LayoutParams(AutoSizeUtils.dp2px(BaseApplication.appContext, 70f), AutoSizeUtils.dp2px(BaseApplication.appContext, 70f))
        layoutParams.leftToLeft = ConstraintSet.PARENT_ID
        layoutParams.topToTop = ConstraintSet.PARENT_ID
        layoutParams.topMargin = AutoSizeUtils.dp2px(BaseApplication.appContext, 12f)
        layoutParams.leftMargin = AutoSizeUtils.dp2px(BaseApplication.appContext, 16f)
        item.layoutParams = layoutParams
    }

    fun initView(context: Context?) {
        // The layout is attached to this view, so the findViewById calls below search its
        // children.
        inflate(context, R.layout.bm_home_verticalview_page, this)

        magicIndicator = findViewById(R.id.homepage_c_magicIndicator)
        pageScrollView = findViewById(R.id.hsv_special_multiple_game_img_container)
        pageContainer = findViewById(R.id.ll_horizontal_page_model)

        navigator = ScaleCircleNavigator(this.context)
        magicIndicator?.navigator = navigator
        // Forwards scroll and selection to the indicator so its dots follow the paging; scroll
        // state changes are ignored.
        pageScrollView?.setListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                magicIndicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * 水平视图数据刷新
     */
    fun setListData(allList: MutableList<BmAppSubInfoEntity>, tdTitle: String) {
        // Cleared even when the new list is not valid, so an invalid list leaves no pages and
        // keeps the indicator count from the last call.
        pageContainer?.removeAllViews()
        if (ListUtils.isValid(allList)) {
            // 总item共多少个
            val totalSize = allList.size
            // 平均布局3个item，共计多少行
            val itemRowSize = if (totalSize % 3 == 0) totalSize / 3 else totalSize / 3 + 1
            for (j in 0 until itemRowSize) {
                val itemList: MutableList<BmAppSubInfoEntity> = mutableListOf()
                val startPosition = j * 3
                var endPosition = (j + 1) * 3
                if (endPosition >= totalSize) {
                    endPosition = totalSize
                }
                itemList.addAll(allList.subList(startPosition, endPosition))
                // Only the last row is flagged, so addRow gives just that page a trailing right
                // margin.
                addRow(itemList, tdTitle, j == itemRowSize - 1)
            }
            // 编辑指示器的数量
            navigator?.setViewPagerCount(itemRowSize)
        }
    }

    /**
     * 控件  3个item的集合
     */
    private fun addRow(dataList: MutableList<BmAppSubInfoEntity>?, tdTitle: String, isLastDate: Boolean) {
        // Each row is a 330dp-wide page, and the last one gets a 30dp right margin; lp is already
        // set on rootView, so setting its margins afterwards still applies.
        val rootView = LayoutInflater.from(context).inflate(R.layout.bm_item_home_list, null)
        val lp = LinearLayout.LayoutParams(AutoSizeUtils.dp2px(context, 330f), LayoutParams.WRAP_CONTENT)
        rootView.layoutParams = lp
        if (isLastDate) {
            lp.setMargins(0, 0, AutoSizeUtils.dp2px(context, 30f), 0)
        }
        val appItemV1 = rootView.findViewById<BmHomePageHListItem>(R.id.appItemV1)
        val appItemV2 = rootView.findViewById<BmHomePageHListItem>(R.id.appItemV2)
        val appItemV3 = rootView.findViewById<BmHomePageHListItem>(R.id.appItemV3)

        // A null list returns before the row is added, so no page is created.
        dataList ?: return

        // Only slots that have data are made visible; a row with one entity leaves appItemV2 and
        // appItemV3 as the layout defines them.
        for (i in dataList.indices) {
            when(i) {
                0 -> {
                    appItemV1.visibility = VISIBLE
                    bindItem(dataList[i], appItemV1, tdTitle)
                }
                1 -> {
                    appItemV2.visibility = VISIBLE
                    bindItem(dataList[i], appItemV2, tdTitle)
                }
                2 -> {
                    appItemV3.visibility = VISIBLE
                    bindItem(dataList[i], appItemV3, tdTitle)
                }
            }
        }

        pageContainer?.addView(rootView)
    }

    private fun bindItem(entity: BmAppSubInfoEntity?, appItem: BmHomePageHListItem, tdTitle: String) {
        // Entities without an app are skipped, leaving the slot that addRow made visible unfilled
        // and with no click listener set here.
        if (entity == null || entity.app == null) return
        appItem.setTagImage(entity.appCornerMarks)
        appItem.setAppIcon(entity.app?.icon)
        appItem.setAppName(entity.app?.masterName)
        appItem.setAppLabel(entity.app?.nameSuffix)
        val keywords = entity.appKeywords
        // The HTML summary is converted and then placed in a string template, so only its plain
        // text reaches setKeywords.
        var summary = if (TextUtils.isEmpty(entity.app?.summary)) "" else "${ConvertUtils.htmlToSpanned(entity.app?.summary)}"
        appItem.setKeywords(keywords, summary, entity.tagAppTop, entity.category)
        // Picks the download count and package size by which parts exist: a missing appCount means
        // a count of 0, and a missing package means an empty summary; appCount 25000 with a size
        // gives "2万下载  " followed by the size.
        if (null != entity.appCount && null != entity.androidPackage) {
            appItem.setDownloadInfo(entity.tags, entity.appCount?.downloadNum ?: 0, entity.androidPackage?.sizeStr)
        } else if (null != entity.appCount) {
            appItem.setDownloadInfo(entity.tags, entity.appCount?.downloadNum ?: 0, "")
        } else if (null != entity.androidPackage) {
            appItem.setDownloadInfo(entity.tags, 0, entity.androidPackage?.sizeStr)
        } else {
            appItem.setDownloadInfo(entity.tags, 0, "")
        }
        // The listener captures this entity and tdTitle, so each click opens the app it was bound
        // with.
        appItem.getParentLayot()?.setOnClickListener { v -> onAppClick(this, tdTitle, entity, v) }
    }

    private fun onAppClick(
        root: BmHomeVerticalViewPageHL,
        tdTitle: String,
        item: BmAppSubInfoEntity,
        v: View
    ) {
        // The event name joins tdTitle with a fixed suffix and carries the app name; the app id
        // goes into the bundle as a string under "appId", alongside the jump URL.
        EventTracker.trackEventWithParam(root.context, "${tdTitle}_进入应用详情", item.app?.name)
        val bundle = Bundle()
        bundle.putString("appId", "${item.app?.id}")
        JumpRouter.openJumpUrl(root.context, item.app?.jumpUrl, bundle)
    }
}
