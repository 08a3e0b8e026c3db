/*
 * Acts as an XXPermissions interceptor that asks for confirmation before launching a request and
 * forwards grant and deny results to the caller's OnPermissionCallback. It also toasts the display
 * names of denied permissions. Confirming relaunches the request through PermissionFragment with
 * this same interceptor, so the result hooks on this class also handle that request's outcome.
 */
package app.permission;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.permissions.PermissionFragment;
import com.torvenix.bamenshenqi.basecommons.R;

import app.common.ToastUtils;
import app.ui.dialog.DialogFactory;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a confirm dialog before re-requesting and a toast naming what was denied; this same
 * instance is handed back to PermissionFragment.launch on confirm.
 */
public final class AppPermissionCallback implements IPermissionInterceptor {

    @Override
    public void launchPermissionRequest(
            @NonNull Activity activity,
            @NonNull List<String> requestPermissions,
            @Nullable OnPermissionCallback callback
    ) {
        // This list is computed before the dialog is shown, so dismissing it reports the
        // permissions that were denied at that moment.
        List<String> deniedPermissions = XXPermissions.getDenied(activity, requestPermissions);

        for (String deniedPermission : requestPermissions) {
            // 遇到未授予的特殊权限即停止遍历
            if (XXPermissions.isSpecial(deniedPermission)
                    && !XXPermissions.isGranted(activity, new String[]{deniedPermission})
                    && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    || !TextUtils.equals("android.permission.MANAGE_EXTERNAL_STORAGE", deniedPermission))) {
                break;
            }
        }

        List<String> finalDeniedPermissions = deniedPermissions;
        DialogFactory.INSTANCE.showCharSeqDialog(
                activity,
                activity.getString(R.string.warm_prompt),
                activity.getString(R.string.permission_read_write),
                activity.getString(R.string.cancel),
                activity.getString(R.string.confirm),
                (dialog, which) -> {
                    // A which value of 2 reports the precomputed denied list with the permanent
                    // flag false, 3 starts the actual request, and any other value does nothing.
                    if (which == 2) {
                        if (callback == null) {
                            return;
                        }
                        callback.onDenied(finalDeniedPermissions, false);
                        return;
                    }
                    if (which == 3) {
                        // A fresh ArrayList of the requested permissions is handed over, together
                        // with this interceptor and the original callback.
                        PermissionFragment.launch(
                                activity,
                                new ArrayList<>(requestPermissions),
                                AppPermissionCallback.this,
                                callback
                        );
                    }
                }
        ).show();
    }

    @Override
    public void deniedPermissionRequest(
            @NonNull Activity activity,
            @NonNull List<String> allPermissions,
            @NonNull List<String> deniedPermissions,
            boolean allPermissionPermanentDenied,
            @Nullable OnPermissionCallback callback
    ) {
        // 回调监听
        if (callback != null) {
            // The caller is told about the denial before the toast is shown.
            callback.onDenied(deniedPermissions, allPermissionPermanentDenied);
        }

        // 获取没有授予的权限文本描述
        List<String> deniedNames = PermissionNames.toDisplayNames(activity, deniedPermissions);
        // Permissions with no display mapping in PermissionNames are dropped, and when none remain
        // the generic failure hint is shown instead of a list of names.
        String deniedText = deniedNames.isEmpty()
                ? activity.getString(R.string.common_permission_fail_hint)
                : activity.getString(
                R.string.common_permission_fail_assign_hint,
                PermissionNames.joinNames(activity, deniedNames)
        );

        ToastUtils.show(deniedText);
    }

    @Override
    public void grantedPermissionRequest(
            @NonNull Activity activity,
            @NonNull List<String> allPermissions,
            @NonNull List<String> grantedPermissions,
            boolean allPermissionFullyGranted,
            @Nullable OnPermissionCallback callback
    ) {
        // Grants go only to the caller's callback; no message is shown.
        if (callback == null) {
            return;
        }
        callback.onGranted(grantedPermissions, allPermissionFullyGranted);
    }

    /**
     * Nothing is done when the request finishes.
     */
    @Override
    public void finishPermissionRequest(
            @NonNull Activity activity,
            @NonNull List<String> requestPermissions,
            boolean finalRequest,
            @Nullable OnPermissionCallback callback
    ) {
    }
}
