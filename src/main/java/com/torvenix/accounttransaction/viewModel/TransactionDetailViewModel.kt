/*
 * Loads and shows the detail of one account-trade item, and runs the seller actions on it.
 * loadFromIntent copies the launch extras into the public fields and then loads. When
 * transactionIn is false, status and order number are first fetched by id, and only then is the
 * detail query run. selectRequest picks a repository query by status, stores the result in
 * detailObservable and reports the outcome through detailLoaded. The cancel, pull-off and price
 * actions post to LiveData on success, and failures go through showError.
 */
package com.torvenix.accounttransaction.viewModel

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import com.torvenix.accounttransaction.bean.TransactionDetailsBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.accounttransaction.ui.databinding.TransactionDetailObservable
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.basecommons.bean.ReportReasonEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class TransactionDetailViewModel : AtBaseViewModel() {

    var transactionId = ""
    var status = ""
    var orderNo = ""
    var paySuccess = ""
    var multiple = ""
    /**
     * When true, loadDetail queries the detail directly with the passed status; when false, it
     * first fetches status and orderNo from the id.
     */
    var transactionIn = false
    var refreshResult = ""

    private val repository: AccountTransactionRepo = repo
    val detailObservable = TransactionDetailObservable()
    val reasonList = MutableLiveData<List<ReportReasonEntity>>()
    val detailLoaded = MutableLiveData<Boolean>()
    val actionSuccess = MutableLiveData<Boolean>()
    val modifyPriceResult = MutableLiveData<Unit>()

    /**
     * A null intent leaves every field unchanged and loads nothing; a missing string extra becomes
     * an empty string.
     */
    fun loadFromIntent(intent: Intent?) {
        intent?.let { data ->
            transactionId = data.getStringExtra("id") ?: ""
            status = data.getStringExtra("status") ?: ""
            orderNo = data.getStringExtra("orderNo") ?: ""
            paySuccess = data.getStringExtra("paySuccess") ?: ""
            multiple = data.getStringExtra("multiple") ?: ""
            transactionIn = data.getBooleanExtra("transactionIn", false)
            refreshResult = data.getStringExtra("refreshResult") ?: ""
            loadDetail()
        }
    }

    /**
     * If transactionIn is false and the id is empty, no request is made and detailLoaded is not
     * updated.
     */
    fun loadDetail() {
        if (transactionIn) {
            requestDetail()
        } else if (!TextUtils.isEmpty(transactionId)) {
            val params = RequestParams.buildBasicObjectParams(appContext)
            params["id"] = transactionId
            requestGoodStatus(params)
        }
    }

    fun requestReportReasons() {
        val params = RequestParams.buildBasicObjectParams(appContext)
        params["module"] = "ACCOUNT_TRANSACTION"
        viewModelScope.launch {
            repo.getReportReasonList(params)
                .catch { showError(it) }
                .collect { reasonList.postValue(it) }
        }
    }

    fun requestDetail() {
        viewModelScope.launch {
            selectRequest()
        }
    }

    private suspend fun selectRequest() {
        val params = RequestParams.buildBasicObjectParams(appContext)

        // It stops early only when both keys are empty, so a query can still run with an empty
        // key, because each branch sends just one of them.
        if (TextUtils.isEmpty(transactionId) && TextUtils.isEmpty(orderNo)) {
            detailLoaded.value = false
            return
        }

        // Statuses 4, 7, 8 and 1 query by orderNo, and 2, 3, 5 and 6 query by transactionId.
        // Statuses 3 and 6 share the in-audit query, but only 3 sets the cancel title and loads
        // report reasons.
        when (status) {
            "4", "7", "8" -> {
                params["orderNo"] = orderNo
                repository.getAlreadySoldDetails(params)
            }

            "1" -> {
                params["orderNo"] = orderNo
                repository.getAlreadyPurchasedDetails(params)
            }

            "2" -> {
                detailObservable.title = appContext.getString(R.string.cancel_transaction)
                // The reasons load in their own coroutine, so they may arrive before or after the
                // detail.
                requestReportReasons()
                params["id"] = transactionId
                repository.getInSaleDetails(params)
            }

            "3" -> {
                detailObservable.title = appContext.getString(R.string.cancel_transaction)
                requestReportReasons()
                params["id"] = transactionId
                repository.getInAuditDetails(params)
            }

            "5" -> {
                params["id"] = transactionId
                repository.getClosedDetails(params)
            }

            "6" -> {
                params["id"] = transactionId
                repository.getInAuditDetails(params)
            }

            // Unknown status: fail so the error path below runs
            else -> flow<TransactionDetailsBean> {
                throw Exception()
            }
        }.catch {
            detailLoaded.value = false
            showError(it)
        }.collect {
            // Each emitted bean replaces the previous one and sets detailLoaded to true again.
            detailObservable.detailsBean = it
            detailObservable.bindStatus(appContext, status)
            detailLoaded.value = true
        }

    }

    fun cancelSale(params: Map<String, Any>) {
        viewModelScope.launch {
            repository.cancelSale(params)
                .catch {
                    showError(it)
                }
                .collect {
                    // Cancel and pull-off both post true here, so an observer cannot tell which
                    // action succeeded from this value.
                    actionSuccess.value = true
                }
        }
    }

    fun modifyPrice(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.modifyPrice(params)
                .catch {
                    showError(it)
                }
                .collect {
                    // A price change signals modifyPriceResult rather than actionSuccess.
                    modifyPriceResult.value = Unit
                }
        }
    }

    fun pullOffShelves(params: Map<String, Any>) {
        viewModelScope.launch {
            repository.pullOffShelves(params)
                .catch {
                    showError(it)
                }
                .collect {
                    actionSuccess.value = true
                }
        }
    }

    /**
     * selectRequest runs inside this same coroutine, after status and orderNo have been
     * overwritten from the response.
     */
    private fun requestGoodStatus(params: Map<String, Any>) {
        viewModelScope.launch {
            repository.getGoodsStatus(params)
                .catch {
                    showError(it)
                    detailLoaded.value = false
                }.collect {
                    // A null response ends the load without setting detailLoaded.
                    if (it != null) {
                        // A missing status becomes an empty string, which falls into
                        // selectRequest's unknown-status branch and fails the load.
                        status = it.status ?: ""
                        orderNo = it.orderNo ?: ""
                        selectRequest()
                    }
                }
        }
    }

}
