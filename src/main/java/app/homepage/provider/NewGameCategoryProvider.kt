/*
 * Binds one home-page row of horizontal new-game cards. `convert` takes the first entry of
 * `homeAppInfoDatas` and uses it for two things: the header title, and the `subList` that fills
 * the fixed set of `CardView` children in the horizontal container. The header click goes through
 * `openMoreList` and each card click goes through `openAppDetail`. Both log an event whose name
 * starts with `model.statisticsType`, then hand a `Bundle` and a jump URL to `JumpRouter`. Holders
 * are recycled, so each branch sets visibility, text, image or listener explicitly and no state
 * carries over from an earlier bind.
 */
package app.homepage.provider

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.bamenshenqi.basecommons.bean.AppEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppPromoteImagesEntity

import app.common.EventTracker
import app.common.ImageLoaderUtils
import app.common.JumpRouter

/**
 * 首页新游横向卡片模板
 */
class NewGameCategoryProvider : BaseItemProvider<HomeMultipleTypeModel>() {
    /**
     * The multi-type adapter sends models of type `TYPE_CATEGORY_TITLE_NEW_GAME` to this provider,
     * and `layoutId` names the container layout it inflates for them.
     */
    override val itemViewType: Int get() {
        return HomeMultipleTypeModel.TYPE_CATEGORY_TITLE_NEW_GAME
    }

    override val layoutId: Int get() = R.layout.bm_item_category_title_new_game_container

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        if (model == null) return
        // Only the first entry of `homeAppInfoDatas` is read, both for the title and for the
        // cards. A null or empty list hides the whole item view instead of binding anything.
        if (model.homeAppInfoDatas != null && (model.homeAppInfoDatas?.size ?: 0) > 0) {
            helper.itemView.visibility = View.VISIBLE
            val listTitle = model.homeAppInfoDatas?.get(0)?.leftTitle
            if (!TextUtils.isEmpty(listTitle)) {
                helper.setText(R.id.tv_home_template_title, listTitle)
            } else {
                // The title is set to empty text on purpose, so a recycled holder does not keep
                // the previous row's title.
                helper.setText(R.id.tv_home_template_title, "")
            }

            val llTitle =
                helper.getViewOrNull<RelativeLayout>(R.id.rl_home_template_title_container)
            // The listener captures the `listTitle` from this bind, so the header click reports
            // and forwards the same title that is on screen.
            llTitle?.setOnClickListener { _ ->
                openMoreList(model, listTitle, this, llTitle)
            }
            //按子列表填充横向卡片，多余的卡片隐藏
            val newGameContainer = helper.getViewOrNull<LinearLayout>(R.id.ll_category_hori_with_img_container)
            val homeAppInfo = model.homeAppInfoDatas?.get(0)
            homeAppInfo?.subList?.let { homeAppInfoSubList ->
                val count = homeAppInfoSubList.size
                val subCount = newGameContainer?.childCount ?: 0
                // The number of cards comes from the layout, not the data. With 3 entries and 5
                // cards, cards 0–2 are bound and cards 3–4 are set GONE. With 7 entries and 5
                // cards, only the first 5 entries appear. If the container is missing, `subCount`
                // is 0 and nothing is bound.
                for (j in 0 until subCount) {
                    // Every child of the container must be a `CardView`; a child of any other type
                    // throws `ClassCastException` at this cast.
                    val innerCardView = newGameContainer?.getChildAt(j) as CardView
                    if (j < count) {
                        innerCardView.visibility = View.VISIBLE
                        val backgroundImage =
                            innerCardView.findViewById<ImageView>(R.id.iv_category_hori_with_img_container_bg)
                        val gameIcon =
                            innerCardView.findViewById<ImageView>(R.id.iv_category_hori_with_img_game_icon)
                        val gameName =
                            innerCardView.findViewById<TextView>(R.id.tv_category_hori_with_img_game_name)
                        val gameTime =
                            innerCardView.findViewById<TextView>(R.id.tv_category_hori_with_img_game_date)
                        val subscription = homeAppInfoSubList[j].newAppSubscription
                        // The date line shows only when the subscription has a non-empty
                        // `endTime`, prefixed by the reservation label. Otherwise it is set GONE,
                        // so a recycled card does not keep an older date.
                        if (subscription != null && !TextUtils.isEmpty(subscription.endTime)) {
                            gameTime.text = "预约 " + subscription.endTime
                            gameTime.visibility = View.VISIBLE
                        } else {
                            gameTime.visibility = View.GONE
                        }
                        val app: AppEntity? = homeAppInfoSubList[j].app
                        if (app != null) {
                            gameName.text = app.masterName
                            // The game icon is loaded with rounded corners, and 4 is passed as the
                            // rounding argument.
                            ImageLoaderUtils.displayRoundImage(
                                context,
                                app.icon,
                                gameIcon,
                                4
                            )
                            val appPromoteImages: List<AppPromoteImagesEntity>? =
                                homeAppInfoSubList[j].appPromoteImages
                            // Only the first promote image becomes the card background. With no
                            // images, the background falls back to the `f4f4f4` colour resource,
                            // which is the same colour used as the placeholder while an image
                            // loads.
                            if (appPromoteImages?.isNotEmpty() == true) {
                                val appPromoteImagesEntity = appPromoteImages[0]
                                val promoteImages = appPromoteImagesEntity.promoteImage
                                ImageLoaderUtils.displayImageWithPlaceholder(
                                    context,
                                    promoteImages,
                                    backgroundImage,
                                    R.color.color_f4f4f4
                                )
                            } else {
                                ImageLoaderUtils.displayResource(
                                    context,
                                    R.color.color_f4f4f4,
                                    backgroundImage
                                )
                            }

                            innerCardView.setOnClickListener { _ ->
                                openAppDetail(app, this, model, innerCardView)
                            }
                        } else {
                            ImageLoaderUtils.displayResource(
                                context,
                                R.color.color_f4f4f4,
                                backgroundImage
                            )
                            // A card without an app stays visible with a plain background.
                            // Clearing the listener stops a recycled card from still opening the
                            // app it showed before.
                            innerCardView.setOnClickListener(null)
                        }
                    } else {
                        innerCardView.visibility = View.GONE
                    }
                }
            }
        } else {
            helper.itemView.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Logs the enter-detail event only when the app has a name, using that name as the label.
         * It then routes to the app's own `jumpUrl` with the id passed as the `appId` string.
         */
        private fun openAppDetail(
            entity: AppEntity,
            provider: NewGameCategoryProvider,
            model: HomeMultipleTypeModel,
            view: View
        ) {
            entity.name?.let {
                EventTracker.trackEventWithLabel(
                    provider.context,
                    "${model.statisticsType}_进入应用详情",
                    it
                )
            }
            val bundle = Bundle()
            bundle.putString("appId", entity.id.toString())
            JumpRouter.openJumpUrl(provider.context, entity.jumpUrl, bundle)
        }

        private fun openMoreList(
            model: HomeMultipleTypeModel,
            listTitle: String?,
            provider: NewGameCategoryProvider,
            view: View
        ) {
            // `jumpUrl` and `dataId` come from the same first entry that `convert` used for the
            // title.
            val jumpUrl = model.homeAppInfoDatas?.get(0)?.jumpUrl
            val dataId = model.homeAppInfoDatas?.get(0)?.dataId
            if (listTitle != null) {
                // The "more" event is logged only when a title exists. Navigation below happens
                // either way.
                EventTracker.trackEventWithLabel(
                    provider.context,
                    "${model.statisticsType}_更多",
                    listTitle
                )
            }
            val bundle = Bundle()
            bundle.putString("title", listTitle)
            // `manage_dataid` is added only when a `dataId` exists, so the target sees a missing
            // key rather than a default number.
            dataId?.let { bundle.putInt("manage_dataid", it) }
            JumpRouter.openJumpUrl(provider.context, jumpUrl, bundle)
        }
    }
}
