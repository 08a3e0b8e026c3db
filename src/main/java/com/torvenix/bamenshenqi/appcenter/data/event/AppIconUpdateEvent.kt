package com.torvenix.bamenshenqi.appcenter.data.event

/**
 * 个人页面头像改变，更新我的应用图标的回调
 */
class AppIconUpdateEvent(var uploadImgIcon: String)
