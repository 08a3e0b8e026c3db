/*
 * A full-width dialog that asks whether to remove an app. The remove text runs the onSelectRemove
 * callback and then closes the dialog, while the cancel text and the close icon only close it.
 */
package com.torvenix.bamenshenqi.appcenter.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager

import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.DialogAppRemoveBinding
import com.torvenix.bamenshenqi.basecommons.utils.setDebouncedClick

import app.ui.dialog.BaseDialog

class AppRemoveDialog(
    context: Context?,
    onSelectRemove: () -> Unit
) :
    BaseDialog(requireNotNull(context)) {

    val binding: DialogAppRemoveBinding = DialogAppRemoveBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setWindowAnimations(R.style.BottomAnimStyle)

        // This click passes an explicit 1000 ms debounce and runs onSelectRemove before dismiss.
        binding.removeAppText.setDebouncedClick(1000L) {
            onSelectRemove()
            dismiss()
        }

        binding.cancelText.setDebouncedClick {
            dismiss()
        }

        binding.dialogClose.setDebouncedClick {
            dismiss()
        }
    }
}
