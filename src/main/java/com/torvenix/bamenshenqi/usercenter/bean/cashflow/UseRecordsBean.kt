package com.torvenix.bamenshenqi.usercenter.bean.cashflow

/**
 * One use of a card or voucher. The fields come with the screens that read them; the Mine tab
 * only needs the type that MineApiService names.
 */
class UseRecordsBean
