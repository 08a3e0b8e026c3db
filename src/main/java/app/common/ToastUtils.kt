/*
 * Funnels every public name into the private toast or toastRes, which differ only in duration,
 * centring and whether the text comes from a string resource. toast drops empty text and resolves
 * the context on the caller's thread, then builds and shows the Toast on the main looper, running
 * it at once when already there. makeToast is the one public entry that only builds a Toast and
 * leaves showing it, and the thread it runs on, to the caller.
 */
package app.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication

/**
 * 统一的Toast入口。没有传入Context时使用应用的Context；空消息不显示；非主线程调用时切到主线程显示。
 */
object ToastUtils {

    /**
     * The handler is created lazily, on the first call made off the main thread, since only the
     * posting branch reads it.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * The application context is preferred, so a posted toast does not hold an Activity. The given
     * context is used if it has no application context, and BaseApplication.appContext is used
     * when null is passed.
     */
    private fun contextOf(context: Context?): Context = context?.applicationContext ?: context ?: BaseApplication.appContext

    @JvmStatic
    fun makeToast(context: Context?, msg: CharSequence?, duration: Int): Toast =
        Toast.makeText(contextOf(context), msg, duration)

    private fun toast(context: Context?, msg: CharSequence?, duration: Int = Toast.LENGTH_SHORT, center: Boolean = false) {
        // Null or empty text returns before any context lookup or posting, so nothing is shown.
        if (TextUtils.isEmpty(msg)) return
        val ctx = contextOf(context)
        val task = Runnable {
            val toast = makeToast(ctx, msg, duration)
            if (center) toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
        // On the main thread the toast shows synchronously; from any other thread it is queued and
        // shows later.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mainHandler.post(task)
    }

    /**
     * The string is looked up on the caller's thread before toast runs, so an empty string
     * resource is dropped too.
     */
    private fun toastRes(context: Context?, @StringRes resId: Int) = toast(context, contextOf(context).getString(resId))

    /**
     * Int and CharSequence overloads share names, so a number meant as text must be turned into a
     * string first, or it is read as a resource id.
     */
    @JvmStatic fun show(msg: CharSequence?) = toast(null, msg)
    @JvmStatic fun show(@StringRes resId: Int) = toastRes(null, resId)
    @JvmStatic fun show(context: Context?, msg: CharSequence?) = toast(context, msg)
    @JvmStatic fun show(context: Context?, @StringRes resId: Int) = toastRes(context, resId)

    @JvmStatic fun showToast(msg: CharSequence?) = toast(null, msg)
    @JvmStatic fun showToast(@StringRes resId: Int) = toastRes(null, resId)
    @JvmStatic fun showToast(context: Context?, msg: CharSequence?) = toast(context, msg)
    @JvmStatic fun showToast(context: Context?, @StringRes resId: Int) = toastRes(context, resId)

    @JvmStatic fun showMessage(msg: CharSequence?) = toast(null, msg)
    @JvmStatic fun showMessage(context: Context?, msg: CharSequence?) = toast(context, msg)
    @JvmStatic fun showText(msg: CharSequence?) = toast(null, msg)
    @JvmStatic fun showText(context: Context?, msg: CharSequence?) = toast(context, msg)
    @JvmStatic fun showShort(@StringRes resId: Int) = toastRes(null, resId)
    @JvmStatic fun showShort(context: Context?, msg: CharSequence?) = toast(context, msg)
    @JvmStatic fun showShort(context: Context?, @StringRes resId: Int) = toastRes(context, resId)
    @JvmStatic fun showShortToast(context: Context?, msg: CharSequence?) = toast(context, msg)
    @JvmStatic fun showHint(context: Context?, msg: CharSequence?) = toast(context, msg)
    @JvmStatic fun showWithContext(context: Context?, msg: CharSequence?) = toast(context, msg)
    @JvmStatic fun showWarning(context: Context?, msg: CharSequence?) = toast(context, msg)
    @JvmStatic fun showWarningToast(context: Context?, msg: CharSequence?) = toast(context, msg)
    @JvmStatic fun showWarningToast(context: Context?, @StringRes resId: Int) = toastRes(context, resId)

    @JvmStatic fun showRes(context: Context?, @StringRes resId: Int) = toastRes(context, resId)
    @JvmStatic fun showResToast(context: Context?, @StringRes resId: Int) = toastRes(context, resId)
    @JvmStatic fun showToastRes(@StringRes resId: Int) = toastRes(null, resId)
    @JvmStatic fun showToastRes(context: Context?, @StringRes resId: Int) = toastRes(context, resId)
    @JvmStatic fun showResource(@StringRes resId: Int) = toastRes(null, resId)
    @JvmStatic fun showResource(context: Context?, @StringRes resId: Int) = toastRes(context, resId)

    /**
     * Only these two use LENGTH_LONG; the centred variants below keep the short duration.
     */
    @JvmStatic fun showLongToast(context: Context?, msg: CharSequence?) = toast(context, msg, Toast.LENGTH_LONG)
    @JvmStatic fun showToastLong(context: Context?, msg: CharSequence?) = toast(context, msg, Toast.LENGTH_LONG)
    @JvmStatic fun showCenterToast(context: Context?, msg: CharSequence?) = toast(context, msg, center = true)
    @JvmStatic fun toastShortCenter(msg: CharSequence?) = toast(null, msg, center = true)
}
