/*
 * Builds a prompt for installing or updating a plugin; the private constructor leaves
 * FACTORY.create as the only way to make one. The init block sets up the window, inflates the
 * binding and fills the texts according to type. Cancel and confirm clicks are forwarded to the
 * listener fields, which are read at click time and so can be assigned after create. Download
 * progress is pushed in through updateProgress to the embedded BaseProgressButton.
 */
package com.torvenix.bamenshenqi.basecommons.weight

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.torvenix.bamenshenqi.basecommons.R
import com.torvenix.bamenshenqi.basecommons.databinding.DialogDownloadPlugFragmentBinding
import com.torvenix.bamenshenqi.basecommons.utils.setOnSafeClickListener

class DownloadPlugDialog private constructor(context: Context, val type: Int, val updateContent: String?) : Dialog(context) {
    private var binding : DialogDownloadPlugFragmentBinding? = null
    var confirmListener : View.OnClickListener? = null
    var cancelListener : View.OnClickListener? = null

    init{
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Must be requested before setContentView below, so the window is set up first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Reassigning the attributes applies the width change made on the line above.
        window?.let { it.attributes = it.attributes }

        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate<DialogDownloadPlugFragmentBinding>(inflater, R.layout.dialog_download_plug_fragment, null, false)
        binding?.let { setContentView(it.root) }
        // Touches outside do not close it; the back key still cancels, because cancelable is left
        // at its default.
        setCanceledOnTouchOutside(false)
        window?.setWindowAnimations(R.style.IOSAnimStyle)
        bindContent()
    }

    private fun bindContent(){
        binding?.let{
            // Type 0 is the install prompt; any other value gives the update prompt, which also
            // shows updateContent.
            if(type == 0){
                it.pluginTypeIcon.visibility = View.VISIBLE
                it.updateInfoText.visibility = View.GONE
                it.titleText.text = context.getString(R.string.warm_prompt)
                it.briefIntroText.text = context.getString(R.string.plug_download_tips)
                // Replaces the label that BaseProgressButton set during its own construction.
                it.progressButton.setText(context.getString(R.string.install_now))
                it.cancelText.text = context.getString(R.string.no)
            }else{
                it.pluginTypeIcon.visibility = View.GONE
                it.updateInfoText.visibility = View.VISIBLE
                it.titleText.text = context.getString(R.string.plug_update_prompt)
                it.briefIntroText.text = context.getString(R.string.plug_update_tips)
                it.progressButton.setText(context.getString(R.string.update_security_plug))
                it.cancelText.text = context.getString(R.string.ignore_updates)
                it.updateInfoText.text = updateContent
            }

            it.cancelText.setOnSafeClickListener {
                cancelListener?.onClick(it)
            }

            // The click listener goes on the whole progress button, and neither handler closes the
            // dialog itself.
            it.progressButton.setOnSafeClickListener {
                confirmListener?.onClick(it)
            }
        }

    }

    /**
     * Forwards to BaseProgressButton.updateState, so state 2 shows the percentage, -1 the install
     * label with a full bar, and any other code the continue label.
     */
    fun updateProgress(state:Int,progress: Int){
        binding?.progressButton?.updateState(state,progress)
    }

    companion object FACTORY {
        fun create(context: Context,type:Int,updateContent: String?):DownloadPlugDialog{
            return DownloadPlugDialog(context,type,updateContent)
        }
    }
}
