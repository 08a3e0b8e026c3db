/*
 * Click handler that acts only when the rebate state is 1: it routes from the fragment to the web
 * view with a rebate page address, passing 1001 along; other states do nothing.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment.appdetails

import android.os.Bundle
import android.view.View
import app.common.RouterHelper
import app.environment.AppEnvironment
import com.torvenix.bamenshenqi.basecommons.bean.RebateDetailsEntity

class OpenRebateDetailClick (private val rebateDetails: RebateDetailsEntity, private val fragment: AppDetailsTailFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        if (rebateDetails.state == 1) {
            val args = Bundle()
            // The H5_DOMAIN config value is joined to the path with no separator, so any slash
            // between them must come from the config value.
            args.putString("url", AppEnvironment.getConfig("H5_DOMAIN") + "yy-h5/sdk-node/selfrebate/newRebate?activityId=" + rebateDetails.gameActivityId)
            RouterHelper.navigate(fragment, args,1001,  "/webModule/WebViewActivity")
        }
    }
}
