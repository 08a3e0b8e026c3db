/*
 * Binds one new-game row of a multi-type RecyclerView home list from the AppInfoEntity carried by
 * each HomeMultipleTypeModel. convert fills the icon, name and suffix, a state badge styled by
 * functionType, a tag-and-size line, keyword chips with an optional rank tag, and a video preview;
 * bindKeywords and bindTagTop are helpers it calls only when keywords exist. Playback is not
 * started here: taps on the preview are passed to playClickListener, which the owner must set for
 * those taps to do anything. Because holders are recycled, each branch explicitly shows or hides
 * its views instead of relying on layout defaults.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.provider

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppKeywordsEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppVideoEntity
import com.torvenix.bamenshenqi.basecommons.bean.TagAppTop
import com.torvenix.bamenshenqi.basecommons.utils.setOnSingleClickListener
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView
import xyz.doikki.videocontroller.component.PrepareView

import app.common.EventTracker
import app.common.ImageLoaderUtils
import app.common.JumpRouter
import app.download.task.ListUtils

/**
 * 首页-新游
 */
class  NewGameProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * The adapter routes items whose type equals this value to this provider, so it must not clash
     * with other providers registered on the same adapter.
     */
    override val itemViewType: Int = 2100

    override val layoutId: Int = R.layout.item_new_game_video

    /**
     * Receives the app name, the video entity, the container to play into, the preview overlay and
     * the holder's adapter position; while it is null, taps on the preview do nothing.
     */
    var playClickListener: ((String?, AppVideoEntity?, FrameLayout, PrepareView?, Int?) -> Unit)? = null

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        // Rows without app data return before any view is touched.
        val appInfoData: AppInfoEntity = model?.appInfoData ?: return

        helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_app_icon)?.setTagImage(appInfoData.appCornerMarks)
        helper.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_app_icon)?.setIconImage(appInfoData.app?.icon)
        helper.setText(R.id.tv_item_app_name,appInfoData.app?.masterName)
        helper.setText(R.id.tv_item_app_label,appInfoData.app?.nameSuffix)
        helper.setGone(R.id.tv_item_app_label, TextUtils.isEmpty(appInfoData.app?.nameSuffix))
        // Re-shown on every bind because the else branch below hides it, and a recycled holder
        // would otherwise keep it hidden.
        helper.setVisible(R.id.ll_item_app_game_state, true)
        val tvGameState = helper.getViewOrNull<TextView>(R.id.tv_item_app_game_state)
        val tvGameTime = helper.getViewOrNull<TextView>(R.id.tv_item_app_time)

        tvGameTime?.text = appInfoData.showTime

        // Each recognised type sets the badge text plus matching badge background, time colour and
        // time background; any other value hides the whole state row.
        when (appInfoData.functionType) {
            "kaifu", "subscription_game" -> {
                tvGameState?.text = appInfoData.functionTypeStr
                tvGameState?.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_state_appointment_shape_bg_color)
                tvGameTime?.setTextColor(ContextCompat.getColor(context, R.color.color_FF6831))
                tvGameTime?.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_time_appointment_shape_bg_color)
            }

            "beta" -> {
                tvGameState?.text = appInfoData.functionTypeStr
                tvGameState?.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_state_internal_testing_shape_bg_color)
                tvGameTime?.setTextColor(ContextCompat.getColor(context, R.color.color_AB65FE))
                tvGameTime?.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_time_internal_testing_shape_bg_color)
            }

            "subscription" -> {
                tvGameState?.text = appInfoData.functionTypeStr
                tvGameState?.background = ContextCompat.getDrawable(context, R.drawable.game_starting_bg)
                tvGameTime?.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                tvGameTime?.background =
                    ContextCompat.getDrawable(context, R.drawable.bm_shape_bg_color_b2c9df_r2)
            }

            else -> {
                helper.setGone(R.id.ll_item_app_game_state, true)
            }
        }
        //----- app--平台标签、包大小
        if (ListUtils.isNotEmpty(appInfoData.tags)) {
            // Only the first two tags are used, joined by " · ", then two spaces and the package
            // size; for tags A, B, C and size 12M the line reads "A · B  12M".
            val sb = StringBuilder()
            appInfoData.tags?.indices?.let { indices ->
                indices.forEach {
                    when (it) {
                        0 -> {
                            sb.append(appInfoData.tags?.get(it)?.name)
                        }
                        1 -> {
                            sb.append(" · ")
                            sb.append(appInfoData.tags?.get(it)?.name)
                        }
                        else -> {}
                    }
                }
                sb.append("  ")
            }
            // The size is only shown when there is at least one tag, since an empty tag list hides
            // the whole line.
            sb.append(appInfoData.androidPackage?.sizeStr)
            helper.setVisible(R.id.tv_item_app_tags, true)
            helper.setText(R.id.tv_item_app_tags, "$sb")
        } else {
            helper.setGone(R.id.tv_item_app_tags, true)
        }
        //----- app--关键词绑定 排名标签
        if (ListUtils.isNotEmpty(appInfoData.appKeywords)) {
            // The rank tag is bound only inside this branch; with no keywords both the keyword row
            // and the rank tag are hidden.
            helper.setGone(R.id.ll_item_app_keywords, false)
            bindKeywords(helper.getViewOrNull(R.id.ll_item_app_keywords), appInfoData.appKeywords, appInfoData.tagAppTop)
            bindTagTop(helper, appInfoData)
        } else {
            helper.setGone(R.id.ll_item_app_keywords, true)
            helper.setGone(R.id.ll_item_app_tag_top, true)
        }
        if (appInfoData.appVideo != null) {
            //视频播放
            val player_container: FrameLayout = helper.getView(R.id.player_container)
            val prepare_view = helper.getViewOrNull<PrepareView>(R.id.prepare_view)
            val mThumb = prepare_view?.findViewById<ImageView>(R.id.thumb)
            val mStartPlay = prepare_view?.findViewById<ImageView>(R.id.start_play)
            // Without a thumbnail, the video URL itself is handed to the image loader, with a
            // plain colour as the placeholder.
            if (!TextUtils.isEmpty(appInfoData.appVideo?.thumbnail)) {
                ImageLoaderUtils.loadImage(context, appInfoData.appVideo?.thumbnail, mThumb, R.color.color_f4f4f4)
            } else {
                ImageLoaderUtils.loadImage(context, appInfoData.appVideo?.url, mThumb, R.color.color_f4f4f4)
            }

            // The thumbnail and the start button fire the same callback; adapterPosition is read
            // at tap time, so it reflects the row's position then, not at bind time.
            mThumb?.setOnSingleClickListener {
                playClickListener?.invoke(appInfoData.app?.name, appInfoData.appVideo, player_container, prepare_view, helper.adapterPosition)
            }
            mStartPlay?.setOnSingleClickListener {
                playClickListener?.invoke(appInfoData.app?.name, appInfoData.appVideo, player_container, prepare_view, helper.adapterPosition)
            }
        } else {
            // Clears the image and both listeners so a recycled holder does not keep showing or
            // playing a previous row's video.
            val prepare_view = helper.getViewOrNull<PrepareView>(R.id.prepare_view)
            val mThumb = prepare_view?.findViewById<ImageView>(R.id.thumb)
            mThumb?.setImageDrawable(null)
            mThumb?.setOnClickListener(null)
            prepare_view?.findViewById<ImageView>(R.id.start_play)?.setOnClickListener(null)
        }
        helper.itemView.setOnSingleClickListener{
            // The tracking event is sent only when the app has a name.
            appInfoData.app?.name?.let { name -> EventTracker.trackEventWithLabel(context, "新游_无限下拉栏目_进入应用详情", name) }
            val bundle = Bundle().apply {
                // The app id is passed as a string in the bundle given to the router together with
                // the app's jump URL.
                putString("appId", appInfoData.app?.id.toString())
            }
            JumpRouter.openJumpUrl(context, appInfoData.app?.jumpUrl, bundle)
        }
    }

    /**
     * Shows the rank container only when tagAppTop passes ListUtils.isNotEmpty, with a category
     * chip that appears only for a non-empty category name; a null entity leaves every view
     * unchanged.
     */
    @SuppressLint("SetTextI18n")
    private fun bindTagTop(holder: BaseViewHolder, entity: AppInfoEntity?) {
        entity?.let { data ->
            if (ListUtils.isNotEmpty(data.tagAppTop)) {
                //有排名标签
                holder.setGone(R.id.ll_item_app_tag_top, false)
                val category = data.category?.name
                if (!TextUtils.isEmpty(category)) {
                    holder.setGone(R.id.tv_item_app_tag_top_category, false)
                    holder.setText(R.id.tv_item_app_tag_top_category, category)
                } else {
                    holder.setGone(R.id.tv_item_app_tag_top_category, true)
                }
                // Builds text such as "Hot No.3" from the tag name and order.
                holder.setText(R.id.tv_item_app_tag_top_name, data.tagAppTop?.tagName + " No." + data.tagAppTop?.order)
            } else {
                holder.setGone(R.id.ll_item_app_tag_top, true)
            }
        }
    }

    /**
     * Reuses the fixed TextView children of the layout rather than creating views: child i shows
     * keyword i when it exists and is non-empty, and every other child is hidden.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun bindKeywords(layout: LinearLayout?, list: List<AppKeywordsEntity>?, tagAppTops: TagAppTop?) {
        // A null list counts as size 0, which hides every child.
        val size = list?.size ?: 0
        layout?.let {
            val childCount = it.childCount
            for (index in 0 until childCount) {
                // Every child of this layout must be a TextView or the cast throws.
                val item = it.getChildAt(index) as TextView
                if (index < size) {
                    item.visibility = View.VISIBLE
                    val word = list?.get(index)?.word
                    if (!TextUtils.isEmpty(word)) {
                        item.text = word
                    } else {
                        item.visibility = View.GONE
                    }
                } else {
                    item.visibility = View.GONE
                }
                // Runs after the visibility above so it overrides it: when a rank tag is present
                // only the first two chips can stay visible. With four children, three keywords
                // and a rank tag, children 0 and 1 show and 2 and 3 are hidden.
                if (ListUtils.isNotEmpty(tagAppTops) && (index > 1)) {
                    item.visibility = View.GONE
                }
            }
        }
    }
}
