/*
 * Binds the banner-advert row of the multi-type home list. It sizes the banner from the tallest
 * entry's adHeight, clamped between the defaults below, and then styles the indicator. A tap on a
 * page goes through onBannerClick to jumpToEntity. That method first checks the network, then
 * records an event, then opens the entry's jumpUrl.
 */
package app.homepage.provider

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.BannerAdvAdapter
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.util.BannerUtils
import app.common.DisplayUtils
import app.common.EventTracker
import app.common.JumpRouter
import app.common.ToastUtils

class BannerAdvProvider : BaseItemProvider<HomeMultipleTypeModel>() {
    companion object {
        /**
         * The tapped entry comes from the banner listener, and a null entry is ignored. The
         * provider's context is force-unwrapped, so it must be attached when a tap arrives.
         */
        fun onBannerClick(provider: BannerAdvProvider,data : HomeMultipleTypeModel,homeAppInfoEntity : BmHomeAppInfoEntity?,position : Int){
            homeAppInfoEntity?.let {
                provider.jumpToEntity(provider.context!!, it,data.statisticsType)
            }
        }
    }

    override val itemViewType: Int
        get() = HomeMultipleTypeModel.TYPE_BANNER_ADV
    override val layoutId: Int
        get() = R.layout.bm_item_banner_adv

    override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel) {
        data?.let {
            // With no list, the method returns before touching the banner, so the view keeps
            // whatever it showed before.
            if (it.homeAppInfoDatas == null){
                return
            }
            val banner = helper.getView<Banner<BmHomeAppInfoEntity, BannerAdvAdapter>>(R.id.banner_adv)
            //动态设置banner高度
            var maxHeight = DisplayUtils.dip2px(context!!, 100f)
            if (it.homeAppInfoDatas != null && (it.homeAppInfoDatas?.size ?: 0) > 0) {
                // AdHeightComparator sorts by descending adHeight, so element 0 holds the largest
                // value. Heights [120, 400, 80] give 400, which is above 328, so the banner is
                // 328dp. Heights [0, -5] give 0, so it falls back to 100dp. A single height of 150
                // gives 150dp.
                val maxAdHeight = it.homeAppInfoDatas?.sortedWith(AdHeightComparator())?.get(0)?.adHeight ?: 0
                if (maxAdHeight > 328) {
                    maxHeight = DisplayUtils.dip2px(context!!, 328f)
                } else if (maxAdHeight <= 0) {
                    maxHeight = DisplayUtils.dip2px(context!!, 100f)
                } else {
                    maxHeight = DisplayUtils.dip2px(context!!, maxAdHeight.toFloat())
                }
            }
            // Assigning the params back is what makes the new height apply. If the params are
            // null, no height is set.
            val params = banner.layoutParams
            params?.height = maxHeight
            banner.layoutParams = params
            banner.setAdapter(BannerAdvAdapter(it.homeAppInfoDatas))
            banner.setIndicator(RectangleIndicator(context))
            banner.setIndicatorSelectedWidth(BannerUtils.dp2px(8f))
            banner.setIndicatorNormalWidth(BannerUtils.dp2px(4f))
            banner.setIndicatorHeight(BannerUtils.dp2px(4f))
            banner.setIndicatorSpace(BannerUtils.dp2px(2f))
            banner.setIndicatorSelectedColor(-0xff7601)
            banner.setIndicatorNormalColor(-0x3b3b3c)
            banner.setIndicatorRadius(4)
            // Inside the lambda, data is the tapped page entity, which shadows the parameter, and
            // it is the row model.
            banner.setOnBannerListener(OnBannerListener<BmHomeAppInfoEntity> { data, position ->  onBannerClick(this,it,data,position)})
        }
    }

    /**
     * Being offline shows a toast and stops before tracking or navigation. An empty jumpUrl still
     * records the event but opens nothing.
     */
    private fun jumpToEntity(context: Context, entity: BmHomeAppInfoEntity?,homeItemType : String?) {
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            ToastUtils.show(context, context.getString(R.string.network_err))
            return
        }
        if (entity == null) {
            return
        }
        if (homeItemType != null) {
            EventTracker.trackEventWithParam(context, homeItemType, entity.name ?: "")
        }
        if (!TextUtils.isEmpty(entity.jumpUrl)) {
            val bundle = Bundle()
            bundle.putInt("jumpType", entity.jumpType)
            bundle.putString("name", entity.name)
            bundle.putString("title", entity.name)
            JumpRouter.openJumpUrl(context, entity.jumpUrl, bundle)
        }
    }

    /**
     * banner高度比较
     */
    internal class AdHeightComparator : Comparator<BmHomeAppInfoEntity> {
        /**
         * The arguments are swapped (right before left), which reverses natural order into
         * descending adHeight.
         */
        override fun compare(left: BmHomeAppInfoEntity, right: BmHomeAppInfoEntity): Int {
            return compareValues(right.adHeight, left.adHeight)
        }
    }


}
