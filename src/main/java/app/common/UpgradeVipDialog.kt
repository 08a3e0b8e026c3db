/*
 * Builds a dialog that invites the user to upgrade their VIP level. The Builder collects optional
 * texts, an avatar and two click listeners, and each content setter also raises a show flag.
 * create inflates the layout and fills only the flagged views, falling back to the cached user's
 * name and avatar when the given value is empty. Listeners are attached only when set, and a
 * stored recharge switch then decides whether the recharge button is visible. create does not show
 * the dialog; the caller does that.
 */
package app.common

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.config.AppConfig
import app.download.util.SystemUserCache
import com.torvenix.bamenshenqi.basecommons.R

class UpgradeVipDialog(context: Context, themeResId: Int) :
    Dialog(context, themeResId) {

    /**
     * Setters return the same Builder for chaining, and calling a setter again overwrites the
     * earlier value.
     */
    class Builder(private val context: Context) {
        private var showAvatar = false
        private var avatarUrl: String? = null
        private var showUserName = false
        private var userName: String? = null

        private var showCumulativeRecharge = false
        private var cumulativeRecharge: Spanned? = null
        private var showUpgradeInstructions = false
        private var upgradeInstructions: String? = null
        private var vipLevel: String? = null
        private var rechargeClickListener: DialogInterface.OnClickListener? = null
        private var cancelClickListener: DialogInterface.OnClickListener? = null

        fun setCumulativeRecharge(cumulativeRecharge: Spanned?): Builder {
            this.cumulativeRecharge = cumulativeRecharge
            // Setting a value, even null, marks its section to be shown; sections that are never
            // set keep the layout's defaults.
            showCumulativeRecharge = true
            return this
        }

        /**
         * 头像
         * @param avatarUrl 头像地址
         */
        fun setAvatarUrl(avatarUrl: String?): Builder {
            this.avatarUrl = avatarUrl
            showAvatar = true
            return this
        }

        /**
         * 用户名
         * @param userName 用户名
         */
        fun setUserName(userName: String?): Builder {
            this.userName = userName
            showUserName = true
            return this
        }

        /**
         * 升级说明
         * @param upgradeInstructions 升级说明
         */
        fun setUpgradeInstructions(upgradeInstructions: String?): Builder {
            this.upgradeInstructions = upgradeInstructions
            showUpgradeInstructions = true
            return this
        }

        /**
         * 立即开通监听
         * @param rechargeClickListener
         */
        fun setRechargeClickListener(rechargeClickListener: DialogInterface.OnClickListener?): Builder {
            this.rechargeClickListener = rechargeClickListener
            return this
        }

        /**
         * Formats the upgrade_vip_web_view string with vipLevel as the first argument and str as
         * the second. It shares its text with setUpgradeInstructions, so whichever of the two is
         * called last wins.
         */
        fun setUpgradeInstructionsFormatted(vipLevel: String?, str: String?): Builder {
            val res =context.getString(R.string.upgrade_vip_web_view)
            val format = String.format(res, vipLevel, str)
            this.upgradeInstructions = format
            this.vipLevel = vipLevel
            showUpgradeInstructions = true
            return this
        }

        /**
         * 取消充值监听
         * @param cancelClickListener
         */
        fun setCancelClickListener(cancelClickListener: DialogInterface.OnClickListener?): Builder {
            this.cancelClickListener = cancelClickListener
            return this
        }

        private fun onCancelClick(dialog: UpgradeVipDialog, v: View?) {
            // Both listeners receive BUTTON_NEUTRAL, so a shared listener cannot tell the two
            // buttons apart by the which code.
            cancelClickListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
        }

        private fun onRechargeClick(dialog: UpgradeVipDialog, v: View?) {
            rechargeClickListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
        }

        fun create(): UpgradeVipDialog {
            val inflater = LayoutInflater.from(context)
            val dialog = UpgradeVipDialog(context, R.style.BMDialog)
            val layout = inflater.inflate(R.layout.dialog_upgrade_vip, null)
            dialog.addContentView(layout, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            if (showAvatar) {
                val ivIcon = layout.findViewById<ImageView>(R.id.iv_user_icon)
                // A non-empty URL loads with a fallback drawable; otherwise the cached user's head
                // portrait is passed instead, and it is null when no user is cached.
                if (!TextUtils.isEmpty(avatarUrl)) {
                    ImageLoaderUtils.ImageLoaderHolder.displayImage(context, avatarUrl, ivIcon, R.drawable.weidenglu_touxiang)
                } else {
                    ImageLoaderUtils.loadImage(context, SystemUserCache.getCache()?.headPortrait, ivIcon)
                }
            }
            if (showUserName) {
                val tvName = layout.findViewById<TextView>(R.id.tv_user_name)
                // A null or empty userName falls back to the cached user's name.
                if (TextUtils.isEmpty(userName)) {
                    tvName.text = SystemUserCache.getCache()?.userName
                } else {
                    tvName.text = userName
                }
            }
            if (showCumulativeRecharge) {
                val tvCumulativeRecharge = layout.findViewById<TextView>(R.id.tv_cumulative_recharge)
                tvCumulativeRecharge.text = cumulativeRecharge
            }
            if (showUpgradeInstructions) {
                val tvUpgradeInstructions = layout.findViewById<TextView>(R.id.tv_upgrade_instructions)
                tvUpgradeInstructions.text = upgradeInstructions
            }
            // Without a listener the view gets no click handler, so tapping it does nothing and
            // the dialog stays open.
            if (rechargeClickListener != null) {
                layout.findViewById<TextView>(R.id.tv_recharge).setOnClickListener{onRechargeClick(dialog, it)}
            }
            if (cancelClickListener != null) {
                layout.findViewById<ImageView>(R.id.iv_cancel_recharge).setOnClickListener{onCancelClick(dialog, it)}
            }
            val itv1 = layout.findViewById<TextView>(R.id.tv_recharge_introduction1)
            val textView = layout.findViewById<TextView>(R.id.tv_recharge)

            // 根据充值开关决定是否显示充值入口
            if (PrefsUtils.getFlag(AppConfig.KEY_RECHARGE_SWITCH)) {
                itv1.setText("充值平台币或在游戏内充值")
                textView.setVisibility(View.VISIBLE)
            } else {
                itv1.setText("在游戏内充值")
                textView.setVisibility(View.GONE)
            }
            dialog.setContentView(layout)
            return dialog
        }
    }
}
