/*
 * Stand-in for the MSA device-identifier SDK (com.bun.miitmdid), which no registry serves and
 * which reads ids from the phone maker's system service, absent here:
 * the application context the SDK keeps.
 */
package com.bun.miitmdid.content;

import android.content.Context;

public class ContextKeeper {
    private static Context context;

    public static void keep(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext();
        }
    }

    public static Context getApplicationContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return context;
    }
}
