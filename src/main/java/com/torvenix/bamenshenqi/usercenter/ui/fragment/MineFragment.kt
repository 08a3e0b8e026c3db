/*
 * Drives the "mine" tab: a header of user info, balances, red points and an unread badge sits
 * above a four-column menu grid in a pull-to-refresh list. lazyInit builds the adapter and header,
 * starts observing MineVM, registers for EventBus and calls reload; the observers write the
 * results into headVM.model or the adapter. Red-point state lives in one RedPointStore kept on
 * AppSettings. Login events and onResume refresh the header again, and onDestroyView drops the
 * header and adapter.
 */
package com.torvenix.bamenshenqi.usercenter.ui.fragment

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.common.EventTracker
import app.common.ImageLoaderUtils
import app.common.JumpRouter
import app.common.RedPointStore
import app.common.RequestParams
import app.common.ToastUtils
import app.download.util.SystemUserCache
import app.settings.AppSettings
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.forum.bean.LoginComplete
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.adapter.BmMyMenuSectionQuickAdapter
import com.torvenix.bamenshenqi.usercenter.bean.ContentBean
import com.torvenix.bamenshenqi.usercenter.bean.mine.MyMenuItem
import com.torvenix.bamenshenqi.usercenter.bean.mine.MyMenuSection
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentMineBinding
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentMyHeadInfoBinding
import com.torvenix.bamenshenqi.usercenter.event.MessageCountEntity
import com.torvenix.bamenshenqi.usercenter.event.RedPointEvent
import com.torvenix.bamenshenqi.usercenter.vm.MineHeadVM
import com.torvenix.bamenshenqi.usercenter.vm.MineVM
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的（主页的我的 tab）：用户信息、平台币/卡券/积分、VIP、消息与设置，以及服务端下发的菜单。
 */
class MineFragment : LazyVmFragment<FragmentMineBinding>() {

    private val mineVM by viewModels<MineVM>()
    private val headVM by viewModels<MineHeadVM>()
    /**
     * Set in lazyInit and cleared in onDestroyView; helpers return early while it is null, so
     * calls outside that window do nothing.
     */
    private var headBinding: FragmentMyHeadInfoBinding? = null
    private var menuAdapter: BmMyMenuSectionQuickAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun lazyInit() {
        val b = binding ?: return
        headVM.attach(activity, this)
        b.recyclerView.layoutManager = GridLayoutManager(context, 4)
        // The grid starts with the default sections so it is not empty before the menu request
        // answers.
        val adapter = BmMyMenuSectionQuickAdapter(context, R.layout.item_my_section_content, R.layout.item_my_section_head, defaultMenuSections())
        adapter.setOnItemClickListener { _, _, position -> onMenuItemClick(position) }
        // Inflated against the list without attaching, so it takes the list's layout params while
        // addHeaderView does the attaching.
        val head = FragmentMyHeadInfoBinding.inflate(layoutInflater, b.recyclerView, false)
        head.setVm(headVM)
        head.setModel(headVM.model)
        headBinding = head
        adapter.addHeaderView(head.root)
        b.recyclerView.adapter = adapter
        menuAdapter = adapter
        b.refreshLayout.setEnableLoadMore(false)
        b.refreshLayout.setOnRefreshListener { reload() }
        observeData()
        // Registration delivers a sticky LoginComplete at once, so onEvent can already run here,
        // before the reload below.
        EventBus.getDefault().register(this)
        reload()
    }

    private fun observeData() {
        // The menu result also settles the refresh: a null list ends it as failed and an empty one
        // as done, and both keep the defaults. Red points and numbers are asked for again after
        // every menu result.
        mineVM.menuList.observe(viewLifecycleOwner) { list ->
            binding?.refreshLayout?.finishRefresh(list != null)
            // 菜单加载失败时保留默认菜单
            menuAdapter?.setList(if (list.isNullOrEmpty()) defaultMenuSections() else buildMenuSections(list))
            mineVM.getRedPointList(context)
            mineVM.redNumberList(context)
        }
        mineVM.peas.observe(viewLifecycleOwner) { peas ->
            headVM.model.bmbCount = if (TextUtils.isEmpty(peas?.bmbAmountStr)) "0" else peas?.bmbAmountStr
            headVM.model.cardCount = if (TextUtils.isEmpty(peas?.cardCount)) "0" else peas?.cardCount
        }
        mineVM.userPoint.observe(viewLifecycleOwner) { point ->
            headVM.model.bmdCount = (point?.amount ?: 0).toString()
        }
        mineVM.unReadCount.observe(viewLifecycleOwner) { count ->
            showUnreadBadge(count)
            // Besides the local badge, the count is broadcast so other subscribers can show it
            // too.
            EventBus.getDefault().post(RedPointEvent(true, count))
        }
        // A null list clears the stored points, and either list change recomputes all red points.
        mineVM.redPointList.observe(viewLifecycleOwner) { list ->
            redPointStore().setPointList(list ?: emptyList())
            showRedPoints()
        }
        mineVM.redNumberList.observe(viewLifecycleOwner) { list ->
            redPointStore().setNumberList(list ?: emptyList())
            showRedPoints()
        }
        mineVM.moduleAuthen.observe(viewLifecycleOwner) { authen ->
            if (authen != null) {
                SystemUserCache.setCommonRealNameStatus(authen.status)
                SystemUserCache.setCommonRealNameType(authen.type)
            }
            refreshRealName()
        }
    }

    /**
     * Creates the store on first use and stores it on AppSettings, so later calls share that
     * instance.
     */
    private fun redPointStore(): RedPointStore =
        AppSettings.redPointStore ?: RedPointStore().also { AppSettings.redPointStore = it }

    private fun showRedPoints() {
        val store = redPointStore()
        headVM.model.cardRedpointVisible = if (store.hasUnreadKqb()) View.VISIBLE else View.GONE
        headVM.model.bmbRedpointVisible = if (store.hasUnreadBmb()) View.VISIBLE else View.GONE
        headVM.model.vipRedpointVisible = if (store.hasUnreadVip()) View.VISIBLE else View.GONE
        menuAdapter?.resetRedPoint()
    }

    /** 菜单、用户信息和各项数据重新请求 */
    private fun reload() {
        refreshUserHeader()
        val params = RequestParams.buildBasicParams(context)
        mineVM.requestMyMenu(params)
        mineVM.getUserPoint(params)
        if (SystemUserCache.isLogin()) {
            mineVM.getUserExtendMore()
            mineVM.getUnReadMessageCount(params)
            // A separate map, so moduleCode does not end up in the params already passed to the
            // other requests.
            val authParams = RequestParams.buildBasicParams(context)
            authParams["moduleCode"] = "common_real_name_type"
            mineVM.getModuleUserAuthentication(authParams)
        } else {
            // When logged out, the balances and badge are reset here because the logged-in
            // requests are skipped.
            headVM.model.bmbCount = "0"
            headVM.model.cardCount = "0"
            showUnreadBadge(0)
        }
    }

    private fun refreshUserHeader() {
        val head = headBinding ?: return
        val user = SystemUserCache.getSystemUserCache()
        val login = SystemUserCache.isLogin() && user != null
        head.tvLoginState.visibility = if (login) View.GONE else View.VISIBLE
        head.tvUserNick.visibility = if (login) View.VISIBLE else View.GONE
        head.tvUserName.visibility = if (login) View.VISIBLE else View.GONE
        head.tvBindPhone.visibility = if (login) View.VISIBLE else View.GONE
        head.tvCheckIdentity.visibility = if (login) View.VISIBLE else View.GONE
        if (!login || user == null) {
            head.ivHeadIcon.setImageResource(R.drawable.weidenglu_touxiang)
            head.tvVipContent.setText(R.string.mine_vip_open)
            headVM.model.vipImgVisible = View.GONE
            return
        }
        head.tvUserNick.text = if (TextUtils.isEmpty(user.nickname)) getString(R.string.mine_no_nickname) else user.nickname
        head.tvUserName.text = getString(R.string.mine_user_name, user.userName)
        val tel = user.tel
        // Fewer than seven characters, or none, show the bind prompt; otherwise the first three
        // and last four stay, e.g. 13812345678 becomes 138****5678. The !! holds because a null
        // tel takes the first branch.
        head.tvBindPhone.text = if (TextUtils.isEmpty(tel) || tel!!.length < 7) getString(R.string.mine_bind_phone)
        else tel.substring(0, 3) + "****" + tel.substring(tel.length - 4)
        if (!TextUtils.isEmpty(user.headUrl)) {
            ImageLoaderUtils.loadCircleImage(context, user.headUrl, head.ivHeadIcon)
        } else {
            head.ivHeadIcon.setImageResource(R.drawable.weidenglu_touxiang)
        }
        refreshRealName()
    }

    private fun refreshRealName() {
        val head = headBinding ?: return
        // Only state 1 counts as verified; any other value shows the prompt.
        head.tvCheckIdentity.setText(if (SystemUserCache.getRealNameState() == 1) R.string.mine_real_name_done else R.string.mine_real_name)
    }

    private fun showUnreadBadge(count: Int) {
        val badge = headBinding?.tvMessageCenterUnReadCount ?: return
        // INVISIBLE keeps the badge's space in the header; counts above 99 show as "99+", so 100
        // reads 99+ and 99 reads 99.
        badge.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
        badge.text = if (count > 99) "99+" else count.toString()
    }

    private fun onMenuItemClick(position: Int) {
        // Out-of-range positions and section headers are ignored.
        val section = menuAdapter?.data?.getOrNull(position) ?: return
        if (section.isHeader) return
        val item = section.myMenuItem
        if (item == null) {
            ToastUtils.show(context, getString(R.string.mine_menu_load_fail))
            return
        }
        // Default entries have no jumpUrl, so clicking them ends here without a message.
        if (TextUtils.isEmpty(item.jumpUrl)) return
        val code = item.code
        // A red point is cleared in the store and reported through headVM only for a non-empty
        // code that is still unread; the report is skipped without a context.
        if (!TextUtils.isEmpty(code) && redPointStore().hasUnread(code)) {
            redPointStore().markRead(code)
            context?.let { headVM.redPointCancel(it, code!!) }
            menuAdapter?.resetRedPoint()
        }
        EventTracker.trackEventWithLabel(context, "我的页面条目", item.name ?: "")
        JumpRouter.openJumpUrl(context, item.jumpUrl, null)
    }

    private fun buildMenuSections(list: List<ContentBean?>): MutableList<MyMenuSection> {
        // Each non-null group gives one header section followed by its children, and null groups
        // are skipped. For example, group A with two children, a null group and group B with none
        // give A, a1, a2, B.
        val sections = ArrayList<MyMenuSection>()
        for (group in list) {
            if (group == null) continue
            sections.add(MyMenuSection(true, group.name, false))
            group.childs?.forEach { child ->
                sections.add(MyMenuSection(MyMenuItem(child.icon, child.name, child.jumpUrl, child.code)))
            }
        }
        return sections
    }

    private fun defaultMenuSections(): MutableList<MyMenuSection> {
        // 菜单未加载时的默认分组，条目没有跳转
        val sections = ArrayList<MyMenuSection>()
        sections.add(MyMenuSection(true, getString(R.string.mine_group_welfare), false))
        for (name in resources.getStringArray(R.array.mine_default_welfare)) {
            sections.add(MyMenuSection(MyMenuItem(null, name, null, "")))
        }
        sections.add(MyMenuSection(true, getString(R.string.mine_group_more), false))
        for (name in resources.getStringArray(R.array.mine_default_more)) {
            sections.add(MyMenuSection(MyMenuItem(null, name, null, "")))
        }
        return sections
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(complete: LoginComplete) {
        // The sticky flag also hands over the last posted event on registration; a completed login
        // reloads everything, and any other event only redraws the header.
        if (complete.complete) reload() else refreshUserHeader()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageCount(count: MessageCountEntity) {
        // Sums three counters; e.g. 3 + 2 + 100 gives 105, and the badge reads 99+.
        val total = count.systemNum + count.noticeNum + count.replyPraiseTotalNum
        showUnreadBadge(total.toInt())
    }

    override fun onResume() {
        super.onResume()
        // Before lazyInit there is no header or adapter, so a resume does nothing; the unread
        // count is asked for again only when logged in.
        if (menuAdapter != null) {
            refreshUserHeader()
            if (SystemUserCache.isLogin()) mineVM.getUnReadMessageCount(RequestParams.buildBasicParams(context))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        headBinding = null
        menuAdapter = null
    }
}
