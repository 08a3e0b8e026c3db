/*
 * Holds the id of a newly shared app, which stays 0 until it is set.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean.appsharedetails

import java.io.Serializable

/** 分享应用的结果 */
class ShareSuccess : Serializable {
    var appId: Int = 0
}
