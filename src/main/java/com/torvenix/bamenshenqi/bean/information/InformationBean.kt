/*
 * Serializable news item whose getPatterns turns its url strings into gallery images.
 */
package com.torvenix.bamenshenqi.bean.information

import app.common.widget.gallery.pattern.GoodsImagePattern as PatternImage

import java.io.Serializable

class InformationBean : Serializable {
    var id: String = ""
    var title: String = ""
    var thumb: String = ""
    var keywords: String = ""
    var description: String = ""
    var patternUrl: ArrayList<InformImageBean>? = null
    var url: List<String> = arrayListOf()
    var updatetime: String = ""

    /**
     * Builds a new list on each call, one image per url entry in order; an empty url list gives an
     * empty result.
     */
    fun getPatterns(): ArrayList<PatternImage> {
        val imgCount = url.size
        val list = arrayListOf<InformImageBean>()
        for (i in 0 until imgCount) {
            list.add(InformImageBean(url[i]))
        }
        // The copy is needed because ArrayList<InformImageBean> is not an ArrayList<PatternImage>.
        val listNew = ArrayList<PatternImage>()
        listNew.addAll(list)
        return listNew
    }
}
