/*
 * Carries one trade listing's details together with its order, price and audit fields. getPatterns
 * turns its screenshot list into gallery image items.
 */
package com.torvenix.accounttransaction.bean

import com.torvenix.bamenshenqi.basecommons.bean.AppCornerMarkEntity

import app.common.widget.gallery.pattern.GoodsImagePattern

class TransactionDetailsBean {
    /** 主键  */
    var id = 0

    /** 子端用户名  */
    var childName: String? = null

    /** 子端用户创建天数  */
    var childUserCreateDays = 0

    /** 商品名称  */
    var tradeTitle: String? = null

    /** 商品详情描述  */
    var productDesc: String? = null

    /** 图标  */
    var icon: String? = null

    /** 商品游戏的appId  */
    var appId = 0

    /** 推荐数量  */
    var recommendCount = 0

    /** 下载数量  */
    var downloadCount = 0

    /** 审核状态  */
    var auditStatus = 0

    /** 上架时间  */
    var shelvesTime: String? = null

    /** 下架时间  */
    var pullOffShelvesTime: String? = null

    /** 审核状态名  */
    var auditStatusName: String? = null

    /** 是否在商品降价后购买  */
    var discountAfterFlag = 0

    /** 累计充值  */
    var totalRecharge: Long = 0

    /** 标准回收金额  */
    var standardRecycleAmount: Long = 0

    /** 售价  */
    var price: Long = 0

    /** 商品游戏详情  */
    var gameInfo: String? = null

    /** 角标数据  */
    var appCornerMarks: List<AppCornerMarkEntity>? = null

    /** 游戏名称  */
    var gameName: String? = null

    /** 游戏尺寸  */
    var sizeName: String? = null

    /** 用户取消时间  */
    var userCancelCreateTime: String? = null

    /** 下架原因  */
    var pullOffShelvesReason: String? = null

    /** 审核原因  */
    var auditReason: String? = null

    /** 商品服务内容  */
    var gameServiceInfo: String? = null

    /**
     * getPatterns adds these items straight into a GoodsImagePattern list, so ImageBean has to be
     * a GoodsImagePattern type.
     */
    var goodsScreenshotsList: List<ImageBean>? = null

    /** 服务费  */
    var serviceCharge: Long = 0

    /** 订单号  */
    var orderNo: String? = null

    /** 创建日期  */
    var createTime: String? = null

    /** 取消原因  */
    var userCancelReason: String? = null

    /** 服务费文本  */
    var serviceChargeStr: String? = null

    var goodsStarVo: GoodsScoreBean? = null

    /** 服务费比例  */
    var serviceChargeProportion: String? = null

    /** 委托截图  */
    var screenshotsEntrust: String? = null

    /** 实际金额  */
    var realAmount: Long = 0

    /** 金额  */
    var amount: Long = 0

    /** 降价用户数  */
    var priceReductionUserNum: Int = 0
    /*截图列表转换为图片数据，跳过空项*/
    fun getPatterns(): ArrayList<GoodsImagePattern> {
        // A new list is built on each call, so callers can change it without touching
        // goodsScreenshotsList.
        val list = ArrayList<GoodsImagePattern>()
        // A null screenshot list counts as size 0, so the result is an empty list rather than
        // null.
        val size = goodsScreenshotsList?.size ?: 0
        var i = 0
        while (i < size) {
            // Null entries are dropped from the result, so [a, null, b] gives [a, b].
            val itemData = goodsScreenshotsList?.get(i)
            if(itemData != null) list.add(itemData)
            i++
        }
        return list
    }
}
