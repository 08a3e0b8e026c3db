package app.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.download.util.SystemUserCache
import app.ui.dialog.DialogFactory
import com.alibaba.android.arouter.launcher.ARouter
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import org.jsoup.helper.StringUtil

/**
 * 路由跳转路由表
 */
object NavigationHelper {

    /**
     * Type 2 navigates directly; every other value shows the confirm dialog first.
     */
    fun openJumpUrl(context: Context, jumpActivityType: Int, jumpUrl: String, content: String, vararg common: String) {
        if (jumpActivityType == 2) {
            handleJumpUrl(context, false, jumpUrl, content, *common)
        } else {
            handleJumpUrl(context, true, jumpUrl, content, *common)
        }
    }

    /**
     * 处理跳转地址。
     *
     * @param context 上下文。
     * @param isNormalDialog true 先弹出提示框，点击前往参与后跳转；false 直接跳转
     * @param jumpUrl 要跳转的url
     * @param content 弹窗提示文案
     * @param common common[0] 用于替换值为 null 的 appId 参数
     */
    fun handleJumpUrl(context: Context, isNormalDialog: Boolean, jumpUrl: String, content: String, vararg common: String) {
        if (TextUtils.isEmpty(jumpUrl)) return
        when {
            jumpUrl.contains("http") -> openWebView(context, jumpUrl, 1, null)
            jumpUrl.contains("bm://") -> {
                val urlTemp: Array<String> = jumpUrl.split("[?]".toRegex()).toTypedArray()
                val location: String = urlTemp[0].split("//".toRegex()).toTypedArray()[1]
                var parameters: ArrayList<String?> = ArrayList()
                if (jumpUrl.contains("?")) {
                    val parametersTemp: Array<String> = jumpUrl.split("[?]".toRegex()).toTypedArray()
                    parameters = ArrayList(parametersTemp[1].split("&".toRegex()))
                }
                var targetPath: String? = null
                val intent = Intent()
                val bundle = Bundle()
                when (location) {
                    "page.vip.center" -> targetPath = "/userCenter/MemberCenterActivity"
                    "page.invitation" -> targetPath = "/userCenter/InvitingFriendsActivity"
                    "my.game.page" -> targetPath = "/appCenter/MyGameActivity"
                    "common.task.open" -> {
                        // This case sets no targetPath, so after the notice and the event it
                        // returns at the check below.
                        DialogFactory.INSTANCE.showContentDialog(context, "提示", content, "我知道了", null).show()
                        EventTracker.onEvent(context, "我的_福利中心", "赚豆中心")
                    }
                    "page.task.home" -> targetPath = "/appCenter/TaskCenterActivity"
                    "personal.info.page" -> targetPath = "/userCenter/UserInfoActivity"
                    "page.task.daily" -> {
                        bundle.putInt("tasktype", 1)
                        EventTracker.onEvent(context, "我的_福利中心", "每日任务")
                        targetPath = "/appCenter/DailyTaskActivity"
                    }
                    "sign.page" -> targetPath = "/appCenter/SignTaskActivity"
                    "binding.phone.page" -> targetPath = "/userCenter/BindTelActivity"
                    "account.security.page" -> targetPath = "/userCenter/AccountAndSafeActivity"
                    "rebate.application.home" -> {
                        // Without a cached user, or when that user is not logged in, the jump
                        // stops here.
                        val userInfo = SystemUserCache.getInstance()
                        if (userInfo != null && userInfo.isLoginStatus) {
                            targetPath = "/userCenter/RebateActivity"
                            EventTracker.onEvent(context, "我的_福利中心", "充值返利")
                        } else {
                            return
                        }
                    }
                    "realname.auth.page" -> {
                        targetPath = "/userCenter/RealNameActivity"
                        bundle.apply {
                            putString("moduleCode", "common_real_name_type")
                            // authentication_type falls back to 0 when no real-name type is
                            // cached.
                            putInt("authentication_type", SystemUserCache.getCommonRealNameType() ?:0)
                        }
                    }
                    "small.account.recycling.page" -> {
                        val userInfo = SystemUserCache.getInstance()
                        // A missing cached user leaves targetPath null, so the jump stops at the
                        // check below; a logged-out user returns at once.
                        if (userInfo != null) {
                            if (userInfo.isLoginStatus) {
                                targetPath = "/transaction/TrumpetRecoveryActivity"
                                EventTracker.onEvent(context, "我的_福利中心", "小号回收")
                            } else {
                                return
                            }
                        }
                    }
                }
                // An unmatched location also leaves targetPath null and ends here, since nothing
                // has been put into intent by this point.
                if (targetPath == null && !intent.hasExtra("tasktype")) return

                // Query parameters are written after the location-specific entries, so a parameter
                // with the same key, such as moduleCode, replaces them.
                if (parameters.isNotEmpty()) {
                    for (i in parameters.indices) {
                        // Each pair is split on every "=", so only the text up to a second "=" is
                        // kept as the value; pairs without "=" are skipped.
                        val args: Array<String> = parameters[i]!!.split("=".toRegex()).toTypedArray()
                        if (args.size < 2) continue
                        // A literal appId=null is replaced by common[0], which must be non-empty
                        // and numeric; otherwise the whole jump is abandoned.
                        if (TextUtils.equals("appId", args[0]) && args[1] == "null") {
                            val isNumber = StringUtil.isNumeric(common[0])
                            if (TextUtils.isEmpty(common[0]) || !isNumber) return
                            args[0]?.let { bundle.putString(it, common[0]) }
                        } else {
                            args[0]?.let { args[1]?.let { it1 -> bundle.putString(it, it1) } }
                        }
                    }
                }
                if (targetPath != null) {
                    routeTo(context, isNormalDialog, content, targetPath, bundle)
                } else if (intent.hasExtra("tasktype")) {
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
            }
        }
    }

    private fun routeTo(context: Context, isNormalDialog: Boolean, toastText: String, targetPath: String, bundle: Bundle) {
        // Direct mode navigates immediately; dialog mode shows the content text as the message and
        // navigates only on button code 3, while other codes do nothing here.
        if (!isNormalDialog) {
            ARouter.getInstance().build(targetPath).with(bundle).navigation()
        } else {
            DialogFactory.showThreeTextDialog(
                context,
                "提示",
                toastText,
                "我知道了",
                "前往参与",
                object : BmCommonDialog.Callback {
                    override fun onButtonClick(commonDialog: BmCommonDialog?, button: Int) {
                        if (button == 3) {
                            ARouter.getInstance().build(targetPath).with(bundle).navigation()
                        }
                    }
                }
            ).show()
        }
    }

    fun openWebView(context: Context?, url: String?, flag: Int, html: String?) {
        // Only flag 1 opens the web view page, passing the url in the bundle; other flags do
        // nothing.
        if (1 == flag) {
            val bundle = Bundle()
            bundle.putString("url", url)
            ARouter.getInstance().build("/webModule/WebViewActivity").with(bundle).navigation()
        }
    }
}
