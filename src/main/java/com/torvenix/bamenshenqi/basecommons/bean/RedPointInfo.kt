package com.torvenix.bamenshenqi.basecommons.bean

/**
 * 类描述：红点信息
 *
 * @param id 消息分配id
 * @param code 功能code
 * @param readStatus 值 0 代表不显示红点 1代表展示红点
 * @param showValue 值为3显示红点，其他不显示红点
 *
 */
class RedPointInfo {

    var id = 0
    var code: String? = null
    var readStatus = 0
    /**
     * Defaults to 3, so the red point shows unless a different value is set.
     */
    var showValue = 3
    var childFunction: List<ChildFunctionBean>? = null


    class ChildFunctionBean {
        var code: String? = null
        var readStatus = 0
    }


}
