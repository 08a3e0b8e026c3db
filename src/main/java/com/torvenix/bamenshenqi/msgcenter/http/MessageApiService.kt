/*
 * Retrofit interface for the message center: two GET list queries, a GET unread count, and two
 * form-encoded POSTs that mark messages read by id or by type. Each suspend method takes a
 * free-form parameter map, sent as the query string for GETs and as form fields for POSTs, and
 * returns an ApiResponse around its payload.
 */
package com.torvenix.bamenshenqi.msgcenter.http

import com.torvenix.bamenshenqi.basecommons.network.ApiResponse
import com.torvenix.bamenshenqi.msgcenter.bean.UserMessageEntity
import com.torvenix.bamenshenqi.msgcenter.bean.UserMessageListEntity

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Keeps Map<String, Any> free of the Java wildcard ? extends Object, which Retrofit rejects for
 * QueryMap and FieldMap parameter types.
 */
@JvmSuppressWildcards
interface MessageApiService {

    /**
     * 获取消息
     */
    @GET("api/new-message/v1/user-message/list")
    suspend fun getUserMessageList(@QueryMap params: Map<String, Any>): ApiResponse<UserMessageListEntity>


    /**
     * 二级消息列表
     */
    @GET("api/new-message/v1/user-message/sub-list")
    suspend fun getUserMessageSubList(@QueryMap params: Map<String, Any>): ApiResponse<List<UserMessageEntity>>


    /**
     * 根据消息ID设置已读
     */
    @FormUrlEncoded
    @POST("api/new-message/v1/user-message/read-by-id")
    suspend fun setMsgReadIdState(@FieldMap params: Map<String, Any>): ApiResponse<Unit>

    /**
     * 根据消息类型设置已读
     */
    @FormUrlEncoded
    @POST("api/new-message/v1/user-message/read-by-type")
    suspend fun setMsgReadTypeState(@FieldMap params: Map<String, Any>): ApiResponse<Unit>

    /**
     * 查询未读消息总数
     */
    @GET("api/new-message/v1/user-message/unread-total-num")
    suspend fun getUnReadMessageCount(@QueryMap params: Map<String, Any>): ApiResponse<Int>
}
