/*
 * Plain holder for one record's time, name, transFlag and integer vipValue.
 */
package com.torvenix.bamenshenqi.welfarecenter.bean

class GroupUpValueBean 
{
    var createTime: String? = null
    var name: String? = null
    var transFlag: String? = null
    var vipValue:Int = 0

}
