/*
 * Backs the user-center "mine" screen. Each public method launches a coroutine in viewModelScope,
 * collects one Flow from MineRepo or LoginRepo, and posts each emitted value to a LiveData field
 * that the UI observes. Several methods first check the login state in SystemUserCache and do
 * nothing when the user is logged out. Failures are caught upstream of collect: most call
 * showError, and some also post a fallback value such as null or 0. Calls are independent, so
 * repeated calls run side by side and their results may post in any order.
 */
package com.torvenix.bamenshenqi.usercenter.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.BmNewUserInfo
import com.torvenix.bamenshenqi.basecommons.bean.BmShareInfo
import com.torvenix.bamenshenqi.basecommons.bean.RedNumberInfo
import com.torvenix.bamenshenqi.basecommons.bean.RedPointInfo
import com.torvenix.bamenshenqi.basecommons.bean.UserPointBean
import com.torvenix.bamenshenqi.forum.bean.ModuleUserAuthenBean
import com.torvenix.bamenshenqi.usercenter.bean.BamenPeas
import com.torvenix.bamenshenqi.usercenter.bean.ContentBean
import com.torvenix.bamenshenqi.usercenter.bean.TaskCenterInfo
import com.torvenix.bamenshenqi.usercenter.repo.LoginRepo
import com.torvenix.bamenshenqi.usercenter.repo.MineRepo
import app.common.RequestParams
import app.download.util.SystemUserCache
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MineVM : BaseViewModel() {
    /**
     * Receives null when the menu request fails, so observers must handle a null list as well as
     * null entries.
     */
    val menuList = MutableLiveData<List<ContentBean?>?>()
    val peas = MutableLiveData<BamenPeas?>()
    val userPoint = MutableLiveData<UserPointBean?>()
    val moduleAuthen = MutableLiveData<ModuleUserAuthenBean?>()
    val unReadCount = MutableLiveData<Int>()
    /**
     * Declared with a non-null list type, yet getRedPointList posts null here on failure.
     */
    val redPointList = MutableLiveData<List<RedPointInfo>>()
    val redNumberList = MutableLiveData<List<RedNumberInfo>>()
    val batchResult = MutableLiveData<String>()
    val shareInfo = MutableLiveData<BmShareInfo>()
    val taskInfo = MutableLiveData<TaskCenterInfo>() //任务信息
    val newUserInfo = MutableLiveData<BmNewUserInfo?>()

    /**
     * Lazy, so each repository is built on first use rather than when the ViewModel is created.
     */
    val repo by lazy { MineRepo() }
    val repoLogin by lazy { LoginRepo() }


    //获取用户豆豆信息
    fun getUserExtendMore() {
        // When logged out, or when SystemUserCache.getInstance() returns null, no request is made
        // and peas keeps its previous value.
        if (SystemUserCache.getInstance()?.isLoginStatus() == true) {
            viewModelScope.launch {
                // catch only handles exceptions from the upstream flow, so an error thrown inside
                // collect is not passed to showError.
                repo.getUserExtendMore().catch { showError(it) }
                    .collect {
                        peas.postValue(it)
                    }
            }
        }
    }

    //获取菜单红点信息
    fun getRedPointList(context: Context?) {
        if (SystemUserCache.getInstance()?.isLoginStatus() == true) {
            // Parameters are built on the calling thread before the coroutine starts, and the
            // nullable context is passed through unchanged.
            val params = RequestParams.buildBasicParams(context)
            viewModelScope.launch {
                repo.getRedPointList(params).catch {
                    // On failure this posts null without calling showError, so existing red points
                    // are cleared with no message.
                    redPointList.postValue(null)
                }
                    .collect {
                        redPointList.postValue(it)
                    }
            }
        }
    }

    //请求新加红点
    fun redNumberList(context: Context?) {
        if (SystemUserCache.getInstance()?.isLoginStatus() == true) {
            val params = RequestParams.buildBasicParams(context)
            viewModelScope.launch {
                repo.redNumberList(params).catch { showError(it) }
                    .collect {
                        redNumberList.postValue(it)
                    }
            }
        }
    }


    //获取模块用户信息接口
    fun getModuleUserAuthentication(params: Map<String, String>) {
        if (SystemUserCache.getInstance()?.isLoginStatus() == true) {
            viewModelScope.launch {
                repo.getModuleUserAuthentication(params)
                    .catch {
                        showError(it)
                        // Posting null lets observers reset the authentication state instead of
                        // keeping stale data.
                        moduleAuthen.postValue(null)
                    }
                    .collect {
                        moduleAuthen.postValue(it)
                    }
            }
        }
    }

    /**
     * Has no login check, so it also runs for guests.
     */
    fun getShareInfo(params: Map<String, String>) {
        viewModelScope.launch {
            repo.getShareInfo(params).catch {
                showError(it)
            }
                .collect {
                    shareInfo.postValue(it)
                }
        }
    }



    //获取未读消息数量
    fun getUnReadMessageCount(params: Map<String, String>) {
        if (SystemUserCache.getInstance()?.isLoginStatus() == true) {
            viewModelScope.launch {
                repo.getUnReadMessageCount(params)
                    .catch {
                        showError(it)
                        // Failure falls back to a count of 0 rather than null, matching the
                        // non-null Int type.
                        unReadCount.postValue(0)
                    }
                    .collect {
                        unReadCount.postValue(it)
                    }
            }
        }
    }



    //获取用户积分信息
    fun getUserPoint(params: Map<String, String>) {
        // Has no login check, unlike the peas and message requests.
        viewModelScope.launch {
            repo.getUserPoint(params).catch {
                showError(it)
                userPoint.postValue(null)
            }
                .collect {
                    userPoint.postValue(it)
                }
        }
    }

    //获取我的菜单
    fun requestMyMenu(params: Map<String, String>) {
        viewModelScope.launch {
            repo.requestMyMenu(params)
                .catch {
                    showError(it)
                    menuList.postValue(null)
                }
                .collect {
                    menuList.postValue(it)
                }
        }
    }

    //获取任务信息
    fun taskInfo(params: Map<String, String>) {
        viewModelScope.launch {
            repo.taskInfo(params).catch {
                // On failure only the error is shown, and taskInfo keeps its last value.
                showError(it)
            }
                .collect {
                    taskInfo.postValue(it)
                }
        }
    }

    //批量收藏
    fun batchCollect(params: Map<String, String>) {
        viewModelScope.launch {
            // On failure batchResult is not updated, so observers see no new value.
            repo.batchCollect(params).catch { showError(it) }
                .collect {
                    batchResult.postValue(it)
                }
        }
    }

    //根据token换取用户信息
    fun byTokenGetUserInfo(params: Map<String, String>){
        viewModelScope.launch {
            // Failure both shows the error and posts null, so observers learn the token exchange
            // produced no user.
            repoLogin.byTokenGetUserInfo(params).catch { showError(it) ;newUserInfo.postValue(null) }
                .collect {
                    newUserInfo.postValue(it)
                }
        }
    }



}
