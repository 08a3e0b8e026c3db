/*
 * Section row for a grouped list: the header constructor supplies the title and more flag, and the
 * entity constructor always builds a non-header item.
 */
package com.torvenix.bamenshenqi.usercenter.bean

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * 酬勤特权实体类
 */

class AchievementPrivilegeSection(private val isHeaderItem: Boolean) : SectionEntity {

    var entity: MonthlyAchievementEntity? = null
    var isMore: Boolean = false
    /**
     * The header can only be set through the header constructor, so item rows keep it null.
     */
    var header: String? = null
        private set

    constructor(isHeader: Boolean,header: String?,isMore: Boolean) : this(isHeader){
        this.isMore = isMore
        this.header =header
    }

    constructor(entity: MonthlyAchievementEntity?) : this(false){
        this.entity = entity
    }

    override val isHeader: Boolean
        get() = isHeaderItem
}
