/*
 * Stand-in for the MSA device-identifier SDK (com.bun.miitmdid), which no registry serves and
 * which reads ids from the phone maker's system service, absent here:
 * this host is a device that does not support the ids, as the real SDK reports for such devices.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.content.ContextKeeper;
import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        ContextKeeper.keep(context);
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
