/*
 * A list item provider that draws a titled horizontal row of game cards from the first entry of a
 * home list model. The full convert hides the row when there is no data and otherwise sets the
 * title. It then fills the container's fixed CardView children, one card per sub-app, and hides
 * any cards left over. Tapping a card records a tracking event and opens the app's jump URL with
 * its id. The "change" view counts clicks per adapter position in the shared clickCounts array and
 * posts one of three EventBus events chosen by type. The payload convert redraws the cards from a
 * new app list and copies that list into the model, so a later full bind shows the same apps.
 */
package app.homepage.provider

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.common.EventTracker
import app.common.ImageLoaderUtils
import app.common.JumpRouter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmAppSubInfoEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.bamenshenqi.appcenter.data.event.BoutiqueCategoryTitleChangeEvent
import com.torvenix.bamenshenqi.appcenter.data.event.CollectionCategoryTitleChangeEvent
import com.torvenix.bamenshenqi.appcenter.data.event.RecommendCategoryTitleChangeEvent
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import org.greenrobot.eventbus.EventBus

/**
 * type selects the event the change view posts (100, 200 or 300); when clickCounts is null, every
 * click reports a count of 1.
 */
class CategoryHoriWithImgProvider(var type: Int,
                                  private val clickCounts: SparseIntArray?) : BaseItemProvider<HomeMultipleTypeModel>() {

    override val itemViewType: Int get() {
        return HomeMultipleTypeModel.TYPE_CATEGORY_TITLE
    }

    override val layoutId: Int get() {
        return R.layout.bm_item_category_hori_with_img_container
    }

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        // A null or empty list hides the whole row, and the return leaves the cards and listeners
        // untouched.
        if (item == null || item.homeAppInfoDatas == null || (item.homeAppInfoDatas?.size ?: 0) <= 0) {
            helper.itemView.visibility = View.GONE
            return
        }
        helper.itemView.visibility = View.VISIBLE
        // Only the first entry is used, for the title, the apps and the data id.
        val bmHomeActionsEntity = item.homeAppInfoDatas?.get(0)
        val sectionName = bmHomeActionsEntity?.leftTitle
        helper.setText(R.id.tv_category_hori_with_img_container_title, sectionName)
        val container = helper.getViewOrNull<LinearLayout>(R.id.ll_category_hori_with_img_container)
        val subAppList = item.homeAppInfoDatas?.get(0)?.subList
        if (subAppList != null) {
            val size = subAppList.size
            val childCount = container?.childCount ?: 0
            var index = 0
            // The number of cards comes from the layout. Example: with 5 children and 3 apps,
            // cards 0–2 are filled and cards 3–4 are set to GONE. Apps beyond the child count are
            // not shown.
            while (index < childCount) {
                val childView = container!!.getChildAt(index)
                        ?: throw NullPointerException("null cannot be cast to non-null type androidx.cardview.widget.CardView")
                val cardView = childView as CardView
                if (index < size) {
                    cardView.visibility = View.VISIBLE
                    val gameBg = cardView.findViewById<ImageView>(R.id.iv_category_hori_with_img_container_bg)
                    val gameIcon = cardView.findViewById<ImageView>(R.id.iv_category_hori_with_img_game_icon)
                    val gameName = cardView.findViewById<TextView>(R.id.tv_category_hori_with_img_game_name)
                    val app = subAppList[index].app
                    // An entry without an app only gets a placeholder background; no name, icon or
                    // click listener is set for it here.
                    if (app == null) {
                        ImageLoaderUtils.screenShotLoader.loadPlaceholder(context, R.color.color_f4f4f4, gameBg)
                    } else {
                        gameName.text = app.masterName
                        ImageLoaderUtils.screenShotLoader.loadRoundImage(context, app.icon, gameIcon, 4)
                        // The first promo image becomes the card background, and a missing or
                        // empty promo list falls back to a color placeholder.
                        val appPromoteImageList = subAppList[index].appPromoteImages
                        if (appPromoteImageList != null && !appPromoteImageList.isEmpty()) {
                            val bgUrl = appPromoteImageList[0].promoteImage
                            ImageLoaderUtils.loadImageWithPlaceholder(context, bgUrl, gameBg, R.color.color_f4f4f4)
                        } else {
                            ImageLoaderUtils.screenShotLoader.loadPlaceholder(context, R.color.color_f4f4f4, gameBg)
                        }
                        // The listener captures this app and item. The tracking label is the
                        // statisticsType joined with a fixed suffix, and it is sent only when the
                        // app has a non-null name.
                        cardView.setOnClickListener {
                            // 数据统计
                            val gameNameValue = app.name
                            if (gameNameValue != null) {
                                EventTracker.trackEventWithLabel(context, item.statisticsType.toString() + "_" + "进入应用详情", gameNameValue)
                            }
                            val appId = app.id.toString()
                            // The destination receives the app id as a string under the key
                            // "appId".
                            val bundle = Bundle()
                            bundle.putString("appId", appId)
                            JumpRouter.openJumpUrl(context, app.jumpUrl, bundle)
                        }
                    }
                } else {
                    cardView.visibility = View.GONE
                }
                ++index
            }
        }
        val tvChange = helper.getViewOrNull<View>(R.id.tv_category_hori_with_img_container_change)
        tvChange?.setOnClickListener { view ->
            val actionId = item.homeAppInfoDatas?.get(0)?.dataId
            var clickCount = 1
            if (clickCounts != null) {
                // SparseIntArray returns 0 for a missing key, so the first click gives 1, which is
                // bumped to 2. Later clicks add one each, giving 2, 3, 4 and so on per position.
                clickCount = clickCounts[helper.adapterPosition] + 1
                if (clickCount == 1) {
                    clickCount++
                }
                clickCounts.put(helper.adapterPosition, clickCount)
            }
            // Any other type value posts nothing, and a null dataId also posts nothing; 10 is
            // passed unchanged in all three events.
            when (type) {
                100 -> actionId?.let { EventBus.getDefault().post(RecommendCategoryTitleChangeEvent(helper.adapterPosition, clickCount, 10, it.toLong())) }
                200 -> actionId?.let { EventBus.getDefault().post(BoutiqueCategoryTitleChangeEvent(helper.adapterPosition, clickCount, 10, it.toLong())) }
                300 -> actionId?.let { EventBus.getDefault().post(CollectionCategoryTitleChangeEvent(helper.adapterPosition, clickCount, 10, it.toLong())) }
            }
        }
    }

    /**
     * Partial rebind that treats the first payload as the replacement list of apps for the cards.
     */
    override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel, payloads: List<Any>) {
        try {
            @Suppress("UNCHECKED_CAST")
            val appInfoList = payloads[0] as MutableList<AppInfoEntity?>?
            val container = helper.getViewOrNull<LinearLayout>(R.id.ll_category_hori_with_img_container)
            if (appInfoList != null) {
                val appListSize = appInfoList.size
                val childCount = container?.childCount ?: 0
                var index = 0
                while (index < childCount) {
                    val view = container!!.getChildAt(index)
                            ?: throw NullPointerException("null cannot be cast to non-null type androidx.cardview.widget.CardView")
                    val cardView = view as CardView
                    if (index < appListSize) {
                        cardView.visibility = View.VISIBLE
                        val gameBg = cardView.findViewById<ImageView>(R.id.iv_category_hori_with_img_container_bg)
                        val gameIcon = cardView.findViewById<ImageView>(R.id.iv_category_hori_with_img_game_icon)
                        val gameName = cardView.findViewById<TextView>(R.id.tv_category_hori_with_img_game_name)
                        // Entries may be null here; a null entry is handled like a missing app and
                        // gets only a placeholder.
                        val app = appInfoList[index]?.app
                        val appPromoteImageList = appInfoList[index]?.appPromoteImages
                        if (app == null) {
                            ImageLoaderUtils.screenShotLoader.loadPlaceholder(context, R.color.color_f4f4f4, gameBg)
                        } else {
                            // This path labels the card with app.name, whereas the full bind uses
                            // masterName.
                            gameName.text = app.name
                            val bgUrl = app.icon
                            ImageLoaderUtils.screenShotLoader.loadRoundImage(context, bgUrl, gameIcon, 4)
                            if (appPromoteImageList != null && !appPromoteImageList.isEmpty()) {
                                val bgImgUrl = appPromoteImageList[0].promoteImage
                                ImageLoaderUtils.loadImageWithPlaceholder(context, bgImgUrl, gameBg, R.color.color_f4f4f4)
                            } else {
                                ImageLoaderUtils.screenShotLoader.loadPlaceholder(context, R.color.color_f4f4f4, gameBg)
                            }
                            cardView.setOnClickListener { view ->
                                // 数据统计
                                val gameNameValue = app.name
                                if (gameNameValue != null) {
                                    EventTracker.trackEventWithLabel(context, data?.statisticsType.toString() + "_" + "进入应用详情", gameNameValue)
                                }
                                val appId = app.id.toString()
                                val bundle = Bundle()
                                bundle.putString("appId", appId)
                                JumpRouter.openJumpUrl(context, app.jumpUrl, bundle)
                            }
                        }
                    } else {
                        cardView.visibility = View.GONE
                    }
                    ++index
                }

                // The new apps are copied into the first entry's subList as BmAppSubInfoEntity
                // objects, so a later full convert redraws them rather than the earlier set.
                if (data?.homeAppInfoDatas != null && (data.homeAppInfoDatas?.size ?: 0) > 0) {
                    val appInfoDatas = data.homeAppInfoDatas?.get(0)
                    val subAppList = ArrayList<BmAppSubInfoEntity>()
                    val appCount = appInfoList.size
                    for (i in 0 until appCount) {
                        val vo = BmAppSubInfoEntity()
                        vo.app = appInfoList[i]?.app
                        vo.appPromoteImages = appInfoList[i]?.appPromoteImages
                        subAppList.add(vo)
                    }
                    appInfoDatas?.subList = subAppList
                }
            }
        } catch (ignore: ClassCastException) {
            return
        } catch (ignore: NullPointerException) {
            return
        }

    }
}
