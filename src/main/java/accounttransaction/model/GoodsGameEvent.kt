package accounttransaction.model

/**
 * 游戏筛选选中的游戏（交易列表按游戏过滤）
 */
class GoodsGameEvent(val gameId: Int, val gameName: String)
