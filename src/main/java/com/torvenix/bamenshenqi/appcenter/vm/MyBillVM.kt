/*
 * Fetches one bill-list page: billList passes the caller's query map unchanged to the repository
 * and returns a new LiveData that receives the page result.
 */
package com.torvenix.bamenshenqi.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.data.bean.BillBean
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.ModelPageInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MyBillVM : BaseViewModel() {

    private val repo by lazy { AppRepo() }

    fun billList(map: Map<String, Any>): MutableLiveData<ModelPageInfo<BillBean>> {
        val dataLD = MutableLiveData<ModelPageInfo<BillBean>>()
        viewModelScope.launch {
            repo.getBillList(map)
                .catch {
                    it.printStackTrace()
                    // Failure prints the trace and posts null, so observers must read null as a
                    // failed load rather than an empty page.
                    dataLD.postValue(null)
                }
                .collect {
                    dataLD.postValue(it)
                }
        }
        return dataLD
    }

}
