/*
 * Shows detail images in a banner, loading each url as a bitmap through Glide into an ImageTarget
 * that sizes the row from the image's shape.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.ImageBean
import com.torvenix.bamenshenqi.accounttransaction.R

/**
 * 详情图片适配器
 */
class ImageBannerAdapter :
    BaseQuickAdapter<ImageBean, BaseViewHolder>(R.layout.treasure_detail_img_banner) {

    /**
     * Keeps one live target per holder, so rebinding can cancel the request it started before.
     */
    private val targets = mutableMapOf<BaseViewHolder, ImageTarget>()

    override fun convert(holder: BaseViewHolder, item: ImageBean) {
        val imageView: ImageView = holder.getView(R.id.img)
        val cardView: CardView = holder.getView(R.id.cv_image_layout)
        // Clearing the old target cancels its request, so a late bitmap for the previous item
        // cannot resize this reused row.
        targets.remove(holder)?.let { Glide.with(context).clear(it) }
        targets[holder] = Glide.with(context).asBitmap()
            .load(item.url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.icon_color_f4f4f4)
            .into(ImageTarget(
                imageView = imageView,
                cardView = cardView,
                adapter = this,
                bean = item,
            ))
    }

}
