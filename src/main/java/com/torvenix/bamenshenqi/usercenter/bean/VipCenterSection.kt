/*
 * VIP privilege section entry: the header constructor sets the title and more flag, and the entity
 * constructor builds a non-header row holding one privilege entity.
 */
package com.torvenix.bamenshenqi.usercenter.bean

import com.chad.library.adapter.base.entity.SectionEntity
import com.torvenix.bamenshenqi.basecommons.bean.VipPricilegeBean

class VipCenterSection(private val isHeaderItem: Boolean) : SectionEntity {

    var entity: VipPricilegeBean.UserVipPrivilegeVoEntity? = null
        /**
         * Only the entity constructor sets it, so header rows keep it null.
         */
        private set
    var isMore: Boolean = false
    /**
     * The header remains publicly writable, unlike the entity.
     */
    var header: String? = null

    constructor(isHeader: Boolean,header: String?,isMore: Boolean) : this(isHeader){
        this.isMore = isMore
        this.header =header
    }

    constructor(entity: VipPricilegeBean.UserVipPrivilegeVoEntity?) : this(false){
        this.entity = entity
    }

    override val isHeader: Boolean
        get() = isHeaderItem
}
