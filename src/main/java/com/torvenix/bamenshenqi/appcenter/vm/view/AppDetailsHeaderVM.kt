package com.torvenix.bamenshenqi.appcenter.vm.view

import android.view.View
import com.torvenix.bamenshenqi.appcenter.data.event.RebateEvent
import org.greenrobot.eventbus.EventBus

/**
 * Click handlers of the game detail header (view_app_details_header binds them).
 */
class AppDetailsHeaderVM {

    /** The header background takes the tap so it does not reach the views under it. */
    fun onBackgroundClick(view: View?) {
    }

    /** The discount label leads to the rebate details, as the rebate icons do. */
    fun onVersionClick(view: View?) {
        EventBus.getDefault().postSticky(RebateEvent())
    }
}
