/*
 * Binds each permission entry to a row showing a numbered title and its description text.
 */
package com.torvenix.bamenshenqi.appcenter.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.basecommons.bean.AppPermissionsEntity

/*
* 应用权限信息适配器
* */
class AppPermissionsInformationAdapter(data: MutableList<AppPermissionsEntity>?) : BaseQuickAdapter<AppPermissionsEntity, BaseViewHolder>(
    R.layout.item_app_permissions_information, data) {

    override fun convert(helper: BaseViewHolder, appPermissions: AppPermissionsEntity) {

        // The row number is the item's position plus one, so the first entry reads "1、" followed
        // by its title.
        helper.setText(R.id.tv_permission_name,    "${getItemPosition(appPermissions)+1}、${appPermissions.title}")
        helper.setText(R.id.tv_permission_introduction,appPermissions.content)
    }

}
