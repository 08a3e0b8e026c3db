package com.torvenix.bamenshenqi.appcenter.ui.activity.comment

import app.common.ToastUtils
import app.lib.base.view.picker.photo.PhotoPicker

/**
 * Action that opens the photo picker with the activity's current photos, but shows a toast and
 * stops when exactly 9 are already chosen; a null list still opens the picker.
 */
internal class CommentDetailsPhotoPickClick(private val activity: CommentDetailsActivity) :
    () -> Unit {

    override fun invoke() {
        val list = activity.getPhotos()
        if (list?.size == 9) {
            ToastUtils.showToast(activity, "已选了9张图片")
            return
        }
        PhotoPicker.pick(activity, list)
    }
}
