/*
 * Pages app entries in the same way as ZeroYuanColumnVM and also claims vouchers. receiveVouchers
 * runs the repo call in viewModelScope and reports the outcome only through message, so observers
 * see either "success" or an error text.
 */
package com.torvenix.bamenshenqi.appcenter.vm.oneyuan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.repo.ZeroYuanZoneRepo
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppVoucherEntity
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import app.common.RequestParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ZeroYuanTagVM : BasePageLoadViewModel<AppInfoEntity>(){

    var dataId = 0
    /**
     *  领取成功/报错 信息
     */
    val message = MutableLiveData<String>()

    private val repo: ZeroYuanZoneRepo by lazy { ZeroYuanZoneRepo() }

    /**
     * Each call reads dataId and page at that moment and asks for 10 entries per page.
     */
    override suspend fun fetchPage(): Flow<List<AppInfoEntity>?> {
        val params = RequestParams.buildBasicObjectParams(appInstance).apply {
            put("dataId", dataId)
            put("pageNum", page.toString())
            // page size
            put("pageSize", 10.toString())
        }
        return repo.getCommonList(params)
    }

    /**
     * 领取返利券 n元領
     */
    fun receiveVouchers(entity: AppVoucherEntity?, params: Map<String, Any>) {
        viewModelScope.launch {
            repo.receiveVouchers(params)
                .catch {
                    if (it is ApiException) {
                        message.postValue(it.errorMsg)
                    } else {
                        message.postValue(appInstance.getString(R.string.link_fail))
                    }
                }
                .collect {
                    message.postValue("success")
                }
        }
    }
}
