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
 * 13 when the phone was unbound; requestFinished gets the same number when that request failed (its
 * error shown).
 */
class IdentifyingCodeVM : BaseViewModel() {

    private val repo by lazy { LoginRepo() }

    val codeResult = MutableLiveData<Int>()
    val requestFinished = MutableLiveData<Int>()

    // the names that the phone and security screens read the same results and calls under
    val verifyResult get() = codeResult
    val resultLiveData get() = codeResult
    val sendCodeResult get() = requestFinished
    val stepLiveData get() = requestFinished
    fun requestVerifyCode(params: Map<String, Any>) = sendIdentifyingCode(params)
    fun sendVerifyCode(params: Map<String, Any>) = sendIdentifyingCode(params)
    fun submitVerifyCode(tel: String, code: String) = checkIdentifyingCode(tel, code)

    fun sendIdentifyingCode(params: Map<String, Any>) = request(1) { repo.send2Mobile(params) }

    fun checkIdentifyingCode(tel: String, code: String) = request(2) { repo.checkIdentifyingCode(tel, code) }

    fun verifyIdentifyingCode(params: MutableMap<String, Any>) = request(13) { repo.unbindPhone(params) }

    private fun request(result: Int, call: suspend () -> kotlinx.coroutines.flow.Flow<*>) {
        viewModelScope.launch {
            call().catch {
                showError(it)
                requestFinished.postValue(result)
            }.collect { codeResult.postValue(result) }
        }
    }
}
