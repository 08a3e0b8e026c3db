package com.torvenix.bamenshenqi.usercenter.bean.cashflow

/**
 * The result of a platform coin recharge. The fields come with the screens that read them; the Mine tab
 * only needs the type that MineApiService names.
 */
class BmRechargeBean
