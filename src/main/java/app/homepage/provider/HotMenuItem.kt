/*
 * Binds a home-page block of up to eight coloured text shortcuts split over two rows, with the
 * second row shown only when there are more than four entries. convert looks up the row layouts
 * and the eight TextViews into fields, sizes both rows to the screen width minus 16 dp on each
 * side, stores the item's statisticsType and hands the entry list to bindMenuItems. bindMenuItems
 * decides which rows and slots are visible and passes each entry, with its slot's fixed colour, to
 * bindMenuItem, which sets the text, a rounded background and a click listener. Clicks go to
 * onMenuItemClick, which reads the stored statisticsType before tracking and opening the entry's
 * jump URL.
 */
package app.homepage.provider

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel

import app.homepage.menu.base.GuideProvider
import app.common.EventTracker
import app.common.ImageLoaderUtils
import app.common.JumpRouter

import me.jessyan.autosize.utils.AutoSizeUtils

class HotMenuItem : GuideProvider<HomeMultipleTypeModel>() {

    /**
     * A literal view-type id; the multi-provider adapter picks this provider for items that report
     * this type.
     */
    override val itemViewType: Int get() = 208

    override val layoutId: Int get() {
        return R.layout.bm_item_homepage_hot_module
    }

    /**
     * Every convert call overwrites these view references, so bindMenuItems and bindMenuItem act
     * on the views of the item bound most recently. Before the first convert they are null, and
     * the safe calls do nothing.
     */
    var oneMenuLayout : LinearLayout? = null
    var twoMenuLayout : LinearLayout? = null

    var hotMenuOne : TextView? = null
    var hotMenuTwo : TextView? = null
    var hotMenuThree : TextView? = null
    var hotMenuFour : TextView? = null
    var hotMenuFive : TextView? = null
    var hotMenuSix : TextView? = null
    var hotMenuSeven : TextView? = null
    var hotMenuEn : TextView? = null

    /**
     * Recomputed from the default display on every convert.
     */
    private var screenWidth = 0

    /**
     * Read when a shortcut is clicked, not when it is bound, so it holds the value from the latest
     * convert. A null item type is stored as "", which makes clicks do nothing.
     */
    private var statisticsType : String? = null

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        oneMenuLayout = helper.getViewOrNull(R.id.one_menu_layout)
        twoMenuLayout = helper.getViewOrNull(R.id.two_menu_layout)

        hotMenuOne = helper.getViewOrNull(R.id.hot_menu_one)
        hotMenuTwo = helper.getViewOrNull(R.id.hot_menu_two)
        hotMenuThree = helper.getViewOrNull(R.id.hot_menu_three)
        hotMenuFour = helper.getViewOrNull(R.id.hot_menu_four)
        hotMenuFive = helper.getViewOrNull(R.id.hot_menu_five)
        hotMenuSix = helper.getViewOrNull(R.id.hot_menu_six)
        hotMenuSeven = helper.getViewOrNull(R.id.hot_menu_seven)
        hotMenuEn = helper.getViewOrNull(R.id.hot_menu_en)

        val wm = context
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        screenWidth = outMetrics.widthPixels

        val oneParams = oneMenuLayout?.layoutParams as LinearLayout.LayoutParams
        // Example: on a 1080 px screen where 16 dp is 48 px, each row is 1080 - 96 = 984 px wide
        // with 48 px on either side.
        oneParams.width = screenWidth - (AutoSizeUtils.dp2px(context, 16f)) * 2
        oneParams.leftMargin = AutoSizeUtils.dp2px(context, 16f)
        oneParams.rightMargin = AutoSizeUtils.dp2px(context, 16f)

        val twoParams = twoMenuLayout?.layoutParams as LinearLayout.LayoutParams
        twoParams.width = screenWidth - (AutoSizeUtils.dp2px(context, 16f)) * 2
        twoParams.leftMargin = AutoSizeUtils.dp2px(context, 16f)
        twoParams.rightMargin = AutoSizeUtils.dp2px(context, 16f)

        statisticsType = item?.statisticsType ?: ""
        // A null list skips binding entirely and leaves the views as they were.
        item?.homeAppInfoDatas?.let { bindMenuItems(it) }
    }

    fun bindMenuItems(infoEntity: List<BmHomeAppInfoEntity>) {
        // An empty list hides both rows but leaves the individual slots untouched.
        if (infoEntity.isEmpty()) {
            oneMenuLayout?.visibility = View.GONE
            twoMenuLayout?.visibility = View.GONE
        } else {
            //判断当前有多少行显示
            oneMenuLayout?.visibility = View.VISIBLE
            // Entries five to eight take the second row, so it appears only when there are more
            // than four.
            if (infoEntity.size > 4) {
                twoMenuLayout?.visibility = View.VISIBLE
            } else {
                twoMenuLayout?.visibility = View.GONE
            }

            //隐藏用不到的菜单项
            for (i in infoEntity.size until 8) {
                when (i) {
                    0 -> hotMenuOne?.visibility = View.GONE
                    1 -> hotMenuTwo?.visibility = View.GONE
                    2 -> hotMenuThree?.visibility = View.GONE
                    3 -> hotMenuFour?.visibility = View.GONE
                    4 -> hotMenuFive?.visibility = View.GONE
                    5 -> hotMenuSix?.visibility = View.GONE
                    6 -> hotMenuSeven?.visibility = View.GONE
                    7 -> hotMenuEn?.visibility = View.GONE
                }
            }

            // Each slot has a fixed background colour, and entries past the eighth match no branch
            // and are ignored.
            for (i in infoEntity.indices)
                when (i) {
                    0 -> bindMenuItem(infoEntity[i], hotMenuOne,Color.parseColor("#EE4B5E"))
                    1 -> bindMenuItem(infoEntity[i], hotMenuTwo,Color.parseColor("#D287D9"))
                    2 -> bindMenuItem(infoEntity[i], hotMenuThree,Color.parseColor("#72C478"))
                    3 -> bindMenuItem(infoEntity[i], hotMenuFour,Color.parseColor("#F39B76"))
                    4 -> bindMenuItem(infoEntity[i], hotMenuFive,Color.parseColor("#7597DE"))
                    5 -> bindMenuItem(infoEntity[i], hotMenuSix,Color.parseColor("#4DCEDC"))
                    6 -> bindMenuItem(infoEntity[i], hotMenuSeven,Color.parseColor("#F5B647"))
                    7 -> bindMenuItem(infoEntity[i], hotMenuEn,Color.parseColor("#ED7670"))
                }
        }
    }


    private fun bindMenuItem(infoEntity: BmHomeAppInfoEntity, textView: TextView?, color: Int) {
        if (textView != null) {
            val dd = textView
            textView.text = infoEntity.name
            textView.background =
                ImageLoaderUtils.ImageLoaderHolder.roundBackground(context, color, 4)
            dd.visibility = View.VISIBLE
            // The listener captures this entry and replaces any earlier listener on the view.
            textView.setOnClickListener { v -> onMenuItemClick(infoEntity, v) }
        }
    }

    /**
     * 菜单项的点击事件
     */
    private fun onMenuItemClick(infoEntity: BmHomeAppInfoEntity, view: View) {
        // Tracking and navigation both need a non-empty statisticsType and a non-empty jumpUrl; if
        // either is empty, the click does nothing.
        if (!TextUtils.isEmpty(statisticsType) && !TextUtils.isEmpty(infoEntity.jumpUrl)) {
            EventTracker.trackEventWithLabel(context, statisticsType, infoEntity.name)
            val bundle = Bundle()
            bundle.putString("title", infoEntity.name)
            // The entry name is sent under both "title" and "selectSelling".
            bundle.putString("selectSelling", infoEntity.name)
            JumpRouter.openJumpUrl(context, infoEntity.jumpUrl, bundle)

        }
    }

}
