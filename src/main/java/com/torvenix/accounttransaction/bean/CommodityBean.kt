/*
 * Pairs one goods detail with its related list; either may be null.
 */
package com.torvenix.accounttransaction.bean

import com.torvenix.bamenshenqi.basecommons.bean.AtHomeBean

/**
 * 商品详情接口数据：商品信息与相关商品
 */
class CommodityBean {
    var goodsDetails: GoodsDetailsBean? = null
    var relGoodsList: List<AtHomeBean>? = null
}
