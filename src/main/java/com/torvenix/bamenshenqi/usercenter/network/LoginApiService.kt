/*
 * Declares the user-center account endpoints as a Retrofit interface: login, registration, token
 * refresh, verification codes, phone and social binding, real-name checks and profile edits.
 * Retrofit turns each suspend function into one HTTP request: a GET whose map becomes query
 * parameters, or a form-encoded POST whose map becomes body fields. Callers build every parameter
 * map themselves, so the interface fixes only paths, methods and the type each response body is
 * parsed into. @JvmSuppressWildcards stops Kotlin from emitting wildcard generics in the
 * signatures Retrofit reads by reflection. A non-2xx status raises HttpException and a transport
 * failure raises IOException in the calling coroutine.
 */
package com.torvenix.bamenshenqi.usercenter.network

import com.bamenshenqi.greendaolib.bean.BmUserToken
import com.torvenix.bamenshenqi.basecommons.bean.BmNewUserInfo
import com.torvenix.bamenshenqi.basecommons.bean.BmUserIDInfo
import com.torvenix.bamenshenqi.basecommons.bean.BmUserInfo
import com.torvenix.bamenshenqi.basecommons.bean.StrResultEntity
import com.torvenix.bamenshenqi.basecommons.network.ApiResponse
import com.torvenix.bamenshenqi.forum.bean.ConfigurationInformationInfo
import com.torvenix.bamenshenqi.usercenter.bean.useinfo.DefaultHeadInfo
import com.torvenix.bamenshenqi.usercenter.bean.useinfo.OnekeyRegisterEntity
import com.torvenix.bamenshenqi.usercenter.bean.useinfo.UserInfoModifyLimitEntity

import kotlin.jvm.JvmSuppressWildcards

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * desc    : 登录模块相关的接口
 */
@JvmSuppressWildcards
interface LoginApiService {

    /**
     * The paths have no leading slash, so Retrofit appends them to the base URL's path, and both
     * the v1/api and api/user/v1 prefixes resolve under that one base.
     */
    @GET("v1/api/user/detail/token")
    suspend fun byTokenGetUserInfo(@QueryMap params: Map<String, String>): ApiResponse<BmNewUserInfo>

    /**
     * Registration answers with a plain string payload, not the BmUserInfo record that the login
     * calls return.
     */
    @POST("v1/api/user/register/phone")
    @FormUrlEncoded
    suspend fun registerPhone(@FieldMap params: Map<String, String>): ApiResponse<String>

    @POST("v1/api/user/register/username")
    @FormUrlEncoded
    suspend fun registerName(@FieldMap params: Map<String, String>): ApiResponse<String>

    @POST("v1/api/user/login/smsCaptcha")
    @FormUrlEncoded
    suspend fun smsCaptcha(@FieldMap params: Map<String, String>): ApiResponse<BmUserInfo>

    /**
     * The path argument fills the last segment, e.g. thirdPartyLogin("abc", m) posts m to
     * v1/api/user/login/abc. The value is URL-encoded, so a slash inside it becomes %2F rather
     * than a new segment.
     */
    @POST("v1/api/user/login/{path}")
    @FormUrlEncoded
    suspend fun thirdPartyLogin(
        @Path("path") path: String,
        @FieldMap params: Map<String, String>,
    ): ApiResponse<BmUserInfo>

    /**
     * Password login accepts either a phone number or a username and shares the BmUserInfo
     * response type with the SMS, third-party and phone-flash logins.
     */
    @POST("api/user/v1/login/phone-or-username")
    @FormUrlEncoded
    suspend fun login(@FieldMap params: Map<String, String>): ApiResponse<BmUserInfo>

    /**
     * Returns a fresh BmUserToken rather than a full user record.
     */
    @GET("v1/api/user/token/refreshToken")
    suspend fun refreshToken(@QueryMap params: Map<String, String>): ApiResponse<BmUserToken>

    /**
     * Map<String, Any> values are written with toString(), so numbers or booleans can be put in
     * the map without converting them first.
     */
    @GET("api/user/v1/detail/getDefaultAvatars/v2")
    suspend fun getDefaultAvatars(@QueryMap params: Map<String,Any>): ApiResponse<List<DefaultHeadInfo>>

    @GET("api/user/v1/user-authentication/get-id-card-number")
    suspend fun getIDCardNumber(@QueryMap params: Map<String, Any>): ApiResponse<BmUserIDInfo>

    /**
     * Sending a code and checking it are separate requests, send2Mobile here and
     * checkIdentifyingCode next.
     */
    @POST("api/public/v1/verifyCode/send")
    @FormUrlEncoded
    suspend fun send2Mobile(@FieldMap params: Map<String, Any>): ApiResponse<String>

    /**
     * The payload type is Any, so no typed body is parsed out of a successful check.
     */
    @GET("api/public/v1/verifyCode/check")
    suspend fun checkIdentifyingCode(@QueryMap params: Map<String, Any>): ApiResponse<Any>

    @GET("api/user/v1/register/checkPhone")
    suspend fun checkPhone(@QueryMap params: Map<String, Any>): ApiResponse<String>

    @POST("api/user/v1/user-authentication/wechat")
    @FormUrlEncoded
    suspend fun userAuthentication(@FieldMap params: Map<String, Any>): ApiResponse<Any>

    @POST("api/user/v1/user-authentication/real-name/v2")
    @FormUrlEncoded
    suspend fun realName(@FieldMap params: Map<String, Any>): ApiResponse<Any>

    /**
     * The result is a bare Int inside the ApiResponse wrapper.
     */
    @GET("api/user/v1/user-authentication/check-user")
    suspend fun checkUser(@QueryMap params: Map<String, String>): ApiResponse<Int>

    @GET("api/user/v2/detail/check-modify-limit")
    suspend fun checkModifyUserInfo(@QueryMap params: Map<String, Any>): ApiResponse<UserInfoModifyLimitEntity>

    @POST("api/user/v1/username/modify-username-password")
    @FormUrlEncoded
    suspend fun modifyUsernamePassword(@FieldMap params: Map<String, Any>): ApiResponse<String>

    @POST("api/user/v1/phone/bindPhone")
    @FormUrlEncoded
    suspend fun bindPhone(@FieldMap params: Map<String, Any>): ApiResponse<String>

    @POST("v1/api/user/phone/unbindPhone")
    @FormUrlEncoded
    suspend fun unbindPhone(@FieldMap params: Map<String, Any>): ApiResponse<String>

    @POST("api/user/v1/phone/more-binding")
    @FormUrlEncoded
    suspend fun moreBinding(@FieldMap params: Map<String, Any>): ApiResponse<Any>

    @POST("v1/api/user/detail/modifySex")
    @FormUrlEncoded
    suspend fun modifySex(@FieldMap params: Map<String, Any>): ApiResponse<Any>

    @POST("v1/api/user/detail/modifyBirthday")
    @FormUrlEncoded
    suspend fun modifyBirthday(@FieldMap params: Map<String, Any>): ApiResponse<Any>

    @POST("v1/api/user/detail/modifyContact")
    @FormUrlEncoded
    suspend fun modifyContact(@FieldMap params: Map<String, Any>): ApiResponse<String>

    @POST("v1/api/user/password/modifyPasswordByOldPassword")
    @FormUrlEncoded
    suspend fun modifyPasswordByOldPassword(@FieldMap params: Map<String, Any>): ApiResponse<Any>

    @POST("v1/api/user/password/modifyPasswordBySmsCaptcha")
    @FormUrlEncoded
    suspend fun modifyPasswordBySmsCaptcha(@FieldMap params: Map<String, Any>): ApiResponse<Any>

    @POST("v1/api/user/password/resetPasswordByPhoneWithSmsCaptcha")
    @FormUrlEncoded
    suspend fun resetPasswordByPhoneWithSmsCaptcha(@FieldMap params: Map<String, Any>): ApiResponse<Any>

    @POST("v1/api/user/username/modifyUsername")
    @FormUrlEncoded
    suspend fun modifyUsername(@FieldMap params: Map<String, String>): ApiResponse<Any>

    @POST("v1/api/user/username/setUsername")
    @FormUrlEncoded
    suspend fun setUsername(@FieldMap params: Map<String, Any>): ApiResponse<Any>

    /**
     * Unlike most calls here, the body is parsed straight into StrResultEntity with no ApiResponse
     * wrapper, and modifyNickname below works the same way.
     */
    @POST("api/user/v2/detail/modify-avatar")
    @FormUrlEncoded
    suspend fun modifyAvatar(@FieldMap params: Map<String, Any>):StrResultEntity

    @POST("api/user/v2/detail/modify-nickname")
    @FormUrlEncoded
    suspend fun modifyNickname(@FieldMap params: Map<String, Any>): StrResultEntity

    @GET("v1/api/user/thirdparty/configuration/{identityType}")
    suspend fun configuration(
        @Path("identityType") identityType:String?,
        @QueryMap params: Map<String, String>
    ): ApiResponse<ConfigurationInformationInfo>

    @POST("v1/api/user/getui/saveOrUpadate")
    @FormUrlEncoded
    suspend fun sendPushClientId(@FieldMap params: Map<String, String>): ApiResponse<String>

    @POST("v1/api/user/password/setPassword")
    @FormUrlEncoded
    suspend fun setPassword(@FieldMap params: Map<String, Any>): ApiResponse<String>

    @GET("api/user/v1/detail/phone-or-username")
    suspend fun getUserInfoByNameOrTel(@QueryMap param: Map<String, Any>):ApiResponse<BmNewUserInfo>

    @POST("api/user/v1/binding/qq")
    @FormUrlEncoded
    suspend fun bindQQ(@FieldMap param: Map<String, Any>):ApiResponse<Any>

    @POST("api/user/v1/binding/weibo")
    @FormUrlEncoded
    suspend fun bindSINA(@FieldMap param: Map<String, Any>):ApiResponse<Any>

    /**
     * Automatic registration needs no account input from the caller's form beyond the map and
     * returns an OnekeyRegisterEntity.
     */
    @POST("api/user/v1/register/automatic")
    @FormUrlEncoded
    suspend fun oneKeyRegister(@FieldMap param: Map<String, String>):ApiResponse<OnekeyRegisterEntity>

    /**
     * Phone-flash login returns the same BmUserInfo type as the other login calls.
     */
    @POST("v1/api/user/login/phone-flash")
    @FormUrlEncoded
    suspend fun phoneFlash(@FieldMap param: Map<String, Any>):ApiResponse<BmUserInfo>
}
