package com.torvenix.bamenshenqi.usercenter.bean

/**
 * The user's achievement summary. The fields come with the screens that read them; the Mine tab
 * only needs the type that MineApiService names.
 */
class MyAchievementEntity
