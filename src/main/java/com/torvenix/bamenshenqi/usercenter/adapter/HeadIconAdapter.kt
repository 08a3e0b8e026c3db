/*
 * Shows default head avatars. Each row loads the item's URL through loadRounded with 10 as the
 * corner argument and weidenglu_touxiang as the fallback drawable.
 */
package com.torvenix.bamenshenqi.usercenter.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.useinfo.DefaultHeadInfo
import app.common.ImageLoaderUtils

class HeadIconAdapter: BaseQuickAdapter<DefaultHeadInfo, BaseViewHolder>(R.layout.item_header_icon), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: DefaultHeadInfo) {
        ImageLoaderUtils.loadRounded(
            context,
            item.url,
            holder.getViewOrNull<ImageView>(R.id.id_iv_item_headIcon_headIcon),
            10, R.drawable.weidenglu_touxiang
        )
    }
}
