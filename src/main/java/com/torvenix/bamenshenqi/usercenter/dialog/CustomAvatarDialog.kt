/*
 * Avatar-choice dialog that slides in with a bottom animation. Its constructor inflates the
 * layout, stretches the window to full width, and shows a review-limit notice taken from the
 * cached system user settings. It also wires each clickable row. Uploading a custom avatar,
 * picking the default or closing only invokes the matching callback that the caller supplied. The
 * regulations row opens the user agreement through the router's web view route.
 */
package com.torvenix.bamenshenqi.usercenter.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.AppBranding
import app.common.RouterHelper
import app.download.util.SystemUserCache
import com.torvenix.bamenshenqi.basecommons.utils.setClickListener
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.DialogCustomAvatarBinding
import app.ui.dialog.BaseDialog

/**
 * A null context passes the type check but throws NullPointerException at the !! before anything
 * is built.
 */
class CustomAvatarDialog(context: Context?, onSelectCustom: () -> Unit, onSelectDefault: () -> Unit, onClose: () -> Unit) : BaseDialog(context!!) {
    val binding: DialogCustomAvatarBinding

    init {
        binding = DialogCustomAvatarBinding.inflate(LayoutInflater.from(context), null, false)
        setContentView(binding.getRoot())
        // getWindow may return null, and then both the sizing and the animation calls are skipped.
        getWindow()?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        getWindow()?.setWindowAnimations(R.style.BottomAnimStyle)

        context?.let {
            val systemUserCache: SystemUserCache? = SystemUserCache.getInstance()
            // A missing user cache counts as no review limit
            val auditLimitDays: Int = systemUserCache?.auditLimitDays ?: 0
            // Zero hides the notice; any other value, for example 5, is formatted into
            // auditing_avatar_limit_days and shown.
            if (auditLimitDays == 0) {
                binding.tvAuditLimitDays.setVisibility(View.GONE)
            } else {
                binding.tvAuditLimitDays.setVisibility(View.VISIBLE)
                binding.tvAuditLimitDays.setText(it.getString(R.string.auditing_avatar_limit_days, auditLimitDays))
            }
        }

        binding.rlRegulations.setClickListener {
            val bundle: Bundle = Bundle()
            // The fragment #3 is appended so the agreement page opens at that anchor.
            bundle.putString("url", AppBranding.getUserAgreementUrl(context) + "#3")
            bundle.putString("title", context?.getString(R.string.about_user))
            RouterHelper.navigate(bundle, "/webModule/WebViewActivity")
        }

        binding.llUploadHeadDialog.setClickListener {
            onSelectCustom.invoke()
        }

        binding.selectDefaultDialog.setClickListener {
            onSelectDefault.invoke()
        }

        binding.dialogClose.setClickListener {
            onClose.invoke()
        }
    }
}
