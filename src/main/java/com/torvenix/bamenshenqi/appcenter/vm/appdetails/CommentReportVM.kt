/*
 * Loads report reasons and report details, and submits a report, through AppRepo flows, and
 * exposes the results as LiveData for an observing screen. Each method launches a coroutine in
 * viewModelScope and posts every emitted value; postValue delivers it to observers on the main
 * thread. Failures are printed and otherwise dropped, except in submission.
 */
package com.torvenix.bamenshenqi.appcenter.vm.appdetails

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.ToastUtils
import com.torvenix.bamenshenqi.appcenter.data.bean.comment.ReportDetailsInfo
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.ReportReasonEntity
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CommentReportVM : BaseViewModel() {

    /**
     * Created on first use and shared by all three methods.
     */
    val repo by lazy {
        AppRepo()
    }

    val reportDetails = MutableLiveData<ReportDetailsInfo>()
    val reasonList = MutableLiveData<List<ReportReasonEntity>>()
    fun loadReasonList(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getReportReasonList(map)
                .catch { it.printStackTrace() }
                .collect {
                    // A failed load posts nothing, so reasonList keeps its previous value.
                    reasonList.postValue(it)
                }
        }
    }
    /**
     * Carries no data; each emission of the submit flow posts Unit as a success signal.
     */
    val reportResult = MutableLiveData<Unit>()
    fun submitReport(map: Map<String, Any>) {
       viewModelScope.launch {
           repo.reportApp(map)
               .catch { e ->
                   e.printStackTrace()
                   // Only an ApiException with a non-empty message shows a toast, and no failure
                   // posts to reportResult.
                   if (e is ApiException) {
                       if (!TextUtils.isEmpty(e.errorMsg)) {
                           ToastUtils.show(BaseApplication.getBaseApplication(), e.errorMsg)
                       }
                   }
               }
               .collect {
                   reportResult.postValue(Unit)
               }
       }
    }

    fun loadReportDetails(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getReportDetails(map)
                .catch { it.printStackTrace() }
                .collect { reportDetails.postValue(it)}
        }
    }

}
