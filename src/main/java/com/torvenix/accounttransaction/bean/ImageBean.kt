/*
 * Exposes a screenshot record as a GoodsImagePattern, returning url as the image URL.
 */
package com.torvenix.accounttransaction.bean

import app.common.widget.gallery.pattern.GoodsImagePattern

/**
 * @Package:        com.torvenix.accounttransaction.bean
 * @ClassName:      ImageBean
 */
class ImageBean:GoodsImagePattern {
    var goodsId: Int = 0
    var id: Int = 0
    var url: String? = null
    override fun getImage_url(): String? {
        return url
    }

    /**
     * Every image gets this one fixed color, whatever its url or goodsId.
     */
    override fun getPatterColor(): String {
        return "#f4f4f4"
    }

}
