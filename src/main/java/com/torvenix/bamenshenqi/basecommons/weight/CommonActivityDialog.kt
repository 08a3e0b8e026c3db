/*
 * Shows a full-screen, cancelable dialog with one activity image loaded from activityInfo and a
 * close icon. The init block sets the binding root as content, stretches the window to match its
 * parent and wires the clicks. A null activityInfo leaves the image unloaded, but the click
 * handlers are still set.
 */
package com.torvenix.bamenshenqi.basecommons.weight

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import app.common.ImageLoaderUtils
import app.download.util.SystemUserCache
import app.register.dialog.BaseBindingDialog
import com.torvenix.bamenshenqi.basecommons.R
import com.torvenix.bamenshenqi.basecommons.bean.CommonActivityInfo
import com.torvenix.bamenshenqi.basecommons.databinding.DialogCommonActivityBinding
import com.torvenix.bamenshenqi.basecommons.utils.setOnSafeClickListener

/**
 * @Description: 活动入口弹窗
 */
class CommonActivityDialog(
    mContext: Context,
    private val activityInfo: CommonActivityInfo?,
    private val onActivityClickListener: (() -> Unit),
    private val dismiss: () -> Unit
) :
    BaseBindingDialog<DialogCommonActivityBinding>(mContext) {

    init {
        binding?.let {
            setContentView(it.root)
        }
        window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        setCanceledOnTouchOutside(true)
        setCancelable(true)
        initView()
    }

    @SuppressLint("CheckResult")
    private fun initView() {

        activityInfo?.apply {
            ImageLoaderUtils.loadImage(context, openImgUrl, binding?.activityIcon)
        }
        binding?.closeIcon?.setOnSafeClickListener{
            // dismiss.invoke() runs the constructor callback, while the bare dismiss() call
            // resolves to the dialog's own dismiss method, so the callback runs and the window
            // also closes.
            dismiss.invoke()
            dismiss()
        }

        binding?.activityIcon?.setOnSafeClickListener{
            if (SystemUserCache.isLogin()){
                dismiss.invoke()
                dismiss()
            }else{
                // Only this path calls onActivityClickListener, and here the dismiss callback is
                // not run.
                onActivityClickListener()
                dismiss()
            }

        }
    }

    override fun getLayoutId(): Int? = R.layout.dialog_common_activity
}
