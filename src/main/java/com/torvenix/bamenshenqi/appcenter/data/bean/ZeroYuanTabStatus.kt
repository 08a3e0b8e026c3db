/*
 * Carries whether the free tab is shown, through showOrHide, and the sections listed for it. Each
 * DataListBean gives one section's style, related tab, target type, id, name and feature property
 * ids.
 */
package com.torvenix.bamenshenqi.appcenter.data.bean

/**
 * 免费Tab显隐
 */
class ZeroYuanTabStatus {
    /**
     * showOrHide : 0
     * dataList : [{"style":"Horizontal Cards","relationTab":"新游峡谷-新游推荐","featurePropertyIds":[456686,99281],"targetType":"app","id":2175,"name":"全平台hot与新游推荐"},{"style":"LargePicture","relationTab":"新游峡谷-新游推荐","featurePropertyIds":[21],"targetType":"ctx","id":256,"name":"新游峡谷-新游预约"},{"style":"LargePictureSpecial","relationTab":"新游峡谷-新游推荐","featurePropertyIds":[456687,323834],"targetType":"app","id":2176,"name":"全平台hot参考"},{"style":"LargePictureSpecial2","relationTab":"新游峡谷-新游推荐","featurePropertyIds":[236653,323834],"targetType":"app","id":2177,"name":"全平台新游参考"}]
     */
    var showOrHide = 0//1为显示
    /**
     * Null when no sections have been assigned.
     */
    var dataList: List<DataListBean>? = null

    class DataListBean {
        /**
         * style : Horizontal Cards
         * relationTab : 新游峡谷-新游推荐
         * featurePropertyIds : [456686,99281]
         * targetType : app
         * id : 2175
         * name : 全平台hot与新游推荐
         */
        var style: String? = null
        var relationTab: String? = null
        var targetType: String? = null
        var id = 0
        var name: String? = null
        /**
         * Stored as an IntArray of primitive ints; each entry in the sample above lists two ids.
         */
        var featurePropertyIds: IntArray? = null
    }
}
