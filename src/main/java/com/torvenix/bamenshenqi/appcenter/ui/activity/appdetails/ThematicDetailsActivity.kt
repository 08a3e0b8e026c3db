/*
 * Shows one topic screen with a collapsing header (background image and description), a two-tab
 * pager of games and comments, a comment button and a share action. initParams gets the view
 * model. initData finds the views, creates the tab lists, and wires header scrolling and the
 * comment button. initView reads the intent and requests the topic details; that result fills the
 * header, builds both pages and the tab strip, then requests the comment count for the comment
 * tab's badge. titles, badgeCounts and fragments are parallel lists indexed by tab, with comments
 * at index 1, and this class is also the share panel's callback.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.ThematicDetailsActivityBinding
import com.torvenix.bamenshenqi.appcenter.ui.activity.comment.PostCommentActivity
import com.torvenix.bamenshenqi.appcenter.ui.fragment.ThematicCommentFragment
import com.torvenix.bamenshenqi.appcenter.ui.fragment.ThematicGameFragment
import com.torvenix.bamenshenqi.appcenter.vm.thematic.ThematicDetailsVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BaseImmersiveActivity
import com.torvenix.bamenshenqi.basecommons.bean.BmShareInfo
import com.torvenix.bamenshenqi.basecommons.view.actionbar.BamenActionBar
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.jakewharton.rxbinding2.view.RxView
import app.common.RequestParams
import app.download.util.toInt
import app.common.AppBranding
import app.common.EventTracker
import app.common.LoadingDialog
import app.common.DisplayUtils
import app.common.ImageLoaderUtils
import account.local.StatusBarUtils
import account.local.ShareToasts
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Registered with the router under this path, so other screens can open it by path and pass the
 * extras that initView reads.
 */
@Route(path = "/appCenter/ThematicDetailsActivity")
class ThematicDetailsActivity : BaseImmersiveActivity<ThematicDetailsActivityBinding>(),
        UMShareListener {

    private var iconView: ImageView? = null
    private var contentText: TextView? = null
    private var bottomCommentButton: Button? = null
    private var actionBar: BamenActionBar? = null
    private var commonToolbar: Toolbar? = null

    private var magicIndicator: MagicIndicator? = null
    private var viewPager: ViewPager? = null

    /**
     * Id handed to the games page and put into the share link; it starts from the intent extra and
     * is replaced by the value from the topic details.
     */
    private var dataId: Int = 0
    /**
     * Share thumbnail address; while it is null or empty, share uses the app logo instead.
     */
    private var thumbUrl: String? = null
    /**
     * Topic name: first from the intent, then from the details result; used as the comment page
     * argument, share title, fallback share description and event label.
     */
    private var title: String? = null
    private var listFilter: String? = null
    /**
     * Used as the toolbar's top padding, and subtracted four times over when the header's fade
     * range is computed.
     */
    private var statusBarHeight: Int = 0

    // 专题ID
    private var specialId: Int = 0

    //评论数
    private var commentCount: Int = 0

    /**
     * titles, badgeCounts and fragments stay the same length and share indices: the game tab is 0
     * and the comment tab is 1.
     */
    private var titles: MutableList<String>? = null
    private var badgeCounts: MutableList<String>? = null
    private var fragments: MutableList<Fragment>? = null

    /**
     * Kept so badge changes can call notifyDataSetChanged, which makes the navigator rebuild title
     * views from titles and badgeCounts.
     */
    private var navigatorAdapter: CommonNavigatorAdapter? = null
    /**
     * Kept so the instance refreshed after posting is the same one the pager shows.
     */
    private var commentFragment: ThematicCommentFragment? = null
    private var viewModel: ThematicDetailsVM? = null

    override fun initParams() {
        // Every later request goes through viewModel with safe calls, so while it is null no
        // request is made and no tabs are built.
        viewModel = getViewModel(ThematicDetailsVM::class.java)
    }

    override fun initView() {
        dataId = intent.getIntExtra("manage_dataid", 0)
        listFilter = intent.getStringExtra("jump_common_list_filter")
        title = intent.getStringExtra("title")
        // specialId arrives as a string extra; -1 where it is missing or no number.
        specialId = intent.getStringExtra("specialId").toInt(-1)

        // Basic request params plus the topic id; a missing or non-numeric id sends "-1".
        var map = RequestParams.buildBasicParams(this)
        map["id"] = specialId.toString()
        Log.i("rowan_test", "loadData: ")
        // A null result skips the header fill but still builds both tabs, using the intent's
        // dataId and title.
        viewModel?.specialDetails(map)?.observe(this, {
            Log.i("rowan_test", "specialDetails: ")
            if (it != null) {
                title = it.name
                dataId = it.dataId
                ImageLoaderUtils.displayImage(this, it.backgroundUrl, iconView, R.color.color_f4f4f4)
                contentText?.text = it.describe
                actionBar?.setMiddleTitleAndColor(it.name, "#000000")
            }

            // If initData has not yet created the lists, these safe calls add nothing and the
            // pager ends up with no pages. Both badges start at "0", which getTitleView shows as
            // no badge.
            titles?.add("游戏")
            badgeCounts?.add("0")
            fragments?.add(ThematicGameFragment.newInstance(dataId))

            titles?.add("评论")
            badgeCounts?.add("0")
            commentFragment = ThematicCommentFragment.newInstance(specialId, title)
            // The elvis branch only runs if the assignment above produced null, so normally the
            // kept instance is the page in the pager.
            fragments?.add(commentFragment ?: ThematicCommentFragment.newInstance(specialId, title))

            val supportFragmentManager = supportFragmentManager
            val pagerAdapter = SectionsPagerAdapter(supportFragmentManager)
            fragments?.let { pagerAdapter.setFragments(it) }
            // The tab strip is built only after the lists are filled, because its adapter reads
            // its count and titles from them.
            initMagicIndicator()
            // With two pages, a limit of one keeps the other page alive while either one is shown.
            viewPager?.offscreenPageLimit = 1
            viewPager?.adapter = pagerAdapter

            // The count request is nested inside the details result, so by the time its answer
            // arrives index 1 of badgeCounts exists for set(1, ...).
            var map = RequestParams.buildBasicParams(this)
            map["id"] = specialId.toString()
            viewModel?.specialTopic(map)?.observe(this) {
                Log.i("rowan_test", "specialTopic: ")
                if (it != null) {
                    commentCount = it.commentCount.toInt()
                    // For example, a count of 15000 becomes "1.5万+"; notifying the adapter redraws
                    // the tab titles with the new badge.
                    badgeCounts?.set(1, formatCount(it.commentCount.toLong()))
                    navigatorAdapter?.notifyDataSetChanged()
                }
            }
        })
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        // The lists are created empty here; the details result in initView appends to them.
        titles = mutableListOf()
        badgeCounts = mutableListOf()
        fragments = mutableListOf()
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        iconView = findView<ImageView>(R.id.iv_thematic_icon)
        contentText = findView<TextView>(R.id.tv_thematic_content)
        val appBarLayout: AppBarLayout = findView(R.id.app_bar)

        actionBar = findView(R.id.action_bar)
        commonToolbar = findView(R.id.toolbar)
        magicIndicator = findView(R.id.magic_indicator)
        viewPager = findView(R.id.view_pager)
        bottomCommentButton = findView(R.id.action_button)

        // Pushes the toolbar's content below the status bar, which the header makes transparent.
        commonToolbar?.setPadding(0, statusBarHeight, 0, 0)
        actionBar?.setActionBarBackgroundColor("#ffffff")
        actionBar?.setBackBtnResource(R.drawable.back_black_shadow)
        actionBar?.setRightBtnResource(R.drawable.ic_share_shadow)
        actionBar?.rightBtn?.setOnClickListener { onShareClick(it) }
        actionBar?.backBtn?.setOnClickListener { onBackClick(it) }
        // i is 0 when the header is fully expanded and grows negative as it collapses upward.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            if (i == 0) {
                StatusBarUtils.setTransparentStatusBar(this)
                StatusBarUtils.setStatusBarDarkMode(this, true)
                actionBar?.middleTitle?.setTextColor(
                        ContextCompat.getColor(
                                this,
                                R.color.translate
                        )
                )
                actionBar?.parentView?.setBackgroundColor(
                        ContextCompat.getColor(
                                this,
                                R.color.translate
                        )
                )
                commonToolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.translate))
            } else {
                // Example: header 800px, action bar 150px, status bar 60px gives 800 - 150 - 240 =
                // 410px of scroll over which the bar fades in.
                val scrollRange = appBarLayout.height - (actionBar?.height ?: 0) - statusBarHeight * 4
                // Past the range, the bars are fully opaque white and the title is black.
                if (abs(i) > scrollRange) {
                    StatusBarUtils.setStatusBarColor(this, 255, 255, 255, 255)
                    actionBar?.parentView?.setBackgroundColor(
                            ContextCompat.getColor(
                                    this,
                                    R.color.joke_color_white_FFFFFF
                            )
                    )
                    commonToolbar?.setBackgroundColor(
                            ContextCompat.getColor(
                                    this,
                                    R.color.joke_color_white_FFFFFF
                            )
                    )
                    actionBar?.middleTitle?.setTextColor(ContextCompat.getColor(this, R.color.black))
                } else if (abs(i) <= scrollRange) {
                    // Example: i = -205 with a range of 410 gives 205 / 410 * 255 = 127, a
                    // half-transparent white bar. This branch only runs with abs(i) between 1 and
                    // scrollRange, so the divisor here is at least 1.
                    val alpha = (abs(i).toDouble() / (scrollRange * 1.0) * 255).toInt()
                    StatusBarUtils.setStatusBarColor(this, 255, 255, 255, alpha)
                    actionBar?.parentView?.setBackgroundColor(
                            Color.argb(
                                    alpha,
                                    255,
                                    255,
                                    255
                            )
                    )
                    commonToolbar?.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                    actionBar?.middleTitle?.setTextColor(Color.argb(alpha, 0, 0, 0))
                }
            }
        })

        bottomCommentButton?.run {
            // throttleFirst keeps the first tap and drops any further taps in the next second, so
            // a double tap opens the post screen once.
            RxView.clicks(this).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                startPostComment()
            }
        }
    }

    private fun initMagicIndicator() {
        Log.i("rowan_test", "initMagicIndicator: ")
        navigatorAdapter = object : CommonNavigatorAdapter() {

            // Zero while titles is null, so an early layout pass shows no tabs.
            override fun getCount(): Int = titles?.size ?: 0

            // Called once per tab, and again after notifyDataSetChanged, so the badge text is read
            // fresh from badgeCounts each time. A colour-changing title is wrapped in a badge
            // holder.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.text = titles?.get(index)
                simplePagerTitleView.normalColor = ContextCompat.getColor(
                        this@ThematicDetailsActivity,
                        R.color.color_909090
                )
                simplePagerTitleView.selectedColor = ContextCompat.getColor(
                        this@ThematicDetailsActivity,
                        R.color.color_323232
                )
                simplePagerTitleView.paint.isFakeBoldText = true
                // Tapping a title selects its page; ViewPagerHelper then moves the indicator.
                simplePagerTitleView.setOnClickListener {
                    viewPager?.currentItem = index
                }
                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView

                if (badgeCounts != null && (badgeCounts?.size ?: 0) > 0) {
                    // A badge is attached only when the entry is non-empty and not "0", so a zero
                    // count shows a plain title.
                    if (!TextUtils.isEmpty(badgeCounts?.get(index)) && !TextUtils.equals(
                                    "0",
                                    badgeCounts?.get(index)
                            )
                    ) {
                        val badgeView = LayoutInflater.from(context)
                                .inflate(R.layout.elliptical_bubble_layout, null) as TextView
                        badgeView.text = badgeCounts?.get(index)
                        badgePagerTitleView.badgeView = badgeView
                        // The offsets (-3dp right, -5dp top) place the bubble over the top-right
                        // corner of the title text.
                        badgePagerTitleView.xBadgeRule = BadgeRule(
                                BadgeAnchor.CONTENT_RIGHT,
                                DisplayUtils.dip2pxRounded(context, -3f)
                        )
                        badgePagerTitleView.yBadgeRule = BadgeRule(
                                BadgeAnchor.CONTENT_TOP,
                                DisplayUtils.dip2pxRounded(context, -5f)
                        )
                        // Keeps the badge visible when its tab is selected, instead of clearing
                        // it.
                        badgePagerTitleView.isAutoCancelBadge = false
                    }
                }
                Log.i("rowan_test", "getTitleView: ")
                return badgePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setRoundRadius(10f)
                indicator.mode = 2
                indicator.lineWidth = DisplayUtils.dip2pxRounded(context, 30f).toFloat()
                indicator.setColors(
                        ContextCompat.getColor(
                                this@ThematicDetailsActivity,
                                R.color.main_color
                        )
                )
                return indicator
            }

        }
        // Adjust mode spreads the titles evenly across the strip's width instead of letting it
        // scroll.
        val commonNavigator = CommonNavigator(this).apply {
            isAdjustMode = true
        }
        commonNavigator.adapter = navigatorAdapter
        magicIndicator?.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        // Dividers are drawn only between titles, never before the first or after the last.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = DisplayUtils.dip2pxRounded(this, 15f)
        // Links indicator and pager, so the indicator follows swipes and page selection.
        ViewPagerHelper.bind(magicIndicator, viewPager)
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The comment button is shown only on the comment tab; until the first page
                // change, its visibility is whatever the layout sets.
                if (position == 1) {
                    bottomCommentButton?.visibility = View.VISIBLE
                } else {
                    bottomCommentButton?.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Passes this topic's id and name to the post screen and opens it with request code 3003, so
     * its answer arrives in onActivityResult.
     */
    fun startPostComment() {
        val intent = Intent(this, PostCommentActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("type", true)
        bundle.putInt("specialId", specialId)
        bundle.putString("specialName", title)
        intent.putExtras(bundle)
        startActivityForResult(intent, 3003)
    }

    fun onBackClick(v: View) {
        finish()
    }

    fun onShareClick(v: View) {
        // The loading dialog stays up until share runs, which dismisses it first whether or not
        // share info came back.
        LoadingDialog.showLoading(this, "获取分享数据中")
        val map = RequestParams.buildBasicParams(this)
        map["type"] = "2"
        map["target"] = "specialShare"
        map["random"] = "true"
        viewModel?.getSandboxShareInfo(map)?.observe(this, {
            share(it)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the share SDK, so it gets answers from platform apps it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        // A result code of 3003 means a comment was posted; refreshComments then raises the badge
        // count by one.
        if (resultCode == 3003) {
            commentFragment?.refreshComments()
            refreshComments()
        }
    }

    /**
     * With null info, the only effect is closing the loading dialog.
     */
    fun share(shareInfo: BmShareInfo?) {
        LoadingDialog.dismissLoading()
        if (shareInfo != null) {
            try {
                // Example: a link "L" with specialId 7 and dataId 42 gives "L?id=7&dataId=42"; "?"
                // is appended whether or not the link already has a query.
                val url =
                        shareInfo.linkUrl + "?id=" + specialId + "&" + "dataId=" + dataId
                val web = UMWeb(url)
                web.title = title
                if (thumbUrl != null && !TextUtils.isEmpty(thumbUrl)) {
                    val image = UMImage(this, thumbUrl)
                    web.setThumb(image)
                } else {
                    web.setThumb(
                            UMImage(this, AppBranding.getLogoRes(this))
                    )
                }
                // Falls back to the topic name when the share info has no content text.
                if (TextUtils.isEmpty(shareInfo.content)) {
                    web.description = title
                } else {
                    web.description = shareInfo.content
                }
                // The panel offers only these five targets, and reports back through onResult,
                // onCancel and onError here. Any exception while building or opening it is caught
                // and ends the method without a panel.
                ShareAction(this)
                        .withMedia(web)
                        .setDisplayList(
                                SHARE_MEDIA.QQ,
                                SHARE_MEDIA.QZONE,
                                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.SINA
                        )
                        .setCallback(this)
                        .open()
            } catch (e: Exception) {
            }
        }
    }

/*+++++++++++++++++++++++++++更新评论ui+++++++++++++++++++++++++++++++++++++*/

    private fun refreshComments() {
        // Raises the local count by one instead of refetching. For example, 9999 becomes 10000 and
        // shows "1.0万+".
        commentCount++
        titles?.let {
            // Removing and re-inserting at the same index keeps both lists the same length, so the
            // loop bound and shared indices stay valid.
            for (index in 0 until it.size) {
                if (it[index].contains("评论")) {
                    it.removeAt(index)
                    it.add(index, "评论")
                    badgeCounts?.removeAt(index)
                    badgeCounts?.add(index, formatCount(commentCount.toLong()))
                }
            }
        }
        //刷新Badge
        navigatorAdapter?.let {
            // Rebuilds the title views so the new badge text is drawn.
            it.notifyDataSetChanged()
        }
        //刷新评论fragment
        commentFragment?.let { it.refreshComments() }
    }

    /**
     * 格式化评论数
     */
    private fun formatCount(count: Long): String {
        // Counts of 10000 and above are shown in units of ten thousand with one decimal. For
        // example, 123456 becomes "12.3万+" and 9999 stays "9999".
        return if (count >= 10000L) {
            val df = DecimalFormat("0.0")
            df.format((count * 1.0 / 10000).toDouble()) + "万+"
        } else count.toString()
    }

    override fun onResult(share_media: SHARE_MEDIA) {
        ShareToasts.showShareSuccess(this)
        // The success event is tracked only when a topic name is known, with the name as its
        // label.
        title?.let { EventTracker.trackEventWithLabel(this, "专题详情页-分享成功", it) }
    }

    override fun onStart(share_media: SHARE_MEDIA) {

    }

    override fun onCancel(share_media: SHARE_MEDIA) {
        ShareToasts.showShareCancel(this)
    }

    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
        // Hands the failed platform to ShareToasts.checkInstalled for the message shown.
        ShareToasts.checkInstalled(this, share_media)
    }

    override fun getLayoutId(): Int {
        return R.layout.thematic_details_activity
    }

    override fun getPageName(): String = getString(R.string.bm_thematic_details_page)

    fun onEmptyEvent(code: Int, pageIndex: Int, lastGameId: String?) {

    }
}
