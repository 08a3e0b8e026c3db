package com.torvenix.bamenshenqi.usercenter.bean.mine

/**
 * The switches of the coupon package page's tabs. The fields come with the screens that read them; the Mine tab
 * only needs the type that MineApiService names.
 */
class PageSwitchBean
