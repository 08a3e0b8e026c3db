/*
 * Shows comment attachments as rounded thumbnails. A tap opens BmBigImageActivity with every
 * attachment URL and the tapped position. imageUrls is rebuilt from the adapter's current data
 * before each launch, so lists set later with setNewInstance are still reflected.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.CommentFileListInfo
import com.torvenix.bamenshenqi.forum.viewbigimage.BmBigImageActivity
import app.common.ImageLoaderUtils

class CommentReportAdapter(data: MutableList<CommentFileListInfo>?) :
        BaseQuickAdapter<CommentFileListInfo, BaseViewHolder>(R.layout.item_comment_report, data),
        LoadMoreModule {

    /**
     * Missing URLs are stored as empty strings, so each index matches the position of its item in
     * data.
     */
    val imageUrls: ArrayList<String> = arrayListOf()

    /**
     * imageUrls is first filled from the constructor list and is refreshed from the adapter's
     * current data on each tap.
     */
    init {
        if (data != null && data.size > 0) {
            for (i in data) {
                imageUrls.add(i.url.orEmpty())
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: CommentFileListInfo) {
        ImageLoaderUtils.ImageLoaderHolder.loadRoundedImage(context,item.url,holder.getViewOrNull(R.id.id_comment_img),4,R.color.color_f4f4f4)
        holder.getViewOrNull<ImageView>(R.id.id_comment_img)?.setOnClickListener {
                imageUrls.clear()
                // For example, tapping the third image sends code 2, and imageUrls[2] is that
                // image's URL.
                data.mapTo(imageUrls) { it.url.orEmpty() }
                val bundle = Bundle().apply {
                    putInt("selet", 2)
                    putInt("code", holder.adapterPosition)
                    putStringArrayList("imageuri", imageUrls)
                }
                context.startActivity(Intent(context,BmBigImageActivity::class.java).apply {
                    putExtras(bundle)
                })
        }
    }

}
