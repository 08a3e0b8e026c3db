package com.torvenix.bamenshenqi.mvp.ui.activity.appdetail

import com.torvenix.bamenshenqi.appcenter.databinding.ActivityAppDetailsBinding
import com.torvenix.bamenshenqi.basecommons.bean.AppPackageEntity
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog

/**
 * 确认后使用底部下载按钮下载该安装包
 * @property activity BmAppDetailActivity
 * @property entity AppPackageEntity
 * @property binding ActivityAppDetailsBinding
 */
class AppDetailConfirmDialogListener(
    private val activity: BmAppDetailActivity,
    private val entity: AppPackageEntity,
    private val binding: ActivityAppDetailsBinding
) : BmCommonDialog.Callback {
    /**
     * Only button 3 confirms. The button is taken from the binding given at construction, which is
     * non-null, unlike getBinding().
     */
    override fun onButtonClick(dialog: BmCommonDialog?, which: Int) {
        if (which == 3) {
            val button = binding.relativeProgress.appDetailBottomDown
            BmAppDetailActivity.bindPackageButton(activity, entity, button)
        }
    }
}
