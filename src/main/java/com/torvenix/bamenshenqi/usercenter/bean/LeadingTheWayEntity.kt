package com.torvenix.bamenshenqi.usercenter.bean

/**
 * The launch-welfare achievement tasks of the achievement center. The fields come with the screens that read them; the Mine tab
 * only needs the type that MineApiService names.
 */
class LeadingTheWayEntity
