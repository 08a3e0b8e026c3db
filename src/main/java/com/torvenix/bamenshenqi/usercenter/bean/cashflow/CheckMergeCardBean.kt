package com.torvenix.bamenshenqi.usercenter.bean.cashflow

/**
 * The check before cards are merged. The fields come with the screens that read them; the Mine tab
 * only needs the type that MineApiService names.
 */
class CheckMergeCardBean
