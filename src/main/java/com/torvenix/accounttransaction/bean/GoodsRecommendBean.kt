/*
 * Two Int values, both zero until set, meaning "not recommended" by default.
 */
package com.torvenix.accounttransaction.bean

/**
 * 商品推荐状态
 */
class GoodsRecommendBean {
    var recommendStatus: Int = 0 //1 已推荐
    var recommendCount: Int = 0
}
