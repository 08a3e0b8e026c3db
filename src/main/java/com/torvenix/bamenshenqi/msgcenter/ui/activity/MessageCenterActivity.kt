/*
 * Hosts the message center's three pages (system messages, notices, replies and likes) in a
 * ViewPager under a MagicIndicator tab bar whose titles carry unread counts from the shared
 * MessageCountEntity. Marking all read runs from the action bar's right title through a
 * confirmation dialog to markAllRead. That method zeroes the page's count, asks the view model to
 * mark the type read and posts the entity on EventBus. This activity is itself subscribed, so the
 * post makes the navigator rebuild its titles with the new counts; it registers in initView and
 * unregisters in onDestroy.
 */
package com.torvenix.bamenshenqi.msgcenter.ui.activity

import android.content.Context
import android.graphics.Color
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.common.EventTracker
import app.common.RequestParams
import app.ui.dialog.DialogFactory
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.msgcenter.ui.fragment.NoticeFragment
import com.torvenix.bamenshenqi.msgcenter.ui.fragment.ReplyAndLikeFragment
import com.torvenix.bamenshenqi.msgcenter.ui.fragment.SysMessageFragment
import com.torvenix.bamenshenqi.msgcenter.viewmodel.UserMessageViewModel
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityMessageCenterBinding
import com.torvenix.bamenshenqi.usercenter.event.MessageCountEntity
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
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

/**
 * 消息中心：系统消息、通知、回复·赞三个标签页，右上角把当前标签页的消息全部标为已读
 */
@Route(path = "/userCenter/MessageCenterActivity")
class MessageCenterActivity : BmBaseActivity<ActivityMessageCenterBinding>() {

    private val viewModel: UserMessageViewModel by viewModels()
    /**
     * The fragments are created with the activity and kept in fields so markAllRead can reach the
     * page it clears. Their order must match tabTitles and the TAB_ constants.
     */
    private val sysMessageFragment = SysMessageFragment.newInstance()
    private val noticeFragment = NoticeFragment.newInstance()
    private val replyFragment = ReplyAndLikeFragment.newInstance()
    /**
     * Index-aligned with the fragment list and the TAB_ constants: 0 system messages, 1 notices, 2
     * replies and likes.
     */
    private val tabTitles = listOf("系统消息", "通知", "回复·赞")
    /**
     * Kept so updateMessageCount can ask the tab bar to rebuild its titles; it stays null until
     * setupIndicator runs.
     */
    private var navigator: CommonNavigator? = null

    override fun getLayoutId(): Int = R.layout.activity_message_center

    override fun getPageName(): String = "消息中心"

    override fun initView() {
        // Paired with the unregister in onDestroy. While registered, every MessageCountEntity
        // posted refreshes the tab titles, including the one markAllRead posts.
        EventBus.getDefault().register(this)
        binding?.actionBar?.apply {
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { onBackPressed() }
            setMiddleTitleAndColorRes(getPageName(), R.color.black_000000)
            setRightTitle("全部已读")
            rightTitle?.setOnClickListener { onMarkAllReadClick() }
            setActionBarBackgroundColor("#FFFFFF")
        }
        val pagerAdapter = SectionsPagerAdapter(supportFragmentManager)
        pagerAdapter.setFragments(listOf<Fragment>(sysMessageFragment, noticeFragment, replyFragment))
        // With three pages, keeping two off screen keeps all three fragments alive whichever page
        // is shown, so switching tabs does not recreate them.
        binding?.viewPager?.offscreenPageLimit = 2
        binding?.viewPager?.adapter = pagerAdapter
        setupIndicator()
    }

    override fun initData() {
    }

    private fun setupIndicator() {
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the three titles evenly over the bar's width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = tabTitles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                // The count is read each time a title view is built, so after notifyDataSetChanged
                // the titles show the current counts.
                val count = unreadCount(index)
                // A count of zero shows the bare title and 5 shows 通知(5). Any count above 99, such
                // as 120, shows 99+ in the brackets.
                titleView.text = if (count > 0) "${tabTitles[index]}(${if (count > 99) "99+" else count})" else tabTitles[index]
                titleView.textSize = 14f
                titleView.normalColor = Color.parseColor("#909090")
                titleView.selectedColor = Color.parseColor("#000000")
                // A tap on a title switches the pager; the ViewPagerHelper binding below keeps the
                // indicator in step on swipes.
                titleView.setOnClickListener { binding?.viewPager?.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.setColors(Color.parseColor("#F67B29"))
                return indicator
            }
        }
        navigator = commonNavigator
        binding?.magicIndicator?.navigator = commonNavigator
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.viewPager)
    }

    private fun unreadCount(tab: Int): Long {
        val count = MessageCountEntity.getInstance()
        // Any index other than the first two, TAB_REPLY_LIKE included, reads the combined reply
        // and like count.
        return when (tab) {
            TAB_SYSTEM -> count.systemNum
            TAB_NOTICE -> count.noticeNum
            else -> count.replyPraiseTotalNum
        }
    }

    private fun onMarkAllReadClick() {
        // The page is read when the right title is tapped and captured in the dialog callback. The
        // page confirmed is therefore the one shown at tap time, even if the pager moves
        // meanwhile. A null binding or pager falls back to the system tab.
        val tab = binding?.viewPager?.currentItem ?: TAB_SYSTEM
        EventTracker.trackEvent(this, "管理-消息", "点击${tabTitles[tab]}状态下的全部已读")
        DialogFactory.showDialog(
            this, "您确定要将当前页面“${tabTitles[tab]}”内所有未读消息标为已读？",
            getString(R.string.cancel), getString(R.string.confirm),
            object : BmCommonDialog.Callback {
                override fun onButtonClick(dialog: BmCommonDialog?, which: Int) {
                    // Only a which value of 3 starts marking; any other value does nothing here.
                    if (which == 3) markAllRead(tab)
                }
            }
        ).show()
    }

    /**
     * 把一个标签页的消息全部标为已读：1 回复·赞，2 通知，3 系统消息
     */
    fun markAllRead(tab: Int) {
        // subType is fixed at 0 for every tab; only type varies with the page.
        val params = RequestParams.buildBasicObjectParams(this)
        params["subType"] = 0
        val count = MessageCountEntity.getInstance()
        // Each branch pairs a tab with its type, its fragment and its counter. As in unreadCount,
        // any index other than the first two falls to the reply and like branch.
        when (tab) {
            TAB_SYSTEM -> {
                params["type"] = 3
                sysMessageFragment.createLayoutManager()
                // The count is zeroed here without waiting for the server's answer, so the tab
                // title loses its number as soon as the post below is handled.
                count.systemNum = 0L
            }
            TAB_NOTICE -> {
                params["type"] = 2
                noticeFragment.createLayoutManager()
                count.noticeNum = 0L
            }
            else -> {
                params["type"] = 1
                replyFragment.createLayoutManager()
                count.replyPraiseTotalNum = 0L
            }
        }
        viewModel.markTypeRead(params)
        // The same shared entity is posted. This activity's own subscriber receives it and
        // rebuilds the titles, and any other registered subscriber sees the new counts too.
        EventBus.getDefault().post(count)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMessageCount(messageCount: MessageCountEntity?) {
        // A null post is ignored. Any other post rebuilds every title through getTitleView, which
        // rereads the shared counts rather than the posted object.
        if (messageCount != null) {
            navigator?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val TAB_SYSTEM = 0
        const val TAB_NOTICE = 1
        const val TAB_REPLY_LIKE = 2
    }
}
