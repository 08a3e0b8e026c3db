/*
 * A banner adapter that shows each entry's imgUrl in an ImageView found inside
 * bm_item_banner_gallery_img. All image loading is handed to ImageLoaderUtils.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import app.common.ImageLoaderUtils

class BannerGalleryAdapter(datas: List<BmHomeAppInfoEntity>?) :
    BannerAdapter<BmHomeAppInfoEntity, BannerGalleryAdapter.ImageHolder>(datas) {

    /**
     * The holder's itemView supplies the context, so the adapter keeps no context of its own.
     */
    @SuppressLint("CheckResult")
    override fun onBindView(
        holder: ImageHolder,
        data: BmHomeAppInfoEntity?,
        position: Int,
        size: Int
    ) {
        // Loading, including the null-URL case, is left entirely to ImageLoaderUtils.
        ImageLoaderUtils.displayImage(
            holder.itemView.context,
            data?.imgUrl,
            holder.image,
        )
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        // The inflated root is kept as the itemView, and the image sits inside it.
        val view = BannerUtils.getView(parent, R.layout.bm_item_banner_gallery_img)
        return ImageHolder(view)
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The ImageView is looked up once per holder instead of on every bind, so the layout must
         * hold an ImageView with the id img_banner.
         */
        val image: ImageView = view.findViewById<ImageView>(R.id.img_banner)
    }
}
