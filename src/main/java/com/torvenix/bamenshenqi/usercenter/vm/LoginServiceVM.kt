/*
 * Runs login and account requests for the user center and publishes each result through its own
 * LiveData field. Each public method launches a coroutine in viewModelScope, collects one Flow
 * from LoginRepo or one built around a direct Retrofit call, and posts the emitted value with
 * postValue, so observers receive it on the main thread. On failure, most methods call the base
 * class's showError, and some also post null or false so observers see that the request ended.
 * requestAdvOpen differs: it posts nothing and instead writes one ad entry into the "advId"
 * preferences and the "advObject" cache entry.
 */
package com.torvenix.bamenshenqi.usercenter.vm

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import account.local.GsonUtils
import app.download.task.ListUtils
import app.download.util.CacheManager
import app.download.util.PrefsHelper
import com.bamenshenqi.greendaolib.bean.BmUserToken
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseServiceVM
import com.torvenix.bamenshenqi.basecommons.bean.BmNewUserInfo
import com.torvenix.bamenshenqi.basecommons.bean.BmUserInfo
import com.torvenix.bamenshenqi.basecommons.network.BmLayoutDomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.BmUserDomanRetrofit
import com.torvenix.bamenshenqi.basecommons.network.service.ConfigApiService
import com.torvenix.bamenshenqi.usercenter.bean.useinfo.OnekeyRegisterEntity
import com.torvenix.bamenshenqi.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class LoginServiceVM : BaseServiceVM() {

    /**
     * Created on first use, then shared by every method that goes through LoginRepo.
     */
    private val repo by lazy {
        LoginRepo()
    }

    val tokenLiveData = MutableLiveData<BmUserToken>()

    val userInfoLiveData = MutableLiveData<BmUserInfo>()

    val checkUserLiveData = MutableLiveData<Int>()

    val oneKeyRegisterLiveData = MutableLiveData<OnekeyRegisterEntity>()

    val newUserInfoLiveData = MutableLiveData<BmNewUserInfo>()

    /**
     * Holds true only when the server data is exactly true; a null value, a false value or a
     * failed request posts false.
     */
    val oneKeySwitchLiveData = MutableLiveData<Boolean>()


    fun requestOneKeyRegisterSwitch(){
        val map = RequestParams.buildBasicParams(BaseApplication.getBaseApplication())
        // Added on top of the basic request parameters so that the config call is asked about the
        // auto_register entry.
        map["code"] = "auto_register"
        viewModelScope.launch {
            flow {
                emit(BmUserDomanRetrofit.getInstance()
                    .getApiService(ConfigApiService::class.java).channelCheckOneKeyRegister(map).data())
            }.catch {
                it.printStackTrace()
                oneKeySwitchLiveData.postValue(false)
            }.collect {
                // Comparing with == true turns a null server value into false rather than passing
                // null to observers.
                oneKeySwitchLiveData.postValue(it == true)
            }
        }
    }

    fun byTokenGetUserInfo(params: Map<String, String>) {
        viewModelScope.launch {
            repo.byTokenGetUserInfo(params).catch {
                showError(it)
            }.collect {
                newUserInfoLiveData.postValue(it)
            }
        }
    }

    fun checkUser(params: Map<String, String>) {
        viewModelScope.launch {
            repo.checkUser(params).catch {
                showError(it)
            }.collect {
                checkUserLiveData.postValue(it)
            }
        }
    }

    fun newLogin(params: Map<String, String>) {
        viewModelScope.launch {
            repo.newLogin(params).catch {
                showError(it)
                // Posting null after the error lets observers tell that the login attempt ended,
                // so they must handle a null user.
                userInfoLiveData.postValue(null)
            }.collect {
                userInfoLiveData.postValue(it)
            }
        }
    }

    fun refreshToken(params: Map<String, String>) {
        viewModelScope.launch {
            // Failure is not shown to the user here; observers only receive null.
            repo.refreshToken(params).catch {
                tokenLiveData.postValue(null)
            }.collect {
                tokenLiveData.postValue(it)
            }
        }
    }

    fun sendPushClientId(params: Map<String, String>){
        viewModelScope.launch {
            repo.sendPushClientId(params).catch {
                showError(it)
            }.collect {
                // A successful report is only logged; no LiveData changes.
                Log.i("Sam.Green", "个推cid上报成功")
            }
        }
    }

    /**
     * 拉取广告配置并缓存待展示的广告
     */
    fun requestAdvOpen(){
        viewModelScope.launch {
            flow {
                emit(BmLayoutDomainRetrofit.getInstance()
                    .getApiService(ConfigApiService::class.java)
                    .advOpen().data())
            }
                .catch {
                }
                .collect {
                    it?.let {
                        // Only the first template is read, and only when its code equals "adv".
                        if (ListUtils.isNotEmpty(it.templates)) {
                                it.templates?.get(0)?.let {
                                    if ("adv" == it.code) {
                                        if (ListUtils.isNotEmpty(it.data)) {
                                            it.data?.let { data ->
                                                val prefsHelper =
                                                    PrefsHelper(BaseApplication.getBaseApplication(), "advId")
                                                val advElementsSize = data.size
                                                for (i in 0 until advElementsSize) {
                                                    // Walks the ad entries in order and picks the first
                                                    // whose stored preference value contains "-1". That
                                                    // entry's id is saved with its source, its JSON is
                                                    // stored under "advObject", and the loop stops. For
                                                    // example, with three entries where only entry 1
                                                    // matches, entry 1 is cached and entry 2 is never
                                                    // checked.
                                                    if (prefsHelper.getValue(data[i].id)!!
                                                            .contains("-1")
                                                    ) {
                                                        prefsHelper.putString(
                                                            data[i].id.toString(),
                                                            data[i].source.toString()
                                                        )
                                                        CacheManager.getInstance(BaseApplication.getBaseApplication())
                                                            .putString("advObject", GsonUtils.toJson(data[i]))

                                                        break
                                                    } else {
                                                        // last entry reached without a match: reset and store it
                                                        if (i == advElementsSize - 1) {
                                                            // When no entry matched by the last index, all
                                                            // "advId" preferences are wiped before the last
                                                            // entry is stored. So with three non-matching
                                                            // entries, only entry 2 remains saved and cached.
                                                            prefsHelper.clear()
                                                            prefsHelper.putString(
                                                                data[i].id.toString(),
                                                                data[i].source.toString()
                                                            )
                                                            CacheManager.getInstance(BaseApplication.getBaseApplication()).putString(
                                                                "advObject",
                                                                GsonUtils.toJson(data[i])
                                                            )
                                                        }
                                                    }
                                                }

                                            }
                                        }

                                    }

                            }
                        }
                    }
                }
        }
    }

    /**
     * Detaches the given owner from the token, user info, check, one-key register and new user
     * info streams. The one-key switch field is not part of this list.
     */
    override fun removeObservers(owner: LifecycleOwner) {
        tokenLiveData.removeObservers(owner)
        userInfoLiveData.removeObservers(owner)
        checkUserLiveData.removeObservers(owner)
        oneKeyRegisterLiveData.removeObservers(owner)
        newUserInfoLiveData.removeObservers(owner)
    }

    fun oneKeyRegister(params: Map<String, String>) {
        viewModelScope.launch {
            repo.oneKeyRegister(params).catch {
                // Failure posts null without showError, so observers must treat null as a failed
                // registration.
                oneKeyRegisterLiveData.postValue(null)
            }.collect {
                oneKeyRegisterLiveData.postValue(it)
            }
        }
    }
}
