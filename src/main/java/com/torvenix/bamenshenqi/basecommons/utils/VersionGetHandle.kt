/*
 * Polls a config service for a box download URL after a version check, and publishes a ready
 * result as a sticky EventBus event. requestVersion creates a fresh MutableLiveData observed
 * through the caller's LifecycleOwner. requestUrl then fires a request on the IO dispatcher after
 * a 2-second delay and posts the response, or null on error, to that LiveData. onVersionUrlChanged
 * handles each posted value and either polls again or calls stopRequest, which resets the count,
 * drops the observer and forgets the owner. Everything lives in one singleton, so requestCount,
 * lifecycleOwner and liveData are shared by every caller.
 */
package com.torvenix.bamenshenqi.basecommons.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.UpdataUrlBean
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.service.ConfigApiService

import app.common.RequestParams

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

object VersionGetHandle : BaseViewModel() {

    private val MAX_REQUEST_COUNT = 10

    /**
     * Counts polls since the last stop; a nonzero value marks a running session and blocks
     * requestVersion.
     */
    private var requestCount = 0

    private var lifecycleOwner: LifecycleOwner? = null

    private var liveData: MutableLiveData<UpdataUrlBean?>? = null

    /**
     * Status 1 polls again with the same params. Status 2 is posted sticky, so subscribers that
     * register later still receive it, and then polling stops. Any other status or a null result,
     * including a failed request, also stops polling.
     */
    private fun onVersionUrlChanged(map: Map<String, String>, result: UpdataUrlBean?) {
        if (result != null) {
            if (result.urlStatus == 1) {
                requestUrl(map)
            } else if (result.urlStatus == 2) {
                EventBus.getDefault().postSticky(result)
                stopRequest()
            } else {
                stopRequest()
            }
        } else {
            stopRequest()
        }
    }

    fun requestVersion(packageName: String?, version: Int, lifecycleOwner: LifecycleOwner) {
        // Returns silently while a session runs, so a second caller's owner is never observed.
        if (requestCount > 0) return//防止多次调用请求
        this.lifecycleOwner = lifecycleOwner
        liveData = MutableLiveData()
        val map = RequestParams.getBaseParams()
        map["version"] = version.toString()
        map["packageName"] = packageName ?: ""
        // Observing through the owner delivers values only while it is at least started and drops
        // the observer when it is destroyed.
        liveData?.observe(lifecycleOwner) {
            onVersionUrlChanged(map, it)
        }
        // Stops only if this owner is still the one recorded, so an owner from an earlier session
        // is ignored.
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_DESTROY && this.lifecycleOwner === source) stopRequest()
        })
        requestUrl(map)
    }

    fun requestUrl(map: Map<String, String>) {
        // The count is checked before the increment: calls 1 to 11 see 0 to 10 and send a request,
        // and the 12th sees 11 and stops, so a session makes at most 11 requests.
        if (requestCount > MAX_REQUEST_COUNT) {//最大请求次数
            stopRequest()
            return
        }
        requestCount++
        GlobalScope.launch(Dispatchers.IO) {
            // Every poll waits 2 seconds before asking, the first one included.
            delay(2000)

            flow {
                val apiService = Api3DomainRetrofit.getInstance().getApiService(ConfigApiService::class.java)
                val apiResponse = apiService.getBoxDownloadUrl(map)
                emit(apiResponse?.data())
            }.catch {
                // An exception becomes a null value, which onVersionUrlChanged treats as a stop.
                liveData?.postValue(null)
            }.collect {
                liveData?.postValue(it)
            }
        }
    }

    fun stopRequest() {
        // The reset is posted to the main thread, so it happens after this returns; a
        // requestVersion call made right away can still see a nonzero count and return.
        GlobalScope.launch(Dispatchers.Main) {
            requestCount = 0
            lifecycleOwner?.let {
                // Removing the observers keeps a response that is still in flight from reaching
                // onVersionUrlChanged.
                liveData?.removeObservers(it)
            }
            lifecycleOwner = null
        }
    }

}
