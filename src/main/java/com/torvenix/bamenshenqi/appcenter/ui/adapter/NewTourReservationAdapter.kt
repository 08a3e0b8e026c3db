/*
 * Binds each new-game reservation row from an AppInfoEntity and opens that app's detail page when
 * the row is tapped. convert sets every optional view on each bind, either filling or hiding it,
 * because BaseQuickAdapter reuses holders and an untouched view would keep the previous row's
 * content. The state label and time colours come from functionType, and the reservation button
 * comes from newAppSubscription.state. bindKeywords spreads the keywords over the keyword layout's
 * existing child TextViews. A tap goes through openAppDetail, which logs an event and then chooses
 * between the built-in detail activity and the app's own jump URL.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.basecommons.bean.AppEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppKeywordsEntity
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView
import com.torvenix.bamenshenqi.mvp.ui.activity.appdetail.BmAppDetailActivity
import xyz.doikki.videocontroller.component.PrepareView
import app.tabs.ViewClickListener
import app.common.EventTracker
import app.common.JumpRouter
import app.common.ImageLoaderUtils
import app.download.task.ListUtils

class NewTourReservationAdapter :
    BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_activity_new_game_appointment), LoadMoreModule {

    /**
     * Prefix of the analytics event name built in openAppDetail, giving "新游预约进应用详情".
     */
    val sourceTitle = "新游预约"

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        val data = item ?: return

        // 应用角标
        val ivIcon: BmRoundCardImageView? = holder.getViewOrNull(R.id.iv_item_app_icon)
        // Corner marks are set before the null check on app, so they apply even to rows without an
        // AppEntity.
        ivIcon?.setTagImage(data.appCornerMarks)
        val appEntity: AppEntity? = data.app
        if (appEntity != null) {
            // 应用名称
            holder.setText(R.id.tv_item_app_name, data.app?.masterName)

            // app Lable
            holder.setText(R.id.tv_item_app_label, data.app?.nameSuffix)
            // The label is hidden when the suffix is null or empty, so the row never shows an
            // empty label.
            holder.setGone(R.id.tv_item_app_label, TextUtils.isEmpty(data.app?.nameSuffix))

            // 应用 logo
            ivIcon?.setIconImage(data.app?.icon)
        } else {
            // 应用名称
            holder.setText(R.id.tv_item_app_name, "")
            // With no AppEntity, the name, label and icon are cleared rather than left over from a
            // reused row.
            holder.setGone(R.id.tv_item_app_label, true)

            // 应用 logo
            ivIcon?.setIconImage("")
        }

        // 新游开服状态
        holder.setVisible(R.id.ll_item_app_game_state, true)
        val tvGameState = holder.getViewOrNull<TextView>(R.id.tv_item_app_game_state)
        val tvTime = holder.getViewOrNull<TextView>(R.id.tv_item_app_time)
        tvTime?.text = data.showTime

        // Each known type sets the label text, its background and a matching time colour and
        // background; for example, "beta" gives purple AB65FE time text. Any other value, null
        // included, hides the whole state row.
        when (data.functionType) {
            "kaifu", "subscription_game" -> {
                // 开服预约
                tvGameState?.text = data.functionTypeStr
                tvGameState?.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_state_appointment_shape_bg_color)
                tvTime?.setTextColor(ContextCompat.getColor(context, R.color.color_FF6831))
                tvTime?.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_time_appointment_shape_bg_color)
            }
            "beta" -> {
                // 内测预约
                tvGameState?.text = data.functionTypeStr
                tvGameState?.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_state_internal_testing_shape_bg_color)
                tvTime?.setTextColor(ContextCompat.getColor(context, R.color.color_AB65FE))
                tvTime?.background = ContextCompat.getDrawable(context, R.drawable.bm_new_game_appointment_time_internal_testing_shape_bg_color)
            }
            "subscription" -> {
                // 新游预约
                tvGameState?.text = data.functionTypeStr
                tvGameState?.background = ContextCompat.getDrawable(context, R.drawable.game_starting_bg)
                tvTime?.setTextColor(ContextCompat.getColor(context, R.color.color_0089FF))
                tvTime?.background = ContextCompat.getDrawable(context, R.drawable.bm_shape_bg_color_b2c9df_r2)
            }
            else -> {
                holder.setGone(R.id.ll_item_app_game_state, true)
            }
        }

        //预约人数
        if (data.newAppSubscription != null) {
            // A null user count counts as 0, so the count shows only for 1 or more; for example,
            // 25 becomes "25人预约".
            if (data.newAppSubscription?.subscriptionUsers ?: 0 > 0) {
                holder.setGone(R.id.tv_item_app_appointment_num, false)
                holder.setText(R.id.tv_item_app_appointment_num, "${data.newAppSubscription?.subscriptionUsers}人预约")
            } else {
                holder.setGone(R.id.tv_item_app_appointment_num, true)
            }

            //预约状态 1:已预约，其他:预约
            if (data?.newAppSubscription?.state == 1) {
                holder.setText(R.id.tv_appointment, "已预约")
                holder.setBackgroundResource(R.id.tv_appointment, R.drawable.bm_shape_bg_c4c4c4_r14)
            } else {
                holder.setText(R.id.tv_appointment, "预约")
                holder.setBackgroundResource(R.id.tv_appointment, R.drawable.bm_gradient_ff3a52_r14)
            }
        } else {
            // Without subscription data, the row falls back to the unreserved button and shows no
            // count.
            holder.setGone(R.id.tv_item_app_appointment_num, true)
            holder.setText(R.id.tv_appointment, "预约")
            holder.setBackgroundResource(R.id.tv_appointment, R.drawable.bm_gradient_ff3a52_r14)
        }

        // 包的大小
        if (data.androidPackage != null) {
            // A null or zero size hides the size text, so sizeStr appears only for a positive
            // size.
            if ((data.androidPackage?.size ?: 0L) > 0L) {
                holder.setGone(R.id.tv_item_app_size, false)
                holder.setText(R.id.tv_item_app_size, data.androidPackage?.sizeStr.toString())
            } else {
                holder.setGone(R.id.tv_item_app_size, true)
            }
        } else {
            holder.setGone(R.id.tv_item_app_size, true)
        }

        // 应用 keywords
        if (ListUtils.isNotEmpty(data.appKeywords)) {
            holder.setGone(R.id.ll_item_app_keywords, false)
            val llItemAppKeywords = holder.getViewOrNull<LinearLayout>(R.id.ll_item_app_keywords)
            bindKeywords(llItemAppKeywords, data.appKeywords)
        } else {
            holder.setGone(R.id.ll_item_app_keywords, true)
        }

        //视频控制器上的封面
        if (data.appVideo != null) {
            // getView, unlike getViewOrNull above, needs the layout to contain prepare_view with a
            // thumb child.
            val prepareView = holder.getView<PrepareView>(R.id.prepare_view)
            val imageView = prepareView.findViewById<ImageView>(R.id.thumb)
            if (!TextUtils.isEmpty(data.appVideo?.thumbnail)) {
                ImageLoaderUtils.loadImage(context, data.appVideo?.thumbnail, imageView, R.color.color_f4f4f4)
            } else {
                //没有封面时直接使用视频url地址
                ImageLoaderUtils.loadImage(context, data.appVideo?.url, imageView, R.color.color_f4f4f4)
            }
        }

        // A new listener is set on every bind so that a tap opens the item this reused view
        // currently shows.
        holder.itemView.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View) {
                openAppDetail(data)
            }
        })
    }

    /**
     * Fills the layout's fixed child TextViews in order. With three children and two keywords,
     * children 0 and 1 show the words and child 2 is hidden. Keywords beyond the child count are
     * dropped, and a null or empty word hides its child. Every child must be a TextView, or the
     * cast throws.
     */
    private fun bindKeywords(llItemAppKeywords: LinearLayout?, appKeywords: List<AppKeywordsEntity>?) {
        val appKeywordsSize = appKeywords?.size ?: 0
        llItemAppKeywords?.let {
            for (i in 0 until it.childCount) {
                val tvChild = it.getChildAt(i) as TextView
                if (i < appKeywordsSize) {
                    tvChild.visibility = View.VISIBLE
                    val word = appKeywords?.get(i)?.word
                    if (!TextUtils.isEmpty(word)) {
                        tvChild.text = word
                    } else {
                        tvChild.visibility = View.GONE
                    }
                } else {
                    tvChild.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 应用详情
     */
    private fun openAppDetail(data: AppInfoEntity) {
        // The event is logged only when the app has a name, and that name is its label.
        data.app?.name?.let { EventTracker.trackEventWithLabel(context, "${sourceTitle}进应用详情", it) }
        // With no jump URL, the built-in detail activity opens with the id as a string extra;
        // otherwise JumpRouter handles the URL and receives the same id in a Bundle.
        if (TextUtils.isEmpty(data.app?.jumpUrl)) {
            val intent = Intent(context, BmAppDetailActivity::class.java)
            intent.putExtra("appId", data.app?.id.toString())
            context.startActivity(intent)
        } else {
            val params = Bundle()
            params.putString("appId", data.app?.id.toString())
            JumpRouter.openJumpUrl(context, data.app?.jumpUrl, params)
        }
    }

}
