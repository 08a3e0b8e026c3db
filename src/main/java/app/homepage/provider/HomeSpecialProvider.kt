/*
 * Binds the special-topic row, whose layout holds a fixed set of BmHomeSepcialView children. Each
 * data item fills one child in order. Children without an item are hidden, and items beyond the
 * child count are not shown. A click records an event and opens the item's jumpUrl, passing its
 * fields in a Bundle.
 */
package app.homepage.provider

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.bamenshenqi.appcenter.ui.view.homepage.item.BmHomeSepcialView
import app.common.EventTracker
import app.common.JumpRouter

class HomeSpecialProvider : BaseItemProvider<HomeMultipleTypeModel>() {
    companion object {

        /**
         * 点击专题监听，跳转到不同页面
         */
        fun onSpecialClick(appInfoEntity: BmHomeAppInfoEntity, provider: HomeSpecialProvider, homeItemType : String?, view: View) {
            // Tracking is skipped when name is null. A null homeItemType is concatenated as the
            // text "null".
            appInfoEntity?.let{
                if (it.name != null) {
                    EventTracker.trackEventWithParam(provider.context!!, homeItemType + "_进入专题详情", it.name!!)
                }
                // These keys are read by the page that JumpRouter opens. The numeric id is passed
                // as a string.
                val bundle = Bundle()
                bundle.putString("title", it.name)
                bundle.putInt("manage_dataid", it.dataId)
                bundle.putString("jump_common_list_filter", it.filter)
                bundle.putString("tdCodeName", it.describe)
                bundle.putString("imageurl", it.backgroundUrl)
                bundle.putString("specialId", it.id.toString())
                JumpRouter.openJumpUrl(provider.context!!, it.jumpUrl, bundle)
            }
        }
    }

    override val itemViewType: Int
        get() = HomeMultipleTypeModel.TYPE_SPECIAL_TOPIC_MULTIPLE_IMG

    override val layoutId: Int
        get() = R.layout.bm_home_special_item

    override fun convert(helper: BaseViewHolder, data: HomeMultipleTypeModel) {
        val specialLayout = helper.getViewOrNull<LinearLayout>(R.id.special_layout)
        if(data != null && data.homeAppInfoDatas!= null){
            val size = data.homeAppInfoDatas?.size ?: 0
            // A missing special_layout gives a count of 0, so nothing is bound.
            val specialCounts = specialLayout?.childCount ?:0
            for (index in 0 until specialCounts ){
                ( specialLayout?.getChildAt(index) as BmHomeSepcialView).apply {
                    if(index<size){
                        visibility = View.VISIBLE
                        // A null element leaves its child visible with whatever was bound to it
                        // before.
                        data.homeAppInfoDatas?.get(index)?.let {
                            bindSpecialItem(this,it,data.statisticsType)
                        }
                    }else{
                        visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun bindSpecialItem(view: BmHomeSepcialView,itemData : BmHomeAppInfoEntity,homeItemType : String?){
        // The listener is replaced on each bind, so a click always uses the most recently bound
        // item.
        view.setOnClickListener { onSpecialClick(itemData,this,homeItemType,it) }
        view.setSepecialImg(itemData.backgroundUrl)
    }
}
