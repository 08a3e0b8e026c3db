/*
 * Reward list section entry with two forms: a header form with title and more flag, and an item
 * form holding one RewardDetailsItem as a non-header row.
 */
package com.torvenix.bamenshenqi.usercenter.bean

import com.chad.library.adapter.base.entity.JSectionEntity
import com.torvenix.bamenshenqi.welfarecenter.bean.RewardDetailsItem

/**
 * 领取的礼品类
 */

class RewardDetailsSection : JSectionEntity {
    var rewardItem: RewardDetailsItem? = null
        /**
         * Set only by the item constructor, so header rows leave it null.
         */
        private set
    var isMore: Boolean = false

    private var isHeaderItem: Boolean = false
    var header: String? = null
        /**
         * Set only by the header constructor, so item rows have a null header.
         */
        private set

    constructor(isHeader: Boolean, header: String?, isMore: Boolean) : super() {
        this.isMore = isMore
        this.isHeaderItem = isHeader
        this.header = header
    }

    constructor(rewardItem: RewardDetailsItem?) : super() {
        this.rewardItem = rewardItem
    }

    override val isHeader: Boolean
        get() = isHeaderItem

}
