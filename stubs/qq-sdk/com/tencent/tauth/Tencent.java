/*
 * Stand-in for the QQ SDK (com.tencent.tauth), which no registry serves: QQ sign-in and sharing
 * need the QQ app, absent here. Only the privacy switch that the app sets at start is kept.
 */
package com.tencent.tauth;

public class Tencent {
    private static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static boolean isPermissionGranted() {
        return permissionGranted;
    }
}
