/*
 * Shows a game's trade listings as a paged list, plus an optional promo banner block built from a
 * JSON config saved in preferences. newInstance stores the game id in the arguments. initExtra
 * copies that id into the view model, sorts by price, builds the worker, registers on EventBus and
 * lays out the banners. createAdapter builds the list adapter from the same tab factory. The
 * adapter and worker are paired under the game id each time the view model's load state emits
 * false. A TreasureCloseEvent passes its goods number to the worker, and item taps open either the
 * user's own order details or the goods page.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentAppDetailsTransactionBinding
import com.torvenix.bamenshenqi.appcenter.vm.appdetails.AppDetailsTransactionVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.bamenshenqi.basecommons.bean.AtHomeBean
import com.torvenix.bamenshenqi.basecommons.eventbus.transaction.TreasureCloseEvent
import com.torvenix.bamenshenqi.basecommons.utils.setThrottleClickListener
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.kingja.loadsir.core.LoadSir
import app.common.DisplayUtils
import app.common.EventTracker
import app.common.GsonHolder
import app.common.GlideImageLoader
import app.common.JumpRouter
import app.common.PrefsUtils
import app.common.RouterHelper
import app.core.lib.common.utils.TabFactoryHolder
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import app.ui.AdapterWorker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AppDetailsTransactionFragment : BasePageLoadFragment<AtHomeBean, FragmentAppDetailsTransactionBinding>() {
    /**
     * Built by the tab factory in createAdapter and stays null without a factory; no click
     * listener is attached then, and onLoadStateChanged returns early.
     */
    private var transactionAdapter: BaseQuickAdapter<AtHomeBean, BaseViewHolder>? = null
    /**
     * Built in initExtra and null when there is no tab factory; onLoadStateChanged and
     * onTreasureClose then do nothing with it.
     */
    private var transactionManager: AdapterWorker? = null
    override fun getLayoutId(): Int = R.layout.fragment_app_details_transaction
    private val transactionVM: AppDetailsTransactionVM by viewModels()
    override fun getPageViewModel() = transactionVM
    override fun getRefreshLayoutId() = R.id.refresh_layout
    override fun getRecyclerViewId() = R.id.recyclerView

    companion object {
        fun newInstance(gameId: Long): AppDetailsTransactionFragment {
            val fragment = AppDetailsTransactionFragment()
            val bundle = Bundle()
            // The key must match the one read in initExtra; a fragment created without it ends up
            // with game id 0.
            bundle.putLong("gameId", gameId)
            fragment.arguments = bundle
            return fragment
        }

        private fun onLoadStateChanged(
            fragment: AppDetailsTransactionFragment,
            loaded: Boolean,
        ) {
            // Only false emissions bind; true is ignored. If either the adapter or the worker is
            // missing it returns quietly. The tag is the game id as text, so 1024 becomes "1024".
            if (!loaded) {
                val adp = fragment.transactionAdapter ?: return
                val mgr = fragment.transactionManager ?: return
                mgr.bindAdapterWithTag(adp, fragment.transactionVM.gameId.toString())
            }
        }

        private fun onRetryClick(
            fragment: AppDetailsTransactionFragment,
            view: View,
        ) {
            // Swaps the error view for the loading view first, then reloads the page.
            fragment.getLoadService()?.showCallback(LoadingCallback::class.java)
            fragment.refreshData()
        }

        private fun onItemClick(
            mAdapter: BaseQuickAdapter<AtHomeBean, BaseViewHolder>,
            fragment: AppDetailsTransactionFragment,
            clickedAdapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int,
        ) {
            val item = mAdapter.getItem(position)
            val currentUser =
                SystemUserCache
                    .getInstance() ?: return
            // A listing owned by the current user opens its transaction details instead of the
            // goods page.
            if (item.userId == currentUser.id) {
                val bundle = Bundle()
                bundle.putString("id", item.id.toString())

                // An empty clinchTime sends status "2" with no order number; a filled one sends
                // status "4" plus orderNo.
                if (TextUtils.isEmpty(item.clinchTime)) {
                    bundle.putString("status", "2")
                } else {
                    bundle.putString("orderNo", item.orderNo)
                    bundle.putString("status", "4")
                }
                bundle.putBoolean("transactionIn", true)
                RouterHelper.navigate(bundle, "/transaction/TransactionDetailsActivity")
                return
            }
            // Other users' listings open the goods page keyed by goodsId, not by the item id, and
            // is_clinch is true whenever clinchTime is non-empty.
            val bundle = Bundle()
            bundle.putLong("game_id", fragment.transactionVM.gameId)
            bundle.putString("id", item.goodsId.toString())
            bundle.putBoolean("is_clinch", !TextUtils.isEmpty(item.clinchTime))
            bundle.putBoolean("title", true)
            RouterHelper.navigate(bundle, "/transaction/CommodityDetailsActivity")
        }
    }

    override fun initView() {
        super.initView()
        // Observed with the fragment itself as lifecycle owner, so emissions arrive only while it
        // is active.
        transactionVM.loadState.observe(this) { loaded ->
            onLoadStateChanged(this, loaded)
        }
    }

    override fun createAdapter(): BaseQuickAdapter<AtHomeBean, BaseViewHolder>? {
        // Without a factory, the field keeps whatever value it already held.
        TabFactoryHolder.getTabFactory()?.let {
            transactionAdapter = it.createAdapter(context)
        }
        val localAdapter = transactionAdapter
        // A local copy is needed because the field is a mutable property, so Kotlin cannot
        // smart-cast it to non-null.
        if (localAdapter != null) {
            localAdapter.setOnItemClickListener { clickedAdapter, view, position ->
                onItemClick(localAdapter, this, clickedAdapter, view, position)
            }
        }
        return transactionAdapter
    }

    override fun initExtra() {
        // Pull-to-refresh is off, so only the base page loading and the retry callback fetch data.
        binding?.refreshLayout?.setEnableRefresh(false)
        setLoadService(LoadSir.getDefault().register<Any>(binding?.refreshLayout) { view ->
            onRetryClick(this, view)
        })
        // A missing argument falls back to 0.
        transactionVM.gameId = arguments?.getLong("gameId") ?: 0
        transactionVM.sortField = "price"
        TabFactoryHolder.getTabFactory()?.let {
            transactionManager = it.createWorker(context)
        }
        // Without this registration, onTreasureClose never receives events.
        EventBus.getDefault().register(this)
        // 周年庆活动
        val anniversary = PrefsUtils.getString("bm_anniversary_config")
        // An empty preference skips the whole banner block, and the views keep their layout
        // defaults.
        if (anniversary.isNotEmpty()) {
            // Malformed JSON is logged and yields null, which also skips the block.
            val map: Map<String, String>? = try {
                GsonHolder.gson.fromJson<Map<String, String>>(
                    anniversary,
                    object : TypeToken<Map<String, String>>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (map != null){
                // The first banner shows only with a non-empty URL. Its height is read as dp, with
                // 0f when missing or unparsable; for example "120" becomes 360 px on a 3x-density
                // screen.
                if (!TextUtils.isEmpty(map["activity_banner_url"])) {
                    //周年庆活动url
                    val activityUrl = map["activity_banner_url"]
                    //周年庆活动图片高度
                    val activityHeight = ConvertUtils.toFloat(map["activity_banner_height"], 0f)

                    binding?.rlAnniversaryContainer?.visibility = View.VISIBLE
                    context?.let {
                        val height = DisplayUtils.dip2pxRounded(it, activityHeight)
                        // Full width, with the height just computed in pixels.
                        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height)
                        binding?.llAnniversary?.layoutParams = layoutParams
                    }
                    // Loaded with a corner value of 20.
                    GlideImageLoader.loadUrlRounded(context, activityUrl, binding?.ivAnniversaryBg, 20)

                } else {
                    binding?.rlAnniversaryContainer?.visibility = View.GONE
                }
                // The second image is shown or hidden on its own key, separately from the first
                // banner.
                if (!TextUtils.isEmpty(map["activity_banner_url_2"])) {
                    //周年庆活动url
                    val activityUrl2 = map["activity_banner_url_2"]

                    GlideImageLoader.loadUrlRounded(context, activityUrl2, binding?.ivAnniversaryTwoBg, 20)
                    binding?.ivAnniversaryTwoBg?.visibility = View.VISIBLE
                } else {
                    binding?.ivAnniversaryTwoBg?.visibility = View.GONE
                }
                // There is no else branch, so without content the text view keeps its layout
                // visibility.
                if (!TextUtils.isEmpty(map["activity_buy_page_content"])) {
                    binding?.tvAnniversaryContent?.text = map["activity_buy_page_content"]
                    //"周年庆活动购买内容"
                    binding?.tvAnniversaryContent?.visibility = View.VISIBLE
                }

                // Listeners are set whenever the map parsed, even if a banner stayed hidden; the
                // jump URL is read at click time and may be null.
                binding?.ivAnniversaryBg?.let {
                    it.setThrottleClickListener {
                        //周年庆活动跳转url
                        val activityJumpUrl = map["activity_jump_url"]
                        EventTracker.trackEventWithLabel(context, "交易页",  "交易广告图")
                        JumpRouter.openJumpUrl(
                            context = context,
                            jumpUrl = activityJumpUrl,
                            null
                        )
                    }
                }
                binding?.ivAnniversaryTwoBg?.let {
                    it.setThrottleClickListener {
                        //周年庆活动跳转url2
                        EventTracker.trackEventWithLabel(context, "交易页", "交易广告图二")
                        val activityJumpUrl2 = map["activity_jump_url_2"]
                        JumpRouter.openJumpUrl(context, jumpUrl = activityJumpUrl2, null)
                    }
                }


            }
        }

    }

    /**
     * With no thread mode given, EventBus calls this on the posting thread, and an empty goodNo is
     * ignored.
     */
    @Subscribe
    fun onTreasureClose(event: TreasureCloseEvent) {
        if (!TextUtils.isEmpty(event.goodNo)) {
            transactionManager?.waitFor(event.goodNo)
        }
    }
}
