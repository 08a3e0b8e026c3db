/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: what an activity
 * tells about the design size it was laid out for.
 */
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
