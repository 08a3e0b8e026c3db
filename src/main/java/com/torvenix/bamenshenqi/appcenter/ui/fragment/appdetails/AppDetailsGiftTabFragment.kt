/*
 * Shows an app's gifts in up to three tabs (ordinary, recharge and VIP), each backed by its own
 * child fragment in R.id.frame_layout. onViewCreated reads the arguments, registers with EventBus,
 * paints the ordinary tab as selected and asks the view model for per-category counts. The
 * giftTabData observer set up in initView reveals each tab whose count is above
 * CommonConstants.DEFAULT_INT, creates its fragment and picks which one to show. Clicks recolor
 * the tabs, toggle the divider lines and switch fragments through showFragment. The "my gift" red
 * dot is driven both by GiftCountEvent and by the view model's redPointVisibility.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.GiftTabEntity
import com.torvenix.bamenshenqi.appcenter.data.event.GiftCountEvent
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentAppDetailsGiftTabBinding
import com.torvenix.bamenshenqi.appcenter.ui.activity.MyGiftActivity
import com.torvenix.bamenshenqi.appcenter.vm.appdetails.AppDetailsGiftTabVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.BaseVmFragment
import com.torvenix.bamenshenqi.basecommons.bean.AppEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppPackageEntity
import com.torvenix.bamenshenqi.basecommons.utils.debounceClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.usercenter.BindingVariables
import app.settings.AppSettings.CommonConstants
import app.download.util.SystemUserCache
import app.core.common.base.binding.DataBindingConfig
import app.common.AppVersionUtils
import app.common.ContextUtils
import app.common.RequestParams

class AppDetailsGiftTabFragment : BaseVmFragment<FragmentAppDetailsGiftTabBinding>() {
    /**
     * These three values come from the arguments in onViewCreated and are passed unchanged to
     * every child fragment that initView creates.
     */
    private var app: AppEntity? = null
    private var appPackage: AppPackageEntity? = null
    private var newGame = false
    /**
     * Each child fragment stays null until the tab data reports a positive count for its category.
     * hideFragments and the divider logic in the click handlers rely on that nullness.
     */
    private var giftFragment: AppGiftFragment? = null
    private var rechargeGiftFragment: AppRechargeGiftFragment? = null
    private var vipGiftFragment: AppVipGiftFragment? = null
    /**
     * 是否显示红点
     */
    private var showRedDot = false
    /**
     * Set only by an event that shows the red dot, and kept when a later event hides it.
     * requestGiftData sends an empty string while it is still null.
     */
    private var giftCode: String? = null
    /**
     * Scoped to this fragment, and bound to the layout in createBindingVariables.
     */
    val viewModel: AppDetailsGiftTabVM by viewModels()
    override fun getLayoutId(): Int = R.layout.fragment_app_details_gift_tab

    override fun createBindingVariables(): DataBindingConfig {
        return DataBindingConfig(getLayoutId(), viewModel).apply {
            addBindingParam(BindingVariables.appDetailsGiftTabVm, viewModel)
        }
    }

    /**
     * 请求我的礼包数据，返回是否展示礼包红点
     */
    private fun requestGiftData() {
        // The answer does not come back here. It arrives through viewModel.redPointVisibility,
        // which initView observes.
        val params = RequestParams.buildBasicObjectParams(context)
        params["code"] = giftCode.orEmpty()
        viewModel.requestMyGiftRedPoint(params)
    }

    /**
     * Delivered only while registered, between onViewCreated and onDestroy. The showRedDot flag it
     * sets decides whether a click on tvMyGift refreshes the dot.
     */
    @Subscribe
    fun getGiftCount(event: GiftCountEvent) {
        if (event.isShowRedDot) {
            giftCode = event.code
            binding?.myGiftRedPoint?.visibility = View.VISIBLE
        } else {
            binding?.myGiftRedPoint?.visibility = View.GONE
        }
        showRedDot = event.isShowRedDot
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded register in onViewCreated. If this were missing, the bus would
        // keep calling a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        // Each category is checked on its own, so any mix of the three tabs can appear. A tab is
        // the default only when every category before it reports exactly DEFAULT_INT.
        viewModel.giftTabData.observe(this) { tabsData: GiftTabEntity? ->
            context?.let { ctx ->
                tabsData?.let { giftData ->
                    when {
                        (giftData.common?.count ?: CommonConstants.DEFAULT_INT) > CommonConstants.DEFAULT_INT -> {
                            binding?.tvOrdinaryGiftCount?.text = "${giftData.common?.count}"
                            binding?.linearOrdinaryGift?.visibility = View.VISIBLE
                            // A new instance is made on each emission. showFragment adds it only
                            // if no fragment already has the "gift" tag.
                            giftFragment = AppGiftFragment.newInstance(app, appPackage, newGame)
                            showFragment(giftFragment, "gift")
                        }
                    }

                    when {
                        (giftData.recharge?.count ?: CommonConstants.DEFAULT_INT) > CommonConstants.DEFAULT_INT -> {
                            binding?.tvRechargeGiftCount?.text = "${giftData.recharge?.count}"
                            binding?.linearRechargeGift?.visibility = View.VISIBLE
                            rechargeGiftFragment = AppRechargeGiftFragment.newInstance(app, appPackage)
                            // This is an exact equality test, so a null common section does not
                            // pass. For example, common null and recharge 3 shows the recharge
                            // tab, but its fragment is not displayed or highlighted here.
                            if (giftData.common?.count == CommonConstants.DEFAULT_INT) {
                                showFragment(rechargeGiftFragment, "rechargeGift")
                                binding?.tvRechargeGift?.setTextColor(
                                    ContextCompat.getColor(ctx, R.color.color_ffffff)
                                )
                                binding?.tvRechargeGiftCount?.setTextColor(
                                    ContextCompat.getColor(ctx, R.color.color_CBE6FF)
                                )
                                binding?.linearRechargeGift?.setBackgroundColor(
                                    ContextCompat.getColor(ctx, R.color.main_color)
                                )
                            }
                        }
                    }

                    when {
                        (giftData.vip?.count ?: CommonConstants.DEFAULT_INT) > CommonConstants.DEFAULT_INT -> {
                            binding?.tvVipGiftCount?.text = "${giftData.vip?.count}"
                            // The second divider is shown only when all three tabs are present.
                            // When VIP is the only other tab, no divider is added.
                            if ((giftData.common?.count ?: CommonConstants.DEFAULT_INT) > CommonConstants.DEFAULT_INT &&
                                (giftData.recharge?.count ?: CommonConstants.DEFAULT_INT) > CommonConstants.DEFAULT_INT
                            ) {
                                binding?.viewLineTwo?.visibility = View.VISIBLE
                            }
                            binding?.linearVipGift?.visibility = View.VISIBLE
                            vipGiftFragment =
                                AppVipGiftFragment.newInstance(app?.id ?: CommonConstants.DEFAULT_INT, app, appPackage, newGame)
                            // VIP becomes the default only when both earlier counts equal
                            // DEFAULT_INT, and again a null section fails the test.
                            if (giftData.common?.count == CommonConstants.DEFAULT_INT &&
                                giftData.recharge?.count == CommonConstants.DEFAULT_INT
                            ) {
                                showFragment(vipGiftFragment, "vipGift")
                                binding?.tvVipGift?.setTextColor(ContextCompat.getColor(ctx, R.color.color_ffffff))
                                binding?.tvVipGiftCount?.setTextColor(
                                    ContextCompat.getColor(ctx, R.color.color_CBE6FF)
                                )
                                binding?.linearVipGift?.setBackgroundColor(
                                    ContextCompat.getColor(ctx, R.color.main_color)
                                )
                            }
                        }
                    }
                } ?: run {
                    // With no tab data at all, the view falls back to the ordinary tab, whose
                    // selected colors were already applied in onViewCreated.
                    binding?.linearOrdinaryGift?.visibility = View.VISIBLE
                    giftFragment = AppGiftFragment.newInstance(app, appPackage, newGame)
                    showFragment(giftFragment, "gift")
                }
            }
        }
        viewModel.redPointVisibility.observe(this) {
            // The LiveData holds an Android visibility constant that is applied directly. Null
            // emissions are ignored.
            it?.let { visibility -> binding?.myGiftRedPoint?.visibility = visibility }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The isRegistered check stops a recreated view from registering this instance twice,
        // which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        arguments?.let {
            // The keys here must match the ones newInstance writes. A missing key casts to null.
            app = it.getSerializable("app") as AppEntity?
            appPackage = it.getSerializable("appPackage") as AppPackageEntity?
            newGame = it.getBoolean("newGame", false)
        }
        context?.let {
            // Paints the ordinary tab as selected before any data arrives, because it is the
            // default choice in initView.
            binding?.tvOrdinaryGift?.setTextColor(ContextCompat.getColor(it, R.color.color_ffffff))
            binding?.linearOrdinaryGift?.setBackgroundColor(ContextCompat.getColor(it, R.color.main_color))
            binding?.tvOrdinaryGiftCount?.setTextColor(
                ContextCompat.getColor(
                    it, R.color.color_CBE6FF
                )
            )
            val params = RequestParams.buildBasicObjectParams(it)
            // When app is null, Kotlin's toString on a null value sends the literal text "null".
            params["appId"] = app?.id.toString()
            params["versionCode"] = AppVersionUtils.getVersionCode(it)
            viewModel.requestGiftTab(params)
            // Click handlers are bound only when a context is available, because applyTabColors
            // needs it to resolve colors.
            bindClickListeners(it)
        }
    }

    private fun showFragment(fragment: Fragment?, tag: String) {
        // This is skipped while the fragment is detached, the activity is destroyed, or the
        // category never produced a fragment.
        if (isAdded && !ContextUtils.isContextDestroyed(activity) && fragment != null) {
            val transaction = childFragmentManager.beginTransaction()
            // Both checks keep the fragment from being added twice under the same tag in the
            // container.
            if (!fragment.isAdded && childFragmentManager.findFragmentByTag(tag) == null) {
                transaction.add(R.id.frame_layout, fragment, tag)
            }
            // Hiding all three first and then showing the target in the same transaction leaves
            // exactly the target visible, even when it was among those hidden.
            hideFragments(transaction)
            transaction.show(fragment)
            // Allows a commit after state has been saved, accepting that the change may be lost if
            // state is restored.
            transaction.commitAllowingStateLoss()
        }
    }

    private fun hideFragments(transaction: FragmentTransaction) {
        giftFragment?.let { transaction.hide(it) }
        rechargeGiftFragment?.let { transaction.hide(it) }
        vipGiftFragment?.let { transaction.hide(it) }
    }

    /**
     * Each handler passes nine color resources to applyTabColors. The tapped tab gets white text,
     * CBE6FF count text and main_color background, and the others get 505050, 909090 and white.
     */
    private fun bindClickListeners(context: Context) {
        binding?.linearOrdinaryGift?.debounceClick {
            applyTabColors(context, R.color.color_ffffff, R.color.color_CBE6FF, R.color.main_color,
                R.color.color_505050, R.color.color_909090, R.color.color_ffffff,
                R.color.color_505050, R.color.color_909090, R.color.color_ffffff)
            // Selecting the first tab hides the divider between the first two tabs. The second
            // divider appears only when both other tabs exist.
            binding?.viewLineOne?.visibility = View.GONE
            if (rechargeGiftFragment != null && vipGiftFragment != null)
                binding?.viewLineTwo?.visibility = View.VISIBLE
            showFragment(giftFragment, "gift")
        }
        binding?.linearRechargeGift?.debounceClick {
            applyTabColors(context, R.color.color_505050, R.color.color_909090, R.color.color_ffffff,
                R.color.color_ffffff, R.color.color_CBE6FF, R.color.main_color,
                R.color.color_505050, R.color.color_909090, R.color.color_ffffff)
            // With the middle tab selected, both dividers are hidden.
            binding?.viewLineOne?.visibility = View.GONE
            binding?.viewLineTwo?.visibility = View.GONE
            showFragment(rechargeGiftFragment, "rechargeGift")
        }
        binding?.linearVipGift?.debounceClick {
            applyTabColors(context, R.color.color_505050, R.color.color_909090, R.color.color_ffffff,
                R.color.color_505050, R.color.color_909090, R.color.color_ffffff,
                R.color.color_ffffff, R.color.color_CBE6FF, R.color.main_color)
            binding?.viewLineTwo?.visibility = View.GONE
            // The first divider is shown only when both of the other tabs exist.
            if (giftFragment != null && rechargeGiftFragment != null) {
                binding?.viewLineOne?.visibility = View.VISIBLE
            }
            showFragment(vipGiftFragment, "vipGift")
        }
        binding?.tvMyGift?.debounceClick {
            // 检查是否登录
            if (SystemUserCache.checkUserIsLogin()) return@debounceClick
            // The red-dot refresh uses the code from the last event that showed the dot. The
            // activity opens whether or not the refresh runs.
            if (showRedDot) {
                // 请求我的礼包数据，返回是否展示礼包红点
                requestGiftData()
            }
            val intent = Intent(activity, MyGiftActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * The arguments are color resource IDs, resolved here with ContextCompat.getColor. They go in
     * the order ordinary, recharge, VIP, and for each tab: text, count text, background.
     */
    private fun applyTabColors(context: Context, ordinaryGiftTextColor: Int, ordinaryGiftCountTextColor: Int,
                               ordinaryGiftBackgroundColor: Int, rechargeGiftTextColor: Int, rechargeGiftCountTextColor: Int,
                               rechargeGiftBackgroundColor: Int, vipGiftTextColor: Int, vipGiftCountTextColor: Int, vipGiftBackgroundColor: Int) {
        binding?.tvOrdinaryGift?.setTextColor(ContextCompat.getColor(context, ordinaryGiftTextColor))
        binding?.tvOrdinaryGiftCount?.setTextColor(
            ContextCompat.getColor(
                context, ordinaryGiftCountTextColor
            )
        )
        binding?.linearOrdinaryGift?.setBackgroundColor(
            ContextCompat.getColor(
                context, ordinaryGiftBackgroundColor
            )
        )
        binding?.tvRechargeGift?.setTextColor(ContextCompat.getColor(context, rechargeGiftTextColor))
        binding?.tvRechargeGiftCount?.setTextColor(
            ContextCompat.getColor(
                context, rechargeGiftCountTextColor
            )
        )
        binding?.linearRechargeGift?.setBackgroundColor(
            ContextCompat.getColor(
                context, rechargeGiftBackgroundColor
            )
        )
        binding?.tvVipGift?.setTextColor(ContextCompat.getColor(context, vipGiftTextColor))
        binding?.tvVipGiftCount?.setTextColor(ContextCompat.getColor(context, vipGiftCountTextColor))
        binding?.linearVipGift?.setBackgroundColor(
            ContextCompat.getColor(
                context, vipGiftBackgroundColor
            )
        )
    }

    companion object {
        const val TAB_GIFT = 1
        const val TAB_RECHARGE = 2
        const val TAB_VIP = 3
        const val STATE_GIFT = 1
        const val STATE_RECHARGE = 2
        const val STATE_VIP = 3

        const val MAX_BADGE_COUNT = 6
        const val MIN_BADGE_COUNT = 7
        const val HIDDEN_VISIBILITY = 8
        const val MAX_TAB_INDEX = 9

        /**
         * The Bundle keys written here are read back in onViewCreated. Both entities travel
         * through putSerializable.
         */
        fun newInstance(app: AppEntity?, appPackage: AppPackageEntity?, newGame: Boolean): AppDetailsGiftTabFragment {
            return AppDetailsGiftTabFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("app", app)
                    putSerializable("appPackage", appPackage)
                    putBoolean("newGame", newGame)
                }
            }
        }
    }
}
