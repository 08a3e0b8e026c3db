/*
 * Receives X5 preinit completion from QbSdk.initX5Environment and only logs the view-init result
 * and the TBS version; core-init completion is ignored.
 */
package app.bootstrap

import android.util.Log
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.tencent.smtt.sdk.QbSdk

class X5InitCallback : QbSdk.PreInitCallback {
    override fun onViewInitFinished(isOk: Boolean) {
        Log.d("x5_init", " onViewInitFinished is $isOk")
        Log.e("x5_init", "" + QbSdk.getTbsVersion(BaseApplication.getContext()))
    }

    override fun onCoreInitFinished() {}
}
