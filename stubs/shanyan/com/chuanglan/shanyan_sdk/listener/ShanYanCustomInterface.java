/*
 * Stand-in for the Shanyan one-tap sign-in SDK (com.chuanglan.shanyan_sdk), which no registry
 * serves and which needs a SIM card and the carrier's servers, absent here:
 * told when a view added to the sign-in page is tapped.
 */
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
