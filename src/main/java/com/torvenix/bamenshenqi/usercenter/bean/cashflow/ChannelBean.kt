package com.torvenix.bamenshenqi.usercenter.bean.cashflow

/**
 * A recharge channel and whether it is open. The fields come with the screens that read them; the Mine tab
 * only needs the type that MineApiService names.
 */
class ChannelBean
