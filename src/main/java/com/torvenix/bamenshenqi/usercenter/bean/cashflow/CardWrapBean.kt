package com.torvenix.bamenshenqi.usercenter.bean.cashflow

/**
 * The user's cards and vouchers. The fields come with the screens that read them; the Mine tab
 * only needs the type that MineApiService names.
 */
class CardWrapBean
