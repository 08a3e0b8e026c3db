package com.torvenix.bamenshenqi.welfarecenter.bean

class WelfareListBean {
    /** 福利名称 */
    var name: String? = null

    /** 福利code */
    var code: String? = null

    /** 福利入口 ICON */
    var icon: String? = null

    /** 福利入口 Banner */
    var banner: String? = null

    /** 点击跳转链接 */
    var url: String? = null

    /** 福利首页介绍语 */
    var introduction: String? = null

    /**
     * Kept as text, so sorting on it compares strings: "10" comes before "9".
     */
    var order: String? = null
    var remark: String? = null
}
