package com.torvenix.bamenshenqi.basecommons.bean

/** The reply of the older video endpoints: state, message and data. */
class GVDataObject<T> {
    var state: Int = 0
    var msg: String? = null
    var data: T? = null
}
