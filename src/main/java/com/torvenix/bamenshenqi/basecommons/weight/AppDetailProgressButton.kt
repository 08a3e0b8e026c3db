/*
 * Renders one app's download and install state as a rounded button with a label over a progress
 * bar. bindAppInfo and setText(AppInfo) read appstatus first and fall through to the download
 * state only when appstatus is none of 2, 1 or 4. Each branch then picks a label, a background
 * drawable and a progress bar visibility, and passes label, progress and white text colour to
 * showState. Between full bindings, setButtonState moves the bar without touching the label. Every
 * setter goes through the nullable binding that initView fills, so calls made while it is missing
 * do nothing.
 */
package com.torvenix.bamenshenqi.basecommons.weight

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.download.listener.DownloadButtonView
import com.torvenix.bamenshenqi.basecommons.R
import com.torvenix.bamenshenqi.basecommons.databinding.ButtonAppDetailsProgressBinding
import com.torvenix.downframework.data.entity.AppInfo
import me.jessyan.autosize.utils.AutoSizeUtils

class AppDetailProgressButton : FrameLayout, DownloadButtonView {

    /**
     * Filled by initView during construction; every member checks it for null and skips its work
     * when it is missing.
     */
    var binding: ButtonAppDetailsProgressBinding? = null
    /**
     * When true, setText(CharSequence) resizes this view's width to the measured label width plus
     * 40dp.
     */
    var autoSize = false
    /**
     * Label for the plain download states -1 and 8; setText(AppInfo) may overwrite it, and the new
     * value is kept for later calls.
     */
    var downString = "下载"

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(
        context,
        attributeSet,
        i
    ) {
        initView(context)
    }


    override fun setOnButtonListener(onClickListener: View.OnClickListener) {
        binding?.textView?.setOnClickListener(onClickListener)
    }

    fun setProgress(i: Int) {
        binding?.let {
            it.progressBar.progress = i
        }
    }

    override fun setProgressBarVisibility(i: Int) {
        binding?.progressBar?.visibility = i
    }

    /**
     * Sets the label and, with autoSize on, widens this view to fit; for example, a label
     * measuring 120px plus 40dp at density 2 gives a width of 200px. It reads the current
     * layoutParams, so the view must already have them.
     */
    fun setText(charSequence: CharSequence?) {
        binding?.let {
            it.textView.text = charSequence
            if (autoSize) {
                //获取文字宽度
                val dp = textWidth(it.textView)+AutoSizeUtils.dp2px(context, 40f)
                val layoutParams = layoutParams
                layoutParams.width = dp.toInt()
                setLayoutParams(layoutParams)
            }
        }
    }

    fun setTextColor(i: Int) {
        binding?.textView?.setTextColor(i)
    }

    fun setTextSize(i: Int) {
        binding?.let {
            it.textView.textSize = i.toFloat()
        }
    }

    private fun initView(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflates with attachToRoot true, so the layout's root becomes a child of this
        // FrameLayout and holds the textView and progressBar.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.button_app_details_progress,
            this,
            true
        ) as ButtonAppDetailsProgressBinding?
    }

    //获取textview文字占用的宽度
    private fun textWidth(textview: TextView) = textview.paint.measureText(textview.text.toString())

    /**
     * Applies the text colour, then the label (which may resize the view when autoSize is on),
     * then the bar position.
     */
    private fun showState(str: String, i: Int, i2: Int) {
        setTextColor(i2)
        setText(str)
        setProgress(i)
    }

    /**
     * Null input leaves the button as it was, and so does a download state that the inner when
     * does not list.
     */
    fun setText(appInfo: AppInfo?) {
        if(appInfo==null){
            return
        }
        binding?.let {
            val progress = appInfo.progress
            // appstatus takes priority over the download state: 2, 1 and 4 decide the look
            // regardless of appInfo.state.
            when (appInfo.appstatus) {
                2 -> {
                    it.progressBar.visibility = GONE
                    // The suffix comes from sign: "1" or "2" give the speed edition and "3" the
                    // script edition. "0" gives the green edition only when hasSpeedEdition is
                    // true, and anything else leaves the launch label bare; for example, sign "3"
                    // shows 启动脚本版.
                    val suffix = when {
                        appInfo.sign == "2" || appInfo.sign == "1" -> "变速版"
                        appInfo.sign == "3" -> "脚本版"
                        appInfo.hasSpeedEdition && appInfo.sign == "0" -> "绿色版"
                        else  -> ""
                    }
                    showState("启动$suffix", progress, Color.parseColor("#ffffff"))
                    setBackgroundResource(R.drawable.bm_shape_bg_color_8bcc00_r22)
                }
                // Unlike the other branches, this one leaves the progress bar visibility as it
                // was.
                1 -> {
                    showState("安装中", progress, Color.parseColor("#ffffff"))
                    setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22)
                }
                4 -> {
                    it.progressBar.visibility = GONE
                    showState("开始玩", progress, Color.parseColor("#ffffff"))
                    setBackgroundResource(R.drawable.bm_button_blue)
                }
                else -> {
                    // With sign "2" the download label switches to the speed edition text;
                    // otherwise the current value is kept, so once switched it stays that way for
                    // later bindings of this view.
                    downString = if(appInfo.sign == "2"){
                        "下载变速版"
                    }else{
                        downString
                    }
                    // The inner state drives the label: -1 and 8 show downString, 2 shows the
                    // percentage with the bar visible, 4 keeps the bar visible for resuming, and 3
                    // and 6 share the retry label.
                    when (appInfo.state) {
                        -1 -> {
                            it.progressBar.visibility = GONE
                            showState(downString, progress, Color.parseColor("#ffffff"))
                            setBackgroundResource(R.drawable.bm_button_blue)
                        }
                        0 -> {
                            it.progressBar.visibility = GONE
                            showState("等待", progress, Color.parseColor("#ffffff"))
                            setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
                        }
                        1 -> {
                            it.progressBar.visibility = GONE
                            showState("暂停", progress, Color.parseColor("#ffffff"))
                            setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
                        }
                        2 -> {
                            it.progressBar.visibility = VISIBLE
                            // The label comes from appInfo.progress; for example, 42 shows 42%
                            // with the bar at 42.
                            showState("${appInfo.progress}%", progress, Color.parseColor("#ffffff"))
                            setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
                        }
                        3, 6 -> {
                            it.progressBar.visibility = GONE
                            showState("重试", progress, Color.parseColor("#ffffff"))
                            setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
                        }
                        4 -> {
                            it.progressBar.visibility = VISIBLE
                            showState("继续", progress, Color.parseColor("#ffffff"))
                            setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
                        }
                        5 -> {
                            it.progressBar.visibility = GONE
                            showState("安装", progress, Color.parseColor("#ffffff"))
                            setBackgroundResource(R.drawable.bm_button_blue)
                        }
                        7 -> {
                            it.progressBar.visibility = GONE
                            showState("更新游戏", progress, Color.parseColor("#ffffff"))
                            setBackgroundResource(R.drawable.bm_shape_bg_color_18c2d0_r22)
                        }
                        8 -> {
                            it.progressBar.visibility = GONE
                            showState(downString, progress, Color.parseColor("#ffffff"))
                            setBackgroundResource(R.drawable.bm_button_blue)
                        }
                        9 -> {
                            it.progressBar.visibility = GONE
                            showState("检验中", progress, Color.parseColor("#ffffff"))
                            setBackgroundResource(R.drawable.bm_button_blue)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only moves the bar; the label and background stay as the last bindAppInfo left them.
     */
    override fun setButtonState(progress: Int) {
        binding?.let {
            it.progressBar.progress = progress
        }
    }

    /**
     * Full refresh entry point of DownloadButtonView, identical to setText(appInfo).
     */
    override fun bindAppInfo(appInfo: AppInfo) {
        setText(appInfo)
    }
}
