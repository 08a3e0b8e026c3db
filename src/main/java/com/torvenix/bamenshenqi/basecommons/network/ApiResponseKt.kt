/*
 * ApiResponse.data() calls this on status 40100; it posts a OneKeyLoginEvent on EventBus, at most
 * once per 10 seconds and not while a whitelisted screen is on top.
 */
@file:JvmName("ApiResponseKt")

package com.torvenix.bamenshenqi.basecommons.network

import app.common.ActivityStack

import com.torvenix.bamenshenqi.basecommons.eventbus.usercenter.OneKeyLoginEvent

import org.greenrobot.eventbus.EventBus

var lastTime: Long = 0L

val whiteList = arrayListOf("LoadingActivity", "LoginActivity")

fun tokenFail(){
    val now = System.currentTimeMillis()
    //用个缓存机制，10秒内最多只能弹一次
    if (lastTime != 0L && now - lastTime < 10000) {
        // For example, after a post at 1000 ms, a call at 9000 returns (8000 < 10000) and a call
        // at 11000 posts.
        return
    }
    val activity = ActivityStack.instance.topActivity
    //登录页,Loading页不触发显示登录弹窗
    if (whiteList.contains(activity?.javaClass?.simpleName)) {
        // Returns before lastTime is set, so a call right after leaving these screens can still
        // post; a null top activity isn't in the list, so it posts.
        return
    }
    lastTime = now
    EventBus.getDefault().post(OneKeyLoginEvent())
}
