/*
 * A singleton repository that wraps user-account and achievement network calls in cold flows. Each
 * method returns a flow that makes one request on the IO dispatcher when it is collected. Account,
 * username, password and profile calls go through the login service. Task, achievement and
 * bean-record calls go through the mine service. Most methods emit the response's data field, or
 * null when the response or its data is null. The four profile-update methods build their own
 * parameters from device params plus the cached login user's token.
 */
package com.torvenix.bamenshenqi.usercenter.repo

import app.common.RequestParams
import app.download.util.SystemUserCache
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.bean.BmNewUserInfo
import com.torvenix.bamenshenqi.basecommons.bean.StrResultEntity
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.BmUserDomanRetrofit
import com.torvenix.bamenshenqi.usercenter.bean.AccumulatedAchievementEntity
import com.torvenix.bamenshenqi.usercenter.bean.AchievementDetailsEntity
import com.torvenix.bamenshenqi.usercenter.bean.LeadingTheWayEntity
import com.torvenix.bamenshenqi.usercenter.bean.MonthlyAchievementEntity
import com.torvenix.bamenshenqi.usercenter.bean.MyAchievementEntity
import com.torvenix.bamenshenqi.usercenter.bean.useinfo.BamenBeanRecordInfo
import com.torvenix.bamenshenqi.usercenter.bean.useinfo.DefaultHeadInfo
import com.torvenix.bamenshenqi.usercenter.bean.useinfo.UserInfoModifyLimitEntity
import com.torvenix.bamenshenqi.usercenter.network.LoginApiService
import com.torvenix.bamenshenqi.usercenter.network.MineApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UserInfoRepo {

    companion object {
        /**
         * SYNCHRONIZED mode means concurrent first reads of instance still create exactly one
         * repository.
         */
        private val lazyInstance = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { UserInfoRepo() }
        val instance by lazyInstance

        /**
         * These are type codes for updateUserInfo, which only acts on sexType and birthdayType.
         * Any other code makes that flow emit null.
         */
        const val nicknameType = 1
        const val birthdayType = 2
        const val sexType = 3
        const val avatarType = 4
    }

    /**
     * Both services are obtained once when the singleton is constructed and are shared by every
     * call after that.
     */
    private val mineApiService =
        Api3DomainRetrofit.getInstance().getApiService(MineApiService::class.java)

    private val loginApiService =
        BmUserDomanRetrofit.getInstance().getApiService(LoginApiService::class.java)

    /**
     * 根据用户名或手机号获取用户信息
     */
    suspend fun getUserInfoByNameOrTel(map: MutableMap<String, Any>): Flow<BmNewUserInfo?> {

        return flow {
            // The safe call means a null response emits null instead of throwing.
            emit(loginApiService.getUserInfoByNameOrTel(map)?.data)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun modifyContact(map: Map<String, Any>): Flow<String?> {
        return flow {
            emit(loginApiService.modifyContact(map).data)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun modifyPasswordByOldPassword(map: MutableMap<String, Any>): Flow<Any?> {
        return flow {
            emit(loginApiService.modifyPasswordByOldPassword(map)?.data)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getMonthlyTask(map: Map<String, Any>): Flow<MonthlyAchievementEntity?> {
        return flow {
            emit(mineApiService.monthlyTask(map)?.data)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 我的成就
     */
    suspend fun getMyAchievement(map: Map<String, Any>): Flow<MyAchievementEntity?> {
        return flow {
            emit(mineApiService.myAchievement(map)?.data)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 查询八门豆记录
     */
    suspend fun queryBamenBeanRecord(map: Map<String, Any>): Flow<MutableList<BamenBeanRecordInfo>?> {

        return flow {
            // The returned collection is copied into a mutable list, and a null response or null
            // data emits null.
            emit(mineApiService.queryBamenBeanRecord(map)?.data?.toMutableList())
        }.flowOn(Dispatchers.IO)
    }
    /**
     * 修改用户名，根据 updUsername 选择设置或修改接口
     */
    suspend fun updateUserName(map: MutableMap<String, String>): Flow<Any?> {
        return flow {
            val systemUser =SystemUserCache.getLoginUser()
            // setUsername is chosen only when a login user is cached and its updUsername is 0. For
            // example, updUsername 1, or no cached user at all, routes to modifyUsername.
            val outerFlow = if (systemUser != null && systemUser.updUsername == 0) loginApiService.setUsername(map)?.data
            else loginApiService.modifyUsername(map)?.data
            emit(outerFlow)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 检查用户信息的修改限制
     */
    suspend fun checkModifyUserInfo(map: Map<String, Any>): Flow<UserInfoModifyLimitEntity?> {
        return flow {
            emit(
                loginApiService.checkModifyUserInfo(
                    map
                )?.data
            )
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getDefaultAvatars(map: Map<String, Any>): Flow<MutableList<DefaultHeadInfo>?> {

        return flow {
            emit(loginApiService.getDefaultAvatars(map)?.data?.toMutableList())

        }.flowOn(Dispatchers.IO)
    }

    suspend fun getPointDetails(map: Map<String, Any>): Flow<MutableList<AchievementDetailsEntity>?> {
        // This method fetches the mine service from the factory on each collection instead of
        // using the mineApiService field.
        return flow {
            emit(
                Api3DomainRetrofit.getInstance().getApiService(MineApiService::class.java)
                    .getPointDetails(map)?.data?.toMutableList()
            )
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getAccumulatedTask(map: Map<String, Any>): Flow<AccumulatedAchievementEntity?> {
        return flow {
            emit(mineApiService.accumulatedTask(map)?.data)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 成就任务列表
     */
    suspend fun getAchievementTaskList(map: Map<String, Any>): Flow<LeadingTheWayEntity?> {
        return flow {
            emit(mineApiService.achievementTaskList(map)?.data)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun updateUserInfo(type: Int,userParam: String?):Flow<Any?>{
         return flow {
            // The parameters are built inside the flow, so the device values and token are read at
            // collection time, not when updateUserInfo is called.
            val  params = RequestParams.buildDeviceParams(BaseApplication.getContext())
             // With no cached login user the request still goes out, carrying an empty token.
             val token = SystemUserCache.getLoginUser()?.token ?:""
             params["token"] = token
            // A null userParam is sent as an empty string. An unmatched type makes no request, so
            // null is emitted.
            val  data = when(type){
                sexType -> {
                    params["sex"] =userParam ?:""
                    loginApiService.modifySex(params)
                }
                birthdayType -> {
                    params["birthday"] =userParam ?:""
                    loginApiService.modifyBirthday(params)
                }
                else -> null
            }
            emit(data?.data)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun modifyAvatar(avatar: String?):Flow<StrResultEntity> {
        // Here the parameters are built before the flow, so the token is captured when
        // modifyAvatar is called. A flow collected later still uses that earlier token.
        val mutableMap = RequestParams.buildDeviceParams(BaseApplication.getContext())
        val token = SystemUserCache.getLoginUser()?.token ?:""
        mutableMap["token"] =  token
        mutableMap["avatar"] = avatar ?:""

        return flow {
            // The whole StrResultEntity is emitted, not just its data, so callers can inspect the
            // full result.
            emit(loginApiService.modifyAvatar(mutableMap))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Parameters are assembled eagerly at call time, as in modifyAvatar, and a null nickname is
     * sent as an empty string.
     */
    suspend fun modifyNickname(nickname: String?):Flow<StrResultEntity> {

        val mutableMap = RequestParams.buildDeviceParams(BaseApplication.getContext())
        val token = SystemUserCache.getLoginUser()?.token ?:""
        mutableMap["token"] =  token
        mutableMap["nickname"] =  nickname ?:""
        return flow {
            // This emits the full StrResultEntity from the nickname request, matching
            // modifyAvatar.
            emit(loginApiService.modifyNickname(mutableMap))
        }.flowOn(Dispatchers.IO)
    }
}
