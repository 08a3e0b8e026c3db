/*
 * Shows a paged list of apps with VIP gift bags, loaded through OneYuanColumnVM by the
 * BasePageLoadFragment base class. In lazyInit it passes the `data_id` argument to the view model,
 * fetches the member's VIP data with signed request params, and caches the values that the upgrade
 * dialog shows. Tapping a gift bag opens the payment screen when the bag can be bought, or the
 * upgrade dialog when it cannot. Returning from recharge (`needRefresh`) and a
 * `VipGiftBuySuccessEvent` from EventBus both reload the list from the first page. After each
 * refresh, the header is rebuilt and the bottom button follows the first gift bag of the first
 * entry that has one.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.common.ContextUtils
import app.common.RequestParams
import app.common.RouterHelper
import app.common.UpgradeVipDialog
import app.download.task.ListUtils
import app.download.util.SystemUserCache
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.event.VipGiftBuySuccessEvent
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentOneYuanVipListBinding
import com.torvenix.bamenshenqi.appcenter.ui.activity.OneYuanBoughtActivity
import com.torvenix.bamenshenqi.appcenter.ui.adapter.OneYuanColumnAdapter
import com.torvenix.bamenshenqi.appcenter.vm.oneyuan.OneYuanColumnVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.MemberCenterBean
import com.torvenix.bamenshenqi.basecommons.bean.VipPricilegeBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class OneYuanColumnFragment : BasePageLoadFragment<AppInfoEntity, FragmentOneYuanVipListBinding>() {

    /**
     * Scoped to this fragment by viewModels() and handed to the base class through
     * getPageViewModel, so paging and the member fetch share one instance.
     */
    private val viewModel: OneYuanColumnVM by viewModels()

    /**
     * Read from the `data_id` argument in lazyInit; it stays 0 when there are no arguments or the
     * key is missing.
     */
    private var dataId = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_one_yuan_vip_list
    }

    override fun getRecyclerViewId(): Int {
        return R.id.recycler_view
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.refresh_layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view can be recreated while the fragment instance lives on, but unregister only
        // happens in onDestroy, so this check keeps the fragment from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun lazyInit() {
        dataId = if (arguments != null) requireArguments().getInt("data_id", 0) else 0
        // Set before super.lazyInit() is called, so the view model already holds the id when the
        // base class's lazyInit runs.
        getPageViewModel().dataId = dataId
        // If SystemUserCache has no instance, a new empty one is used to build the signed params;
        // the result is observed with this fragment as the lifecycle owner.
        getPageViewModel()
            .fetchAllPrivilege(
                RequestParams.buildSignedParams(
                    context,
                    SystemUserCache.getInstance() ?: SystemUserCache()
                )
            )
            .observe(this) { memberCenterBean: MemberCenterBean? ->
                applyMemberInfo(memberCenterBean)
            }
        super.lazyInit()
    }

    /**
     * 给成员变量赋值
     */
    private fun applyMemberInfo(memberCenterBean: MemberCenterBean?) {
        // A null bean leaves the cached fields as they were, so the dialog falls back to earlier
        // values or to the 0/null defaults.
        if (memberCenterBean != null) {
            // Example: nextNeedVipValue 500 and currentVipValue 320 give a gap of 180, which the
            // dialog shows; onRechargeConfirmed then sends "18".
            vipValueGap = memberCenterBean.nextNeedVipValue - memberCenterBean.currentVipValue
            currentVipValueText = memberCenterBean.currentVipValue.toString()
            totalRechargeAmountText = memberCenterBean.totalRechargeAmountStr
        }
    }
    private fun getLevelForAmount(
        totalAmount: Int,
        levels: List<VipPricilegeBean.UserVipLevelsEntity?>?
    ): Int {
        var maxLevel = 0
        if (levels != null) {
            for (level in levels) {
                if (level!!.neededAmount<=totalAmount && maxLevel < level!!.level) {
                    maxLevel = level!!.level!!
                }
            }
        }
        return maxLevel
    }

    override fun getPageViewModel(): OneYuanColumnVM {
        return viewModel
    }

    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        // The listener is set on the shared columnAdapter each time createAdapter runs, replacing
        // any earlier listener.
        columnAdapter.setOnGiftBagClickListener { entity ->
            if (entity == null) return@setOnGiftBagClickListener
            // A bag can be bought only when condition is 1 and receiveStatus is not 1; condition 0
            // prompts an upgrade; any other combination does nothing.
            if (entity.receiveStatus != 1 && entity.condition == 1) {
                val bundle = Bundle()
                bundle.putLong("amount", entity.price)
                bundle.putString("priceStr", entity.priceStr)
                bundle.putInt("giftBagId", entity.id)
                RouterHelper.navigate(bundle, "/appCenter/SecurePaymentActivity")
            } else if (entity.condition == 0) {
                showUpgradeDialog()
            }
        }
        return columnAdapter
    }

    /**
     * Cached from member info by applyMemberInfo and read by showUpgradeDialog and
     * onRechargeConfirmed.
     */
    private var vipValueGap = 0
    private var currentVipValueText: String? = null
    private var totalRechargeAmountText: String? = null

    /**
     * 去充值后返回时刷新数据
     */
    @JvmField
    var needRefresh: Boolean = false

    /**
     * One adapter, created empty, is reused for the list, the header and the gift-bag click
     * handling.
     */
    val columnAdapter: OneYuanColumnAdapter = OneYuanColumnAdapter(null)

    /**
     * Each access inflates a new header; it returns null once the activity is destroyed.
     */
    val recyclerViewHeadView: View?
        get() {
            if (!ContextUtils.isContextDestroyed(activity)) {
                val head = View.inflate(context, R.layout.item_one_yuan_vip_gift_head, null)
                val tvText = head.findViewById<TextView>(R.id.tv_one_yuan_head_content)
                tvText.text = Html.fromHtml(getString(R.string.one_special_tips))
                return head
            }
            return null
        }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so each trip to recharge triggers only one reload.
        if (needRefresh) {
            needRefresh = false
            resetPageIndex()
            refreshData()
        }
    }

    @Subscribe
    fun successfulPurchase(vipGiftBuySuccessEvent: VipGiftBuySuccessEvent?) {
        val intent = Intent(activity, OneYuanBoughtActivity::class.java)
        // A null event still opens the bought screen, just without an order number.
        if (vipGiftBuySuccessEvent != null) {
            intent.putExtra("bmbOrderNo", vipGiftBuySuccessEvent.bmbOrderNo)
        }
        startActivity(intent)
        // Reloads from the first page so the list reflects the purchase.
        resetPageIndex()
        refreshData()
    }

    override fun handleData(isRefresh: Boolean, list: List<AppInfoEntity>?) {
        if (!ContextUtils.isContextDestroyed(context)) {
            // The header is removed before being added again, so repeated calls never stack
            // headers.
            columnAdapter.removeAllHeaderView()
            val headView: View? = recyclerViewHeadView
            if (headView != null) {
                columnAdapter.addHeaderView(headView)
            }
        }

        super.handleData(isRefresh, list)
        // 按第一个带礼包的条目更新按钮
        if (list != null && isRefresh) {
            if (ListUtils.isNotEmpty(list)) {
                for (entity in list) {
                    if (ListUtils.isNotEmpty(entity!!.vipGiftBags)) {
                        val vipCode = entity.vipGiftBags?.get(0)?.condition ?: 0
                        val vipText: String? = entity.vipGiftBags?.get(0)?.text

                        updateActionButton(vipCode, vipText)
                        break
                    }
                }
            }
        }
    }

    /**
     * Code 0 shows the button in the theme colour, and a click opens the upgrade dialog. Code 1
     * hides it. Code 2 shows it grey, and a click does nothing. For other codes the text changes
     * but visibility and background stay as they were.
     */
    fun updateActionButton(code: Int, text: String?) {
        val btn: TextView? = mBinding?.textView
        if (btn == null) return //安全处理：UI 未绑定或未初始化成功，直接 return，避免崩 bug。

        btn.text = text
        when (code) {
            0 -> {
                btn.visibility = View.VISIBLE
                btn.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22) // 主色
            }
            1 -> {
                btn.visibility = View.GONE
            }
            2 -> {
                btn.visibility = View.VISIBLE
                btn.setBackgroundResource(R.drawable.bm_shape_bg_color_dddddd_r22) // 灰色按钮
            }
        }
        // 点击按钮处理
        btn.setOnClickListener { v: View -> onActionButtonClick(code, v) }
    }

    /**
     * 点击按钮后的处理
     */
    private fun onActionButtonClick(code: Int, v: View) {
        if (code == 0) {
            showUpgradeDialog()
        }
    }

    /**
     * 升级VIP弹窗
     */
    private fun showUpgradeDialog() {
        // Returns without a dialog when the fragment is not attached.
        val context = context ?: return
        val systemUser = SystemUserCache.getInstance()
        UpgradeVipDialog.Builder(context)
            .setAvatarUrl(systemUser?.headUrl)
            .setUserName(systemUser?.nickname)
            .setCumulativeRecharge(
                Html.fromHtml(
                    String.format(
                        getString(R.string.cumulative_recharge),
                        totalRechargeAmountText,
                        currentVipValueText
                    )
                )
            )
            .setUpgradeInstructions(
                String.format(
                    getString(R.string.upgrade_vip_gift),
                    vipValueGap.toString()
                )
            )
            .setRechargeClickListener { dialog: DialogInterface?, which: Int ->
                onRechargeConfirmed(
                    dialog,
                    which
                )
            }
            .setCancelClickListener { dialog: DialogInterface?, which: Int ->
                onDialogDismiss(
                    dialog,
                    which
                )
            }
            .create()
            .show()
    }

    /**
     * 确认去充值
     */
    private fun onRechargeConfirmed(dialog: DialogInterface?, which: Int) {
        // Set before navigating, so onResume reloads the list when the user comes back from
        // recharge.
        needRefresh = true
        dialog!!.dismiss()
        val bundle = Bundle()
        // Integer division: a gap of 185 sends "18".
        bundle.putString("growthValue", (vipValueGap / 10).toString())
        RouterHelper.navigate(bundle, "/userCenter/BmRechargeActivity")
    }

    /**
     * 取消Dialog
     */
    private fun onDialogDismiss(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }

    companion object {
        /**
         * Stores dataId under `data_id`, the key that lazyInit reads back.
         */
        fun newInstance(dataId: Int): OneYuanColumnFragment {
            val fragment = OneYuanColumnFragment()
            val bundle = Bundle()
            bundle.putInt("data_id", dataId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
