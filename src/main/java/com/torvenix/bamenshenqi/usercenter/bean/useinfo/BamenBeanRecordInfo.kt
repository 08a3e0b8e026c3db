package com.torvenix.bamenshenqi.usercenter.bean.useinfo

/**
 * One record of the user's points. The fields come with the screens that read them; the Mine tab
 * only needs the type that MineApiService names.
 */
class BamenBeanRecordInfo
