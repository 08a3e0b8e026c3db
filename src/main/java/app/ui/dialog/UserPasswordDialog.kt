/*
 * Builds a chainable dialog that shows a username and password along with a title, content text
 * and left and right buttons. Instances come only from the companion create methods, which decide
 * whether a touch outside closes the dialog. Most setters ignore null and return this for
 * chaining. Either button first calls the listener with BUTTON_LEFT or BUTTON_RIGHT, then
 * dismisses the dialog. saveScreenshot takes the dialog window's decor view as a bitmap and
 * inserts it into MediaStore as a JPEG.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.torvenix.bamenshenqi.basecommons.R
import app.common.ToastUtils
import app.settings.AppSettings

class UserPasswordDialog : Dialog {

    private val mRootView: View //根布局

    // 用户名
    private var mTvUserName: TextView? = null

    // 密码
    private var mTvPassword: TextView? = null

    // 按钮点击事件监听
    var listener: OnButtonClickListener? = null

    // 点击外部是否关闭
    private val mIsCanceledOnTouchOutside: Boolean

    /**
     * Private, so callers go through create. Window setup and the no-title request happen before
     * setContentView. mIsCanceledOnTouchOutside is assigned before initViews reads it.
     */
    private constructor(context: Context, isCancelable: Boolean) : super(context) {
        // 是否关闭点击外部
        mIsCanceledOnTouchOutside = isCancelable
        // 透明背景、无标题、宽度铺满
        val window = window
        window?.setBackgroundDrawable(ColorDrawable(0))
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The attributes are edited and then assigned back, because the window applies the new
        // width only on reassignment.
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params

        // 加载UI渲染
        mRootView = View.inflate(context, R.layout.dialog_user_password, null)
        setContentView(mRootView)
        initViews()
        bindClicks()
    }

    /**
     * This is a new overload, not an override of Dialog.setTitle. A String argument resolves here
     * and writes tv_title instead of the window title.
     */
    fun setTitle(title: String?): UserPasswordDialog {
        if (title == null) {
            return this
        }
        mTvTitle?.text = title
        return this
    }

    fun setUserName(userName: String): UserPasswordDialog {
        mTvUserName?.text = "用户名：" + userName
        return this
    }


    /**
     * 左边文字
     */
    fun setLeftText(leftText: String?): UserPasswordDialog {
        if (leftText == null) {
            return this
        }
        mTvLeft?.text = leftText
        return this
    }

    /**
     * 右边文字
     */
    fun setRightText(rightText: String?): UserPasswordDialog {
        if (rightText == null) {
            return this
        }
        mTvRight?.text = rightText
        return this
    }

    /**
     * Kotlin chooses between the String and SpannableStringBuilder overloads by the argument's
     * static type. Both write the same view.
     */
    fun setLeftText(session: SpannableStringBuilder?): UserPasswordDialog {
        if (session == null) {
            return this
        }
        mTvLeft?.text = session
        return this
    }

    /**
     * 右边文字
     */
    fun setRightText(rightText: SpannableStringBuilder?): UserPasswordDialog {
        if (rightText == null) {
            return this
        }
        mTvRight?.text = rightText
        return this
    }

    /**
     * Accepts any CharSequence, so plain and styled text both work here without an overload.
     */
    fun setContentText(contentText: CharSequence?): UserPasswordDialog {
        if (contentText == null) {
            return this
        }
        mTvContent?.text = contentText
        return this
    }

    /**
     * LinkMovementMethod makes ClickableSpans in the text respond to taps. The transparent
     * highlight hides the selection flash on tap.
     */
    fun setLinkContent(builder: SpannableStringBuilder?): UserPasswordDialog {
        if (builder == null) {
            return this
        }
        mTvContent?.text = builder
        mTvContent?.highlightColor = Color.TRANSPARENT
        mTvContent?.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    //设置密码
    fun setPassword(passWord: String): UserPasswordDialog {
        mTvPassword?.text = "密码：" + passWord
        return this
    }


    /**
     * 设置按钮点击事件接口
     */
    fun setOnButtonClickListener(listener: OnButtonClickListener?): UserPasswordDialog {
        this.listener = listener
        return this
    }

    /**
     * Although these are declared after the constructor, their initializers run after the super
     * call and before the constructor body, so initViews' assignments are not reset to null.
     */
    private var mTvTitle: TextView? = null // 设置标题
    private var mTvContent: TextView? = null // 内容
    private var mTvLeft: TextView? = null // 左边按钮
    private var mTvRight: TextView? = null // 右边按钮
    private var mLlTwoBtn: LinearLayout? = null // 两个按钮控制框
    private var mViewSplit: View? = null // 两个按钮中间的分割线

    /**
     * Every lookup searches the inflated content view, so this must run after setContentView.
     */
    private fun initViews() {
        mTvTitle = findViewById(R.id.tv_title)
        mTvContent = findViewById(R.id.tv_content)
        mTvLeft = findViewById(R.id.tv_left)
        mTvRight = findViewById(R.id.tv_right)
        mLlTwoBtn = findViewById(R.id.ll_two_btn)
        mViewSplit = findViewById(R.id.view_split)
        mTvUserName = findViewById(R.id.tv_user_name)
        mTvPassword = findViewById(R.id.tv_password)
        setCanceledOnTouchOutside(mIsCanceledOnTouchOutside)
    }

    /**
     * The listener may be null. Dismiss happens either way, after the callback returns.
     */
    private fun bindClicks() {
        mTvLeft?.setOnClickListener {
            listener?.onButtonClick(this@UserPasswordDialog, BUTTON_LEFT)
            this@UserPasswordDialog.dismiss()
        }
        mTvRight?.setOnClickListener {
            listener?.onButtonClick(this@UserPasswordDialog, BUTTON_RIGHT)
            this@UserPasswordDialog.dismiss()
        }
    }

    // 回调接口
    interface OnButtonClickListener {
        /**
         * which is BUTTON_LEFT or BUTTON_RIGHT. The dialog passed in is never null from
         * bindClicks.
         */
        fun onButtonClick(dialog: UserPasswordDialog?, which: Int)
    }

    companion object factory {
        // 左右按钮对应值
        const val BUTTON_LEFT = 1
        const val BUTTON_RIGHT = 3
        /**
         * By default a touch outside does not close the dialog. Only outside touches are affected
         * by this flag.
         */
        fun create(context: Context): UserPasswordDialog {
            return UserPasswordDialog(context, false)
        }

        fun create(context: Context, isClickOutside: Boolean): UserPasswordDialog {
            return UserPasswordDialog(context, isClickOutside)
        }

        //文件存储根目录
        private val fileRoot = if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED, ignoreCase = true)) {
            AppSettings.accessor.getDefaultType()
        } else {
            "/mnt/sdcard"
        }

        //文件存储根目录 ->savePic
        private val savePicDir = "$fileRoot/savePic"
    }

    /**
     * 保存dialog图片方法
     */
    private fun saveViewToGallery(context: Context, view: View, displayName: String) {
        // The bitmap is taken from the drawing cache while the cache is enabled. The cache is
        // switched off again right after.
        view.isDrawingCacheEnabled = true
        val originalBitmap = Bitmap.createBitmap(view.drawingCache)
        view.isDrawingCacheEnabled = false
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // From Android Q on, the entry goes under Pictures and is marked pending, which hides
            // it from other apps until the bytes are written.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }

        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        // A null uri means the insert failed, which leads to the failure toast.
        val uri = resolver.insert(collection, values)

        uri?.let {
            // JPEG at quality 100. use closes the stream even if compress throws.
            resolver.openOutputStream(it)?.use { stream ->
                originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            }
            // Clearing IS_PENDING publishes the finished image on Q and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.clear()
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
            }
            MediaScannerConnection.scanFile(context, arrayOf(uri.path), arrayOf("image/jpeg"), null)
            ToastUtils.show(context, "保存成功")
        } ?: ToastUtils.show(context, "保存失败")
    }

    /**
     * The decor view covers the whole dialog window. The current time in milliseconds becomes the
     * display name.
     */
    fun saveScreenshot() {
        window?.decorView?.let { view ->
            saveViewToGallery(context, view, System.currentTimeMillis().toString())
        }
    }
}
