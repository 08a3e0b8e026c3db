/*
 * Renders a home-page banner row as a cycling pager of entries over a background image that
 * follows the selected page. Each bind sizes the outer frame and the pager, loads the first
 * entry's image into the background, installs a new page adapter whose clicks go through
 * openBannerItem, and replaces the page-change listener. The background view, adapter and listener
 * live in provider fields, so they always refer to the most recently bound row.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.provider

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.bamenshenqi.appcenter.widget.banner.cyclebanner.CyclePageTransformer
import com.torvenix.bamenshenqi.appcenter.widget.banner.cyclebanner.CyclePagerAdapter
import com.torvenix.bamenshenqi.appcenter.widget.banner.cyclebanner.CycleViewPager
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import app.common.DisplayUtils
import app.common.EventTracker
import app.common.ImageLoaderUtils
import app.common.JumpRouter
import app.common.ToastUtils
import account.local.StatusBarUtils
import me.jessyan.autosize.utils.AutoSizeUtils

class BannerImgProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    private var pagerAdapter: CyclePagerAdapter? = null

    /**
     * Read by the page-change listener when a page is selected, so the image loads into whichever
     * view the latest convert stored here.
     */
    private var bannerImageView: ImageView? = null

    /**
     * Kept so the next bind can detach the listener it added before, instead of stacking listeners
     * on a reused pager.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    override val itemViewType: Int
        get() = 110

    override val layoutId: Int
        get() = R.layout.bm_item_banner_img

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        // Rows without entries return early and keep whatever the view showed before.
        if (model?.homeAppInfoDatas == null) return
        val bannerHeight = DisplayUtils.dp2px(context, 200f)
        // The outer frame gets a full-width, wrap-height layout with an 8dp bottom margin only
        // when the context is an Activity.
        if (context is Activity) {
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(0, 0, 0, AutoSizeUtils.dp2px(context, 8f))
            helper.getViewOrNull<FrameLayout>(R.id.frame_banner)?.layoutParams = layoutParams
        }

        bannerImageView = helper.getViewOrNull(R.id.banner_bg)
        ImageLoaderUtils.loadImage(
            context,
            model.homeAppInfoDatas?.getOrNull(0)?.imgUrl,
            bannerImageView,
            R.color.color_f4f4f4
        )

        val banner = helper.getViewOrNull<CycleViewPager>(R.id.banner)


        val layoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bannerHeight)

        // The pager's top margin is 40dp plus the status bar height; for a non-Activity context
        // the status bar part is 0, leaving only 40dp.
        layoutParams.setMargins(0, AutoSizeUtils.dp2px(context, 40f) + ((context as? Activity)?.let { StatusBarUtils.getStatusBarHeight(it) } ?: 0), 0, 0)
        banner?.layoutParams = layoutParams
        banner?.adapter = createAdapter(context, model.homeAppInfoDatas, model.statisticsType)
        //设置是否轮播
        banner?.setAutoScroll(true)
        //设置切换动画
        banner?.setPageTransformer(createPageTransformer(banner))
        // Detaches the previous bind's listener first, so a reused pager does not reload the
        // background once for every past bind.
        pageChangeListener?.let { banner?.removeOnPageChangeListener(it) }
        val listener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The cycling pager can report positions past the list end, and rem maps them
                // back, e.g. position 7 with 3 entries loads entry 1.
                ImageLoaderUtils.loadImage(
                    context,
                    model.homeAppInfoDatas?.get(position.rem(model.homeAppInfoDatas?.size ?: 1))?.imgUrl,
                    bannerImageView,
                    R.color.color_f4f4f4
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }
        pageChangeListener = listener
        banner?.addOnPageChangeListener(listener)
    }

    private fun createAdapter(
            context: Context,
            list: List<BmHomeAppInfoEntity>?,
            statisticsType: String?
    ): CyclePagerAdapter? {
        // Each call builds a new adapter and overwrites pagerAdapter with it.
        pagerAdapter = CyclePagerAdapter(context, list)
        pagerAdapter?.setOnItemClickListener { position ->
            openBannerItem(context, list, position, statisticsType)
        }
        return pagerAdapter
    }

    private fun createPageTransformer(pager: CycleViewPager): CyclePageTransformer {
        return CyclePageTransformer(pager)
    }

    /**
     * banner位跳转
     */
    private fun openBannerItem(context: Context, list: List<BmHomeAppInfoEntity>?, position: Int, item: String?) {
        // When offline, a toast is shown and nothing is tracked or opened.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(context, context.getString(R.string.network_err))
            return
        }
        if (list.isNullOrEmpty()) {
            return
        }
        val entity = list[position]
        // The row's statisticsType arrives here as item and is used as the event name, with the
        // entry name (or empty) as its parameter.
        if (item != null) {
            EventTracker.trackEventWithParam(context, item, entity.name.orEmpty())
        }
        // Entries without a jump URL are still tracked but open nothing.
        if (!TextUtils.isEmpty(entity.jumpUrl)) {
            val bundle = Bundle()
            //跳转方式
            bundle.putInt("jumpType", entity.jumpType)
            // The entry name is passed under both "name" and "title".
            bundle.putString("name", entity.name)
            bundle.putString("title", entity.name)
            JumpRouter.openJumpUrl(context, entity.jumpUrl, bundle)
        }
    }
}
