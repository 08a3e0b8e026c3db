package com.torvenix.bamenshenqi.appcenter.vm.appdetails

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.download.util.SystemUserCache
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.ReportReasonEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The report page of a game or a shared game (AppReportActivity): the report reasons, the report
 * itself (true once the server took it, false on any failure) and the user's contact.
 */
class AppReportVM : BaseViewModel() {

    private val repo by lazy { AppRepo() }
    private val reasons = MutableLiveData<MutableList<ReportReasonEntity>?>()
    private val reported = MutableLiveData<Boolean>()

    fun getReasonsLiveData(): LiveData<MutableList<ReportReasonEntity>?> = reasons

    fun getReportLiveData(): LiveData<Boolean> = reported

    fun getReportReasons(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getReportReasonList(map).catch {
                it.printStackTrace()
                reasons.postValue(null)
            }.collect { reasons.postValue(it) }
        }
    }

    fun report(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.reportApp(map).catch {
                it.printStackTrace()
                reported.postValue(false)
            }.collect { reported.postValue(true) }
        }
    }

    /** Keeps the contact the user gave in the cached user, so the next report starts with it. */
    fun setContact(contact: String?) {
        if (!TextUtils.isEmpty(contact)) SystemUserCache.setContact(contact)
    }
}
