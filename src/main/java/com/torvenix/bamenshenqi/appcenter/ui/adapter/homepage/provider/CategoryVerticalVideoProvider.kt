/*
 * Binds a home-page card made of a title row and a fixed set of app rows already present in the
 * layout, each showing name, icon, test-state badge, tags, keywords and a video cover. convert
 * fills the title through bindTitle, then walks the children of parentLayout, binding the i-th row
 * to the i-th homeAppInfoDatas entry via bindItem and bindAppInfo and hiding rows beyond the list.
 * Playback is not started here: a tap on a cover or start button is handed to playListener
 * together with that row's container, PrepareView and index. The host therefore has to set
 * playListener for taps to have any effect.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.bamenshenqi.basecommons.bean.AppKeywordsEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppVideoEntity
import com.torvenix.bamenshenqi.basecommons.utils.setDelayClickListener
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView
import xyz.doikki.videocontroller.component.PrepareView

import app.common.EventTracker
import app.common.ImageLoaderUtils
import app.common.JumpRouter
import app.download.task.ListUtils

class CategoryVerticalVideoProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    /**
     * While this stays null, cover and start-button taps do nothing. The Int passed is the row
     * index inside this card, not the adapter position.
     */
    var playListener: ((appName: String?, videoEntity: AppVideoEntity?, playContainer: FrameLayout, prepareView : PrepareView, position: Int) -> Unit)? = null

    /**
     * The multi-type adapter sends items whose type equals this value to this provider, so it must
     * differ from every other provider's type.
     */
    override val itemViewType = 0x153

    override val layoutId = R.layout.bm_item_category_vertical_video

    /**
     * Rows are reused views, so each one is either shown and bound or hidden. With three rows and
     * two entries, rows 0 and 1 are bound and row 2 is hidden. If homeAppInfoDatas is null the
     * method returns after the title and leaves the rows as they were last bound.
     */
    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        val llContainer = helper.getViewOrNull<LinearLayout>(R.id.parentLayout)

        val titleContainer = helper.getViewOrNull<RelativeLayout>(R.id.rl_home_template_title_container)
        val title = helper.getViewOrNull<TextView>(R.id.tv_home_template_title)
        item?.let { bindTitle(titleContainer, title, item) }
        val infoDatas = item?.homeAppInfoDatas ?: return
        val size = infoDatas.size
        val childCount = llContainer?.childCount ?: 0
        // The number of rows shown is the smaller of the child count and the entry count, so
        // entries beyond the child count never appear.
        for (i in 0 until childCount) {
            val indexView = llContainer?.getChildAt(i) as ViewGroup
            if (i < size) {
                indexView.visibility = View.VISIBLE
                bindItem(indexView,item,i)
            }else {
                indexView.visibility = View.GONE
            }
        }
    }


    /**
     * Hides the whole title row when the title data is null or empty. Otherwise only the first
     * entry's leftTitle is shown, and the text is blanked when it is empty so a recycled view does
     * not keep an old title.
     */
    private fun bindTitle(
        titleContainer: RelativeLayout?,
        title: TextView?,
        item: HomeMultipleTypeModel
    ) {
        val titleData = item.title?.data
        if (null == titleData || titleData.size <= 0){
            titleContainer?.visibility = View.GONE
            return
        }
        titleContainer?.visibility = View.VISIBLE
        val leftTitle = titleData[0]?.leftTitle
        if (!TextUtils.isEmpty(leftTitle))
            title?.text = leftTitle
        else
            title?.text = ""
        // The first title entry is read again at click time, while leftTitle is the value captured
        // at bind time. The tracking event is statisticsType plus a fixed suffix and is sent only
        // when leftTitle is non-null. manage_dataid is put only when dataId exists.
        titleContainer?.setOnClickListener {
            val titleOfTheData = item.title?.data?.get(0)
            val jumpUrl = titleOfTheData?.jumpUrl
            val dataId = titleOfTheData?.dataId
            val filter = titleOfTheData?.filter
            leftTitle?.let { label ->
                EventTracker.trackEventWithLabel(
                    context,
                    "${item.statisticsType}_更多",
                    label
                )
            }
            val bundle = Bundle()
            bundle.putString("title", leftTitle)
            dataId?.let {bundle.putInt("manage_dataid", it.toInt())}
            bundle.putString("jump_common_list_filter", filter)
            JumpRouter.openJumpUrl(context, jumpUrl, bundle)
        }
    }

    /**
     * When the entry at i is null, nothing is bound and the row stays visible with its previous
     * content.
     */
    private fun bindItem(indexView: ViewGroup, item: HomeMultipleTypeModel, i: Int) {
        item.homeAppInfoDatas?.get(i)?.let {
            bindAppInfo(indexView,it,item.statisticsType, i)
        }
    }


    private fun bindAppInfo(itemView: ViewGroup, indexEntity: BmHomeAppInfoEntity, statisticsType: String?, i: Int) {
        val icon = itemView.findViewById<BmRoundCardImageView>(R.id.iv_item_app_icon)
        val appName = itemView.findViewById<TextView>(R.id.tv_item_app_name)
        //图标角标
        icon?.setTagImage(indexEntity.appCornerMarks)
        // Without an app the name and icon are blanked, but the corner mark set above is still
        // applied.
        if (indexEntity.app != null) {
            appName.text = indexEntity.app?.masterName
            //图标
            icon?.setIconImage(indexEntity.app?.icon)
        } else {
            appName.text = ""
            icon?.setIconImage("")
        }

        //游戏开测的信息&时间
        itemView.findViewById<LinearLayout>(R.id.ll_item_app_game_state).visibility = View.VISIBLE
        val tvGameState = itemView.findViewById<TextView>(R.id.tv_item_app_game_state)
        val tvTime = itemView.findViewById<TextView>(R.id.tv_item_app_time)
        tvTime.text = indexEntity.showTime
        // Each known functionType sets the label text together with a matching state background,
        // time color and time background. "kaifu" and "subscription_game" share one style.
        when (indexEntity.functionType) {
            //内测
            "beta" -> {
                tvGameState.text = indexEntity.functionTypeStr
                tvGameState.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_state_internal_testing_shape_bg_color)
                tvTime.setTextColor(ContextCompat.getColor(context, R.color.color_AB65FE))
                tvTime.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_time_internal_testing_shape_bg_color)
            }
            //预约
            "kaifu", "subscription_game" -> {
                tvGameState.text = indexEntity.functionTypeStr
                tvGameState.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_state_appointment_shape_bg_color)
                tvTime.setTextColor(ContextCompat.getColor(context, R.color.color_FF6831))
                tvTime.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_time_appointment_shape_bg_color)
            }
            //游戏即将开测
            "subscription" -> {
                tvGameState.text = indexEntity.functionTypeStr
                tvGameState.background = ContextCompat.getDrawable(context, R.drawable.game_starting_bg)
                tvTime.setTextColor(ContextCompat.getColor(context, R.color.color_0089FF))
                tvTime.background = ContextCompat.getDrawable(context,R.drawable.bm_shape_bg_color_b2c9df_r2)
            }
            else -> {
                itemView.findViewById<LinearLayout>(R.id.ll_item_app_game_state).visibility = View.GONE
            }
        }

        //应用后缀名
        val labelTextView = itemView.findViewById<TextView>(R.id.tv_item_app_label)
        labelTextView.text = indexEntity.app?.nameSuffix
        labelTextView.visibility = if (TextUtils.isEmpty(indexEntity.app?.nameSuffix)) View.GONE else View.VISIBLE
        //app 标签
        val tvAppTags: TextView = itemView.findViewById<TextView>(R.id.tv_item_app_tags)
        // Builds the first tag, " · " and the second tag, then two spaces and the package size;
        // any tags after the second are dropped. For example, tags A, B, C with size "50M" give "A
        // · B  50M".
        if (ListUtils.isNotEmpty(indexEntity.tags)) {
            val tagsName = StringBuilder()
            indexEntity.tags?.indices?.let { indices ->
                for (index in indices) {
                    when (index) {
                        0 -> tagsName.append(indexEntity.tags?.get(0)?.name)
                        1 -> tagsName.append(" · ").append(indexEntity.tags?.get(1)?.name)
                    }
                }
                tagsName.append("  ")
            }
            tagsName.append(indexEntity.androidPackage?.sizeStr)
            tvAppTags.visibility = View.VISIBLE
            tvAppTags.text = tagsName.toString()
        } else {
            tvAppTags.visibility = View.GONE
        }
        //app 关键字
        if (indexEntity.appKeywords != null && (indexEntity.appKeywords?.size ?: 0) > 0) {
            bindKeywords(itemView.findViewById(R.id.ll_item_app_keywords),indexEntity.appKeywords)
            itemView.findViewById<LinearLayout>(R.id.ll_item_app_keywords).visibility = View.VISIBLE
        } else {
            itemView.findViewById<LinearLayout>(R.id.ll_item_app_keywords).visibility = View.GONE
        }
        //视频播放
        if (indexEntity.appVideo != null) {
            val playerContainer: FrameLayout = itemView.findViewById(R.id.player_container)
            val controller: PrepareView = itemView.findViewById(R.id.prepare_view)
            //加载封面
            val thumb = controller.findViewById<ImageView>(R.id.thumb)
            val startBtn = controller.findViewById<ImageView>(R.id.start_play)
            if (!TextUtils.isEmpty(indexEntity.appVideo?.thumbnail)) {
                ImageLoaderUtils.loadImageWithPlaceholder(context, indexEntity.appVideo?.thumbnail, thumb, R.color.color_f4f4f4)
            } else {
                ImageLoaderUtils.loadImageWithPlaceholder(context, indexEntity.appVideo?.url, thumb, R.color.color_f4f4f4)
            }
            //播放视频
            thumb.setDelayClickListener { playListener?.invoke(indexEntity.app?.name, indexEntity.appVideo,playerContainer,controller,i) }
            startBtn.setDelayClickListener { playListener?.invoke(indexEntity.app?.name, indexEntity.appVideo,playerContainer,controller,i) }
        } else {
            val controller: PrepareView = itemView.findViewById(R.id.prepare_view)
            val thumb = controller.findViewById<ImageView>(R.id.thumb)
            thumb.setImageDrawable(null)
            thumb.setOnClickListener(null)
            controller.findViewById<ImageView>(R.id.start_play).setOnClickListener(null)
        }
        //跳转详情页
        itemView.setDelayClickListener {
            indexEntity.app?.name?.let { appName ->
                EventTracker.trackEventWithLabel(
                    context,
                    statisticsType + "_进入应用详情",
                    appName
                )
            }
            val bundle = Bundle()
            bundle.putString("appId",indexEntity.app?.id.toString() )
            JumpRouter.openJumpUrl(context, indexEntity.app?.jumpUrl, bundle)
        }


    }






    /**
     * Puts keywords into the existing TextView children in order. Children past the end of the
     * list, and children whose word is empty, are hidden. For example, three children with words
     * "a", "" and "c" show only the first and third child.
     */
    private fun bindKeywords(llContainer: LinearLayout?, keywords: List<AppKeywordsEntity>?) {
        val size: Int = keywords?.size ?: 0
        val childCount = llContainer?.childCount ?: 0
        for (i in 0 until childCount) {
            val tvKeyword: TextView = llContainer?.getChildAt(i) as TextView
            if (i < size) {
                tvKeyword.visibility = View.VISIBLE
                val word = keywords?.get(i)?.word
                if (!TextUtils.isEmpty(word))
                    tvKeyword.text = word
                else
                    tvKeyword.visibility = View.GONE
            } else {
                tvKeyword.visibility = View.GONE
            }
        }
    }
}
