/*
 * Thin static wrappers over ARouter that open an activity by route path, optionally with a bundle
 * and a request code. The fragment variant does not use ARouter's navigation call. It resolves the
 * route itself, builds an explicit Intent and starts the activity from the fragment.
 */
package app.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter

class RouterHelper {

    companion object {

        @JvmStatic
        fun navigate(bundle: Bundle, activityPath: String) {
            ARouter.getInstance().build(activityPath).with(bundle).navigation()
        }

        @JvmStatic
        fun navigate(activityPath: String) {
            ARouter.getInstance().build(activityPath).navigation()
        }

        @JvmStatic
        fun navigate(activity: Activity, bundle: Bundle, requestCode: Int, activityPath: String) {
            ARouter.getInstance()
                .build(activityPath)
                .with(bundle)
                .navigation(activity, requestCode)
        }

        @JvmStatic
        fun navigate(fragment: Fragment, bundle: Bundle, requestCode: Int, activityPath: String) {
            val postcard: Postcard = ARouter.getInstance().build(activityPath).with(bundle)
            // completion fills in the destination class and the extras for the path, both of which
            // the explicit Intent below needs.
            LogisticsCenter.completion(postcard)
            val intent = Intent(fragment.activity, postcard.destination)
            intent.putExtras(postcard.extras)
            // Starting from the fragment sends the result to the fragment's onActivityResult.
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
