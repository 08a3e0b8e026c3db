/*
 * Stand-in for the support library's ActivityCompat (android.support.v4.app), which this AndroidX
 * app does not ship; ARouter's runtime (arouter-api) starts routed activities through it. Hands
 * on to AndroidX's ActivityCompat and ContextCompat, which do the same.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class ActivityCompat {
    public static void startActivity(Context context, Intent intent, Bundle options) {
        ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
