package com.torvenix.bamenshenqi.appcenter.data.event

/**
 * Asks the recommend page for another page of a block's games: the block's position in the list, the
 * page wanted, its size and the block's data id.
 */
class RecommendCategoryTitleChangeEvent(val position: Int, val pageNum: Int, val pageSize: Int, val dataId: Long)
