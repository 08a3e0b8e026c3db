/*
 * Wraps one image URL as a gallery pattern with a fixed light placeholder colour.
 */
package com.torvenix.bamenshenqi.bean.information

import app.common.widget.gallery.pattern.GoodsImagePattern as PatternImage

class InformImageBean : PatternImage {

    private var url: String? = null

    constructor(url: String?) {
        setUrl(url)
    }


    fun getUrl(): String = url ?: ""

    fun setUrl(url: String?) {
        this.url = url
    }

    override fun getPatterColor(): String = "#f4f4f4"

    /**
     * Unlike getUrl, this throws when url is null.
     */
    override fun getImage_url(): String = url!!
}
