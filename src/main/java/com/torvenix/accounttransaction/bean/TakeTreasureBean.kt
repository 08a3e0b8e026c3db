/*
 * Holds one entry of a treasure-draw list and turns a page of entries into a sectioned list for a
 * multi-type adapter. Each entry's itemType picks its row: transform puts a HEADER bean before
 * each run of entries with a new termNo, and marks the other entries WAITING or CLOSE_OR_OPEN by
 * treasureStatus. updateInfo refreshes an entry from a detail bean using the same type rule.
 * Equality rests only on goodsId and termNo.
 */
package com.torvenix.accounttransaction.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.text.NumberFormat
import java.util.Locale

import kotlin.math.roundToInt

class TakeTreasureBean : MultiItemEntity {
    var goodsId: Long? = null
    var termNo: Long = 0
    var buyStatus = 0
    var buyTreasureNum = 0
    var goodsNo: String = ""
    var closeReason: String = ""
    var createTime: String = ""
    var endTime: String = ""
    var gameInfo: String = ""
    var gameServiceInfo: String = ""
    var luckyCode: String = ""
    var priceStr: String = ""
    var productDesc: String = ""
    var status = -1
    var thumbnail: String = ""
    var totalRechargeStr: String = ""
    var tradeTitle: String = ""
    var treasureNumber = -1
    var remainNum = 0
    /**
     * treasureStatus 0 maps to WAITING. Any other value, including the default -1, maps to
     * CLOSE_OR_OPEN in both transform and updateInfo.
     */
    var treasureStatus = -1

    var childUserId: Int? = null
    var gameId: Long? = null
    var platformId: Long? = null

    var gameName: String = ""
    var nickname: String = ""
    var avatar: String = ""

    var id: Long? = null

    var sysFlag: Int = 0

    var productId: Long? = null

    val progress: Int
        get() {
            // Returns 0 when treasureNumber is 0, which also avoids dividing by zero. It
            // returns 100 when remainNum is 0.
            if (treasureNumber == 0) {
                return 0
            }
            if (remainNum == 0) {
                return 100
            }
            // Works out the sold share as a percentage with at most two decimals, then parses it
            // back and rounds it. For example, treasureNumber 3 and remainNum 1 give 66.666…,
            // which formats as "66.67" and returns 67. The Chinese locale writes "." as the
            // decimal mark, so toFloat can read the text.
            val numberInstance = NumberFormat.getNumberInstance(Locale.CHINA)
            numberInstance.maximumFractionDigits = 2
            val result = numberInstance.format(((treasureNumber - remainNum).toFloat() / treasureNumber * 100f).toDouble())
            return result.toFloat().roundToInt()
        }

    var price: Int? = null

    override var itemType: Int = 0
        private set

    fun setType(type: Int) {
        itemType = type
    }

    var userId: Long = 0

    var level: Int = 0


    //倒计时
    var countdown: Long = 0

    //结束状态
    var endStatus: Int = 0

    //核验类型
    var verifyType: Int = 0

    //待处理期数
    var processingTerm: Int? = null

    //专区结束时间
    var treasureEndTime: String? = null
    var limitNum: Int = 0


    /**
     * Every field other than goodsId and termNo is ignored. Headers built by transform have a null
     * goodsId, so two headers with the same termNo are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TakeTreasureBean

        if (goodsId != other.goodsId) return false
        if (termNo != other.termNo) return false

        return true
    }

    override fun hashCode(): Int {
        // A null goodsId hashes to 0, so the hash agrees with equals on the same two fields.
        var result = goodsId.hashCode()
        result = 31 * result + termNo.hashCode()
        return result
    }

    fun updateInfo(detailBean: TreasureDetailBean) {
        verifyType = detailBean.verifyType
        // buyStatus is worked out here rather than copied: it is 1 if the detail shows any bought
        // number, else 0.
        buyStatus = if (detailBean.buyTreasureNum > 0) 1 else 0
        treasureStatus = detailBean.treasureStatus
        closeReason = detailBean.closeReason
        luckyCode = detailBean.luckyCode
        avatar = detailBean.avatar
        nickname = detailBean.awardWinner
        treasureNumber = detailBean.treasureNumber
        buyTreasureNum = detailBean.buyTreasureNum
        remainNum = detailBean.remainNum
        closeReason = detailBean.closeReason
        // goodsId and termNo are left unchanged, so the refreshed bean keeps its equality and
        // hash.
        itemType = if (detailBean.treasureStatus != 0) {
            CLOSE_OR_OPEN
        } else {
            WAITING
        }

    }

    companion object {
        const val HEADER = 100
        const val WAITING = 101
        const val CLOSE_OR_OPEN = 102

        //transform to section
        //每当期数变化时插入一个header

        /**
         * @param dataList
         *           需要转换的list
         *
         * @param last
         *          上一页最后一条数据
         * */
        fun transform(dataList: List<TakeTreasureBean>, last: TakeTreasureBean?): List<TakeTreasureBean> {
            // Holds the input items plus one header for each change of term. The input items are
            // retyped in place by setType.
            val list: MutableList<TakeTreasureBean> = ArrayList()
            //上一页最后一条数据的期数，没有则为0
            var globalTermNo = last?.termNo ?: 0L
            dataList.forEach {
                if (globalTermNo != it.termNo) {
                    //新建一个header
                    TakeTreasureBean().apply {
                        setType(HEADER)
                        // The header copies the term-level fields from the first item of its term.
                        endStatus = it.endStatus
                        verifyType = it.verifyType
                        termNo = it.termNo
                        level = it.level
                        countdown = it.countdown
                        endTime = it.endTime
                        buyTreasureNum = it.buyTreasureNum
                        limitNum = it.limitNum
                        treasureStatus = it.treasureStatus
                        processingTerm = it.processingTerm
                        buyStatus = it.buyStatus
                    }.run { list.add(this) }
                    globalTermNo = it.termNo
                }
                if (it.treasureStatus != 0) {
                    it.setType(CLOSE_OR_OPEN)
                } else {
                    it.setType(WAITING)
                }
                //不是header直接添加
                list.add(it)
            }
            return list
        }

    }


}
