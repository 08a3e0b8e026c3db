package accounttransaction.entity

import com.torvenix.accounttransaction.bean.TrumpetEntity

/**
 * 展开某个游戏时取得的小号列表，position 为该游戏在列表中的位置
 */
class TrumpetChildResult(val trumpetList: List<TrumpetEntity?>, val position: Int)
