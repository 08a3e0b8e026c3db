/*
 * Binds a grid menu row. convert maps the entries of homeAppInfoDatas onto the GridLayout's
 * BmHeader1SubItem children by index and hides the children left over. bindMenuItem sets each
 * child's icon, name and tap handler. A tap tracks an event and, when jumpUrl is present, opens it
 * with a bundle built from the entry's fields.
 */
package app.homepage.provider

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.gridlayout.widget.GridLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.bamenshenqi.appcenter.ui.view.homepage.item.BmHeader1SubItem
import app.homepage.menu.base.GuideProvider
import app.common.EventTracker
import app.common.JumpRouter

class MenuGridProvider : GuideProvider<HomeMultipleTypeModel>() {

    override val itemViewType: Int get() = HomeMultipleTypeModel.TYPE_MENU_DOUBLE_HORI

    override val layoutId: Int get() = R.layout.bm_item_menu_double_hori

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel) {
        val container = helper.getViewOrNull<GridLayout>(R.id.gl_container)
        val adapterList = item?.homeAppInfoDatas
        adapterList?.let { list ->
            val listSize = list.size
            // A missing container gives a count of 0, so nothing is bound.
            val childCount = container?.childCount?:0
            for ( i in 0 until childCount) {
                val child = container?.getChildAt(i) as BmHeader1SubItem
                // 游标在列表中的可见范围内
                if (i < listSize) {
                    child.visibility = View.VISIBLE
                    // bindMenuItem may hide the child again right after it is made visible here.
                    bindMenuItem(child, list[i])
                } else {
                    child.visibility = View.GONE
                }
            }
        }
    }

    private fun bindMenuItem(childView: BmHeader1SubItem, info: BmHomeAppInfoEntity?) {
        // A null entry returns, leaving the child visible with whatever it showed before.
        if (info == null) return
        // Below API 23 (M), the entry whose name equals this fixed string is hidden instead of
        // bound; on newer versions, and for other names, it is bound normally.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && TextUtils.equals("小游戏", info.name)) {
            childView.visibility = View.GONE
        } else {
            childView.setClassifyIcon(info.icon)
            childView.setClassifyName(info.name)
            // The listener captures this entry, so binding again replaces its target.
            childView.setClassifyContainerOnClickLisenter { v -> openMenuItem(this, info, v) }
        }
    }

    companion object {
        fun openMenuItem(provider: MenuGridProvider, info: BmHomeAppInfoEntity, view: View) {
            // The event fires on every tap, even when there is nowhere to go; a null name yields
            // the label "menu1_null".
            EventTracker.trackEvent(provider.context, "menu1_" + info.name)
            if (info.jumpUrl != null) {
                val bundleClassify = Bundle()
                bundleClassify.putInt("jumpType", info.jumpType)
                // The entry's name is sent under both the name and title keys.
                bundleClassify.putString("name", info.name)
                bundleClassify.putString("title", info.name)
                // dataId and filter are passed so the opened page can pick and filter its list.
                bundleClassify.putInt("manage_dataid", info.dataId)
                bundleClassify.putString("jump_common_list_filter", info.filter)
                JumpRouter.openJumpUrl(provider.context, info.jumpUrl, bundleClassify)
            }
        }
    }


}
