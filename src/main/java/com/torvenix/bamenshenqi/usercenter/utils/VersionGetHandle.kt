/*
 * Polls a server for an update URL on behalf of one lifecycle owner at a time and reports the
 * outcome as sticky EventBus events. start builds the request parameters, attaches a
 * UrlStatusObserver to a fresh LiveData bound to the owner and fires the first requestUrl. Each
 * result is posted from an IO coroutine and reaches the observer on the main thread, which either
 * schedules another attempt or finishes. owner, urlLiveData and attemptCount are shared state that
 * stopRequest resets, and a non-null owner marks a poll as active.
 */
package com.torvenix.bamenshenqi.usercenter.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.base.common.utils.PublicParamsUtils
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.UpdataUrlBean
import com.torvenix.bamenshenqi.usercenter.repo.MineRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object VersionGetHandle : BaseViewModel() {
    /**
     * The check in requestUrl runs before the increment, so requests are made while attemptCount
     * is 0 through 10, eleven in all, and the twelfth call gives up.
     */
    private val MAX_ATTEMPTS = 10

    /**
     * Written on IO threads by requestUrl and reset on the main thread by stopRequest.
     */
    @Volatile
    private var attemptCount = 0
    private var owner: LifecycleOwner? = null
    private var urlLiveData: MutableLiveData<UpdataUrlBean>? = null

    fun start(packageName: String?, versionCode: Int, owner: LifecycleOwner) {
        // A held owner means a poll is under way. stopRequest clears it so that a later
        // start can run.
        if (this.owner != null) return

        this.owner = owner
        urlLiveData = MutableLiveData()
        val map = PublicParamsUtils.getPublicParams().apply {
            put("version", versionCode.toString())
            put("packageName", packageName ?: "")
        }
        // Bound to owner, so results are delivered on the main thread only while the owner is at
        // least started.
        urlLiveData?.observe(owner, UrlStatusObserver(map))
        // The identity check ends only the poll that belongs to this owner, not one started later
        // by another owner.
        owner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_DESTROY && this.owner === source) stopRequest()
        })

        requestUrl(map)
    }

    // Each attempt waits 2s first; once MAX_ATTEMPTS is exceeded the polling gives up
    fun requestUrl(map: MutableMap<String, String>) {
        GlobalScope.launch(Dispatchers.IO) {
            if (attemptCount > MAX_ATTEMPTS) {
                EventBus.getDefault().postSticky(UpdataUrlBean("", 1))
                stopRequest()
                return@launch
            }

            delay(2000)
            attemptCount++

            MineRepo().getUpdataUrl(map)
                .catch { urlLiveData?.postValue(null) }
                .collect { urlLiveData?.postValue(it) }
        }
    }

    fun stopRequest() {
        // Runs on Main because LiveData.removeObservers must be called on the main thread, so the
        // reset lands after stopRequest has returned.
        GlobalScope.launch(Dispatchers.Main) {
            attemptCount = 0
            owner?.let { urlLiveData?.removeObservers(it) }
            owner = null
        }
    }

    class UrlStatusObserver(private val map: MutableMap<String, String>) : Observer<UpdataUrlBean?> {
        override fun onChanged(bean: UpdataUrlBean?) {
            if (bean != null) {
                when (bean.urlStatus) {
                    1 -> {
                        // Status 1 queues another delayed attempt with the same parameters.
                        requestUrl(map)
                    }

                    2 -> {
                        EventBus.getDefault().postSticky(bean)
                        stopRequest()
                    }
                }
            } else {
                // A null value comes from the flow's catch, so polling stops and a bean with
                // status 0 is posted.
                stopRequest()
                EventBus.getDefault().postSticky(UpdataUrlBean("", 0))
            }
        }
    }
}
