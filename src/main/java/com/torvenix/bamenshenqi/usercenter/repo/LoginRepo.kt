/*
 * A repository that turns login, registration, binding, verification and password requests into
 * cold Flows, each sending its argument map to one LoginApiService endpoint. Nothing is sent when
 * a method is called; the request runs only when the returned Flow is collected, and flowOn moves
 * that call to Dispatchers.IO while the collector keeps its own context. Every Flow emits exactly
 * one value, which for most endpoints is the response's data() result, and any exception from the
 * call reaches the collector. send2Mobile and checkIdentifyingCode use the api3 domain client, and
 * the other endpoints use the user domain client.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import android.text.TextUtils
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.BmUserDomanRetrofit
import com.torvenix.bamenshenqi.usercenter.network.LoginApiService
import app.common.RequestParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LoginRepo {
    /**
     * Created once per LoginRepo instance from the api3 domain Retrofit singleton; only
     * send2Mobile and checkIdentifyingCode use it.
     */
    private val api3DomainService =
        Api3DomainRetrofit.getInstance().getApiService(LoginApiService::class.java)
    /**
     * Created once per LoginRepo from the user domain singleton; every remaining endpoint except
     * refreshToken goes through this field.
     */
    private val bmUserDomainService =
        BmUserDomanRetrofit.getInstance().getApiService(LoginApiService::class.java)

    /**
     * The safe call means a null response from the service emits null instead of throwing, so
     * collectors of this and the other ?.data() methods must accept a null value.
     */
    suspend fun bindSINA(map: Map<String, Any>) = flow {
        val entity = bmUserDomainService.bindSINA(map)?.data()
        emit(entity)
    }.flowOn(Dispatchers.IO)

    suspend fun byTokenGetUserInfo(params: Map<String, String>) = flow { 
        val entity = bmUserDomainService.byTokenGetUserInfo(params).data()
        emit(entity)
    }.flowOn(Dispatchers.IO)

    suspend fun checkPhone(map: Map<String, Any>) = flow {
        val entity = bmUserDomainService.checkPhone(map).data()
        emit(entity)
    }.flowOn(Dispatchers.IO)

    suspend fun checkUser(params: Map<String, String>) = flow {
        val entity = bmUserDomainService.checkUser(params).data()
        emit(entity)
    }.flowOn(Dispatchers.IO)

    suspend fun getIDCardNumber(params: Map<String, Any>) = flow {
        val entity = bmUserDomainService.getIDCardNumber(params)?.data()
        emit(entity)
    }.flowOn(Dispatchers.IO)

    suspend fun modifyUsernamePassword(map: Map<String, Any>) = flow {
        val entity = bmUserDomainService.modifyUsernamePassword(map).data()
        emit(entity)
    }.flowOn(Dispatchers.IO)

    suspend fun moreBinding(map: Map<String, Any>) = flow {
        val entity = bmUserDomainService.moreBinding(map)?.data()
        emit(entity)
    }.flowOn(Dispatchers.IO)

    suspend fun newLogin(params: Map<String, String>) = flow {
        val entity = bmUserDomainService.login(params).data()
        emit(entity)
    }.flowOn(Dispatchers.IO)

    suspend fun oneKeyRegister(params: Map<String, String>) = flow {
        val entity = bmUserDomainService.oneKeyRegister(params).data()
        emit(entity)
    }.flowOn(Dispatchers.IO)

    suspend fun phoneFlash(map: Map<String, Any>) = flow {
        val entity = bmUserDomainService.phoneFlash(map).data()
        emit(entity)
    }.flowOn(Dispatchers.IO)

    suspend fun realName(map: MutableMap<String, Any>) = flow {
        val entity = bmUserDomainService.realName(map)?.data()
        emit(entity)
    }.flowOn(Dispatchers.IO)

    suspend fun registerName(map: Map<String, String>) = flow {
        val entity = bmUserDomainService.registerName(map)?.data()
        emit(entity)
    }.flowOn(Dispatchers.IO)

    suspend fun registerPhone(map: Map<String, String>) = flow {
        val entity = bmUserDomainService.registerPhone(map).data()
        emit(entity)
    }.flowOn(Dispatchers.IO)

    /**
     * The map is copied when send2Mobile is called, not when the Flow is collected, so the
     * caller's map is never changed. The two fixed keys overwrite any identityType or productCode
     * the caller passed.
     */
    suspend fun send2Mobile(map: Map<String, Any>) = map.toMutableMap().run {
        set("identityType", "yybox")
        set("productCode", "yybox")
        flow {
            // this@run refers to the copied map with the two added keys, not to the caller's
            // original map.
            val entity = api3DomainService.send2Mobile(this@run).data()
            emit(entity)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun sendPushClientId(params: Map<String, String>) = flow {
        val entity = bmUserDomainService.sendPushClientId(params).data()
        emit(entity)
    }.flowOn(Dispatchers.IO)

    suspend fun setPassword(map: Map<String, Any>) = flow {
        val entity = bmUserDomainService.setPassword(map).data()
        emit(entity)
    }.flowOn(Dispatchers.IO)

    suspend fun smsCaptcha(map: Map<String, String>) = flow {
        val entity = bmUserDomainService.smsCaptcha(map)?.data()
        emit(entity)
    }.flowOn(Dispatchers.IO)

    suspend fun unbindPhone(map: MutableMap<String, Any>) = flow {
        val entity = bmUserDomainService.unbindPhone(map).data()
        emit(entity)
    }.flowOn(Dispatchers.IO)

    suspend fun weChatAuthentication(params: Map<String, Any>) = flow {
        // Unlike the other methods, this one emits the whole service response without calling
        // data() on it.
        val entity = bmUserDomainService.userAuthentication(params)
        emit(entity)
    }.flowOn(Dispatchers.IO)

    suspend fun refreshToken(params: Map<String, String>) = flow {
        // The service is looked up through the singleton on each collection instead of using the
        // cached bmUserDomainService field.
        val entity  = BmUserDomanRetrofit.getInstance().getApiService(LoginApiService::class.java).refreshToken(params).data()
        emit(entity)
    }.flowOn(Dispatchers.IO)

    /**
     * identityType is passed to the service as its own argument, separate from the query map.
     */
    suspend fun configuration(identityType: String, params: Map<String, String>) = flow {
        val entity = bmUserDomainService.configuration(identityType, params).data()
        emit(entity)
    }.flowOn(Dispatchers.IO)

    suspend fun thirdPartyLogin(path: String,params: Map<String, String>) = flow {
        val entity = bmUserDomainService.thirdPartyLogin(path,params).data()
        emit(entity)
    }.flowOn(Dispatchers.IO)

    suspend fun bindPhone(map: Map<String, Any>) = flow {
        val entity = bmUserDomainService.bindPhone(map).data()
        emit(entity)
    }.flowOn(Dispatchers.IO)

    suspend fun bindQQ(map: Map<String, Any>) = flow {
        val entity = bmUserDomainService.bindQQ(map)?.data()
        emit(entity)
    }.flowOn(Dispatchers.IO)

    suspend fun checkIdentifyingCode(telOrEmail: String?, verifyCode: String?) = flow {
        // The parameters are built inside the Flow, so they are created at collection time. A null
        // phone or email, or a null code, is sent as an empty string.
        val params = RequestParams.buildBasicObjectParams(BaseApplication.getBaseApplication()).apply {
            put("mobile" ,telOrEmail ?: "")
            put("verifyCode",verifyCode ?: "")
        }
        val entity = api3DomainService.checkIdentifyingCode(params)?.data()
        emit(entity)
    }.flowOn(Dispatchers.IO)

    /**
     * status chooses the endpoint. For example, "reset" calls resetPasswordByPhoneWithSmsCaptcha,
     * "modify" calls modifyPasswordBySmsCaptcha, and any other value, such as "forgot", also calls
     * the reset endpoint.
     */
    suspend fun resetPassword(map: Map<String, Any>, status: String) = flow {
        // Declared as Any? so that a result from either endpoint can be held before the single
        // emit.
        var entity: Any? = null
        when {
            //找回密码
            TextUtils.equals("reset", status) -> entity = bmUserDomainService.resetPasswordByPhoneWithSmsCaptcha(map)?.data()
            //修改密码
            TextUtils.equals("modify", status) -> entity = bmUserDomainService.modifyPasswordBySmsCaptcha(map)?.data()
            //其他状态同样重置密码
            else-> entity = bmUserDomainService.resetPasswordByPhoneWithSmsCaptcha(map)?.data()
        }
        // Emits once after the branch has run, even when the response was null.
        emit(entity)
    }.flowOn(Dispatchers.IO)
}
