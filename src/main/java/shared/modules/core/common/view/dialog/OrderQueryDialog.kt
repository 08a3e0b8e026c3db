package shared.modules.core.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Shown while the recharge screen asks the server for an order's state: a message and the
 * seconds left to wait, counting down from SECONDS while the dialog shows. The screen keeps
 * querying while more than one second is left.
 */
class OrderQueryDialog(context: Context) : Dialog(context) {
    private val countView = TextView(context).apply {
        text = SECONDS.toString()
        textSize = 24f
        gravity = Gravity.CENTER
    }
    private var timer: CountDownTimer? = null

    init {
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.setPadding(60, 40, 60, 40)
        content.addView(TextView(context).apply { text = "正在查询交易状态,请稍后..." })
        content.addView(countView)
        setContentView(content)
    }

    fun getCountView(): TextView = countView

    override fun show() {
        super.show()
        timer?.cancel()
        countView.text = SECONDS.toString()
        timer = object : CountDownTimer(SECONDS * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                countView.text = ((millisUntilFinished + 999) / 1000).toString()
            }

            override fun onFinish() {
                countView.text = "0"
            }
        }.start()
    }

    override fun dismiss() {
        timer?.cancel()
        super.dismiss()
    }

    companion object {
        private const val SECONDS = 15
    }
}
