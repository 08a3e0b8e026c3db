package com.torvenix.bamenshenqi.usercenter.bean.cashflow

/**
 * The details of one cash voucher. The fields come with the screens that read them; the Mine tab
 * only needs the type that MineApiService names.
 */
class CashCouponDetailsBean
