/*
 * Binds app entries to list rows, can mark the first three with rank badges, and opens an app's
 * page when its row is tapped. Each bind also records the row's adapter position, counting header
 * views, keyed by app id. LoadMoreModule lets the base adapter attach its load-more behavior.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.ui.view.modappinfo.BmAppInfoItemView
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.utils.clickWithDelay
import app.common.JumpRouter
import app.common.RouterHelper
import java.util.concurrent.ConcurrentHashMap

class HomeClassificationAdapter(data: MutableList<AppInfoEntity>?) : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(
    R.layout.item_home_classifiction, data
), LoadMoreModule {


    var title :String? = null
    /**
     * 是否显示排名图标，true显示
     */
    var showOrder = false
    /**
     * Rewritten on every bind. For example, an app at data index 4 with one header view is stored
     * as position 5.
     */
    private val appIdPositions = ConcurrentHashMap<Long, Int>()


    override fun convert(helper: BaseViewHolder, item: AppInfoEntity) {
        // indexOf returns the first equal entry, so an entry that appears twice reports the
        // earlier index both times.
        val pos = data.indexOf(item).also { index ->
            if (index < data.size) {
                data[index].app?.id?.toLong()?.let {
                    appIdPositions[it] = headerLayoutCount + index
                }
            }
        }

        //绑定应用信息
        helper.getViewOrNull<BmAppInfoItemView>(R.id.item_classifiction)?.bind(item, pos)

        //排名显示
        helper.getViewOrNull<ImageView>(R.id.iv_app_tag_order)?.run {
            // The badge is set INVISIBLE rather than GONE, so rows keep the same layout whether or
            // not a badge shows.
            if (showOrder) {
                // The rank comes from the data index, not the adapter position, so header views
                // don't shift it: indices 0, 1 and 2 get the first, second and third badges.
                when (data.indexOf(item)) {
                    0 -> {
                        setImageResource(R.drawable.ic_tag_order_first)
                        visibility = View.VISIBLE
                    }
                    1 -> {
                        setImageResource(R.drawable.ic_tag_order_second)
                        visibility = View.VISIBLE
                    }
                    2 -> {
                        setImageResource(R.drawable.ic_tag_order_third)
                        visibility = View.VISIBLE
                    }

                    else -> visibility = View.INVISIBLE
                }
            } else {
                visibility = View.INVISIBLE
            }

        }

        // Rows without app info get their click listener cleared, so a recycled view doesn't open
        // the app of the item it showed before.
        item.app?.let {
            helper.getViewOrNull<View>(R.id.constraint_layout)?.clickWithDelay(2000) {
                openAppDetail(item)
            }

        } ?: helper.getViewOrNull<View>(R.id.constraint_layout)?.setOnClickListener(null)
    }

    private fun openAppDetail(appJson: AppInfoEntity) {
        // A null or empty jumpUrl routes to the detail screen by path. Otherwise the URL is handed
        // to JumpRouter. Both paths pass the app id as a string under the key appId.
        if (TextUtils.isEmpty(appJson.app?.jumpUrl)) {
            val bundle = Bundle()
            bundle.putString("appId", appJson.app?.id.toString())
            RouterHelper.navigate(bundle, "/appCenter/BmAppDetailActivity")
        } else {
            val bundle = Bundle()
            bundle.putString("appId", appJson.app?.id.toString())
            JumpRouter.openJumpUrl(context, appJson.app?.jumpUrl, bundle)
        }
    }

}
