/*
 * Runs the coupon package screen, where three fragment pages sit in a ViewPager under a
 * MagicIndicator tab strip and the action bar has a back button and an explanation link. initData
 * registers with EventBus, then sets up the action bar, the pager and the indicator in that order,
 * because the indicator is bound to the pager that was just built. The view model's pageSwitch
 * LiveData decides whether the card views are shown. BamenPeas events update the cached points and
 * rebroadcast the refreshed user info.
 */
package com.torvenix.bamenshenqi.mvp.ui.activity.user

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import app.core.common.base.binding.DataBindingConfig
import app.common.EventTracker
import app.common.RouterHelper
import app.config.AppConfig
import app.download.util.SystemUserCache
import app.usercenter.BindingVariables
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.utils.setupFragmentViewPager
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.BamenPeas
import com.torvenix.bamenshenqi.usercenter.bean.mine.PageSwitchBean
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityCouponPackageBinding
import com.torvenix.bamenshenqi.usercenter.ui.fragment.cashflow.BmCanUsedFragment
import com.torvenix.bamenshenqi.usercenter.ui.fragment.cashflow.BmExpiredFragment
import com.torvenix.bamenshenqi.usercenter.ui.fragment.cashflow.BmHaveExhaustedFragment
import com.torvenix.bamenshenqi.usercenter.vm.cashflow.CouponPackageVM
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

/**
 * ARouter opens this screen by this path.
 */
@Route(path = "/userCenter/CouponPackageActivity")
class CouponPackageActivity : BmBaseActivity<ActivityCouponPackageBinding>() {
    val viewModel: CouponPackageVM by viewModels()
    /**
     * Tab index i selects fragments[i], so this order must stay in step with the titles array used
     * in initMagicIndicator.
     */
    val fragments: MutableList<Fragment> = java.util.ArrayList()

    override fun createBindingVariables(): DataBindingConfig? {
        // The view model is passed both as the config's model and as the VM binding variable, so
        // layout expressions can refer to it.
        val dataBindingConfig = DataBindingConfig(getLayoutId(),viewModel)
        dataBindingConfig.addBindingParam(BindingVariables.VM,viewModel)
        return dataBindingConfig
    }

    override fun getLayoutId(): Int = R.layout.activity_coupon_package

    override fun getPageName(): String = getString(R.string.card_wrap_title)

    override fun initData() {

        // This is paired with unregister in onDestroy, so the bus does not keep a reference to a
        // destroyed activity.
        EventBus.getDefault().register(this)
        initActionBar()
        initViewPager()
        initMagicIndicator()
    }

    override fun initObservers() {
        // Every emission re-applies the card visibility, and a null value changes nothing.
        viewModel.pageSwitch.observe(this, { this.updateCardVisibility(it) })

    }

    override fun initView() {

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    /**
     * With the default thread mode, EventBus calls this on the posting thread; it stores the new
     * points first, so the user info it posts already carries them.
     */
    @Subscribe
    fun setBmPeas(bamenPeas: BamenPeas) {
        SystemUserCache.UserManager.updatePoints(bamenPeas.points)
        EventBus.getDefault().post(SystemUserCache.UserManager.userInfo())
    }

    private fun initActionBar() {
        // Each action bar step is skipped when the binding is null.
        if (binding != null) {
            binding?.actionBar?.setMiddleTitleResAndColor(R.string.card_wrap_title,"#000000")
        }
        if (binding != null) {
            binding?.actionBar?.setRightTitleResAndColor(R.string.explain, "#000000")
        }
        if (binding != null) {
            binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        }
        if (binding != null) {
            binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        }

        if (binding != null) {
            binding?.actionBar?.backBtn?.setOnClickListener({ view ->
                onBackClicked(
                    view
                )
            })
        }

        if (binding != null) {
            binding?.actionBar?.rightTitle?.setOnClickListener{view ->onExplainClicked(view)
            }
        }

    }




    /**
     * Supplies one title view per title string and a single line indicator, and a title click
     * switches the pager through the activity's binding.
     */
    class TabAdapter(
        titles: Array<String>,
        activity: CouponPackageActivity
    ) :
        CommonNavigatorAdapter() {
        var titles: Array<String>
        var activity: CouponPackageActivity
        override fun getCount(): Int {
            return titles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val colorTransitionPagerTitleView =
                ColorTransitionPagerTitleView(context)
            // index comes from the navigator and must be within titles, otherwise get throws.
            colorTransitionPagerTitleView.setText(titles.get(index))
            // ColorTransitionPagerTitleView blends between the gray normal color and the main
            // selected color while the pager is being swiped.
            colorTransitionPagerTitleView.setNormalColor(
                ContextCompat.getColor(
                    activity,
                    R.color.gray_808080
                )
            )
            colorTransitionPagerTitleView.setSelectedColor(
                ContextCompat.getColor(
                    activity,
                    R.color.main_color
                )
            )
            // Each title captures its own index, so a click jumps the pager to that page.
            colorTransitionPagerTitleView.setOnClickListener(View.OnClickListener { view ->
                onTabClick(
                    activity,
                    index,
                    view
                )
            })
            return colorTransitionPagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator =
                LinePagerIndicator(context)
            indicator.setRoundRadius(10f)
            // MODE_EXACTLY keeps the line a fixed 40dp wide, whatever the width of the title.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
            indicator.setLineWidth(UIUtil.dip2px(context, 40.0).toFloat())
            indicator.setColors(
                ContextCompat.getColor(
                    activity,
                    R.color.main_color
                )
            )
            return indicator
        }

        companion object {
            fun onTabClick(
                activity: CouponPackageActivity,
                index: Int,
                view: View?
            ) {
                // Nothing happens if the activity's binding is null.
                if( activity.binding != null) {
                    activity.binding?.viewPager?.setCurrentItem(index)
                }
            }
        }

        init {
            this.titles = titles
            this.activity = activity
        }
    }

    private fun initMagicIndicator() {

        val commonNavigator =
            CommonNavigator(
                this
            )
        val titles = resources.getStringArray(R.array.str_array_my_coupon_tab)
        // Adjust mode spreads the tabs evenly across the width of the strip.
        commonNavigator.setAdjustMode(true)
        commonNavigator.setAdapter(
            TabAdapter(
                titles,
                this
            )
        )
        binding?.magicIndicator?.setNavigator(commonNavigator)

        // The title container exists only once the navigator is attached, so this call must follow
        // setNavigator.
        val titleContainer: LinearLayout = commonNavigator.getTitleContainer() // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15.0))

        // Binding forwards the pager's scroll and selection to the indicator, so the line follows
        // swipes and page changes.
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.viewPager)
    }

    private fun initViewPager() {
        fragments.add(BmCanUsedFragment())
        fragments.add(BmHaveExhaustedFragment())
        fragments.add(BmExpiredFragment())
        if (binding != null) {
            binding?.viewPager?.setupFragmentViewPager(supportFragmentManager, fragments)
        }
        // With three pages, a limit of 2 keeps every fragment alive once it has been created, so
        // switching tabs does not recreate them.
        binding?.viewPager?.setOffscreenPageLimit(2)
    }
    private fun onBackClicked(view: View) {
        finish()
    }
    private fun onExplainClicked(view: View) {
        // Records the tap as an analytics event before the explanation page is opened.
        EventTracker.trackEventWithLabel(this, "我的_卡券包", "说明")
        var bundle = Bundle()
        // The web page is opened by route, with the card intro URL and a title in the bundle.
        bundle.putString("url", AppConfig.CARD_INTRO_URL)
        bundle.putString("title", "说明")
        RouterHelper.navigate(bundle, "/webModule/WebViewActivity")
    }
    // The card views are shown only when the page switch turns the card on
    private fun updateCardVisibility(bean: PageSwitchBean?) {
        // A null bean leaves every view and the cached flag as they are.
        if (bean != null) {
            // The card is on only when bmbCard equals TYPE_ONE written as a string;
            // TextUtils.equals accepts a null bmbCard, which takes the off branch.
            if (TextUtils.equals(AppConfig.TYPE_ONE.toString(),bean.bmbCard)) {
                // The cached flag is written in both branches, so it always matches what this
                // screen shows.
                SystemUserCache.UserManager.setBmbCardEnabled(true)
                binding?.textViewFirst?.visibility = View.VISIBLE
                binding?.llBottom.let { binding?.llBottom?.visibility = View.VISIBLE }

            } else {
                SystemUserCache.UserManager.setBmbCardEnabled(false)
                binding?.textViewFirst?.visibility = View.GONE
                binding?.llBottom?.visibility = View.GONE
                // viewCard is only ever hidden here, and the on branch does not make it visible
                // again.
                binding?.viewCard?.let { binding?.viewCard?.visibility = View.GONE }
            }
        }

    }
}
