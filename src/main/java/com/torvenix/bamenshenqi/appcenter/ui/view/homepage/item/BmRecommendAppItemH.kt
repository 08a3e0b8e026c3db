/*
 * A row item that inflates its layout into itself and wires an icon, a name, an optional corner
 * badge and a download progress button. Other code can reach the button directly, and four setters
 * here only forward to it: type, click listener, progress and the bound app info.
 */
package com.torvenix.bamenshenqi.appcenter.ui.view.homepage.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.ImageLoaderUtils
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.basecommons.bean.AppCornerMarkEntity
import com.torvenix.bamenshenqi.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo

/** A game in a horizontal row of the home feed: icon, name, and its download button. */
class BmRecommendAppItemH @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val icon: ImageView
    private val name: TextView
    private val cornerMark: ImageView
    /**
     * With JvmField, Java callers see btn as a public field with no generated getter, which is why
     * getBtn below does not clash with it.
     */
    @JvmField
    val btn: BmDetailProgressNewButton

    init {
        LayoutInflater.from(context).inflate(R.layout.bm_recommend_app_item_h, this, true)
        icon = findViewById(R.id.iv_recommend_app_icon)
        name = findViewById(R.id.tv_recommend_app_name)
        cornerMark = findViewById(R.id.iv_recommend_app_mark)
        btn = findViewById(R.id.btn_recommend_app_download)
    }

    fun getBtn(): BmDetailProgressNewButton = btn

    /** The button's type: "3" is the horizontal row with download. */
    fun setDownBtn(type: String?) {
        btn.type = type
    }

    fun setOnButtonListener(listener: OnClickListener?) = btn.setOnButtonListener(listener)

    fun updateProgress(progress: Int) = btn.updateProgress(progress)

    fun bindAppInfo(info: AppInfo?) = btn.bindAppInfo(info)

    fun setIcon(url: String?) = ImageLoaderUtils.loadImage(context, url, icon, R.color.color_f4f4f4)

    fun setName(text: String?) {
        name.text = text
    }

    fun setAppCornerMark(marks: List<AppCornerMarkEntity>?) {
        // Only the first mark's URL is used: a null or empty list, or a first mark without a URL,
        // hides the badge, while marks a and b show a's image.
        val url = marks?.firstOrNull()?.cornerMarkUrl
        cornerMark.visibility = if (url.isNullOrEmpty()) GONE else VISIBLE
        if (!url.isNullOrEmpty()) ImageLoaderUtils.loadImage(context, url, cornerMark)
    }
}
