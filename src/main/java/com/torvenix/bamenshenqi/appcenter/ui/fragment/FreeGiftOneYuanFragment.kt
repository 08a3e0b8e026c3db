/*
 * Shows a paged list of app entries with VIP gift bags, in a mode chosen by the "type" argument,
 * and leads the user to a VIP upgrade when they try to buy. lazyInit reads the arguments, builds
 * the adapter and hands dataId to OneYuanColumnVM, which this fragment returns as the paging view
 * model. handleData takes each loaded page, adds a tips header in one-gift mode, and sets up the
 * bottom button from the first gift bag found. Buy clicks and the bottom button ask the view model
 * for VIP info, and the vipInfo observer then opens the upgrade dialog. The search box and the
 * checkbox update keyword and filterUserPlayed and reload from the first page, as do a recharge
 * (on the next resume) and a purchase event in one-gift mode.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.common.GlideImageLoader
import app.common.RequestParams
import app.common.RouterHelper
import app.common.UpgradeVipDialog
import app.download.task.ListUtils
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.event.VipGiftBuySuccessEvent
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentFreeGiftOneYuanBinding
import com.torvenix.bamenshenqi.appcenter.ui.activity.OneYuanBoughtActivity
import com.torvenix.bamenshenqi.appcenter.ui.adapter.FreeGiftOneYuanAdapter
import com.torvenix.bamenshenqi.appcenter.vm.oneyuan.OneYuanColumnVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.utils.clickWithDelay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.math.BigDecimal
import java.text.DecimalFormat

class FreeGiftOneYuanFragment : BasePageLoadFragment<AppInfoEntity, FragmentFreeGiftOneYuanBinding>() {

    /**
     * Read from arguments in lazyInit, 0 when missing, and copied into the view model there.
     */
    private var dataId: Int = 0
    /**
     * Only ONE_GIFT_REGION_KEY turns on the header and purchase-event handling; it stays null if
     * the argument is absent.
     */
    private var type: String? = null
    private val viewModel by viewModels<OneYuanColumnVM>()
    /**
     * Set from the first gift bag during a refresh; while it is 0 the bottom button stays visible.
     */
    private var vipLevel: Int = 0
    /**
     * Set to true when recharge is chosen in the upgrade dialog; once set, every later onResume
     * reloads from page one.
     */
    private var needsRefresh: Boolean = false
    /**
     * Built in lazyInit; createAdapter returns this field, so it yields null unless lazyInit ran
     * first.
     */
    private var oneYuanAdapter: FreeGiftOneYuanAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_free_gift_one_yuan
    }

    override fun initView() {
        super.initView()
        // Each non-null VIP info opens the upgrade dialog with the remaining gap, e.g.
        // nextNeedVipValue 500 and currentVipValue 200 pass 300.
        viewModel.vipInfo.observe(this) { memberCenterData ->
            memberCenterData?.let {
                showRechargeDialog(
                    it.nextLevel,
                    it.nextNeedVipValue - it.currentVipValue,
                    it.totalRechargeAmountStr,
                    it.currentVipValue.toString()
                )
            }
        }
    }

    override fun lazyInit() {
        arguments?.let {
            // A missing key gives 0, and a missing type stays null.
            dataId = it.getInt(DATA_ID_KEY, 0)
            type = it.getString(TYPE_KEY)
        }
        oneYuanAdapter = FreeGiftOneYuanAdapter(null, type)

        // Assigned before super.lazyInit() so the id is already in place when the base class's
        // lazy setup runs.
        viewModel.dataId = dataId
        super.lazyInit()
    }

    override fun getRecyclerViewId(): Int {
        return R.id.recycler_view
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.refresh_layout
    }

    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        oneYuanAdapter?.setOnBuyClickListener(object : FreeGiftOneYuanAdapter.OnBuyClickListener {
            // This vipLevel parameter, supplied by the adapter, shadows the field of the same
            // name.
            override fun onBuyClick(position: Int, vipLevel: Int) {
                val current = SystemUserCache.UserManager.currentUser()
                // Only an explicit logged-out state goes to login; a null user falls into the
                // branch that requests VIP info.
                if (current?.isLoginStatus == false) {
                    RouterHelper.navigate("/userCenter/LoginActivity")
                } else {
                    val params = RequestParams.buildBasicParams(context)
                    params["nextVipLevel"] = vipLevel.toString()
                    viewModel.loadVipInfo(params)
                }
            }
        })
        return oneYuanAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded register in onViewCreated, which avoids a second registration
        // when the view is recreated.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Lets a return from the recharge screen show fresh data from the first page.
        if (needsRefresh) {
            resetPageIndex()
            refreshData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding?.run {
            inputEdit?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (TextUtils.isEmpty(s.toString())) {
                        binding?.imageButton?.visibility = View.GONE
                    } else {
                        binding?.imageButton?.visibility = View.VISIBLE
                    }
                }
            })

            actionText?.clickWithDelay { submitExchange() }

            imageButton?.clickWithDelay { binding?.inputEdit?.text?.clear() }

            // Toggling maps to 1 or 0 and restarts paging so the filter applies from the first
            // page.
            checkBox?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    viewModel.filterUserPlayed = 1
                } else {
                    viewModel.filterUserPlayed = 0
                }
                resetPageIndex()
                refreshData()
            }

            inputEdit?.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitExchange()
                    true
                } else {
                    false
                }
            }
        }
    }

    @Subscribe
    fun successfulPurchase(event: VipGiftBuySuccessEvent?) {
        // Other modes ignore purchase events.
        if (TextUtils.equals(ONE_GIFT_REGION_KEY, type)) {
            val intent = Intent(activity, OneYuanBoughtActivity::class.java)
            event?.let {
                // A null event still opens the bought screen, just without the order number extra.
                intent.putExtra("bmbOrderNo", it.bmbOrderNo)
            }
            startActivity(intent)
            resetPageIndex()
            refreshData()
        }
    }

    override fun getPageViewModel(): OneYuanColumnVM {
        return viewModel
    }

    override fun handleData(isRefresh: Boolean, obj: List<AppInfoEntity>?) {
        // The header is removed and re-added on every page, so it never stacks up; it is skipped
        // once the context is destroyed.
        if (TextUtils.equals(ONE_GIFT_REGION_KEY, type) && !GlideImageLoader.isContextDestroyed(context)) {
            oneYuanAdapter?.removeAllHeaderView()
            createLayoutManager()?.let {
                oneYuanAdapter?.addHeaderView(it)
            }
        }

        super.handleData(isRefresh, obj)

        obj?.let {
            // Only a non-empty refresh is scanned; the first entry with gift bags supplies the
            // level (null becomes 0) and the button text. If no entry has bags, vipLevel and the
            // button keep their previous state.
            if (isRefresh && ListUtils.isNotEmpty(it)) {
                for (appInfoEntity in it) {
                    if (ListUtils.isNotEmpty(appInfoEntity.vipGiftBags)) {
                        vipLevel = appInfoEntity.vipGiftBags?.get(0)?.userVipLevel ?: 0
                        setBottomButton(appInfoEntity.vipGiftBags?.get(0)?.text)
                        break
                    }
                }
            }
        }
    }

    /**
     * Returns null when the activity is destroyed, and the caller then adds no header.
     */
    private fun createLayoutManager(): View? {
        if (!GlideImageLoader.isContextDestroyed(activity)) {
            val headerView = View.inflate(context, R.layout.item_one_yuan_vip_gift_head, null)
            val tvOneYuanHeadContent = headerView.findViewById<TextView>(R.id.tv_one_yuan_head_content)
            tvOneYuanHeadContent.text = ConvertUtils.htmlToSpanned(getString(R.string.one_special_tips))
            return headerView
        }
        return null
    }

    private fun submitExchange() {
        // Reads the search text and re-reads the checkbox so both filters are applied together
        // before paging restarts.
        viewModel.keyword = binding?.inputEdit?.text.toString()
        val isChecked = binding?.checkBox?.isChecked == true
        if (isChecked) {
            viewModel.filterUserPlayed = 1
        } else {
            viewModel.filterUserPlayed = 0
        }
        resetPageIndex()
        refreshData()
    }

    /**
     * Gives the bottom title a themed background, a click handler and a visibility that depends on
     * login state and vipLevel.
     */
    private fun setBottomButton(showText: String?) {
        binding?.let { binding ->
            binding.titleText?.let {
                it.text = showText
                it.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22)
                it.setOnClickListener { _ ->
                    val current = SystemUserCache.UserManager.currentUser()
                    if (current?.isLoginStatus == false) {
                        RouterHelper.navigate("/userCenter/LoginActivity")
                    } else {
                        val params = RequestParams.buildBasicParams(context)
                        // The bottom button always targets VIP level 1, unlike item buy clicks,
                        // which pass the adapter's level.
                        params["nextVipLevel"] = "1"
                        viewModel.loadVipInfo(params)
                    }
                }
                // Hidden for a logged-in user who already has a VIP level
                val current = SystemUserCache.UserManager.currentUser()
                // Visible for an explicit logged-out user or when vipLevel is 0; a null user with
                // a non-zero vipLevel gets GONE.
                if (current?.isLoginStatus == false || vipLevel == 0) {
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Fills the dialog from the view model's VIP data; nextNeedVipValue here is already the
     * remaining gap.
     */
    private fun showRechargeDialog(nextLevel: Int, nextNeedVipValue: Int, totalRechargeAmountStr: String?, currentVipValue: String?) {
        context?.let {
            val currentUser = SystemUserCache.UserManager.currentUser()
            UpgradeVipDialog.Builder(it)
                .setAvatarUrl(currentUser?.headUrl)
                .setUserName(currentUser?.nickname)
                .setCumulativeRecharge(
                    ConvertUtils.htmlToSpanned(
                        String.format(
                            getString(R.string.cumulative_recharge),
                            totalRechargeAmountStr,
                            currentVipValue
                        )
                    )
                )
                .setUpgradeInstructions(
                    String.format(
                        getString(R.string.upgrade_vip_need_value),
                        nextLevel.toString(),
                        nextLevel.toString(),
                        nextNeedVipValue.toString()
                    )
                )
                .setRechargeClickListener { dialog, _ ->
                    needsRefresh = true
                    dialog.dismiss()
                    // Converts the integer gap into hundredths, e.g. 1250 becomes 12.50 and "#.##"
                    // formats it as "12.5", while 5 gives "0.05"; dividing an integer by 100 is
                    // exact at scale 2, so ROUND_DOWN never drops digits.
                    val growthValue = BigDecimal.valueOf(nextNeedVipValue.toLong())
                        .divide(BigDecimal.valueOf(100L), 2, BigDecimal.ROUND_DOWN)
                    val format = DecimalFormat("#.##").format(growthValue)
                    val bundle = Bundle()
                    bundle.putString("growthValue", format)
                    RouterHelper.navigate(bundle, "/userCenter/BmRechargeActivity")
                }
                .setCancelClickListener { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
        }
    }

    companion object {
        /**
         * Argument keys written by newInstance and read back in lazyInit.
         */
        const val DATA_ID_KEY = "data_id"
        const val TYPE_KEY = "type"
        /**
         * Mode value for the free gift list; no code here branches on it.
         */
        const val FREE_GIFT_REGION_KEY = "free-gift-region"
        const val ONE_GIFT_REGION_KEY = "one-gift-region"

        /**
         * Stores dataId and type in the arguments Bundle so that lazyInit can read them back.
         */
        fun newInstance(dataId: Int, type: String): FreeGiftOneYuanFragment {
            return FreeGiftOneYuanFragment().apply {
                arguments = Bundle().apply {
                    putInt(DATA_ID_KEY, dataId)
                    putString(TYPE_KEY, type)
                }
            }
        }
    }
}
