/*
 * Loads the points balance on demand: each fetchIntegral call sends one request with
 * application-built params and posts the amount as text, with a missing result or amount posted as
 * "0". Errors go to showError and leave the previous text.
 */
package com.torvenix.bamenshenqi.usercenter.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The user's assets: the points balance as the points pages show it.
 */
class MyAssetsVM : BaseViewModel() {
    private val repo by lazy { MineRepo() }

    private val integralText = MutableLiveData<String>()

    /**
     * Exposed read-only, so only fetchIntegral writes it.
     */
    fun getIntegralText(): LiveData<String> = integralText

    fun fetchIntegral() {
        val params = RequestParams.buildBasicParams(BaseApplication.getBaseApplication())
        viewModelScope.launch {
            repo.getUserPoint(params)
                .catch { showError(it) }
                .collect { integralText.postValue((it?.amount ?: 0).toString()) }
        }
    }
}
