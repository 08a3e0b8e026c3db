package app.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import g.b.a.a.b.e_2

/**
 * Route navigation helpers. activityPath is a route string such as "/webModule/WebViewActivity".
 */
class RouterHelper {

    companion object {

        @JvmStatic
        fun navigate(bundle: Bundle, activityPath: String) {
            g.b.a.a.c.a.f().a(activityPath).with(bundle).navigation()
        }

        @JvmStatic
        fun navigate(activityPath: String) {
            g.b.a.a.c.a.f().a(activityPath).navigation()
        }

        /**
         * requestCode is passed through so the result returns to this activity.
         */
        @JvmStatic
        fun navigate(activity: Activity, bundle: Bundle, requestCode: Int, activityPath: String) {
            g.b.a.a.c.a.f()
                .a(activityPath)
                .with(bundle)
                .navigation(activity, requestCode)
        }

        /**
         * Starts the Intent from the fragment itself, so onActivityResult is delivered to the
         * fragment instead of its host activity.
         */
        @JvmStatic
        fun navigate(fragment: Fragment, bundle: Bundle, requestCode: Int, activityPath: String) {
            val postcard: Postcard = g.b.a.a.c.a.f().a(activityPath).with(bundle)
            e_2.a(postcard)
            val intent = Intent(fragment.activity, postcard.destination)
            intent.putExtras(postcard.extras)
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
