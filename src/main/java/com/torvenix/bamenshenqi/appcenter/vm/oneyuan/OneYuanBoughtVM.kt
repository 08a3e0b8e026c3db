/*
 * Loads the one-yuan gift bag list for a screen. getOneYuanGiftBag runs the repo's flow in
 * viewModelScope and posts either the result to giftBag or an error code to statusCode, so the
 * screen observes both.
 */
package com.torvenix.bamenshenqi.appcenter.vm.oneyuan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.data.bean.OneYuanGiftBagEntity
import com.torvenix.bamenshenqi.appcenter.repo.ZeroYuanZoneRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class OneYuanBoughtVM : BaseViewModel() {


    /**
     * Created on first use, so a view model that never loads anything builds no repo.
     */
    private val repo by lazy { ZeroYuanZoneRepo() }
    val giftBag = MutableLiveData<OneYuanGiftBagEntity>()
    val statusCode = MutableLiveData<Int>()

    /*
   * 0元专区-我的礼包-一元专区
   *
   * */
    fun getOneYuanGiftBag(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.oneYuanGiftBag(params)
                .catch {
                    if (it is ApiException) {
                        statusCode.postValue(it.statusCode)
                    } else {
                        // Errors other than ApiException carry no status code, so -1 is posted to
                        // mark them.
                        statusCode.postValue(-1)
                    }
                }.collect {
                    giftBag.postValue(it)
                }
        }

    }
}
