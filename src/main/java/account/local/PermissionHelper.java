/*
 * Checks and requests Android runtime permissions through one shared helper. requestPermissions
 * and requestPermissionsWithDialog store the request code on the instance, optionally after a
 * prompt dialog. The Activity's result is then passed to onRequestPermissionsResult, which acts
 * only when the code matches the stored one and reports onGranted or onDenied. When the user
 * refuses the prompt, a denied result is fed back through the Activity so the same result path
 * runs.
 */
package account.local;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torvenix.bamenshenqi.basecommons.R;
import app.ui.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Created lazily by getInstance; requestCode lives on it, so every caller shares the last
     * stored code.
     */
    public static PermissionHelper instance;

    /**
     * Last request code stored by requestPermissionsWithDialog; it is 100 until a request is made.
     */
    public int requestCode = 100;

    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }

        return instance;
    }

    public boolean hasPermissions(Context context, @NonNull String... permissions) {
        // Always return true for SDK < M, let the system deal with the permissions
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // Verify that all required permissions have been granted
        List<String> meiyouPermission = new ArrayList<>();
        // Every missing permission is collected; an empty permissions array leaves the list empty
        // and the method returns true.
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(context,permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                meiyouPermission.add(permissions[i]);
            }
        }


        return meiyouPermission.size() == 0;
    }

    public void requestPermissions(Activity activity, String title, final int requestCode, @NonNull String... permissions) {
        // Always shows the prompt dialog before the system request.
        requestPermissionsWithDialog(activity, title, requestCode, true, permissions);
    }

    public void requestPermissionsWithDialog(final Activity activity, String title, final int requestCode, boolean needWarmPromptTip, @NonNull String... permissions) {

        // Stored before the dialog appears, so the result of this request matches even if the user
        // answers later.
        this.requestCode = requestCode;

        if (needWarmPromptTip) {
            DialogFactory.INSTANCE.showWarningFlagDialog(
                    activity, activity.getString(R.string.warm_prompt), title,
                    (dialog, which) -> {
                        // 3 表示用户点击了确认
                        if (which == 3) {
                            // Uses the code passed to this call, even if another request
                            // started while the dialog was open.
                            ActivityCompat.requestPermissions(activity, permissions, requestCode);
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Declining the prompt reports a single PERMISSION_DENIED entry
                            // through the Activity, so its result handler calls onDenied without
                            // asking the system; below M no result is sent.
                            activity.onRequestPermissionsResult(requestCode, permissions, new int[]{PackageManager.PERMISSION_DENIED});
                        }
                    },false)
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }


    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults,
                                           PermissionCallback successCallback) {
        // Other request codes are ignored. A single denied entry or an empty
        // grantResults calls onDenied.
        if (this.requestCode == requestCode) {
            // isDenied becomes true when a denial is found or the results are empty.
            boolean isDenied = grantResults.length == 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    isDenied = true;
                    break;
                }
            }
            if (isDenied) {
                successCallback.onDenied();
            } else {
                successCallback.onGranted();
            }

        }
    }

}
