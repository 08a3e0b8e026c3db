package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/**
 * Extra details for one app, linked by appId.
 */
class AppDetailEntity:Serializable {
    var appId = 0 //所属应用ID
    var content //应用详情,
            : String? = null
    var introduction //简介,
            : String? = null
    var icp //icp信息,
            : String? = null
    var privacyPolicyUrl //隐私政策链接,
            : String? = null
    var id = 0 //自增ID
    var existAutoRebated = 0 //签到领取折扣是否存在0不存在1存在
    var rechargeRebate: String? = null //充值折扣率
    var existRechargeRebated = 0 //是否有充值折扣0不存在1存在
    var highestRebate: String? = null //最高折扣
    var betaType = 0 //beta测试类型:0非测试应用(小号测试,脚本测试=0) 1遮罩测试  2其他
    var betaContent: String? = null //beta测试内容
    var needNetwork = 0 //是否需要外网(需要：1,不需要:0)
    var needSixtyFourSign = 0 //是否需要打开64位签名( 0：不需要  1：需要)
    var needGoogleFramework = 0 //是否需要谷歌框架(0.不需要 1.需要)
    /**
     * Inverted compared with the other flags: 0 means supported and 1 means not supported.
     */
    var supportCloudArchive = 0 //是否支持云端存档(0 支持  1 不支持)
    var features //新功能特性
            : String? = null
    var welfare // 福利
            : String? = null
    var recommend // 开服开测推荐人
            : String? = null
}
