package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

/**
 * 游戏简洁信息
 */
class AppEntity : Serializable {
    var appId = 0 //关联的应用ID
    var gmGameId = 0
    var taurusGameId:Long = 0
    var source //游戏来源(ANDROID = 安卓游戏  MAC = Mac游戏  CLOUD = 云游戏  IOS=苹果游戏)
            : String? = null
    var state //游戏状态审核中、审核通过、下架
            : Int = 0
    var ageRating // 游戏年龄评级  适合18岁以上   12岁以上  
            : Int = 0
    var name //游戏名称
            : String? = null
    var refId //游戏下载地址ID
            : Int = 0
    var performance // 游戏性能 (0待测试  1轻量级 2普通模型 3复杂模型)
            : Int = 0
    var id = 0 //自增ID
    var icon //图标URL
            : String? = null
    var summary //摘要
            : String? = null
    var categoryId = 0 //游戏类型ID
    var virus = 0 //病毒检测(0无 1高疫 2隐私)
    var startMode // 开服模式(1-真实模式 2-修改版模式 3-脚本模式)
            = 0
    var speedMode // 加速模式(1-无加速模式 2-普通加速模式)
            = 0
    /**
     * 3 is the default and is not shown.
     */
    var startForeignAccelerator = 0 //游戏启动外网加速  3-启动(默认,不展示) 1-关闭 2-开启
    var dataType //列表类型 = 大家都在搜 = 中度热搜 = 铁杆玩家在搜  小编推荐   交易中心  新游预约  HOT
            : String? = null
    var jumpUrl //跳转页面URL
            : String? = null
    var jumpType //跳转页面类型 = 1H5  2游戏详情
            = 0
    var companyId // 公司ID
            = 0
    var displayCompanyName //显示公司名称
            : String? = null
    /**
     * Inverted: 0 means yes and 1 means no.
     */
    var realNameAuthentication //实名认证(0是 1否)
            = 0
    var masterName // 开发者
            : String? = null
    var nameSuffix // 游戏名称后缀
            : String? = null
    /**
     * Null counts as on, so only "0" turns it off. The same applies to forumSwitch.
     */
    var shortVideoSwitch //(控制图文, 0 关闭,1或null 打开)
            : String? = null
    var forumSwitch //(控制论坛 0 关闭,1或null 打开)
            : String? = null
    /**
     * Uses 1 and 2, not 0 and 1, so 0 is neither hidden nor shown.
     */
    var showHide = 0 //1代表隐藏，2代表展示
}
