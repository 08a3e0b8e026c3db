/*
 * Binds a home-page row of menu entries that scrolls sideways and shows five entries per visible
 * width. convert measures the row as the screen width minus 16dp on each side. It shows one preset
 * child of the container for each entry and hides the children left over. When there are more than
 * five entries, updateMenuLayout shows a HorizontalMenuView indicator and sets up a scroll
 * listener. That listener turns the scroll offset into an indicator position through
 * onScrollChanged. A click on an entry logs an event and opens the entry's jumpUrl through
 * JumpRouter.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.provider

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.bamenshenqi.appcenter.ui.view.CustomHorizontalScrollView
import com.torvenix.bamenshenqi.appcenter.ui.view.HorizontalMenuView
import com.torvenix.bamenshenqi.basecommons.utils.setDebouncedClick

import app.common.DisplayUtils
import app.common.EventTracker
import app.common.ImageLoaderUtils
import app.common.JumpRouter

class MenuNewGameHoriProvider: BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * Divisor for both the per-entry width and the overflow check, so more than five entries makes
     * the row scroll.
     */
    private val visibleCount = 5

    override val itemViewType: Int = 241
    override val layoutId: Int = R.layout.bm_item_menu_hori_new_game


    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {

        val llContainer = helper.getViewOrNull<LinearLayout>(R.id.ll_container)
        val hvmView = helper.getViewOrNull<HorizontalMenuView>(R.id.horizontal_menu_view)
        val horizonScrollView = helper.getViewOrNull<CustomHorizontalScrollView>(R.id.horizon_scrollView)

        // Pixels: a 1080px screen at density 3 gives 1080 - 2*48 = 984.
        val width = (getScreenWidth() - DisplayUtils.dip2px(context, 16f) * 2)
        val datas = item?.homeAppInfoDatas
        if (datas != null) {
            val size = datas.size


            updateMenuLayout(hvmView,horizonScrollView, size, width)
            // Children beyond the data size are set GONE, and entries beyond the child count are
            // never shown; each child is cast to LinearLayoutCompat, which throws for any other
            // type.
            val containerCnt = llContainer?.childCount ?: 0
            (0 until containerCnt).forEach { i ->
                val childView = llContainer?.getChildAt(i) as LinearLayoutCompat
                if (i < size) {
                    childView.visibility = View.VISIBLE
                    bindSubItem(childView, datas.get(i), width)
                } else {
                    childView.visibility = View.GONE
                }
            }
        }

    }

    private fun bindSubItem(childView: LinearLayoutCompat, entity: BmHomeAppInfoEntity?, containerWidth: Int){
        if (null == entity) return
        val classifyIcon = childView.findViewById<AppCompatImageView>(R.id.id_iv_header_classifyIcon)
        if (!TextUtils.isEmpty(entity.icon)) {
            ImageLoaderUtils.loadImage(context, entity.icon, classifyIcon, R.drawable.icon_menu_default)
        } else {
            classifyIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_menu_default))
        }
        val classifyName = childView.findViewById<AppCompatTextView>(R.id.id_tv_header_classifyName)
        classifyName.text = entity.name
        // Integer division: 984 / 5 = 196, leaving up to four pixels unused.
        val itemWidth = containerWidth / visibleCount
        childView.layoutParams.width = itemWidth

        childView.setDebouncedClick {
            EventTracker.trackEventWithLabel(context, "首页_横排menu", entity.name)
            // When jumpUrl is null, a click only records the tracking event.
            if (entity.jumpUrl != null) {
                val bundle = Bundle()
                bundle.putInt("jumpType", entity.jumpType)
                bundle.putString("name", entity.name)
                bundle.putString("title", entity.name)
                bundle.putInt("manage_dataid", entity.dataId)
                bundle.putString("jump_common_list_filter", entity.filter)
                JumpRouter.openJumpUrl(context, entity.jumpUrl, bundle)
            }
        }
    }

    private fun updateMenuLayout(hvmView: HorizontalMenuView?,
                                 horizonScrollView: CustomHorizontalScrollView?,
                                 itemCount: Int, containerWidth: Int) {
        val horizontalWidth = containerWidth * 1f
        val itemWidth = horizontalWidth / visibleCount

        // With eight entries, 8 * 196.8 = 1574.4 exceeds 984, so the indicator is shown; five or
        // fewer entries never exceed the width.
        val scrollWidth = itemWidth * itemCount
        if (scrollWidth > horizontalWidth) {
            hvmView?.setVisibility(View.VISIBLE)
            val ratioPadding = DisplayUtils.dip2pxRounded(context, 24f)
            // The thumb shrinks with the visible fraction: 24dp at density 3 is 72px, and 72 * 984
            // / 1574.4 = 45, leaving slideWidth 27 and maxScroll 590.4.
            val progressWidth = ratioPadding * containerWidth / scrollWidth
            hvmView?.setSlideWidth(progressWidth)
            val slideWidth = ratioPadding - progressWidth
            val maxScroll = scrollWidth - horizontalWidth
            horizonScrollView?.setScrollViewListener { scrollView, x, _, _, _ ->
                onScrollChanged(slideWidth, maxScroll, hvmView, scrollView, x)
            }
            return
        }
        // A scroll listener set by an earlier bind of this holder is not replaced on this path.
        hvmView?.setVisibility(View.GONE)
    }

    private fun getScreenWidth(): Int {
        val wm = context.getSystemService(
            Context.WINDOW_SERVICE
        ) as WindowManager
        val dm = DisplayMetrics()
        // If defaultDisplay is null, dm keeps its defaults and the returned width is zero.
        wm.defaultDisplay?.getMetrics(dm)
        return dm.widthPixels
    }

    /**
     * 滚动监听回调
     * @param hvmView
     * @param scrollView
     * @param x
     */
    private fun onScrollChanged(slideWidth: Float, maxScroll:Float, hvmView: HorizontalMenuView?, scrollView:CustomHorizontalScrollView?, x: Int) {
        // Maps the offset linearly from 0 to slideWidth; with the numbers above, x = 295 gives
        // about 13.5.
        val mProgress = slideWidth * x / maxScroll
        hvmView?.setmProgress(mProgress)
    }
}
