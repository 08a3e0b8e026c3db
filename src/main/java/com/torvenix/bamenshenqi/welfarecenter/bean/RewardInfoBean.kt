/*
 * Holds reward popup data: explanation video and image links, goods type, point count and goods
 * entries that carry amount, count, button, description, jump link and a point-item flag.
 */
package com.torvenix.bamenshenqi.welfarecenter.bean

class RewardInfoBean {
    var explainVideoImgUrl: String? = null
    var explainVideoUrl: String? = null
    var goodsInfos: List<GoodsInfosBean>? = null
    var goodsType = 0
    var point = 0
    var popupImgUrl: String? = null

    class GoodsInfosBean {
        var amount = 0
        var buttonTitle: String? = null
        var describe: String? = null
        var isPointItem = false
        var jumpUrl: String? = null
        var name: String? = null
        var num = 0
    }
}
