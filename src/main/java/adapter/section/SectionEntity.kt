/*
 * Derives a section entry's view type from its header flag on every read, with no stored field.
 */
package adapter.section

import com.chad.library.adapter.base.entity.SectionEntity

// 头部类型为 -99，内容类型为 -100
val SectionEntity.itemType: Int
    inline get() = if (isHeader) -99 else -100
