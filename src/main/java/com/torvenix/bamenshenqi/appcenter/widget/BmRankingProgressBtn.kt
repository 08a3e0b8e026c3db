/*
 * A download button for the ranking slots that shows a single text label and implements
 * DownloadButtonView so the download layer can drive it. Its text and colour come from
 * bindAppInfo, which maps the AppInfo's appstatus first and its state second to a label. The
 * progress bar and button-state callbacks do nothing here. Clicks reach listeners only through the
 * inner text view.
 */
package com.torvenix.bamenshenqi.appcenter.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.downframework.data.entity.AppInfo

import app.download.listener.DownloadButtonView

/*榜单下载按钮。*/
class BmRankingProgressBtn : FrameLayout, DownloadButtonView {

    /**当前按钮状态*/
    private var status: Int = 0

    /** 提示文字*/
    var buttonText: TextView? = null


    /**
     * For BmRankingProgressBtn to instantiate programmatically, use [BmRankingProgressBtn]
     */
    constructor(context: Context) : super(context) {
        applyStyleAttrs(context, null)
        initViews(context)
    }

    /**
     * This constructor is using when inflating through layout XML
     * @param context
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyStyleAttrs(context, attrs)
        initViews(context)
    }

    /**
     * This constructor is using when inflating through layout XML and apply style at the same time
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyStyleAttrs(context, attrs)
        initViews(context)
    }

    /**
     * A null listener is ignored, so an earlier listener on the text view stays attached.
     */
    override fun setOnButtonListener(listener: OnClickListener?) {
        // Only support buttonText give back the click action.
        listener?.let { buttonText?.setOnClickListener(it) }
    }

    /**
     * Reads the status attribute of the BmProgressButton styleable, defaulting to 0, and recycles
     * the TypedArray afterwards. It must run before initViews, which uses the value.
     */
    private fun applyStyleAttrs(context: Context, attrs: AttributeSet?){
        val styleableAttr = context.obtainStyledAttributes(attrs, R.styleable.BmProgressButton)
        status = styleableAttr.getInteger(R.styleable.BmProgressButton_status, 0)
        styleableAttr.recycle()
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.bm_ranking_progress_button, this)
        buttonText = findViewById(R.id.id_btn_progressButton_button)
        // Only the initial status decides this: -1, 0 and 5 switch the text to white, and any
        // other value keeps the layout's colour.
        when(status) {
            -1, 0, 5 -> {
                buttonText?.setTextColor(resources.getColor(R.color.color_white))
            }
            else ->{}
        }
    }

    /**
     * Stores the value only and does not recolour the text, since the colour choice ran once in
     * initViews.
     */
    fun setStatus(status: Int) {
        this.status = status
    }

    fun setText(text: CharSequence?) {
        buttonText?.setText(text)
    }

    /**
     * Takes a colour value, not a resource id, because showProgressText passes the result of
     * Color.parseColor.
     */
    fun setTextColor(colorId: Int) {
        buttonText?.setTextColor(colorId)
    }

    override fun setButtonState(status: Int) {
    }

    override fun setProgressBarVisibility(visibility: Int) {
    }

    override fun bindAppInfo(info: AppInfo) {
        setText(info)

    }

    fun setText(appInfo: AppInfo?) {
        if(appInfo == null) return
        var progress: Int = appInfo.progress
        // appstatus 2, 1 and 4 take priority over the download state; any other appstatus falls
        // through to state. For example, appstatus 0 with state 2 and progress 37 shows 37%. A
        // state not listed here leaves the current text unchanged.
        when(appInfo.appstatus){
            2 -> showProgressText("启动", progress, Color.parseColor("#ffffff"))
            1 -> showProgressText(
                resources.getString(com.torvenix.downloadframework.R.string.string_download_success),
                progress,
                Color.parseColor("#ffffff")
            )
            4 -> showProgressText("开始玩", progress, Color.parseColor("#ffffff"))
            else -> when(appInfo.state){
                -1, 8 -> showProgressText("下载", progress, Color.parseColor("#ffffff"))
                0 -> showProgressText("等待", progress, Color.parseColor("#ffffff"))
                1 -> showProgressText("暂停", progress, Color.parseColor("#ffffff"))
                2 -> showProgressText(appInfo.progress.toString() + "%", progress, Color.parseColor("#ffffff"))
                3, 6 -> showProgressText("重试", progress, Color.parseColor("#ffffff"))
                4 -> showProgressText("继续", progress, Color.parseColor("#ffffff"))
                5 -> showProgressText("安装", progress, Color.parseColor("#ffffff"))
                7 -> showProgressText("更新", progress, Color.parseColor("#ffffff"))
            }
        }
    }

    /**
     * Every branch passes white, so the colour is reset on each update.
     */
    private fun showProgressText(text: String, progress: Int, textColor: Int) {
        setTextColor(textColor)
        setText(text)
    }

}
