/*
 * Binds the headline ticker row. convert walks the ViewFlipper's child TextViews, matching child i
 * to entry i of homeAppInfoDatas and hiding the children left over. bindHeadline renders each
 * entry's content from HTML and sets a tap that tracks an event and opens the entry's jumpUrl. A
 * null list leaves every child as it was.
 */
package app.homepage.provider

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import app.common.EventTracker
import app.common.JumpRouter
import app.download.util.ConvertUtils

class HeadLinesProvider : BaseItemProvider<HomeMultipleTypeModel>() {

    override val itemViewType: Int get() = HomeMultipleTypeModel.TYPE_HEAD_LINES

    override val layoutId: Int get() = R.layout.bm_item_head_lines_container

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        // A null item returns with the row unchanged.
        if (item == null) return
        val iv_headlines = helper.getView<ImageView>(R.id.iv_headlines)
        val vf_headlines = helper.getView<ViewFlipper>(R.id.vf_headlines)
        val adapterList = item.homeAppInfoDatas
        adapterList?.let { list ->
            val listSize = list.size
            val childCount = vf_headlines.childCount
            // With 5 children and 3 entries, children 0–2 are shown and bound, and children 3 and
            // 4 are set to GONE.
            for ( i in 0 until childCount) {
                val child = vf_headlines.getChildAt(i) as TextView
                if (i < listSize) {
                    child.visibility = View.VISIBLE

                    // The entry may be null, in which case bindHeadline blanks this visible child.
                    bindHeadline(child, list[i])
                } else {
                    child.visibility = View.GONE
                }
            }
        }
    }

    private fun bindHeadline(view: TextView, info: BmHomeAppInfoEntity?) {
        // A null headline or empty content clears the view's text and click handler.
        if (info != null && !TextUtils.isEmpty(info.content)) {
            // Content goes through ConvertUtils.htmlToSpanned, so markup in it shows as styled
            // text.
            view.text = ConvertUtils.htmlToSpanned(info.content)

            view.setOnClickListener { v ->
                openHeadline(info, this, v)
            }
        } else {
            view.text = ""
            view.setOnClickListener(null)
        }
    }

    companion object {
        //顶部快讯跳转
        fun openHeadline(info: BmHomeAppInfoEntity, mAdapter: HeadLinesProvider, view: View) {
            // The event label is the headline's own content, tracked only when that content is
            // non-null.
            info.content?.let {
                EventTracker.trackEventWithLabel(mAdapter.context, "headLines模板", it)
            }
            val bundle = Bundle()
            // The title extra comes from the user_share string resource, not from the headline.
            bundle.putString("title", mAdapter.context.getString(R.string.user_share))
            // The id is passed to the target as a string.
            bundle.putString("appId", info.id.toString())
            JumpRouter.openJumpUrl(mAdapter.context, info.jumpUrl, bundle)
        }
    }
}
