/*
 * Builds a reward dialog from one inflated layout, showing only the parts the caller configured on
 * the nested Builder: an image, a title, a reward amount, a claim-status text, and up to five
 * buttons. Each image or text block is shown according to the has flag its with method sets,
 * whereas each button is shown only when its listener is non-null. Three buttons share an upper
 * frame container and report BUTTON_NEUTRAL; cancel and continue share a lower linear container
 * and report BUTTON_NEGATIVE and BUTTON_POSITIVE respectively. The close icon always dismisses the
 * dialog.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torvenix.bamenshenqi.basecommons.R

class RewardVideoDialog : Dialog {

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener)
    /**
     * Every with method stores its values and returns the same Builder so calls can be chained;
     * calling one twice keeps the last values.
     */
    class Builder(private val context: Context) {
        private var hasImage :Boolean = false
        private var imageResId: Int = 0
        private var hasTitle :Boolean = false
        private var title: String? = null
        private var hasRewardNum :Boolean = false
        private var rewardNum: String? = null
        private var hasGetBean = false
        private var getBeanText: String? = null
        private var hasKnowButton: Boolean = false
        private var knowText: String? = null
        private var hasTakeButtons: Boolean = false
        private var doubleTakeText : String? = null
        private var takeText: String? = null
        private var hasCancelButtons: Boolean = false
        private var cancelText: String? = null
        private var continueText : String? = null
        private var knowListener: DialogInterface.OnClickListener? = null
        private var doubleTakeListener: DialogInterface.OnClickListener? = null
        private var takeListener: DialogInterface.OnClickListener? = null
        private var cancelListener: DialogInterface.OnClickListener? = null
        private var continueListener: DialogInterface.OnClickListener? = null

        /**
         * 设置图片
         */
        fun withImageResId(id : Int) : Builder{
            // Has effect only when it is paired with hasImage, so the default of 0 is never passed
            // to setImageResource.
            imageResId = id
            hasImage = true
            return this
        }

        /**
         * 设置领取状态描述
         */
        fun withGetBeanText(text : String?) : Builder{
            // A null text is allowed; the block is still shown, with an empty text view.
            getBeanText = text
            hasGetBean = true
            return this
        }

        /**
         * 设置标题
         */
        fun withTitle(text: String?) : Builder{
            title = text
            hasTitle = true
            return this
        }

        /**
         * 设置领取数额
         */
        fun withRewardNum(text: String?) : Builder{
            rewardNum = text
            hasRewardNum = true
            return this
        }

        /**
         * 设置知道了按钮
         */
        fun withKnowButton(text: String?, listener: DialogInterface.OnClickListener?) =
            apply {
                knowText = text
                knowListener = listener
                hasKnowButton = true
            }

        /**
         * 设置领取按钮
         */
        fun withTakeButton(text: String?,listener: DialogInterface.OnClickListener?) =
            apply {
                takeText = text
                takeListener = listener
                hasTakeButtons = true
            }

        // Shares the upper container with the know and take buttons, and any combination of the
        // three can be visible together.
        fun withDoubleTakeButton(text : String? , listener: DialogInterface.OnClickListener?) =
            apply {
                doubleTakeText = text
                doubleTakeListener = listener
                hasTakeButtons = true
            }

        /**
         * 设置继续做任务按钮
         */
        fun withContinueButton(text: String?, listener: DialogInterface.OnClickListener?) = apply {
            continueText = text
            hasCancelButtons = true
            continueListener = listener
        }

        /**
         * 设置取消按钮
         */
        fun withCancelButton(text: String?,listener: DialogInterface.OnClickListener?) =
            apply {
                cancelText = text
                hasCancelButtons = true
                cancelListener = listener
            }

        // Must be called after all with methods. Each block only ever sets views to VISIBLE, so
        // anything not configured keeps the visibility it has in the layout file.
        fun create():RewardVideoDialog{
            val inflater = LayoutInflater.from(context)
            // The dialog is created with the BMDialog theme; the requested width is MATCH_PARENT
            // and the height is WRAP_CONTENT.
            val rewardVideoDialog = RewardVideoDialog(context, R.style.BMDialog)
            val layout = inflater.inflate(R.layout.dialog_task_reward_video,null)
            rewardVideoDialog.addContentView(layout, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))

            if (hasImage){
                val dialogRewardImg: ImageView = layout.findViewById(R.id.iv_dialog_reward_bean)
                dialogRewardImg.visibility = View.VISIBLE
                dialogRewardImg.setImageResource(imageResId)
            }

            if (hasTitle) {
                val tv_title: TextView = layout.findViewById(R.id.tv_dialog_reward_title)
                tv_title.visibility = View.VISIBLE
                tv_title.text = title
            }

            if (hasRewardNum) {
                // Both the row container and its text view are revealed, so the amount is shown
                // even if the layout hides either one.
                val dialogRewardNum: TextView = layout.findViewById(R.id.tv_dialog_reward_bean_num)
                val container: LinearLayout = layout.findViewById(R.id.ll_dialog_reward_bean)
                container.visibility = View.VISIBLE
                dialogRewardNum.visibility = View.VISIBLE
                dialogRewardNum.text = rewardNum
            }

            if (hasGetBean) {
                val dialogGetBean: TextView = layout.findViewById(R.id.tv_dialog_reward_get_bean_num)
                val container: LinearLayout = layout.findViewById(R.id.ll_dialog_reward_get_bean_num)
                container.visibility = View.VISIBLE
                dialogGetBean.visibility = View.VISIBLE
                dialogGetBean.text = getBeanText
            }
            // Revealed by whichever of the know, double take or take listeners is set; with none
            // of them set it is left as the layout defines it.
            val flBtnContainer: FrameLayout = layout.findViewById(R.id.fl_dialog_reward_double_take)

            if (knowListener != null) {
                val btnKnow: TextView = layout.findViewById(R.id.tv_dialog_reward_know)
                flBtnContainer.visibility = View.VISIBLE
                btnKnow.visibility = View.VISIBLE
                btnKnow.text = knowText
                // The lambda reads the Builder field at click time, so a later withKnowButton call
                // on the same Builder changes what an already created dialog calls.
                btnKnow.setOnClickListener { knowListener?.onClick(rewardVideoDialog, DialogInterface.BUTTON_NEUTRAL) }
            }

            if (doubleTakeListener != null) {
                val btnTake: TextView = layout.findViewById(R.id.tv_dialog_reward_double_take)
                flBtnContainer.visibility = View.VISIBLE
                btnTake.visibility = View.VISIBLE
                btnTake.text = doubleTakeText
                btnTake.setOnClickListener { doubleTakeListener?.onClick(rewardVideoDialog, DialogInterface.BUTTON_NEUTRAL) }
            }

            if (takeListener != null) {
                val btnTake: TextView = layout.findViewById(R.id.tv_dialog_reward_take)
                flBtnContainer.visibility = View.VISIBLE
                btnTake.visibility = View.VISIBLE
                btnTake.text = takeText
                btnTake.setOnClickListener { takeListener?.onClick(rewardVideoDialog, DialogInterface.BUTTON_NEUTRAL) }
            }

            // Revealed by the cancel or the continue listener, independently of the upper
            // container.
            val btnContainer: LinearLayout = layout.findViewById(R.id.ll_dialog_reward_cancel_container)

            if (cancelListener != null) {
                val btnCancel: TextView = layout.findViewById(R.id.tv_dialog_reward_cancel)
                btnCancel.visibility = View.VISIBLE
                btnCancel.text = cancelText
                btnContainer.visibility = View.VISIBLE
                // Clicking only forwards to the listener; the dialog stays open unless the
                // listener dismisses it.
                btnCancel.setOnClickListener { cancelListener?.onClick(rewardVideoDialog, DialogInterface.BUTTON_NEGATIVE) }
            }

            if (continueListener != null) {
                val btnContinue: TextView = layout.findViewById(R.id.tv_dialog_reward_continue)
                btnContinue.visibility = View.VISIBLE
                btnContinue.text = continueText
                btnContainer.visibility = View.VISIBLE
                btnContinue.setOnClickListener { continueListener?.onClick(rewardVideoDialog, DialogInterface.BUTTON_POSITIVE) }
            }

            val dialogClose : ImageView = layout.findViewById(R.id.iv_dialog_reward_close)
            // Set unconditionally, so every dialog built here can be closed even when no button is
            // configured.
            dialogClose.setOnClickListener { rewardVideoDialog.dismiss() }
            // The same view that was added above is set as content again, just before the dialog
            // is returned unshown.
            rewardVideoDialog.setContentView(layout)
            return rewardVideoDialog
        }
    }
}
