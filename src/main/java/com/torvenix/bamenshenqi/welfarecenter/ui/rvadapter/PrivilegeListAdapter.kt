/*
 * Shows VIP privileges, each with its icon, a lock state and a red dot. The lock and label come
 * from comparing userVipLevel with the item's level. The red dot shows when the red-point store
 * reports unread children under the VIP code for the item's code.
 */
package com.torvenix.bamenshenqi.welfarecenter.ui.rvadapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.welfarecenter.bean.PriviteInfoBean
import app.settings.AppSettings
import app.common.ImageLoaderUtils
import app.common.RedPointStore

class PrivilegeListAdapter(data: MutableList<PriviteInfoBean>?) :
        BaseQuickAdapter<PriviteInfoBean, BaseViewHolder>(R.layout.privilege_list_item, data) {
    /**
     * Set by the caller; rows already drawn keep their lock state until they are rebound. The
     * default 0 locks every privilege with a level above 0.
     */
    var userVipLevel = 0
    override fun convert(helper: BaseViewHolder, item: PriviteInfoBean) {
        val ivPic: ImageView = helper.getView(R.id.iv_pic)
        val tvName: TextView = helper.getView(R.id.tv_privilege_name)
        val ivLock: View = helper.getView(R.id.view_lock)

        tvName.text = item?.desc

        // A null icon becomes an empty string, so the placeholder color shows.
        val logoImg = item?.icon ?: ""
        ImageLoaderUtils.loadIconWithPlaceholder(context, logoImg, ivPic, R.color.color_f4f4f4)

        //根据用户等级判断哪些权益是有锁
        if (userVipLevel < (item?.vipLevel ?: 0)) {
            // For example, userVipLevel 2 and item level 3 show the lock with "V3解锁\n<desc>",
            // while level 3 or below shows "已解锁\n<desc>". A null level counts as 0 and is always
            // unlocked.
            ivLock.visibility = View.VISIBLE
            tvName.text = "V" + item?.vipLevel + "解锁" + "\n" + item?.desc
        } else {
            ivLock.visibility = View.GONE
            tvName.text = "已解锁" + "\n" + item?.desc
        }

        //判断某项权益是否有新内容未查看，显示红点
        val redPointStore = AppSettings.accessor.redPointStore

        // A null store or a null result hides the dot, the same as false.
        if (redPointStore?.hasUnreadChild(RedPointStore.VIP_CODE, item?.code) == true) {
            helper.setVisible(R.id.iv_managerHasRedPoint, true)
        } else {
            helper.setVisible(R.id.iv_managerHasRedPoint, false)
        }
    }
}
