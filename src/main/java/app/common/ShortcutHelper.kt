/*
 * Manages home-screen shortcuts in two ways: pinned shortcuts through ShortcutManagerCompat, and
 * the legacy launcher install and uninstall broadcasts. It can also find a shortcut by title in
 * the launcher's favorites provider. When ShortcutPermission.check returns something other than 0
 * or 2, or a pin request returns false while it reports 2, a reminder dialog is shown. Its confirm
 * button opens the permission settings. ensureShortcutPermission can be called before
 * createShortcut to surface that dialog up front.
 */
package app.common

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.ui.dialog.DialogFactory
import com.torvenix.bamenshenqi.basecommons.utils.SystemUtil
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.basecommons.weight.ShortcutReceiver
import com.torvenix.bamenshenqi.basecommons.weight.setting.ShortcutPermission

object ShortcutHelper {
    /**
     * Exposes the object to Java callers as a static field; it is the same instance as INSTANCE.
     */
    @JvmField
    val instance: ShortcutHelper = this


    /**
     * The two button labels are cancel then confirm. Every click goes to ShortcutDialogCallback.
     */
    private fun showShortcutDialog(context: Context) {
        DialogFactory.showCharSeqDialog(context
        ,"创建桌面快捷方式提醒"
        ,"已尝试将游戏添加到桌面，您可退回手机桌面查看，若桌面未显示，需开启\"创建桌面快捷方式\"权限"
        , "知道了" //取消按钮
        , "开启权限" //确定按钮
        , ShortcutDialogCallback(context)).show()
    }

    /**
     * Keeps the context so the settings screen can be opened from the click.
     */
    class ShortcutDialogCallback(
        private val context: Context,
    ) : BmCommonDialog.Callback {

        override fun onButtonClick(dialog: BmCommonDialog?, i: Int) {
            // Only button index 3 acts here; any other index does nothing in this callback.
            when (i) {
                //点击引导开启
                3 -> {
                    SystemUtil.openPermissionSettings(context, 20001)
                }
            }
        }

    }


    fun ensureShortcutPermission(context: Context): Boolean {
        // A check result of 0 or 2 counts as allowed. Any other result shows the reminder dialog
        // and returns false.
        if ( ShortcutPermission.check(context) ==0 || ShortcutPermission.check(context) == 2
        ) {
            return true
        }
        showShortcutDialog(context)
        return false
    }


    fun hasPinnedShortcut(context: Context, id: String): Boolean {
        // too old
        if (Build.VERSION.SDK_INT < 26) {
            return false // cannot query shortcuts
        }
        // Only pinned shortcuts are matched. Below API 26 this returns false without querying.
        var shortcuts =
            ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)
        // Matches the exact id among pinned shortcuts only; dynamic shortcuts with that id are not
        // counted.
        val shortcutExists = shortcuts.any { it.id == id }
        return shortcutExists
    }


    fun createShortcut(
        context: Context,
        id: String,
        icon: IconCompat,
        shortLabel: String,
        intent: Intent
    ) {



        // When pinning is unsupported the method returns silently and shows no dialog.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {

            // The id given here is the one that hasPinnedShortcut and removeShortcut later look
            // up.
            val shortcutInfo = ShortcutInfoCompat.Builder(context, id)
                .setIcon(icon)
                .setShortLabel(shortLabel)
                //执行快捷方式操作的Intent
                .setIntent(intent)
                .build()
            //当用户确认将快捷方式固定到启动器时的回调
            val pinnedShortcutCallbackIntent = PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, ShortcutReceiver::class.java),
                0
            )

            // True only means the request was handed to the launcher. The user's confirmation
            // arrives later as a broadcast to ShortcutReceiver.
            val isRequestPinShortcutSupported =
                ShortcutManagerCompat.requestPinShortcut(
                    context,
                    shortcutInfo,
                    pinnedShortcutCallbackIntent.intentSender
                )

            // The dialog appears only when the check returns 2 and the launcher refused the
            // request.
            if (ShortcutPermission.check(context) == 2
                && !isRequestPinShortcutSupported
            ) {

                // The dialog is shown through ThreadUtils instead of being called directly.
                ThreadUtils.INSTANCE.execute {
                    showShortcutDialog(context)
                }

            }
        }
    }



    private fun sendUninstallShortcut(
        context: Context,
        appName: String,
        className: String
    ) {
        //delete shortcut
        val delShortCutIntent = Intent("com.android.launcher.action.UNINSTALL_SHORTCUT")
        // 快捷方式名称
        delShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName)
        // The target intent names className inside this app's package and carries the DEFAULT
        // category.
        val comp = ComponentName(context.packageName, className)
        val intent = Intent()
        intent.component = comp
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        delShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent)
        context.sendBroadcast(delShortCutIntent)
    }


    /**
     * 添加快捷方式
     *
     * @param icon 图标文件路径
     * @param shortLabel 快捷方式名称
     */
    fun installShortcut(context: Context, icon: String, shortLabel: String) {
        try {
            val addShortcutIntent = Intent("com.android.launcher.action.INSTALL_SHORTCUT")
            // 快捷方式名称
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortLabel)

            // decodeFile returns null for a missing or undecodable path, so the icon extra can be
            // null.
            val bitmap = BitmapFactory.decodeFile(icon)
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap)
            // The launch intent has only a category, with no action or component.
            val myIntent = Intent()
            myIntent.addCategory(Intent.CATEGORY_DEFAULT)
            addShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent)

            context.sendBroadcast(addShortcutIntent)
        } catch (e: Exception) {
            // Failures are only printed, and the caller gets no signal.
            e.printStackTrace()
        }
    }

    fun hasLauncherShortcut(context: Context, shortcutName: String): Boolean {
        try {
            val AUTHORITY: String
            // Picks the favorites provider by API level: below 8 uses launcher, 8 to 18 uses
            // launcher2, and 19 and above uses launcher3.
            AUTHORITY = if (Build.VERSION.SDK_INT < 8) {
                "content://com.android.launcher.settings/favorites?notify=true"
            } else if (Build.VERSION.SDK_INT < 19) {
                "content://com.android.launcher2.settings/favorites?notify=true"
            } else {
                "content://com.android.launcher3.settings/favorites?notify=true"
            }
            val CONTENT_URI = Uri.parse(AUTHORITY)
            // Selects rows whose title equals shortcutName exactly. A null cursor or a thrown
            // exception both lead to false.
            val c: Cursor? = context.contentResolver.query(
                CONTENT_URI,
                null,
                "title=?",
                arrayOf(shortcutName),
                null
            )
            var res = false
            if (c != null && c.count > 0) {
                res = true
            }
            c?.close()
            return res
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun removeShortcut(
        context: Context,
        id: String,
        appName: String,
        className: String
    ) {
        // Returns early unless a pinned shortcut with this id is found.
        if(!hasPinnedShortcut(context,id)){
            return
        }
        // API 24 and below use the uninstall broadcast. Newer levels remove the id through
        // ShortcutManagerCompat.
        if (Build.VERSION.SDK_INT <= 24) {
            sendUninstallShortcut(context, appName, className)
        } else {
            val ids = mutableListOf<String>()
            ids.add(id)
            ShortcutManagerCompat.removeLongLivedShortcuts(context, ids)
        }
    }
}
