/*
 * Binds a home-page row of app shortcuts, each a quarter of the screen wide, inside a horizontal
 * scroll view with a separate indicator bar that follows the scroll. convert first sizes the
 * indicator through updateSlide, then walks the container's pre-built children, binding one entry
 * per child with bindSubItem and hiding the rest. updateSlide installs a scroll listener that
 * passes each horizontal offset to onScrollChanged, which moves the indicator's thumb in
 * proportion. Tapping a shortcut goes through onSubItemClick, which records two tracking events
 * and opens the entry's jump URL with a Bundle of its fields.
 */
package app.homepage.provider

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.bamenshenqi.appcenter.ui.view.CustomHorizontalScrollView
import com.torvenix.bamenshenqi.appcenter.ui.view.HorizontalMenuView
import com.torvenix.bamenshenqi.appcenter.ui.view.homepage.item.BmHeader1SubItem

import app.homepage.menu.base.GuideProvider
import app.common.DisplayUtils
import app.common.EventTracker
import app.common.JumpRouter

/**
 * 首页模块配置 横向可以滑动菜单
 * Horizontal 横向
 * Menu 菜单
 * */
class HorizontalMenuItem : GuideProvider<HomeMultipleTypeModel>() {

    override val itemViewType: Int get() = HomeMultipleTypeModel.TYPE_MENU_HORI

    override val layoutId: Int get() {
        return R.layout.bm_item_menu_hori
    }

    /**
     * Four shortcuts fill the screen width, and bindSubItem and updateSlide both divide by this,
     * so a 1080 px screen gives 270 px per shortcut.
     */
    private val columnCount = 4 // 一屏菜单item数量

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        val llContainer: LinearLayout? = helper.getViewOrNull(R.id.ll_container)
        val horizontalmenuview: HorizontalMenuView? = helper.getViewOrNull(R.id.horizontalmenuview)
        val horizonScrollView: CustomHorizontalScrollView? = helper.getViewOrNull(R.id.horizon_scrollView)
        val dataList = item?.homeAppInfoDatas
        // A null list skips everything, so the children keep whatever visibility and data they had
        // before.
        dataList?.let {
            val itemCount = dataList.size
            updateSlide(
                horizontalmenuview,
                horizonScrollView,
                columnCount,
                itemCount,
                getScreenWidth()
            )
            // The layout holds a fixed set of children, so entries beyond that count are never
            // shown and surplus children are hidden; a missing container gives zero and skips the
            // loop.
            val containerCount = llContainer?.childCount ?: 0
            for (childIndex in 0 until containerCount) {
                val child = llContainer?.getChildAt(childIndex) as BmHeader1SubItem
                if (childIndex < itemCount) {
                    child.visibility = View.VISIBLE
                    bindSubItem(child, dataList[childIndex], item?.statisticsType, getScreenWidth())
                } else {
                    child.visibility = View.GONE
                }
            }
        }
    }

    private fun bindSubItem(
        subItem: BmHeader1SubItem?,
        data: BmHomeAppInfoEntity?,
        statisticsType: String?,
        screenWidth: Int) {
        // A null entry returns without hiding the child, so it stays visible with its previous
        // binding.
        if (data == null) return
        // Below API 23, an entry named exactly "小游戏" is hidden instead of bound.
        if (Build.VERSION.SDK_INT < 23 && TextUtils.equals("小游戏", data.name)) {
            subItem?.visibility = View.GONE
            return
        }
        if (null != subItem) {
            subItem.setClassifyIcon(data.icon)
            subItem.setClassifyName(data.name)
            subItem.layoutParams.width = screenWidth / columnCount
            subItem.setClassifyContainerOnClickLisenter { view ->
                onSubItemClick(statisticsType, data, view)
            }
        }
    }

    private fun updateSlide(
        mHorizontalmenuview: HorizontalMenuView?,
        scrollView: CustomHorizontalScrollView?,
        columnCount: Int,
        itemCount: Int,
        screenWidth: Int) {
        // Total content width if every entry gets a quarter of the screen, e.g. 1080 / 4 * 6 =
        // 1620 px for six entries.
        val totalViewWidth = 1.0f * screenWidth / columnCount * itemCount
        // The indicator is shown and the listener attached only when the content overflows the
        // screen, which means more than four entries; otherwise any listener set earlier stays on
        // the scroll view.
        if (totalViewWidth > screenWidth) {
            mHorizontalmenuview?.visibility = View.VISIBLE

            // 最小横向滑块移动的距离 （单位:px）
            val defaultMove = DisplayUtils.dpToPx(context, 28f)
            // 当前滑块滑动的距离
            val currentMove = screenWidth * defaultMove / totalViewWidth
            // The thumb is the 28 dp length scaled by the visible fraction: with an 84 px length
            // and 1620 px of content on a 1080 px screen, 1080 * 84 / 1620 = 56 px.
            mHorizontalmenuview?.setSlideWidth(currentMove)

            // 滑动块最大移动距离
            val maxMove = defaultMove - currentMove
            // With those numbers, the thumb can travel 84 - 56 = 28 px while the content scrolls
            // 1620 - 1080 = 540 px.
            val totalScrollRange = totalViewWidth - screenWidth
            //此处添加滚动条让horizontalmenuview跟着滚动
            scrollView?.setScrollViewListener { _: CustomHorizontalScrollView, x: Int, _: Int, _: Int, _: Int ->
                onScrollChanged(maxMove, totalScrollRange, mHorizontalmenuview, x)
            }
        } else {
            mHorizontalmenuview?.visibility = View.GONE
        }
    }

    /**
     * Reads the default display's full pixel width, not the width of this row's parent.
     */
    private fun getScreenWidth(): Int {
        val outMetrics = DisplayMetrics()
        val wm = context
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        display?.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    private fun onSubItemClick(statisticsType: String?, listEntity: BmHomeAppInfoEntity, view: View) {
        // The second event's id joins statisticsType and the name with an underscore, so a null
        // statisticsType becomes the text "null" there.
        EventTracker.trackEventWithLabel(context, statisticsType, listEntity.name)
        EventTracker.trackEvent(context, statisticsType + "_" + listEntity.name)
        // Navigation happens only when the entry has a jump URL, while the tracking above runs
        // either way.
        listEntity.jumpUrl?.let {
            val intent = Bundle()
            intent.putInt("jumpType", listEntity.jumpType)
            intent.putString("name", listEntity.name)
            intent.putString("title", listEntity.name)
            intent.putInt("manage_dataid", listEntity.dataId)
            intent.putString("jump_common_list_filter", listEntity.filter)
            JumpRouter.openJumpUrl(context, listEntity.jumpUrl, intent)
        }
    }


    companion object {

        /**
         * Maps the scroll offset linearly to the thumb offset: x = 270 of a 540 px range with
         * maxMove 28 gives 14 px. The range is positive because the listener is only set when the
         * content is wider than the screen.
         */
        fun onScrollChanged(maxMove: Float, totalScrollRange: Float, mHorizontalmenuview: HorizontalMenuView?, x: Int) {
            val progress = x * maxMove / totalScrollRange
            mHorizontalmenuview?.setmProgress(progress)
        }
    }
}
