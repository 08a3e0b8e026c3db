/*
 * Holds the mutable details of one goods listing, with nullable references and zero defaults that
 * stay in place until a caller sets them. Its companion turns a list of ImageBean screenshots into
 * GoodsImagePattern entries for a gallery, which works because ImageBean implements that
 * interface.
 */
package com.torvenix.accounttransaction.bean

import app.common.widget.gallery.pattern.GoodsImagePattern
import com.torvenix.bamenshenqi.basecommons.bean.AppCornerMarkEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppPackageHEntity

/**
 * 商品详情
 */
class GoodsDetailsBean {
    var appCornerMarks: MutableList<AppCornerMarkEntity>? = null  //App角标集合
    var appId : Int = 0
    var appPackageH5: AppPackageHEntity? = null
    var auditStatusName: String? = null
    /**
     * Unlike the other Int fields, this one starts at 1 rather than 0.
     */
    var auditType: Int = 1
    var discountAfterFlag: Int = 0  //是否有折扣
    var downloadCount: Int = 0
    var downloadUrl: String? = null
    var gameInfo: String? = null //游戏信息
    var gameName: String? = null
    var gameServiceInfo: String? = null //游戏服务器信息
    /**
     * This is a read-only List, but getPatterns takes a MutableList, so a caller has to convert it
     * before passing it in.
     */
    var goodsScreenshotsList: List<ImageBean>? = null //截图
    var icon: String? = null
    var markDown: Int = 0
    var nameSuffix: String? = null
    var productDesc: String? = null //游戏描述内容
    var shelvesTime: String? = null
    var sizeName: String? = null
    var transactionReturnMultiple: Int = 0 //偿还倍数
    var version: String? = null
    var versionCode: String? = null
    var amount: Long = 0  //赠送价值
    var price: Long = 0 //出售价格
    var totalRecharge: Long = 0
    var childUserCreateDays: Int = 0
    var childName: String? = null
    var orderNo: String? = null
    var packageName: String? = null //包名
    var tradeTitle :String? = null //标题
    var masterName :String? = null //卖家名称
    var id: Int = 0
    var clinchTime: String? = null //成交时间
    var goodsStarVo: GoodsScoreBean? =null
    var gameId :Int =0
    companion object{
        //将GoodsScreenshotsList 转成GoodsImagePattern
        fun getPatterns(goodsIms: MutableList<ImageBean>): ArrayList<GoodsImagePattern> {
            val imageCount = goodsIms.size//url的个数
            val images = ArrayList<GoodsImagePattern>()
            // Copies every element in order by index; an empty input gives an empty result.
            for (i in 0 until imageCount) {
                // Each ImageBean is added as a GoodsImagePattern without any wrapping.
                images.add(goodsIms[i])
            }
            // The returned list is new, so adding or removing entries does not change goodsIms,
            // but both lists hold the same element objects.
            return images
        }

    }
}
