/*
 * Renders one homepage list item as a horizontally scrolled strip of app cards, three per page,
 * with a dot indicator and an optional title row. convert links the scroll view's page callbacks
 * to a MagicIndicator through a new ScaleCircleNavigator, then bindPages cuts the app list into
 * chunks of three and hands each chunk to addPageRow, which inflates a row and fills its cards
 * through bindAppItem. The navigator's page count is set only after all rows are added. Clicks on
 * the title's right side and on each card go to companion functions that log an event and then
 * open a jump URL with a Bundle.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeTitleInfoEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.bamenshenqi.appcenter.ui.view.homepage.item.BmHomepageTitleView
import com.torvenix.bamenshenqi.appcenter.ui.view.homepage.view.PageHorizontalScrollView
import com.torvenix.bamenshenqi.usercenter.ui.widget.ScaleCircleNavigator
import com.torvenix.bamenshenqi.appcenter.widget.BmHomePageHListItem
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.bean.AppEntity
import app.common.EventTracker
import app.common.JumpRouter
import app.download.task.ListUtils
import java.util.ArrayList
import me.jessyan.autosize.utils.AutoSizeUtils
import net.lucode.hackware.magicindicator.MagicIndicator

class CategoryPageProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * Shows the title view only when the item's title list is non-empty and its first entry is
     * non-null; any other case hides it with GONE, so later entries in the list are never shown.
     */
    private fun bindTitle(helper: BaseViewHolder, item: HomeMultipleTypeModel?) {
        val titleView = helper.getViewOrNull<BmHomepageTitleView>(R.id.titleview)
        val listSize = if (item != null && item.title?.data != null)
            item.title?.data?.size ?: 0
        else 0
        if (listSize > 0) {
            val titleBean = if (item != null && item.title?.data != null)
                item.title?.data?.get(0)
            else null
            if (titleBean != null) {
                titleView?.visibility = View.VISIBLE
                titleView?.setTitles(
                    titleBean.leftTitle,
                    titleBean.middleTitle,
                    titleBean.rightTitle
                )
                // The click lambda holds the titleBean and item from this bind, so a tap reports
                // the data that was bound last.
                titleView?.setRightTitleClickListener { v -> onTitleMoreClick(titleBean, this, item, v) }
            } else {
                titleView?.visibility = View.GONE
            }
        } else {
            titleView?.visibility = View.GONE
        }
    }

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        val magicIndicator =
            helper.getViewOrNull<MagicIndicator>(R.id.homepage_c_magicIndicator)
        val horizontalScrollView =
            helper.getViewOrNull<PageHorizontalScrollView>(R.id.hsv_special_multiple_game_img_container)
        val linearLayoutContainer =
            helper.getViewOrNull<LinearLayout>(R.id.ll_horizontal_page_model)
        // A fresh navigator is made on every bind; bindPages sets its page count later, and only
        // when the data list is non-empty.
        val mCircleNavigator = ScaleCircleNavigator(BaseApplication.getBaseApplication())
        magicIndicator?.setNavigator(mCircleNavigator)

        // Puts the dots on the scroll view's current page, or page 0 when the scroll view is
        // missing, so a reused holder does not show a stale dot.
        magicIndicator?.onPageSelected(horizontalScrollView?.currentPage ?: 0)

        // Forwards page scroll and page selection to the indicator so the dots follow swipes;
        // scroll state changes are ignored.
        horizontalScrollView?.setListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                magicIndicator?.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                magicIndicator?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // When homeAppInfoDatas is null, bindPages is not called, so the container is not cleared
        // on this path.
        item?.homeAppInfoDatas?.let { data ->
            bindPages(data, item.statisticsType,linearLayoutContainer, mCircleNavigator)
        }
        //绑定标题
        bindTitle(helper, item)
    }

    override val layoutId: Int get() {
        return R.layout.bm_item_category_page
    }

    /**
     * bind pages
     *
     * @param data      data
     * @param container container
     */
    private fun bindPages(data: List<BmHomeAppInfoEntity>,statisticsType:String?, container: LinearLayout?, pagerNavigator: ScaleCircleNavigator?) {
        // Removes the rows from the previous bind before new rows are added; without this a
        // recycled holder would stack old and new pages.
        container?.removeAllViews()
        //需要显示的页数
        var pagerSize = 0
        if (ListUtils.isNotEmpty(data)) {
            val dataSize = data.size
            // Ceiling division by three, for example 7 apps gives 7/3 = 2 with remainder 1, so 3
            // pages, while 6 apps gives exactly 2.
            pagerSize = if (dataSize % 3 == 0) dataSize / 3 else dataSize / 3 + 1
            for (i in 0 until pagerSize) {
                val currentPageData: MutableList<BmHomeAppInfoEntity> = ArrayList()
                val fromIndex = i * 3
                // Clamps the end of the last chunk, for example with 7 apps page i=2 runs from 6
                // to 9, which is cut to 7 and leaves one app.
                var toIndex = (i + 1) * 3
                if (toIndex >= dataSize) {
                    toIndex = dataSize
                }
                currentPageData.addAll(data.subList(fromIndex, toIndex))
                // Only the last row gets showMargin true, so only it receives the extra right
                // margin.
                if (i == pagerSize - 1) {
                    addPageRow(currentPageData,statisticsType ?: "", true,container)
                } else {
                    addPageRow(currentPageData,statisticsType ?: "", false,container)
                }
            }
            // With an empty list this is skipped and the navigator keeps whatever count it starts
            // with.
            pagerNavigator?.setViewPagerCount(pagerSize)
        }
    }

    /**
     * 增加每一页里的滚动模块行，所有条目为3个
     *
     * @param pageRowData 每一页的数据
     */
    private fun addPageRow(pageRowData: List<BmHomeAppInfoEntity>?, statisticsType:String,showMargin: Boolean,container:LinearLayout?) {
        // Inflated with no parent, so the row gets no layout params from the XML; the params below
        // fix its width at 330dp and wrap its height.
        val rowModelView = LayoutInflater.from(context).inflate(
            R.layout.bm_item_home_list,
            null
        )
        val layoutParams = LinearLayout.LayoutParams(
            AutoSizeUtils.dp2px(
                context,
                330f
            ), ViewGroup.LayoutParams.WRAP_CONTENT
        )
        rowModelView.layoutParams = layoutParams
        //最后一页设置右边距
        if (showMargin) {
            layoutParams.setMargins(
                0,
                0,
                AutoSizeUtils.dp2px(context, 30f),
                0
            )
        }
        val appItem1: BmHomePageHListItem = rowModelView.findViewById(R.id.appItemV1)
        val appItem2: BmHomePageHListItem = rowModelView.findViewById(R.id.appItemV2)
        val appItem3: BmHomePageHListItem = rowModelView.findViewById(R.id.appItemV3)
        // A null list returns before addView, so no row is added for that page.
        if (pageRowData == null) {
            return
        }
        val pageRowDataSize = pageRowData.size
        // Index 0, 1 and 2 fill the three cards in order and any further entries are dropped; a
        // card with no data is left as the layout inflated it, because only filled cards are set
        // to VISIBLE.
        for (i in 0 until pageRowDataSize) {
            when (i) {
                0 -> {
                    appItem1.visibility = View.VISIBLE
                    bindAppItem(pageRowData[i], appItem1,statisticsType)
                }
                1 -> {
                    appItem2.visibility = View.VISIBLE
                    bindAppItem(pageRowData[i], appItem2,statisticsType)
                }
                2 -> {
                    appItem3.visibility = View.VISIBLE
                    bindAppItem(pageRowData[i], appItem3,statisticsType)
                }
                else -> {
                }
            }
        }
        container?.addView(rowModelView)
    }

    /**
     * 绑定每一个单体app控件
     *
     * @param appItem      appItem
     * @param appItemLayot appItemLayot
     */
    private fun bindAppItem(appItem: BmHomeAppInfoEntity, appItemLayot: BmHomePageHListItem,statisticsType:String) {
        // If the entry has no app, the card is left unfilled and gets no click listener.
        val app = appItem.app ?: return
            appItemLayot.setTagImage(appItem.appCornerMarks)
            appItemLayot.setAppIcon(app.icon)
            appItemLayot.setAppName(app.masterName)
            appItemLayot.setAppLabel(app.nameSuffix)
            appItemLayot.setKeywords(
                appItem.appKeywords,
                if (TextUtils.isEmpty(app.summary)) "" else Html.fromHtml(app.summary).toString(),
                appItem.tagAppTop,appItem.category
            )
            // Four cases choose the download info: the count falls back to 0 when appCount is
            // missing, and the size is an empty string when androidPackage is missing.
            if (appItem.appCount != null && appItem.androidPackage != null) {
                //有下载量，有大小
                appItemLayot.setDownloadInfo(
                    appItem.tags,
                    appItem.appCount?.downloadNum ?: 0,
                    if (appItem.androidPackage != null) appItem.androidPackage?.sizeStr else null
                )
            } else if (appItem.appCount != null) {
                //有下载量，无大小
                appItemLayot.setDownloadInfo(
                    appItem.tags,
                    appItem.appCount?.downloadNum ?: 0, ""
                )
            } else if (appItem.androidPackage != null) {
                //无下载量，有大小
                appItemLayot.setDownloadInfo( appItem.tags, 0,
                    if (appItem.androidPackage != null) appItem.androidPackage?.sizeStr else null )
            } else {
                //无下载量，无大小
                appItemLayot.setDownloadInfo( appItem.tags, 0, "")
            }
            //绑定应用点击跳转
            appItemLayot.getParentLayot()?.setOnClickListener { v -> onAppItemClick(this,statisticsType,app, v) }
    }

    /**
     * The multi-type adapter sends items whose item type equals this value to this provider.
     */
    override val itemViewType: Int get() {
        return 309
    }

    companion object {
        /**
         * 标题右侧更多点击监听
         */
        private fun onTitleMoreClick(
            titleBean: BmHomeTitleInfoEntity.DataBean,
            provider: CategoryPageProvider,
            item: HomeMultipleTypeModel?,
            view: View
        ) {
            // The event is logged only when leftTitle is non-null; a null item or statisticsType
            // makes the event id "null_更多", because Kotlin turns a null string into "null" when it
            // concatenates.
            titleBean.leftTitle?.let {
                EventTracker.trackEventWithLabel(
                    provider.context,
                    item?.statisticsType + "_更多",
                    it
                )
            }
            // The title, dataId and filter go into the Bundle under fixed keys and are passed
            // along with the title's jumpUrl.
            val bundle = Bundle()
            bundle.putString("title", titleBean.leftTitle)
                bundle.putInt("manage_dataid", titleBean.dataId)
                bundle.putString("jump_common_list_filter", titleBean.filter)
            JumpRouter.openJumpUrl(
                provider.context,
                titleBean.jumpUrl,
                bundle
            )
        }

        /**
         * 应用条目点击监听
         */
        private fun onAppItemClick(
            provider: CategoryPageProvider,
            statisticsType: String,
            app: AppEntity,
            view: View
        ) {
            // The event id is statisticsType with a suffix, which addPageRow's caller sets to an
            // empty string when the model has no type.
            EventTracker.trackEventWithLabel(
                provider.context,
                statisticsType + "_进入应用详情",
                app.name
            )
            val bundle = Bundle()
            // The app id is passed as a String, so whatever opens the jump URL receives it as
            // text.
            bundle.putString("appId", app.id.toString())
                JumpRouter.openJumpUrl(
                    provider.context,
                    app.jumpUrl,
                    bundle
                )
        }
    }
}
