package com.torvenix.bamenshenqi.usercenter.bean.cashflow

/**
 * The recharge page's activity notice. The fields come with the screens that read them; the Mine tab
 * only needs the type that MineApiService names.
 */
class NewYearBean
