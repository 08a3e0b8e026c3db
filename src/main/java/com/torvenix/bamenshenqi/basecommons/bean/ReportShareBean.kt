package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/**
 * 类描述：举报后是否啊分享
 * @param flag true显示 false不显示
 */
class ReportShareBean : Serializable {
    /**
     * Defaults to false, so sharing stays hidden unless this is set.
     */
    var flag = false
    var content = ""
}
