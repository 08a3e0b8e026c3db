/*
 * Binds one home-page block listing H5 games vertically. `convert` sets the header from
 * `model.title.data[0]`, then pairs each item child of `ll_container` with an entry of
 * `homeAppInfoDatas` and hides children beyond the list. For each row, `bindItem` calls
 * `bindAppView`, which fills the icon, name, suffix and tag/size line. `bindTagSection` then shows
 * either keyword chips with a rank row or a summary with a type label. Clicks go to the companion
 * functions: the header opens the more-list page, the row opens H5 detail, and the play button
 * opens a web view when `ListUtils` allows it.
 */
package app.homepage.provider

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.bamenshenqi.basecommons.bean.AppKeywordsEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppPackageHEntity
import com.torvenix.bamenshenqi.basecommons.bean.CategoryEntity
import com.torvenix.bamenshenqi.basecommons.bean.TagAppTop
import com.torvenix.bamenshenqi.basecommons.bean.TagsEntity
import com.torvenix.bamenshenqi.basecommons.view.BmRoundCardImageView

import app.common.EventTracker
import app.common.JumpRouter
import app.download.task.ListUtils

/**
 *
 * 首页H5游戏竖向列表模板
 *
 */
class VerticalCategoryProvider : BaseItemProvider<HomeMultipleTypeModel>() {
    /**
     * The multi-type adapter sends models of type `TYPE_CATEGORY_VERTICAL_H5` to this provider.
     */
    override val itemViewType: Int get() {
        return HomeMultipleTypeModel.TYPE_CATEGORY_VERTICAL_H5
    }

    override val layoutId: Int get() {
        return R.layout.bm_item_category_vertical_h5
    }

    override fun convert(helper: BaseViewHolder, model: HomeMultipleTypeModel) {
        val rootContainer = helper.getViewOrNull<LinearLayout>(R.id.ll_container)
        val titleContainer =
            helper.getViewOrNull<LinearLayout>(R.id.rl_home_template_title_container)
        val title: TextView? = helper.getViewOrNull<TextView>(R.id.tv_home_template_title)
        //绑定标题
        model?.let {
            // The header reads `model.title`, while the rows read `homeAppInfoDatas`, so either
            // one can be present without the other.
            bindTitle(titleContainer, title, it)
        }
        if (model?.homeAppInfoDatas != null) {
            val listCount = model.homeAppInfoDatas?.size ?: 0
            val containerSize = rootContainer?.childCount ?: 0
            // Child 0 of the container is never treated as a row, and child `i` shows list entry
            // `i − 1`. With 4 children and 2 entries, children 1 and 2 show entries 0 and 1 and
            // child 3 is set GONE. Every child from index 1 on must be a `ViewGroup`, or the cast
            // throws.
            for (i in 1 until containerSize) {
                val child = rootContainer?.getChildAt(i) as ViewGroup
                val listPosition = i - 1
                if (listPosition < listCount) {
                    child.visibility = View.VISIBLE
                    bindItem(child, model, listPosition)
                } else {
                    child.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 绑定title
     */
    private fun bindTitle(container: LinearLayout?, title: TextView?, model: HomeMultipleTypeModel) {
        // The header shows only when `title.data` has at least one entry. The `leftTitle` of the
        // first entry is shown, and a missing title gives empty text instead of a stale one.
        if (model.title?.data != null && (model.title?.data?.size ?: 0) > 0) {
            container?.visibility = View.VISIBLE
            val listTitle = model.title?.data?.get(0)?.leftTitle
            if (!TextUtils.isEmpty(listTitle)) {
                title?.text = listTitle
            } else {
                title?.text = ""
            }
            // The click listener is attached only in the visible branch, so `openMoreList` can
            // rely on `title.data` having held an entry at bind time.
            container?.setOnClickListener { _ ->
                openMoreList(model, listTitle, this, container)
            }
        } else {
            container?.visibility = View.GONE
        }
    }

    /**
     * 绑定每个item内容
     */
    private fun bindItem(child: ViewGroup, model: HomeMultipleTypeModel, listPosition: Int) {
        // `listPosition` is always below the list size here, because `convert` only calls this for
        // positions under `listCount`.
        val appInfo = model.homeAppInfoDatas?.get(listPosition)
         appInfo?.let {
            bindAppView(child, it)
        }
    }

    private fun bindAppView(child: ViewGroup, appListInfo: BmHomeAppInfoEntity) {
        val itemImg = child.findViewById<BmRoundCardImageView>(R.id.img_parent_layout)
        val itemAppName = child.findViewById<TextView>(R.id.tv_app_name)
        val itemAppLabel = child.findViewById<TextView>(R.id.tv_app_label)
        val itemPkgInfo = child.findViewById<TextView>(R.id.tv_tags_show)
        val itemAppKeywords = child.findViewById<LinearLayout>(R.id.ll_item_app_keywords)
        val itemAppIntroduce = child.findViewById<LinearLayout>(R.id.introduce_layout)
        val tvPlay = child.findViewById<TextView>(R.id.tv_item_play)
        val itemAppTagTop = child.findViewById<LinearLayout>(R.id.ll_item_app_tag_top)
        val itemAppTagTopCategory = child.findViewById<TextView>(R.id.tv_item_app_tag_top_category)
        val itemAppTagTopName = child.findViewById<TextView>(R.id.tv_item_app_tag_top_name)
        // Icon, name, suffix and both click handlers are set only when the entry has an app. The
        // corner mark, tag line and tag section below are bound either way.
        if (appListInfo.app != null) {
            itemImg.setIconImage(appListInfo.app?.icon)
            itemAppName.text = appListInfo.app?.masterName
            // An empty suffix hides the label, but its text is still assigned so the view always
            // matches the current entry.
            itemAppLabel.visibility =
                if (TextUtils.isEmpty(appListInfo.app?.nameSuffix)) View.GONE else View.VISIBLE
            itemAppLabel.text = appListInfo.app?.nameSuffix
            child.setOnClickListener {
                openH5AppDetail(appListInfo, this, child)
            }
            val appPackageH5 = appListInfo.appPackageH5
            // The play button uses the H5 package captured at bind time, not a value read again at
            // click time.
            tvPlay.setOnClickListener {
                downloadH5Game(appPackageH5, appListInfo, this, child)
            }
        }
        itemImg.setTagImage(appListInfo.appCornerMarks)
        // The size text is empty when there is no Android package. A null `sizeStr` is turned into
        // empty text in `bindTags`.
        val pkgInfo: String? =
            if (appListInfo.androidPackage != null) appListInfo.androidPackage?.sizeStr else ""
        bindTags(appListInfo.tags, itemPkgInfo, pkgInfo)
        bindTagSection(
            appListInfo,
            itemAppKeywords,
            itemAppIntroduce,
            itemAppTagTop,
            itemAppTagTopCategory,
            itemAppTagTopName
        )
    }

    /**
     * 绑定标签 内容（简介、标签type、排名）
     */
    private fun bindTagSection(
        appListInfo: BmHomeAppInfoEntity,
        itemKeywords: LinearLayout,
        itemAppIntroduce: LinearLayout,
        itemAppTop: LinearLayout,
        itemAppTopCategory: TextView?,
        itemAppTopName: TextView?
    ) {
       val keywords = appListInfo.appKeywords
       val tagAppTop = appListInfo.appInfo?.tagAppTop
        // The keyword list chooses the layout. With no keywords, the keyword and rank rows are
        // hidden and the introduction shows the app summary with the first tag's name as the type.
        // With any keywords, the chips and rank row are shown in place of the introduction.
        if (keywords.isNullOrEmpty()) {
            itemKeywords.visibility = View.GONE
            itemAppTop.visibility = View.GONE
            itemAppIntroduce.visibility = View.VISIBLE
            val content = appListInfo.app?.summary ?: ""
            // The type is the first tag's name, or empty when the entry has no tags, which hides
            // the type label in `bindContentAndType`.
            val type = if ((appListInfo.tags?.size ?: 0) > 0) appListInfo.tags?.get(0)?.name else ""
            bindContentAndType(type, content, itemAppIntroduce)
        } else {
            itemKeywords.visibility = View.VISIBLE
            itemAppIntroduce.visibility = View.GONE
            bindKeywords(keywords, itemKeywords, tagAppTop)
            bindRank(tagAppTop, itemAppTop, appListInfo.appInfo?.category, itemAppTopCategory, itemAppTopName)
        }
    }

    /**  绑定标签名称*/
    private fun bindKeywords(
        keywords: List<AppKeywordsEntity>?,
         itemKeywords: LinearLayout,
        tagAppTop: TagAppTop?
    ) {
        if (!keywords.isNullOrEmpty()) {
            val keywordsSize = keywords.size
            val keywordsContainerSize = itemKeywords.childCount
            // The number of chips is fixed by the layout and every child must be a `TextView`.
            // Keywords beyond the chip count are not shown.
            for (k in 0 until keywordsContainerSize) {
                val keywordView = itemKeywords.getChildAt(k) as TextView
                if (k < keywordsSize) {
                    keywordView.visibility = View.VISIBLE
                    val keywordName = keywords[k].word
                    // A keyword with an empty word hides its chip, even though its index is within
                    // the list.
                    if (!TextUtils.isEmpty(keywordName)) {
                        keywordView.text = keywordName
                    } else {
                        keywordView.visibility = View.GONE
                    }
                } else {
                    keywordView.visibility = View.GONE
                }
                // This check runs after the visibility above and overrides it: when a rank is
                // present, only chips 0 and 1 can show. With 4 keywords, 3 chips and a rank, chips
                // 0 and 1 show and chip 2 is hidden.
                if (ListUtils.hasTagAppTop(tagAppTop) && k > 1) {
                    keywordView.visibility = View.GONE
                }
            }
        }
    }

    /**  绑定排名*/
    private fun bindRank(
        tagAppTop: TagAppTop?,
        itemAppTop: LinearLayout,
        category: CategoryEntity?,
        itemAppTopCategory: TextView?,
        itemAppTopName: TextView?
    ) {
        // This uses the same `ListUtils.hasTagAppTop` check as `bindKeywords`, so the rank row
        // appears exactly when the chips are cut to two.
        if (ListUtils.hasTagAppTop(tagAppTop)) {
            itemAppTop.visibility = View.VISIBLE
            val categoryName = category?.name
            if (!TextUtils.isEmpty(categoryName)) {
                itemAppTopCategory?.visibility = View.VISIBLE
                itemAppTopCategory?.text = categoryName
            } else {
                itemAppTopCategory?.visibility = View.GONE
            }
            // For example, a `tagName` of "X" with `order` 3 gives "X No.3".
            itemAppTopName?.text = tagAppTop?.tagName + " No." + tagAppTop?.order
        } else {
            itemAppTop.visibility = View.GONE
        }
    }

    /**
     * 绑定标签：显示前两个标签，标签之间用 " · " 拼接
     */
    private fun bindTags(tagInfo: List<TagsEntity>?, itemTags: TextView, sizeStr: String?) {
        val sb = StringBuilder()
        if (tagInfo.isNullOrEmpty()) {
            // With no tags, the line is only the size string, with no separator in front.
            itemTags.text = sizeStr ?: ""
        } else {
            // Only indices 0 and 1 are appended; further tags are ignored. Tags A, B, C give "A ·
            // B" followed by two spaces and the size string.
            for (i in tagInfo.indices) {
                when (i) {
                    0 -> {
                        sb.append(tagInfo[i].name)
                    }
                    1 -> {
                        sb.append(" · ")
                            .append(tagInfo[i].name)
                    }
                }
            }
            // Two spaces always separate the tags from the size, even when the size is empty.
            sb.append("  ")
            sb.append(sizeStr ?: "")
            itemTags.text = sb.toString()
        }
    }

    /**
     * 绑定简介、分类
     */
    private fun bindContentAndType(gameType: String?, content: String, itemAppContent: LinearLayout) {
        val textContent: TextView = itemAppContent.findViewById(R.id.id_tv_item_app_content)
        val textType: TextView = itemAppContent.findViewById(R.id.id_tv_item_game_type)
        if (!TextUtils.isEmpty(content)) {
            textContent.visibility = View.VISIBLE
            // The summary is parsed as HTML, so tags in it are rendered rather than shown as text.
            // An empty summary hides the view.
            textContent.text = Html.fromHtml(content)
        } else {
            textContent.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(gameType)) {
            textType.visibility = View.VISIBLE
            textType.text = gameType
        } else {
            textType.visibility = View.GONE
        }
    }

    companion object {
        /**
         * 跳转至更多列表
         */
        private fun openMoreList(
            model: HomeMultipleTypeModel,
            listTitle: String?,
            provider: VerticalCategoryProvider,
            view: View
        ) {
            // These values are read from the first title entry, the same one `bindTitle`
            // displayed.
            val jumpUrl = model.title?.data?.get(0)?.jumpUrl
            val dataId = model.title?.data?.get(0)?.dataId
            val filter = model.title?.data?.get(0)?.filter
            if (listTitle != null) {
                EventTracker.trackEventWithLabel(
                    provider.context,
                    "${model.statisticsType}_更多",
                    listTitle
                )
            }
            val bundle = Bundle()
            bundle.putString("title", listTitle)
            dataId?.let { bundle.putInt("manage_dataid", it) }
            // The filter is put even when it is null, unlike `dataId`, which is added only when
            // present.
            bundle.putString("jump_common_list_filter", filter)
            JumpRouter.openJumpUrl(provider.context, jumpUrl, bundle)
        }

        /**
         * 跳转至H5游戏详情
         */
        private fun openH5AppDetail(
            appListInfo: BmHomeAppInfoEntity,
            provider: VerticalCategoryProvider,
            view: View
        ) {
            // The event name here is fixed rather than built from `statisticsType`, and it is
            // logged only when the app has a name.
            appListInfo.app?.let {
                it.name?.let { appName ->
                    EventTracker.trackEventWithLabel(
                        provider.context,
                        "H5首页_进入应用详情", appName
                    )
                }
            }
            val bundle = Bundle()
            bundle.putString("appId", appListInfo.app?.id.toString())
            // The key and value are the same string, which serves as a flag for the detail page.
            bundle.putString("h5_game_page", "h5_game_page")
            JumpRouter.openJumpUrl(provider.context, appListInfo.app?.jumpUrl, bundle)
        }

        /**
         *  H5游戏点击开始游戏
         */
        private fun downloadH5Game(
            entity: AppPackageHEntity?,
            appListInfo: BmHomeAppInfoEntity, provider: VerticalCategoryProvider,
            view: View
        ) {
            // Both conditions must hold: `ListUtils` must not block H5 play for this package, and
            // `playSwitchDownloadUrl` must be non-empty. The app id is then converted to `Long`;
            // if the app or its id is null, the click does nothing.
            if (!ListUtils.isH5PlayBlocked(entity) && !TextUtils.isEmpty(entity?.playSwitchDownloadUrl)) {
                appListInfo.app?.id?.toLong()?.let {
                    JumpRouter.openWebViewWithId(
                        provider.context, entity?.playSwitchDownloadUrl,
                        it
                    )
                }
            }
        }
    }
}
