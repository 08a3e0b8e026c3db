/*
 * Plain mutable holder for one privilege's text, icon, image and jump strings plus a vipLevel
 * integer; fields default to null and 0.
 */
package com.torvenix.bamenshenqi.welfarecenter.bean

class PriviteInfoBean 
{
    var code: String? = null
    var desc: String? = null
    var detailImgUrl: String? = null
    var icon: String? = null
    var jumpUrl: String? = null
    var privilegeName: String? = null
    var vipLevel:Int = 0

}
