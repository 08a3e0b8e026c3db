/*
 * Shows an app-update prompt as a dialog fragment. The factory methods pack a version info object
 * and a type string into the arguments, onCreate reads them back, and onCreateView inflates the
 * data-binding layout and fills it from them. The type changes the look: "modifier" restyles the
 * update button and hides the icon, while "downloadComplete" turns the button into an install
 * action and shows a finished-download notice. Taps on the two buttons go to an
 * OnUpdateActionListener, which needs to be set before the user taps; otherwise a tap at most
 * switches the layout.
 */
package com.torvenix.bamenshenqi.basecommons.view.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.download.task.ListUtils
import app.download.util.ConvertUtils
import com.torvenix.bamenshenqi.basecommons.R
import com.torvenix.bamenshenqi.basecommons.bean.UpdateVersion
import com.torvenix.bamenshenqi.basecommons.databinding.FragmentDialogUpdateinfoBinding

class UpdateInfoDialogFragment : DialogFragment(), View.OnClickListener {
    var binding: FragmentDialogUpdateinfoBinding? = null
    var listener: OnUpdateActionListener? = null
    private var versionInfo: UpdateVersion.VersionInfo? = null
    private var type: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing arguments or a missing key leave versionInfo null, so onCreateView skips the
            // cancelable change and the dialog keeps its default cancel behaviour.
            versionInfo = it.getSerializable(ARG_VERSION_INFO) as UpdateVersion.VersionInfo?
            type = it.getString(ARG_TYPE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dialog_updateinfo, container, false
        )
        // setupViews runs first, so the modifier branch below only overrides the button background
        // and the icon visibility on top of the common setup.
        setupViews()
        if (!TextUtils.isEmpty(type) && type == "modifier") {
            setIconBackground(R.drawable.modifier_update_bt)
            binding?.iconImage?.visibility = View.GONE
        }
        if (versionInfo != null) {
            // The dialog is never cancelable while version info is shown
            isCancelable = !TextUtils.equals("1", "1")
        }
        return binding?.root
    }

    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        // A scrolling movement method lets a long update log scroll inside its text view.
        binding?.updateInfoText?.movementMethod = ScrollingMovementMethod.getInstance()
        // Version fields are filled only when ListUtils does not report versionInfo as empty; the
        // update log is turned from HTML into styled text.
        if (!ListUtils.isEmpty(versionInfo)) {
            if (!TextUtils.isEmpty(versionInfo?.updateLog)) {
                binding?.updateInfoText?.text =
                    ConvertUtils.htmlToSpanned(versionInfo?.updateLog ?: "")
            }
            binding?.versionCodeText?.text = " V" + versionInfo?.versionName
            binding?.appSizeText?.text = getString(R.string.update_size) + versionInfo?.size
        }
        // In the downloadComplete state the main button reads as one-click install, and
        // updateLineTwo and the download-finished text become visible.
        if (!TextUtils.isEmpty(type) && TextUtils.equals("downloadComplete", type)) {
            binding?.updateImmediatelyText?.text = getString(R.string.one_click_install)
            binding?.updateLineTwo?.setVisibility(View.VISIBLE)
            binding?.downloadFinishText?.visibility = View.VISIBLE
        }
        binding?.nextTimeText?.setOnClickListener(this)
        binding?.updateImmediatelyText?.setOnClickListener(this)
    }

    /**
     * Resets DialogFragment's private mDismissed and mShownByMe flags by reflection, then adds
     * itself with a commit that tolerates state loss, so showing after the host has saved its
     * state does not throw. If a field can't be found, the error is printed and the add still
     * happens.
     */
    override fun show(fm: FragmentManager, tag: String?) {
        try {
            val c =
                Class.forName("androidx.fragment.app.DialogFragment")
            val obj = this
            val field = c.getDeclaredField("mDismissed")
            field.isAccessible = true
            field[obj] = false
            val dismissField = c.getDeclaredField("mShownByMe")
            dismissField.isAccessible = true
            dismissField[obj] = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val ft = fm.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    private fun setIconBackground(icon: Int) {
        binding?.updateText?.setBackgroundResource(icon)
    }

    /**
     * Unlike assigning listener directly, passing null keeps the listener already set.
     */
    fun setListenerIfNotNull(listener: OnUpdateActionListener?) {
        if (listener != null) {
            this.listener = listener
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Update swaps updateLayout for updateImageLayout before notifying the listener; the
            // dialog itself is not dismissed here.
            R.id.update_immediately_text -> {
                binding?.updateLayout?.visibility = View.GONE
                binding?.updateImageLayout?.visibility = View.VISIBLE
                if (listener != null) {
                    listener!!.onUpdateImmediately(v)
                }
            }

            // Next time only notifies the listener; with none set the tap does nothing.
            R.id.next_time_text -> {
                if (listener != null) {
                    listener!!.onNextTime(v)
                }
            }

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Replaces the window's default background with a transparent one, so only the inflated
        // layout is drawn.
        val window = dialog?.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    interface OnUpdateActionListener {
        fun onUpdateImmediately(view: View?)
        fun onNextTime(view: View?)
    }

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_VERSION_INFO = "versionInfo"
        /**
         * Stores an empty type, so neither the modifier nor the downloadComplete styling applies.
         */
        fun newInstance(versionInfo: UpdateVersion.VersionInfo?): UpdateInfoDialogFragment {
            val fragment = UpdateInfoDialogFragment()
            val args = Bundle()
            args.putSerializable(ARG_VERSION_INFO, versionInfo)
            args.putString(ARG_TYPE, "")
            fragment.arguments = args
            return fragment
        }

        fun newInstance(
            versionInfo: UpdateVersion.VersionInfo?,
            type: String?
        ): UpdateInfoDialogFragment {
            val fragment = UpdateInfoDialogFragment()
            val args = Bundle()
            args.putSerializable(ARG_VERSION_INFO, versionInfo)
            args.putString(ARG_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }
}
