package com.torvenix.bamenshenqi.appcenter.vm.appdetails

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.GiftTabEntity
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** The gifts tab of a game's detail page: how many gifts each kind has, and the "my gifts" dot. */
class AppDetailsGiftTabVM : BaseViewModel() {
    private val repo by lazy { AppRepo() }
    val giftTabData = MutableLiveData<GiftTabEntity?>()
    val redPointVisibility = MutableLiveData<Int?>()

    /** A failed count posts null: the tab then shows the ordinary gifts alone. */
    fun requestGiftTab(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getBagCount(map)
                .catch {
                    it.printStackTrace()
                    giftTabData.postValue(null)
                }
                .collect { giftTabData.postValue(it) }
        }
    }

    /** Clears the dot of the function code given; the dot hides once the server took it. */
    fun requestMyGiftRedPoint(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.redPointCancel(map)
                .catch { it.printStackTrace() }
                .collect { redPointVisibility.postValue(View.GONE) }
        }
    }
}
