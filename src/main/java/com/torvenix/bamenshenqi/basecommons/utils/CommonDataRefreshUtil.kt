/*
 * Fetches remote settings and stores them in app-wide state: two config entries that may replace
 * the mini-game and online-play URLs in AppConfig, and the current user's phone number in
 * SystemUserCache. Each method blocks its caller with runBlocking while a flow runs the network
 * call on Dispatchers.IO, then collects the single emitted value back on the calling thread.
 * Errors thrown while building or sending a request are caught upstream and only logged or
 * ignored. The methods share no state of their own and can be called in any order.
 */
package com.torvenix.bamenshenqi.basecommons.utils

import app.config.AppConfig
import app.download.util.SystemUserCache
import app.common.RequestParams
import com.google.gson.Gson
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.bean.PlayOfOnlineBean
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.BmUserDomanRetrofit
import com.torvenix.bamenshenqi.basecommons.network.service.UserCommonService
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.greenrobot.eventbus.EventBus

/**
 * 通用数据刷新工具类
 */
object CommonDataRefreshUtil {

        /** 手机号刷新后通过 EventBus 发送的事件码 */
        const val EXPIRED_TOKEN_CODE = -1006

        /**
         * 刷新小游戏地址配置
         */
        fun refreshMiniGameUrl() {
            // runBlocking makes the caller wait until the request and the update finish, so
            // calling this on the main thread stalls it for the whole request.
            runBlocking {
                flow {
                    val service = Api3DomainRetrofit.getInstance().getApiService(UserCommonService::class.java)
                    // data() may yield null; that null is emitted and skipped by the null check in
                    // collect.
                    emit(service.getCommonSingleConfig("mini_game_search").data())
                }
                    .flowOn(Dispatchers.IO)
                    .catch { it.printStackTrace() }
                    .collect { commonSingleConfig ->
                        // 解析 JSON 配置，开关为 on 时保存跳转地址
                        if (commonSingleConfig?.value != null) {
                            // This try covers decoding and parsing errors; the upstream catch handles
                            // errors from the request alone.
                            try {
                                // The config value arrives URL-encoded, so it is decoded to plain
                                // JSON before Gson parses it.
                                val decodedJson = URLDecoder.decode(commonSingleConfig.value, "UTF-8")
                                val playOfOnlineBean: PlayOfOnlineBean = Gson().fromJson(decodedJson, PlayOfOnlineBean::class.java)
                                // Only the exact string "on" stores the URL; any other or missing
                                // switch value leaves the earlier AppConfig value in place rather
                                // than clearing it.
                                if ("on" == playOfOnlineBean.switchX) {
                                    AppConfig.miniGameUrl = playOfOnlineBean.jumpUrl
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
            }
        }

        /**
         * 刷新在线试玩地址配置
         */
        fun refreshOnlinePlayUrl() {
            // Same pipeline as refreshMiniGameUrl, but it reads the "play_of_online" key and
            // parses it into the same PlayOfOnlineBean shape.
            runBlocking {
                flow {
                    val service = Api3DomainRetrofit.getInstance().getApiService(UserCommonService::class.java)
                    emit(service.getCommonSingleConfig("play_of_online").data())
                }
                    .flowOn(Dispatchers.IO)
                    .catch { it.printStackTrace() }
                    .collect { commonSingleConfig ->
                        // 解析 JSON 配置，开关为 on 时保存跳转地址
                        if (commonSingleConfig?.value != null) {
                            try {
                                val decodedJson = URLDecoder.decode(commonSingleConfig.value, "UTF-8")
                                val playOfOnlineBean: PlayOfOnlineBean = Gson().fromJson(decodedJson, PlayOfOnlineBean::class.java)
                                if ("on" == playOfOnlineBean.switchX) {
                                    AppConfig.onlinePlayUrl = playOfOnlineBean.jumpUrl
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
            }
        }

        /**
         * 刷新用户手机号
         */
        fun refreshPhone() {
            runBlocking {
                flow {
                    val params = RequestParams.buildBasicObjectParams(BaseApplication.getContext())
                    val localUser = SystemUserCache.getCurrentUser()
                    // With no cached user the token is sent as an empty string, so the request
                    // still goes out.
                    params["token"] = localUser?.token ?: ""

                    val service = BmUserDomanRetrofit.getInstance().getApiService(UserCommonService::class.java)
                    // The safe call means a null response emits null instead of throwing.
                    emit(service.byTokenGetUserInfo(params)?.data())
                }
                    .flowOn(Dispatchers.IO)
                    .catch { /* 静默忽略异常 */ }
                    .collect { userInfo ->
                        if (userInfo != null) {
                            // This runs in the collector, outside the upstream catch, so an
                            // exception thrown by savePhone reaches the caller.
                            SystemUserCache.savePhone(userInfo.phone)
                            // Posts the Int -1006 as the event itself, after savePhone, so
                            // subscribers that read the cache see the new phone.
                            EventBus.getDefault().post(EXPIRED_TOKEN_CODE)
                        }
                    }
            }
        }
    }
