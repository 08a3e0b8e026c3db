/*
 * Loads a game's gift list and claims a gift code. Each call launches a coroutine in
 * viewModelScope that collects one repository flow and posts the outcome to a LiveData the page
 * observes. giftData and cdk are written only here, and the page reads them through the two
 * read-only getters. A request still running when the view model is cleared is cancelled with its
 * scope.
 */
package com.torvenix.bamenshenqi.appcenter.vm.appdetails

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.ToastUtils
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.bean.appdetails.GameGiftEntity
import com.torvenix.bamenshenqi.appcenter.repo.AppRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** A game's ordinary gifts: the list with the user's accounts, and receiving a code. */
class AppGiftVM : BaseViewModel() {
    /**
     * Created on first use, so a view model that never loads anything never builds a repository.
     */
    private val repo by lazy { AppRepo() }
    private val giftData = MutableLiveData<GameGiftEntity?>()
    private val cdk = MutableLiveData<String?>()

    fun getGiftDataLiveData(): LiveData<GameGiftEntity?> = giftData

    fun getCdkLiveData(): LiveData<String?> = cdk

    /** A failed load posts null (the page then shows its error view). */
    fun loadGiftList(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getGameGiftsByAppId(map)
                .catch {
                    it.printStackTrace()
                    giftData.postValue(null)
                }
                .collect { giftData.postValue(it) }
        }
    }

    /** The code received, or null after a refusal, whose message is shown. */
    fun receiveGift(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getCdk(map)
                .catch {
                    it.printStackTrace()
                    // Only a server refusal with a non-empty message is shown word for word. Any
                    // other failure, including an ApiException with an empty message, shows the
                    // generic network error text.
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        ToastUtils.show(BaseApplication.instance(), it.errorMsg)
                    } else {
                        ToastUtils.showResource(BaseApplication.instance(), R.string.network_err)
                    }
                    // Null is posted after the toast in both branches, so the observer can tell a
                    // failed claim from a received code.
                    cdk.postValue(null)
                }
                .collect { cdk.postValue(it?.cdk) }
        }
    }
}
