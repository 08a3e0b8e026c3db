/*
 * A list item that inflates its layout into itself and fills it through setters, two of which
 * build display strings from parts and drop the parts that are missing. The outer layout and the
 * download button are handed out through getters for the caller to wire, and the label and corner
 * badge hide themselves when there is nothing to show.
 */
package com.torvenix.bamenshenqi.appcenter.ui.view.homepage.item

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.ImageLoaderUtils
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.basecommons.bean.AppCornerMarkEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppKeywordsEntity
import com.torvenix.bamenshenqi.basecommons.bean.CategoryEntity
import com.torvenix.bamenshenqi.basecommons.bean.TagAppTop
import com.torvenix.bamenshenqi.basecommons.bean.TagsEntity

/**
 * A game in a vertical list of the home feed: icon, name and label, tag with downloads and size,
 * and its keywords or summary.
 */
class BmRecommendAppItemV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val parent: View
    private val icon: ImageView
    private val cornerMark: ImageView
    private val name: TextView
    private val label: TextView
    private val info: TextView
    private val keywords: TextView
    private val downBtn: View

    init {
        LayoutInflater.from(context).inflate(R.layout.bm_recommend_app_item_v, this, true)
        parent = findViewById(R.id.ll_recommend_app_parent)
        icon = findViewById(R.id.iv_recommend_app_icon)
        cornerMark = findViewById(R.id.iv_recommend_app_mark)
        name = findViewById(R.id.tv_recommend_app_name)
        label = findViewById(R.id.tv_recommend_app_label)
        info = findViewById(R.id.tv_recommend_app_info)
        keywords = findViewById(R.id.tv_recommend_app_keywords)
        downBtn = findViewById(R.id.btn_recommend_app_download)
    }

    fun getParentLayot(): View = parent

    fun getDownBtn(): View = downBtn

    fun setAppIcon(url: String?) = ImageLoaderUtils.loadImage(context, url, icon, R.color.color_f4f4f4)

    fun setAppName(text: String?) {
        name.text = text
    }

    fun setAppLabel(text: String?) {
        label.text = text
        // A null or empty label is hidden rather than left as a blank gap.
        label.visibility = if (TextUtils.isEmpty(text)) GONE else VISIBLE
    }

    fun setTagImage(marks: List<AppCornerMarkEntity>?) {
        // Only the first mark's URL counts; without one the badge is hidden and no load is
        // started.
        val url = marks?.firstOrNull()?.cornerMarkUrl
        cornerMark.visibility = if (url.isNullOrEmpty()) GONE else VISIBLE
        if (!url.isNullOrEmpty()) ImageLoaderUtils.loadImage(context, url, cornerMark)
    }

    /** "tag · N次下载 · size", leaving out what is missing. */
    fun setTagAndDownloadInfo(tags: List<TagsEntity>?, downloadNum: Int, sizeStr: String?) {
        // First tag "RPG", 1200 downloads and size "85MB" give "RPG · 1200次下载 · 85MB"; with 0
        // downloads that part and its separator are dropped, giving "RPG · 85MB".
        val parts = ArrayList<String>()
        tags?.firstOrNull()?.name?.let { parts += it }
        if (downloadNum > 0) parts += "${downloadNum}次下载"
        if (!TextUtils.isEmpty(sizeStr)) parts += sizeStr!!
        info.text = parts.joinToString(" · ")
    }

    /** The keywords, or the summary when there are none; a tag ranking goes first. */
    fun setKeywords(
        appKeywords: List<AppKeywordsEntity>?, tagName: String?, summary: String?,
        tagTop: TagAppTop?, category: CategoryEntity?
    ) {
        val words = appKeywords?.mapNotNull { it.word }?.filter { it.isNotEmpty() }.orEmpty()
        // The ranking is built only when tagTop has a non-empty tag name, naming the category
        // before tagName: category "RPG" with rank 2 on tag "动作" gives "RPG 动作榜第2名".
        val top = tagTop?.tagName?.takeIf { it.isNotEmpty() }?.let { "${category?.name ?: tagName ?: ""} ${it}榜第${tagTop.order}名" }
        // Any non-empty keyword replaces the summary; parts are joined by two spaces, so with no
        // ranking, no words and a null summary the text is emptied.
        keywords.text = listOfNotNull(top).plus(if (words.isEmpty()) listOfNotNull(summary) else words).joinToString("  ")
    }
}
