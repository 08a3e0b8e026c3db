/*
 * Stand-in for BackgroundLibrary (com.noober.background), which no registry serves. The library
 * reads bl_* attributes while layouts inflate; this app's layouts carry none, so inject() has no
 * attribute to apply and leaves the activity's inflater as it is.
 */
package com.noober.background;

import android.content.Context;
import android.view.LayoutInflater;

public class BackgroundLibrary {
    public static LayoutInflater inject(Context context) {
        return LayoutInflater.from(context);
    }
}
