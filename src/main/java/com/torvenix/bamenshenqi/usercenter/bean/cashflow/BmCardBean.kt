package com.torvenix.bamenshenqi.usercenter.bean.cashflow

/**
 * A platform coin card of the user's wallet. The fields come with the screens that read them; the Mine tab
 * only needs the type that MineApiService names.
 */
class BmCardBean
