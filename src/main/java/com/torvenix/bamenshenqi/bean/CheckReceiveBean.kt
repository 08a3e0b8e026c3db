package com.torvenix.bamenshenqi.bean

/**
 * All fields stay null, and goodsType stays 0, until something assigns them.
 */
class CheckReceiveBean {
    /**
     * floatBallUrl      : 浮球图
     * popupImgUrl       :  弹窗图
     * explainVideoImgUrl : 讲解视频配图
     * explainVideoUrl    : 讲解视频地址
     */

    var floatBallUrl: String? = null
    var popupImgUrl: String? = null
    var explainVideoImgUrl: String? = null
    var explainVideoUrl: String? = null
    var goodsType = 0
}
