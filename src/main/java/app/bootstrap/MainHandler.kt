/*
 * Dispatches messages posted to this handler for a MainActivity: a text message is shown as a
 * toast, and a result message passes its payload to the activity's download progress update.
 * Callers get the two message codes through the companion getters, because the constants
 * themselves are private.
 */
package app.bootstrap

import android.os.Handler
import android.os.Message
import app.common.ToastUtils
import com.torvenix.bamenshenqi.mvp.ui.activity.MainActivity

/**
 * MainActivity 消息处理
 */
class MainHandler(activity: MainActivity) : Handler() {
    companion object {
        fun getMsgText(): Int {
            return MSG_SHOW_TEXT
        }

        fun getMsgResult(): Int {
            return MSG_ACTIVITY_RESULT
        }

        private const val MSG_ACTIVITY_RESULT = 1001
        private const val MSG_SHOW_TEXT = 3
    }

    private var activity: MainActivity? = activity

    override fun handleMessage(msg: Message) {
        if (msg.what == MSG_SHOW_TEXT) {
            // The payload must be a String, or the cast throws.
            val showMessage = msg.obj as String
            ToastUtils.showToast(activity, showMessage)
        } else if (msg.what == MSG_ACTIVITY_RESULT) {
            if (activity != null) {
                activity!!.updateDownloadProgress(msg.obj)
            }
        }
    }
}
