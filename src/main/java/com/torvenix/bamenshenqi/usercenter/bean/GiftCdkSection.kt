/*
 * Gift section entry: the header constructor fills the title and more flag, while the item
 * constructor fills the gift item and flag and never marks the row as a header.
 */
package com.torvenix.bamenshenqi.usercenter.bean

import com.chad.library.adapter.base.entity.JSectionEntity
import com.torvenix.bamenshenqi.welfarecenter.bean.GiftCdkItem

/**
 * 礼包实体类
 */

class GiftCdkSection : JSectionEntity {
    var cdkItem: GiftCdkItem? = null
        /**
         * Only the item constructor sets the gift item, so header rows keep it null.
         */
        private set
    var isMore: Boolean = false

    var flag: Boolean = false
    private var isHeaderItem: Boolean = false
    /**
     * Unlike the item, the header stays publicly settable after construction.
     */
    var header: String? = null

    constructor(isHeader: Boolean, header: String?, isMore: Boolean) : super() {
        this.isMore = isMore
        this.isHeaderItem = isHeader
        this.header = header
    }

    constructor(cdkItem: GiftCdkItem?, flag: Boolean) : super() {
        this.cdkItem = cdkItem
        this.flag = flag
    }

    override val isHeader: Boolean
        get() = isHeaderItem

}
