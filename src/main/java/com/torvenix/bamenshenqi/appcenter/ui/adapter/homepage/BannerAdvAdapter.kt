/*
 * A banner adapter that shows each entry's imgUrl on a single SimpleDraweeView page. The image is
 * loaded through a Fresco controller that is built again on every bind.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter.homepage

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

/**
 * banner实现轮播
 */

class BannerAdvAdapter(datas: List<BmHomeAppInfoEntity>?) :
    BannerAdapter<BmHomeAppInfoEntity, BannerAdvAdapter.ImageHolder>(datas) {

    @SuppressLint("CheckResult")
    override fun onBindView(
        holder: ImageHolder,
        data: BmHomeAppInfoEntity?,
        position: Int,
        size: Int
    ) {
        // With auto-play on, an animated image starts as soon as it loads, with no extra call.
        val controller = Fresco.newDraweeControllerBuilder()
            .setAutoPlayAnimations(true)
            .setUri(data?.imgUrl)
            .build()
        // Setting a new controller replaces whatever a recycled holder was showing before.
        holder.image.controller = controller
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        // The cast needs the root view of bm_item_banner_adv_img to be a SimpleDraweeView, and
        // ImageHolder casts that same view again.
        val view =
            BannerUtils.getView(parent, R.layout.bm_item_banner_adv_img) as SimpleDraweeView
        return ImageHolder(view)
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        var image: SimpleDraweeView = view as SimpleDraweeView
    }


}
