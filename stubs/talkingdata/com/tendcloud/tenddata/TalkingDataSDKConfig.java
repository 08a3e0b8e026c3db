/*
 * Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata), which no registry serves
 * and whose servers cannot be reached from here:
 * the collection switches, kept as set.
 */
package com.tendcloud.tenddata;

public class TalkingDataSDKConfig {
    boolean imeiAndMeid = true;
    boolean mac = true;
    boolean appList = true;
    boolean location = true;

    public TalkingDataSDKConfig setIMEIAndMEIDEnabled(boolean enabled) {
        imeiAndMeid = enabled;
        return this;
    }

    public TalkingDataSDKConfig setMACEnabled(boolean enabled) {
        mac = enabled;
        return this;
    }

    public TalkingDataSDKConfig setAppListEnabled(boolean enabled) {
        appList = enabled;
        return this;
    }

    public TalkingDataSDKConfig setLocationEnabled(boolean enabled) {
        location = enabled;
        return this;
    }
}
