package com.torvenix.bamenshenqi.usercenter.bean.cashflow

/**
 * The payment channels the recharge page offers. The fields come with the screens that read them; the Mine tab
 * only needs the type that MineApiService names.
 */
class PayAisleInfoBean
