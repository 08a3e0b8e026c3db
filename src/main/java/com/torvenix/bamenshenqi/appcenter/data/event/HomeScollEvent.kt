/*
 * Carries an int flag for a home page scroll event, set from the constants below.
 */
package com.torvenix.bamenshenqi.appcenter.data.event

//首页滚动事件
class HomeScollEvent(var flag:Int) {
    companion object{

        /**
         * 向下滚动
         */
        const val PAGE_SCOLL_DOWN = 0x01
        /**
         * 换到了别的tab
         */
        const val PAGE_SCOLL_TO_TOP= 0x02
        const val EVENT_SCOLL_TO_TOP= 0x03
    }

}
