/*
 * Binds a home-page category card from the first entry of the model's homeAppInfoDatas. It loads
 * that entry's background image, title and "more" link, then fills the fixed child rows of a
 * LinearLayout from the entry's subList. The whole item is hidden when there is no data. The
 * companion helpers record a tracking event and open the entry's jumpUrl through JumpRouter with a
 * Bundle of extras. Both click paths, for the category and for each game row, go through these
 * helpers.
 */
package app.homepage.provider

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.EventTracker
import app.common.ImageLoaderUtils
import app.common.JumpRouter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.bamenshenqi.basecommons.bean.AppEntity
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardBigImageView

/**
 * 首页分类卡片
 */
class CategoryHoriInImgProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    override val itemViewType: Int get() = HomeMultipleTypeModel.TYPE_CATEGORY_IMAGE

    override val layoutId: Int get() = R.layout.bm_item_category_hori_in_img_container

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        if (model?.homeAppInfoDatas != null && (model.homeAppInfoDatas?.size ?: 0) > 0) {
            helper.itemView.setVisibility(View.VISIBLE)
            // Only the first entry is shown; any further entries are ignored.
            val homeModel = model.homeAppInfoDatas?.get(0)
            homeModel?.run {
                val ivBg = helper.getViewOrNull<ImageView>(R.id.iv_category_hori_in_img_bg)
                ImageLoaderUtils.loadImage(context, imgUrl, ivBg)

                helper.setText(R.id.tv_category_hori_in_img_title, name)
                helper.getViewOrNull<View>(R.id.tv_category_hori_in_img_more)?.setOnClickListener { openCategoryDetail(this, this@CategoryHoriInImgProvider, model, it) }

                val container = helper.getViewOrNull<LinearLayout>(R.id.ll_category_hori_in_img_container)
                // When subList is null, the container's children are not touched and keep their
                // current content and visibility.
                if (subList != null) {
                    // A null container gives a count of 0, so the loop below does not run.
                    var subLayoutViewCount = container?.getChildCount() ?: 0
                    var subSize = subList!!.size
                    // Child 0 is skipped, and child i shows subList[i - 1]. For example, with 5
                    // children and 2 sub items, children 1 and 2 show items 0 and 1, and children
                    // 3 and 4 are set to GONE.
                    for (index in 1 until subLayoutViewCount) {
                        // This cast requires every child from index 1 onward to be a LinearLayout.
                        val gameContainer = (container?.getChildAt(index)) as LinearLayout
                        val tvGameName = gameContainer.findViewById<TextView>(R.id.tv_category_hori_in_game_name)
                        val ivGameIcon = gameContainer.findViewById<BmRoundCardBigImageView>(R.id.iv_category_hori_in_game_icon)

                        if (index - 1 < subSize) {
                            gameContainer.visibility = View.VISIBLE

                            val app = subList!![index - 1].app
                            // If app is null, the name and icon stay as they were, but the click
                            // listener is still set with a null app.
                            app?.run {
                                tvGameName.setText(name)
                                ivGameIcon.setIconImage(icon)
                            }

                            // The tag image is set only for a non-empty corner-mark list;
                            // otherwise the previous tag stays on the icon.
                            subList!![index - 1].appCornerMarks.takeIf { !it.isNullOrEmpty() }?.run {
                                ivGameIcon.setTagImage(this)
                            }

                            gameContainer.setOnClickListener { openAppDetail(app, this@CategoryHoriInImgProvider, model, it) }
                        } else {
                            gameContainer.visibility = View.GONE
                        }
                    }
                }
            }
            // Returning here skips the GONE branch below.
            return
        }
        helper.itemView.setVisibility(View.GONE)
    }

    companion object {

        fun openCategoryDetail(item: BmHomeAppInfoEntity, provider: BaseItemProvider<*>, model: HomeMultipleTypeModel, view: View) {
            // The event is recorded only when the name is non-null, with statisticsType as the
            // event-name prefix and the name as the label.
            item.name?.run { EventTracker.trackEventWithLabel(provider.context, "${model.statisticsType}_进入应用详情", this) }
            val bundle = Bundle()
            bundle.putString("title", item.name)
            bundle.putInt("manage_dataid", item.dataId)
            bundle.putString("jump_common_list_filter", item.filter)
            JumpRouter.openJumpUrl(provider.context, item.jumpUrl, bundle)
        }

        fun openAppDetail(appItem: AppEntity?, provider: BaseItemProvider<*>, model: HomeMultipleTypeModel, view: View) {
            appItem?.name?.run { EventTracker.trackEventWithLabel(provider.context, "${model.statisticsType}_进入应用详情", this) }
            val bundle = Bundle()
            // If appItem is null, the null id becomes the string "null", and a null jumpUrl is
            // passed to the router.
            bundle.putString("appId", appItem?.id.toString())
            JumpRouter.openJumpUrl(provider.context, appItem?.jumpUrl, bundle)
        }
    }
}
