/*
 * Binds one advert row of the home list. It takes the row's single entity, or else the first entry
 * of its list, and loads that entity's picture. A tap logs the advert's name and opens the
 * entity's jump URL, passing its jump type and name as extras.
 */
package app.homepage.provider

import android.os.Bundle
import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import app.common.EventTracker
import app.common.ImageLoaderUtils
import app.common.JumpRouter

/**
 * 推荐下的广告 (advSelection): one advert picture (HomeMultipleTypeModel.transformAdvDatas puts
 * each entry in homeAppInfoEntity); a tap opens where it leads.
 */
class HomeAdvBannerProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    override val itemViewType: Int get() = HomeMultipleTypeModel.TYPE_ADV_SELECTION

    override val layoutId: Int get() = R.layout.bm_item_adv_banner

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        // homeAppInfoEntity wins over the list's first entry. With neither, entity stays null and
        // every use below goes through ?., so null values are passed on.
        val entity = item.homeAppInfoEntity ?: item.homeAppInfoDatas?.firstOrNull()
        val image = helper.getViewOrNull<ImageView>(R.id.iv_adv_banner)
        ImageLoaderUtils.loadImage(context, entity?.imgUrl, image, R.color.color_f4f4f4)
        image?.contentDescription = entity?.name
        image?.setOnClickListener {
            // Tracking is skipped when the name is null. The event id is statisticsType plus the
            // suffix, so "home" gives "home_广告" and a null type gives "null_广告".
            entity?.name?.let { EventTracker.trackEventWithParam(context, "${item.statisticsType}_广告", it) }
            val bundle = Bundle()
            // A missing entity or jump type is sent as 0.
            bundle.putInt("jumpType", entity?.jumpType ?: 0)
            bundle.putString("title", entity?.name)
            JumpRouter.openJumpUrl(context, entity?.jumpUrl, bundle)
        }
    }
}
