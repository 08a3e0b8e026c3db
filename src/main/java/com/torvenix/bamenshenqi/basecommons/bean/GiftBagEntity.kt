package com.torvenix.bamenshenqi.basecommons.bean

import java.io.Serializable

class GiftBagEntity : Serializable {
    /**
     * ID
     */
    var id = 0
    /**
     * appId
     */
    var appId = 0
    /**
     * 平台Id
     */
    var platformId = 0
    /**
     * 礼包名称
     */
    var name: String? = null
    /**
     * 礼包描述
     */
    var introduction: String? = null
    /**
     * 价格
     */
    var price: Long = 0
        /**
         * Setter is private. Outside code sets the price through setPrice(Int) below.
         */
        private set
    /**
     * Not derived from price. It is kept as a separate string and may disagree with it.
     */
    var priceStr: String? = null
    /**
     * 活动有效期开始时间
     */
    var validStartTime: String? = null
    /**
     * 活动有效期结束时间
     */
    var validEndTime: String? = null
    /**
     * 图片形式
     * 0:不显示 1:折扣柬 2：券码 3:充值卡 4:百分比卡号
     */
    var form = 0
    /**
     * 口令礼包模式
     * 兑换礼包的模式, 0：使用链接，1：使用下载
     */
    var modus = 0
    /**
     * 标识0 文章礼包1游戏礼包
     */
    var type = 0
    /**
     * 充值卡面值
     */
    var rechargeAmount: Long = 0
    /**
     * 口令礼包礼包形式：
     * 1普通口令礼包 2唯一口令 3条码礼包
     */
    var bagForm = 0
    /**
     * 备注
     */
    var remark: String? = null
    /**
     * 礼包总量
     */
    var totalNum = 0
    /**
     * 剩余数量
     */
    var remainNum = 0
    /**
     * 创建人
     */
    var creator = 0
    /**
     * 修改人
     */
    var lastModifier = 0
    /**
     * 状态
     * 0：下线,1上线,2删除,3审核通过,4审核中,5拒绝
     */
    var status = 0
    /**
     * 创建时间
     */
    var createTime: String? = null
    /**
     * 修改时间
     */
    var lastModifiedTime: String? = null
    /**
     * 系统标识
     * 0 盟接入游戏礼包 1平台礼包
     */
    var sysFlag = 0
    /**
     * 此礼包是否被领取 0 否 1是
     */
    var receive = 0
    /**
     * 统计的礼包id
     */
    var statisticsNo = 0
    /**
     * 1 限用户vip等级可领，2 所有用户可领
     */
    var restrictionVipLevel = 0
    /**
     * 用户当前vip等级
     */
    var userVipLevel = 0
    /**
     * 口令礼包cdk
     */
    var cdk: String? = null
    var holidayLabel: String? = null
    /**
     * 用于统计礼包在所有礼包中 的排名
     */
    var receiveTotal = 0
    /**
     * 产品id
     */
    var productId = 0
    /**
     * 要求文字
     */
    var requireStr: String? = null
    /**
     * 有效期文字
     */
    var validityStr: String? = null
    /**
     * 充值有效期开始时间
     */
    var validRechargeStartTime: String? = null
    /**
     * 充值有效期结束时间
     */
    var validRechargeEndTime: String? = null
    /**
     * Widens an Int to Long, so setPrice(500) stores 500L. Values above Int range cannot be set
     * this way.
     */
    fun setPrice(price: Int) {
        this.price = price.toLong()
    }
}
