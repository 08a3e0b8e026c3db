/*
 * Binds one home-page row for an H5 app. convert passes the item's appInfoData to bindAppInfo,
 * which fills the name, icon, corner marks and a tag-and-size line. It then shows either the
 * keyword chips or an intro block. Tapping the row opens the app detail through JumpRouter, and
 * the play button opens the package's play URL in a web view. Both handlers are companion
 * functions that take the provider so they can reach its context. Most bindings set both the shown
 * and the hidden state, because the adapter reuses row views for other items.
 */
package app.homepage.provider

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppKeywordsEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppPackageHEntity
import com.torvenix.bamenshenqi.basecommons.bean.TagsEntity
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView
import app.common.EventTracker
import app.common.JumpRouter
import app.download.task.ListUtils

/**
 * Registered with a multi-type adapter, which picks this provider for items whose type equals
 * TYPE_H5_APP_INFO and inflates layoutId for them.
 */
class H5AppInfoProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    override val itemViewType: Int get() = HomeMultipleTypeModel.TYPE_H5_APP_INFO

    override val layoutId: Int get() = R.layout.bm_item_h5_homepage_app_info

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        bindAppInfo(helper, item?.appInfoData)
    }

    /**
     * A null info returns before any view is touched, so every view keeps what it showed before.
     */
    private fun bindAppInfo(holder: BaseViewHolder, info: AppInfoEntity?) {
        if (info == null) return

        // getViewOrNull yields null when the layout has no such id, so each of these views is
        // optional and is used only through safe calls.
        val img_parent_layout: BmRoundCardImageView? = holder.getViewOrNull(R.id.img_parent_layout)
        val tv_name: TextView? = holder.getViewOrNull(R.id.app_name)
        val tv_tags_show: TextView? = holder.getViewOrNull(R.id.tv_tags_show)
        val ll_item_app_keywords: LinearLayout? = holder.getViewOrNull(R.id.ll_item_app_keywords)
        val introduce_layout: LinearLayout? = holder.getViewOrNull(R.id.introduce_layout)
        val tv_item_play: TextView? = holder.getViewOrNull(R.id.tv_item_play)

        // 填入数据
        if (info.app != null) {
            holder.setText(R.id.app_name, info.app?.name)
            img_parent_layout?.setIconImage(info.app?.icon)

            // The listener captures this info object, so binding the row again replaces the target
            // of the tap.
            holder.itemView.setOnClickListener { v ->
                openAppDetail(info, this, v)
            }

            // 试玩游戏
            val appPackageHEntity = info.appPackageH5
            // The package is read once here and captured; startPlayDownload checks it only when
            // the button is tapped.
            tv_item_play?.setOnClickListener { v -> startPlayDownload(appPackageHEntity, info, this, v) }
        } else {
            // With no app, both listeners are cleared so a reused row does not open the item it
            // showed before.
            holder.itemView.setOnClickListener(null)
            tv_item_play?.setOnClickListener(null)
        }
        // Corner marks are set whether or not app is present.
        img_parent_layout?.setTagImage(info.appCornerMarks)

        //赋值应用分类标签
        val size = if (info.androidPackage != null) {
            info.androidPackage?.sizeStr
        } else {
            ""
        }
        tv_tags_show?.let { bindTags(info.tags, it, size) }

        //富文本标签
        bindKeywordsOrIntro(info, ll_item_app_keywords, introduce_layout)
    }

    /**
     * Keywords take precedence: a non-empty appKeywords list shows the keyword row and hides the
     * intro; otherwise the intro shows the summary and the first tag's name.
     */
    private fun bindKeywordsOrIntro(info: AppInfoEntity, ll_item_app_keywords: LinearLayout?, introduce_layout: LinearLayout?) {
        val keywordsEntityList = info.appKeywords
        if (keywordsEntityList != null && keywordsEntityList.isNotEmpty()) {
            ll_item_app_keywords?.visibility = View.VISIBLE
            introduce_layout?.visibility = View.GONE
            bindKeywords(keywordsEntityList, ll_item_app_keywords)
        } else {
            ll_item_app_keywords?.visibility = View.GONE
            introduce_layout?.visibility = View.VISIBLE

            // 应用介绍
            var intro = info.app?.summary ?: ""

            //应用标签
            var appTag = ""
            val tagList = info.tags
            if (tagList != null && tagList.size > 0) {
                // Only the first tag is used; a null first element or a null name gives an empty
                // tag, which bindIntro hides.
                appTag = tagList[0]?.name ?: ""
            }
            bindIntro(appTag, intro, introduce_layout)
        }
    }


    /**
     * Fills the fixed child TextViews of parentView in order, child i taking keyword i. Children
     * beyond the list, and those whose word is empty, are hidden. With 3 children and 2 keywords
     * where the second word is empty, child 0 shows and children 1 and 2 are gone.
     */
    private fun bindKeywords(keywordsList: List<AppKeywordsEntity>?, parentView: LinearLayout?) {
        if (keywordsList.isNullOrEmpty()) return
        val listSize = keywordsList.size
        // A null parent gives a count of 0, so the loop is skipped.
        val childCount = parentView?.childCount ?: 0
        for (i in 0 until childCount) {
            val child = parentView?.getChildAt(i) as TextView
            if (i < listSize) {
                child.visibility = View.VISIBLE
                val text = keywordsList[i].word

                if (!TextUtils.isEmpty(text)) {
                    child.text = text
                } else {
                    child.visibility = View.GONE
                }
            } else {
                child.visibility = View.GONE
            }

        }
    }


    /**
     * Both TextViews are looked up inside the intro layout. Each is shown only when its string is
     * non-empty and is hidden otherwise.
     */
    private fun bindIntro(tag: String?, intro: String?, parentView: LinearLayout?) {
        val appIntro = parentView?.findViewById<TextView>(R.id.id_tv_item_app_content)
        val appTag = parentView?.findViewById<TextView>(R.id.id_tv_item_game_type)

        if (!TextUtils.isEmpty(intro)) {
            appIntro?.visibility = View.VISIBLE
            // The summary is parsed as HTML, so its markup renders as styled text rather than raw
            // tags.
            appIntro?.text = Html.fromHtml(intro)
        } else {
            appIntro?.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(tag)) {
            appTag?.visibility = View.VISIBLE
            appTag?.text = tag
        } else {
            appTag?.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindTags(tagList: List<TagsEntity>?, tv_tags_show: TextView, size: String?) {
        val sb = StringBuilder()
        if (!tagList.isNullOrEmpty()) {
            val listSize = tagList.size
            // Only indexes 0 and 1 are used. For tags A, B, C the text is "A · B  " and the size.
            // An empty or null list leaves only the size.
            for (i in 0 until listSize) {
                if (i == 0) {
                    sb.append(tagList[i].name)
                } else if (i == 1) {
                    sb.append(" · ").append(tagList[i].name)
                }
            }
            // The two spaces that separate the tags from the size are added only when there is at
            // least one tag.
            sb.append("  ")
        }
        sb.append(size ?: "")
        tv_tags_show.text = sb.toString()
    }

    companion object {
        //打开应用详情
        fun openAppDetail(appInfoEntity: AppInfoEntity?, mAdapter: H5AppInfoProvider, view: View) {
            // The event is tracked only when the app name is non-null; navigation below still
            // runs.
            appInfoEntity?.app?.name?.let {
                EventTracker.trackEventWithLabel(mAdapter.context, "H5首页_进入应用详情", it)
            }
            val extras = Bundle()
            // toString on a missing app or id stores the text "null" as appId.
            extras.putString("appId", "${appInfoEntity?.app?.id.toString()}")
            // A marker extra whose key and value are the same string.
            extras.putString("h5_game_page", "h5_game_page")
            JumpRouter.openJumpUrl(mAdapter.context, appInfoEntity?.app?.jumpUrl, extras)
        }

        //试玩游戏/WebView
        fun startPlayDownload(appPackageBmH5Entity: AppPackageHEntity?, info: AppInfoEntity, mAdapter: H5AppInfoProvider, v: View) {
            // Returns when ListUtils.isEmpty reports the package empty.
            if (ListUtils.isEmpty(appPackageBmH5Entity)) return
            if (!TextUtils.isEmpty(appPackageBmH5Entity?.playSwitchDownloadUrl)) {
                // Opens only for a non-empty playSwitchDownloadUrl and only when the app and its
                // id exist; the id is passed as a Long.
                info.app?.id?.toLong()?.let { JumpRouter.openWebViewWithId(mAdapter.context, appPackageBmH5Entity?.playSwitchDownloadUrl, it) }
            }
        }
    }

}
