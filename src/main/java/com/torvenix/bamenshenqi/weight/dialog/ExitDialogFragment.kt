/*
 * A confirm-exit dialog that reads an optional BmHomePeacockData from its arguments. It shows a
 * support QQ line, an optional WeChat line and an optional animated ad image. onCreateView
 * inflates the binding and wires the click listeners, and onViewCreated fills the data-driven
 * views. onClick then routes each tap by view id. The exit path records the exit time and may
 * clear the cache. When hosted by MainActivity, it then finishes that activity and kills the
 * process 500 ms later.
 */
package com.torvenix.bamenshenqi.weight.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.facebook.drawee.backends.pipeline.Fresco
import com.torvenix.bamenshenqi.R
import com.torvenix.bamenshenqi.basecommons.bean.BmHomePeacockData
import com.torvenix.bamenshenqi.databinding.FragmentDialogExitBinding
import com.torvenix.bamenshenqi.mvp.ui.activity.MainActivity
import app.common.AppBranding
import app.common.QqUtils
import app.common.EventTracker
import app.common.JumpRouter
import app.common.PrefsUtils
import app.config.AppConfig
import app.download.util.CacheManager
import app.download.util.SystemUserCache

class ExitDialogFragment : DialogFragment(), View.OnClickListener {

    @JvmField var binding: FragmentDialogExitBinding? = null
    @JvmField var peacockData: BmHomePeacockData? = null
    /**
     * Set in onAttach and used by onClick; it is separate from Fragment.getContext(), which
     * setupViews and the ad jump use instead.
     */
    @JvmField var context: Context? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This is called before the content view exists, so the dialog window never shows a title
        // bar.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_exit, container, false)
        // Listeners are attached here, before onViewCreated loads peacockData. A tap on the ad
        // before or without data only records the event and opens nothing.
        setupViews()
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // ColorDrawable(0) is a fully transparent colour, so only the inflated layout's own
        // background is visible around the dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast is to a nullable type, so a missing key or a null passed to newInstance leaves
        // peacockData null. In that case the WeChat and ad views keep their layout defaults.
        peacockData = arguments?.getSerializable("exitDialog") as BmHomePeacockData?
        binding?.fourthText?.text =
            String.format(getString(R.string.kefu_qq), AppConfig.CURRENT_CHANNEL_QQ)
        // The bound companion function ignores the view and opens a chat with the same channel QQ
        // shown in the text.
        binding?.fourthText?.setOnClickListener(::onQqClick)

        peacockData?.let { data ->
            if (!TextUtils.isEmpty(data.webchat)) {
                binding?.sixthText?.text = String.format("官方微信号：%s", peacockData?.webchat)
                binding?.sixthText?.visibility = View.VISIBLE
            } else {
                binding?.sixthText?.visibility = View.GONE
            }

            // Only null is checked, so any non-null imgUrl is handed to Fresco and the image is
            // made visible.
            if (peacockData?.imgUrl != null) {
                val controller = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(peacockData?.imgUrl)
                    .build()
                binding?.adImage?.controller = controller
                binding?.adImage?.visibility = View.VISIBLE
            } else {
                binding?.adImage?.visibility = View.GONE
            }
        }
    }

    private fun setupViews() {
        binding?.fifthText?.setOnClickListener(this)
        binding?.sixthText?.setOnClickListener(this)
        binding?.adImage?.setOnClickListener(this)
        binding?.secondText?.setOnClickListener(this)
        binding?.firstText?.setOnClickListener(this)
        binding?.thirdText?.text = getString(R.string.confirm_exit) + AppBranding.getAppName(getContext()) + "？"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_offcial_user -> {
                context?.let { ctx ->
                    QqUtils.openQqQrCode(ctx, peacockData?.groupKey ?: "")
                }
                dismiss()
            }
            R.id.tv_offcial_weixin -> {
            }
            R.id.iv_exitAD -> {
                context?.let {
                    EventTracker.trackEventWithParam(it, getString(R.string.td_home_exit_ad), peacockData?.imgUrl ?: "")
                }
                if (peacockData != null) {
                    val extr = Bundle()
                    peacockData?.let { extr.putInt("jumpType", it.jumpType) }
                    extr.putString("name", peacockData?.name)
                    extr.putString("title", peacockData?.name)
                    // jumpType is only added when peacockData is non-null, which the enclosing
                    // check already guarantees. name is stored under both "name" and "title".
                    JumpRouter.openJumpUrl(getContext(), peacockData?.jumpUrl, extr)
                }
            }
            R.id.tv_exit -> {
                // Clear the cache when the last exit was more than 15 minutes ago
                val lastTime = PrefsUtils.getLong("ACacheTime") ?: 0L
                val currentTime = System.currentTimeMillis()
                // For example, with no stored time, lastTime is 0. The first exit then only
                // records the current time, and the cache can first be cleared on a later exit
                // more than 900000 ms after that.
                if (lastTime > 0L && currentTime - lastTime > 15 * 60 * 1000L) {
                    PrefsUtils.putLong("ACacheTime", currentTime)
                    getContext()?.let {
                        CacheManager.get(it).clear()
                    }
                } else {
                    PrefsUtils.putLong("ACacheTime", currentTime)
                }
                val activity = context
                // The exit only happens when the attached context is MainActivity. With any other
                // host, this tap changes only the stored time and leaves the dialog open.
                if (activity is MainActivity) {
                    SystemUserCache.release()
                    activity.finish()
                    // finish() is issued first, and the process kill is posted on a view to run
                    // 500 ms later on the main thread.
                    binding?.thirdText?.postDelayed({ exitApp() }, 500)
                }
            }
            R.id.tv_cancel -> dismiss()
        }
    }

    companion object Factory {
        /**
         * The data travels through the arguments Bundle as a Serializable under "exitDialog", the
         * key onViewCreated reads back.
         */
        fun newInstance(data: BmHomePeacockData?): ExitDialogFragment {
            val fragment = ExitDialogFragment()
            val args = Bundle()
            args.putSerializable("exitDialog", data)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun onQqClick(view: View) {
            QqUtils.openQqChat(AppConfig.CURRENT_CHANNEL_QQ)
        }

        @JvmStatic
        fun exitApp() {
            // Ends the app's own process outright rather than only closing activities.
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }
}
