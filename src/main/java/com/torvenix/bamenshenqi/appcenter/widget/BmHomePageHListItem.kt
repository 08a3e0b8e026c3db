/*
 * Renders one app entry in a home-page list: an icon with corner tags, name, label, a keyword row
 * or a summary, an optional ranking badge, and a download info line. Each constructor inflates the
 * same layout into this view and caches its child views in the nullable fields. Every setter then
 * reaches those views through ?. calls. Callers fill an item by calling the setters with entity
 * data. setKeywords chooses between the keyword row and the summary and calls setTagTop itself, so
 * the ranking badge is only updated through it.
 */
package com.torvenix.bamenshenqi.appcenter.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.download.task.ListUtils
import appcenter.vip.text.ImageEncoder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.basecommons.bean.AppCornerMarkEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppKeywordsEntity
import com.torvenix.bamenshenqi.basecommons.bean.CategoryEntity
import com.torvenix.bamenshenqi.basecommons.bean.TagAppTop
import com.torvenix.bamenshenqi.basecommons.bean.TagsEntity
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView
import com.torvenix.bamenshenqi.basecommons.weight.FlowLayout

class BmHomePageHListItem : LinearLayout {

    /**
     * Child views are looked up once in initViews; each stays null if the layout lacks its id, and
     * the setters then skip it through ?. calls.
     */
    var parentLayout: ConstraintLayout? = null
    var appIconView: BmRoundCardImageView? = null
    var appNameView: TextView? = null
    var appLabelView: TextView? = null
    var appContentView: TextView? = null
    var tagTopLayout: LinearLayout? = null
    var tagTopCategoryView: TextView? = null
    var tagTopNameView: TextView? = null
    var keywordLayout: FlowLayout? = null
    var summaryView: TextView? = null

    constructor(context: Context?) : super(context) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initViews()
    }

    private fun initViews() {
        // inflate with this as root attaches the layout to this item and returns the item itself,
        // so the lookups below search this view's tree and the tag is set on the item.
        val view = inflate(context, R.layout.bm_home_listitem, this)
        parentLayout = view.findViewById(R.id.clickparent)
        appIconView = view.findViewById(R.id.img_parent_layout)
        appNameView = view.findViewById(R.id.app_name)
        appLabelView = view.findViewById(R.id.tv_item_app_label)
        appContentView = view.findViewById(R.id.tv_app_content)
        tagTopLayout = view.findViewById(R.id.ll_item_app_tag_top)
        tagTopCategoryView = view.findViewById(R.id.tv_item_app_tag_top_category)
        tagTopNameView = view.findViewById<TextView>(R.id.tv_item_app_tag_top_name)
        keywordLayout = view.findViewById<FlowLayout>(R.id.flow_keyword)
        summaryView = view.findViewById<TextView>(R.id.id_tv_item_app_content)

        view.tag = this
    }

    /**
     * Hands out the container that callers attach the click listener to, as bindItem in the pager
     * does.
     */
    fun getParentLayot(): ConstraintLayout? {
        return parentLayout
    }


    fun setAppIcon(url: String?) {
        appIconView?.setIconImage(url)
    }

    /**
     * A null or empty label hides the view instead of showing blank text; the old text is not
     * cleared, only hidden.
     */
    fun setAppLabel(label: String?) {
        if (!TextUtils.isEmpty(label)) {
            appLabelView?.setText(label)
            appLabelView?.visibility = VISIBLE
        } else {
            appLabelView?.visibility = GONE
        }
    }

    fun setAppName(name: String?) {
        if (!TextUtils.isEmpty(name)) {
            appNameView?.setText(name)
            appNameView?.visibility = VISIBLE
        } else {
            appNameView?.visibility = GONE
        }
    }

    /**
     * 设置标签图片
     */
    fun setTagImage(tagList: List<AppCornerMarkEntity>?) {
        appIconView?.setTagImage(tagList)
    }

    /**
     * Shows either the keyword flow with the ranking badge, or the plain summary, never both; each
     * keyword becomes one TextView styled by ImageEncoder.applyKeyword.
     */
    fun setKeywords(keywords: List<AppKeywordsEntity>?, summary: String?, tagTop: TagAppTop?, categoryEntity: CategoryEntity?) {
        // Cleared first so rebinding the same item does not pile up keyword views from an earlier
        // bind.
        keywordLayout?.removeAllViews()
        if (null == keywords || keywords.isEmpty()) {
            tagTopLayout?.visibility = GONE
            keywordLayout?.visibility = GONE
            summaryView?.visibility = VISIBLE
            // An empty summary leaves whatever text the summary view already held.
            if (!TextUtils.isEmpty(summary)) {
                summaryView?.text = summary
            }
            return
        }
        summaryView?.visibility = GONE
        keywordLayout?.visibility = VISIBLE
        setTagTop(tagTop, categoryEntity)
        var size = keywords.size
        // With a valid tagTop at most two keywords are added: 5 keywords give 2 views, while
        // without one all 5 are added.
        if (ListUtils.isValid(tagTop) && size > 2) {
            size = 2
        }
        for (i in 0 until size) {
            val keywordsEntity: AppKeywordsEntity = keywords[i]
            if (context != null) {
                val keywordView: TextView = TextView(context)
                ImageEncoder.applyKeyword(keywordsEntity, keywordView)
                keywordLayout?.addView(keywordView)
            }
        }
    }

    /**
     * 根据榜单信息设置分类与排名
     */
    private fun setTagTop(tagTop: TagAppTop?, categoryEntity: CategoryEntity?) {
        // The badge shows only when ListUtils.isValid accepts tagTop, and the category name only
        // when it is non-empty; the rank reads as the name, then No., then the order, so order 3
        // gives "<name> No.3".
        if (ListUtils.isValid(tagTop)) {
            tagTopLayout?.visibility = VISIBLE
            val categoryName: String? = categoryEntity?.name
            if (!TextUtils.isEmpty(categoryName)) {
                tagTopCategoryView?.visibility = VISIBLE
                tagTopCategoryView?.text = categoryName
            } else {
                tagTopCategoryView?.visibility = GONE
            }
            val topName: String? = tagTop?.tagName
            val topOrder: Int? = tagTop?.order
            val tagTopNameStr = topName.toString() + " No." + topOrder
            tagTopNameView?.text = tagTopNameStr
        } else {
            tagTopLayout?.visibility = GONE
        }
    }

    /**
     * 设置下载信息
     */
    fun setDownloadInfo(tags: List<TagsEntity>?, downloadNum: Int, summary: String?) {
        // Builds one line from up to two tag names, a download count and the summary text, each
        // group ended by two spaces.
        val sbInfo = StringBuilder()
        if (null != tags && !tags.isEmpty()) {
            val length = tags.size
            for (i in 0 until length) {
                // Only indexes 0 and 1 append, so three tags A, B, C yield "A · B  ".
                when (i) {
                    0 -> {
                        sbInfo.append(tags[i].name)
                    }

                    1 -> {
                        sbInfo.append(" · ").append(tags!![i].name)
                    }

                    else -> {}
                }
            }
            sbInfo.append("  ")
        }

        // Counts of 10000 and up are shown in units of ten thousand using integer division: 25000
        // gives "2万下载  ", 9999 gives "9999次下载  ".
        if (downloadNum >= 10000) {
            sbInfo.append((downloadNum / 10000))
            sbInfo.append("万下载  ")
        } else {
            sbInfo.append(downloadNum)
            sbInfo.append("次下载  ")
        }

        if (!TextUtils.isEmpty(summary)) {
            sbInfo.append(summary)
        }
        val `val` = sbInfo.toString()
        if (`val`.length > 0) {
            appContentView?.visibility = VISIBLE
            appContentView?.text = sbInfo.toString()
        } else {
            appContentView?.visibility = GONE
        }
    }
}
