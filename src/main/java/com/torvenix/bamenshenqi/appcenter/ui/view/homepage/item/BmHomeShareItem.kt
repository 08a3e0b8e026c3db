/*
 * A list row that inflates its layout once and then fills each part through its own setter: both
 * images go to the shared image loader with the same colour resource, and the texts are shown as
 * given. The setters are independent and may be called in any order, and nothing is reset between
 * calls.
 */
package com.torvenix.bamenshenqi.appcenter.ui.view.homepage.item

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.ImageLoaderUtils
import com.torvenix.bamenshenqi.appcenter.R

/** A game players shared: its icon, name, size and downloads, what is new, and who shared it. */
class BmHomeShareItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val shareIcon: ImageView
    private val shareName: TextView
    private val sizeAndCount: TextView
    private val features: TextView
    private val userIcon: ImageView
    private val userName: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.bm_home_share_item, this, true)
        shareIcon = findViewById(R.id.iv_share_icon)
        shareName = findViewById(R.id.tv_share_name)
        sizeAndCount = findViewById(R.id.tv_share_size)
        features = findViewById(R.id.tv_share_features)
        userIcon = findViewById(R.id.iv_share_user_icon)
        userName = findViewById(R.id.tv_share_user_name)
    }

    fun setShareIcon(url: String?) = ImageLoaderUtils.loadImage(context, url, shareIcon, R.color.color_f4f4f4)

    fun setShareName(name: String?) {
        shareName.text = name
    }

    fun setSizeAndDownloadCount(size: String?, count: String?) {
        // Drops whichever of size and count is null or empty and joins the rest with two spaces:
        // "120MB" and "5000" give "120MB  5000", "120MB" and null give "120MB", and two empty
        // values leave the text blank.
        sizeAndCount.text = listOf(size, count).filter { !TextUtils.isEmpty(it) }.joinToString("  ")
    }

    fun setShareFeatures(text: String?) {
        features.text = text
    }

    fun setUserIcon(url: String?) = ImageLoaderUtils.loadImage(context, url, userIcon, R.color.color_f4f4f4)

    fun setUserName(name: String?) {
        userName.text = name
    }
}
