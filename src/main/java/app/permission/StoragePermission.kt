/*
 * Requests and checks all-files storage access through XXPermissions. The request goes through
 * AppPermissionCallback as an interceptor. PermissionCallback then turns the result into toasts,
 * the caller's callbacks or the app's permission settings page.
 */
package app.permission

import android.content.Context
import android.os.Build
import app.common.ToastUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

object StoragePermission {

    /**
     * 请求所有文件的访问权限
     * @param context Context
     * @param onGranted Function0<Unit> 权限被允许
     * @param onDenied Function0<Unit>? 权限拒绝
     */
    fun requestAllFilesAccess(context: Context, onGranted: () -> Unit, onDenied: (() -> Unit)? = null) {
        // Requests MANAGE_EXTERNAL_STORAGE through AppPermissionCallback. PermissionCallback then
        // calls onGranted, or calls onDenied only when the denial is not permanent.
        XXPermissions
            .with(context)
            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
            .interceptor(AppPermissionCallback())
            .request(
                PermissionCallback(onGranted, context, onDenied)
            )
    }

    /**
     * 判断是否有所有文件的访问权限
     * @param context Context
     * @return Boolean
     */
    fun hasAllFilesAccess(context: Context): Boolean {
        //Android 10 及以上检查所有文件的访问权限，否则检查存储写入权限
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            // API 29 and above check MANAGE_EXTERNAL_STORAGE; API 28 and below check
            // WRITE_EXTERNAL_STORAGE.
            XXPermissions.isGranted(
                context,
                "android.permission.MANAGE_EXTERNAL_STORAGE"
            )
        else
            XXPermissions.isGranted(
                context,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
    }

    /**
     * Holds the caller's callbacks and the context used for toasts and the settings page.
     */
    class PermissionCallback(
        private val grantedCallback: () -> Unit,
        private val context: Context,
        private val deniedCallback: (() -> Unit)?
    ) : OnPermissionCallback {
        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
            // On a permanent denial it shows a toast and opens settings, and deniedCallback is not
            // called.
            if (doNotAskAgain) {
                ToastUtils.show("永久拒绝授权，请手动授予对所有文件的访问权限")
                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                XXPermissions.startPermissionActivity(context, permissions)
            } else {
                // The caller's denied callback runs before the failure toast.
                deniedCallback?.invoke()
                ToastUtils.show("所有文件的访问权限获取失败")

            }
        }

        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
            // allGranted is ignored; the callback runs whenever the library reports a grant.
            grantedCallback()
        }

    }
}
