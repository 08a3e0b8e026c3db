/*
 * Holds state for the one-yuan column page: a paged app list fetched through the base class, plus
 * VIP and member-privilege info. Callers set dataId, filterUserPlayed and keyword before a page
 * loads, because fetchPage reads them on every request.
 */
package com.torvenix.bamenshenqi.appcenter.vm.oneyuan

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.repo.ZeroYuanZoneRepo
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.basecommons.bean.MemberCenterBean
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.Flow
import app.common.RequestParams
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * @desc ：一元专区专栏页面vm
 */
class OneYuanColumnVM : BasePageLoadViewModel<AppInfoEntity>() {

    //特权数据
    val vipInfo = MutableLiveData<MemberCenterBean?>()

    //专栏id
    var dataId = 0

    //已玩游戏过滤方式
    var filterUserPlayed = 0


    /**
     * Search text; an empty value means no search filter is sent.
     */
    var keyword = ""


    private val repo by lazy { ZeroYuanZoneRepo() }


    /*
   * 查询专区特权信息
   *
   * */
    fun loadVipInfo(param: Map<String, String>) {
        viewModelScope.launch {
            repo.getVipInfo(param).catch {
                // On any failure null is posted, so observers get a cleared value instead of
                // keeping the last one.
                vipInfo.postValue(null)
            }.collect {
                vipInfo.postValue(it)
            }
        }
    }


    override suspend fun fetchPage(): Flow<List<AppInfoEntity>?> {
        val params = RequestParams.buildBasicObjectParams(appInstance)
        params["dataId"] = dataId
        // page comes from the base class; it and the page size go out as strings, while dataId and
        // filterUserPlayed stay numbers.
        params["pageNum"] = page.toString()
        //每页条数
        params["pageSize"] = 10.toString()

        // An empty keyword leaves searchKeyword out rather than sending an empty search.
        if (!TextUtils.isEmpty(keyword)) {
            params["searchKeyword"] = keyword
        }
        params["filterUserPlayed"] = filterUserPlayed
        return repo.getCommonList(params)
    }

    /**
     * 获取会员中心专享特权
     */
    fun fetchAllPrivilege(param: Map<String, String>): MutableLiveData<MemberCenterBean?> {
        // Each call builds a new LiveData, so callers must observe the returned object; repeated
        // calls do not share results.
        val memberCenterBean = MutableLiveData<MemberCenterBean?>()
        viewModelScope.launch {
            repo.getMemberCenterInfo(param).catch {
                memberCenterBean.postValue(null)
            }.collect {
                memberCenterBean.postValue(it)
            }
        }


        return memberCenterBean

    }

}
