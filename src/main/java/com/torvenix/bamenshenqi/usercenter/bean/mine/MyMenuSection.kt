package com.torvenix.bamenshenqi.usercenter.bean.mine

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * A row of the Mine tab's menu: a group header (with its "more" link) or one menu item.
 */
class MyMenuSection(override val isHeader: Boolean) : SectionEntity {

    var myMenuItem: MyMenuItem? = null
        private set
    var isMore: Boolean = false
    var header: String? = null

    constructor(isHeader: Boolean, header: String?, isMore: Boolean) : this(isHeader) {
        this.isMore = isMore
        this.header = header
    }

    constructor(item: MyMenuItem?) : this(false) {
        this.myMenuItem = item
    }
}
