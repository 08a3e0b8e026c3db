/*
 * Loads one voucher's details from a caller-built map into voucherDetails; a failure shows the
 * error and posts null, so an observer must treat null as a failed load and not as an empty
 * voucher.
 */
package com.torvenix.bamenshenqi.usercenter.vm.cashflow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.CashCouponDetailsBean
import com.torvenix.bamenshenqi.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * One voucher of the wallet; a failed load posts null.
 */
class VoucherDetailsVM : BaseViewModel() {
    /**
     * The repository is created on the first request.
     */
    val repo by lazy { MineRepo() }

    val voucherDetails = MutableLiveData<CashCouponDetailsBean?>()

    fun getVoucherDetails(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.voucherDetails(map)
                .catch {
                    showError(it)
                    voucherDetails.postValue(null)
                }
                .collect { voucherDetails.postValue(it) }
        }
    }
}
