package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.ActivityEntity
import app.settings.AppSettings
import app.common.ImageLoaderUtils
import app.common.RedPointStore

class ActivityCenterAdapter(data: MutableList<ActivityEntity>?) : BaseQuickAdapter<ActivityEntity, BaseViewHolder>(R.layout.item_activity_center,data), LoadMoreModule {


    override fun convert(helper: BaseViewHolder, contentBean: ActivityEntity) {
        val icon = helper.getViewOrNull<ImageView>(R.id.activity_center_icon)
        ImageLoaderUtils.ImageLoaderHolder.load(context, contentBean.icon, icon, 10, R.color.color_f4f4f4)
        helper.setText(R.id.activity_center_title,contentBean.title)
        // The time row is set only when both start and end are non-empty.
        if (!TextUtils.isEmpty(contentBean.startTime) && !TextUtils.isEmpty(contentBean.endTime)) {
            // Each time keeps only the part before its first space, so "A B" shows as "A".
            val startTime = contentBean.startTime?.split(" ".toRegex())?.toTypedArray()?.get(0)
            val endTime = contentBean.endTime?.split(" ".toRegex())?.toTypedArray()?.get(0)
            helper.setText(R.id.activity_center_time,"活动时间:  $startTime  至  $endTime")
        }
        helper.setText(R.id.activity_center_status,contentBean.statusStr)
        // Status 2 uses the main colour, 0 grey and 1 red. Other values leave the text colour
        // unchanged.
        when (contentBean.status) {
            2 -> helper.setTextColor(R.id.activity_center_status,ContextCompat.getColor(context, R.color.main_color))
            0 -> helper.setTextColor(R.id.activity_center_status,ContextCompat.getColor(context, R.color.color_C4C4C4))
            1 -> helper.setTextColor(R.id.activity_center_status,ContextCompat.getColor(context, R.color.color_FF3B30))
        }
        val redPointStore: RedPointStore? = AppSettings.accessor.redPointStore
        val hasUnreadChild = redPointStore?.hasUnreadChild(RedPointStore.ACTIVITY_CODE, contentBean.name)
        // The red dot is shown only when a store exists and reports an unread child for this
        // activity's name. A null store hides it.
        if (hasUnreadChild == true){
            helper.setGone(R.id.iv_activity_redpoint,false)
        }else{
            helper.setGone(R.id.iv_activity_redpoint,true)
        }

    }
}
