package com.torvenix.bamenshenqi.usercenter.vm.userinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * SMS verification codes: sends a code to a phone, checks the code the user typed, and unbinds the
 * phone with a checked code. codeResult gets 1 when a code was sent, 2 when a code checked out and
 * 13 when the phone was unbound; requestFinished gets 0 when a request failed (its error shown).
 */
class IdentifyingCodeVM : BaseViewModel() {

    private val repo by lazy { LoginRepo() }

    val codeResult = MutableLiveData<Int>()
    val requestFinished = MutableLiveData<Int>()

    fun sendIdentifyingCode(params: Map<String, Any>) = request(1) { repo.send2Mobile(params) }

    fun checkIdentifyingCode(tel: String, code: String) = request(2) { repo.checkIdentifyingCode(tel, code) }

    fun verifyIdentifyingCode(params: MutableMap<String, Any>) = request(13) { repo.unbindPhone(params) }

    private fun request(result: Int, call: suspend () -> kotlinx.coroutines.flow.Flow<*>) {
        viewModelScope.launch {
            call().catch {
                showError(it)
                requestFinished.postValue(0)
            }.collect { codeResult.postValue(result) }
        }
    }
}
