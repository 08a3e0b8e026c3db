package com.torvenix.accounttransaction.bean

/**
 * @Package:        com.torvenix.accounttransaction.bean
 * @ClassName:      GoodsScoreBean
 * @Description:     评分实体
 */
class GoodsScoreBean {
    /**
     * This is an Int, so any fraction of the average is only in showAverageScore.
     */
    var averageScore: Int = 0  //平均分
    var commentTotalNum: Int = 0  //评论数量
    /**
     * The description fields default to an empty string rather than null.
     */
    var fiveStarDescription: String = ""  //描述
    var fiveStarNum: Int = 0  //5星评论个数
    var fourStarDescription: String = ""  //描述
    var fourStarNum: Int = 0  //4星评论个数
    var goodsId: Int = 0  //商品ID
    var oneStarDescription: String = ""  //描述
    var oneStarNum: Int = 0  //1星评论个数
    var showAverageScore: String = ""  //带小数点的平均分
    var star: Int = 0  //星星数量
    var starTotalNum: Int = 0  //星星总分
    var threeStarDescription: String = ""  //描述
    var threeStarNum: Int = 0  //3星评论个数
    var twoStarDescription: String = ""  //描述
    var twoStarNum: Int = 0  //2星评论个数
    var userId: Int = 0  //用户ID
}
