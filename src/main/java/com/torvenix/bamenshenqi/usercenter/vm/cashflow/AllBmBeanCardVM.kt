/*
 * Pages through a card list from the repo and runs a two-step merge flow, reporting each outcome
 * to observers through its own LiveData signal via postValue. Paging state is kept in pageNum,
 * flag and loading: refreshList resets to page 1 and loadNextPage moves forward. onMergeClick
 * joins the selected ids into one string and sends them to checkMergeCard, which posts to
 * checkResult or checkErrorMessage. mergeCard is a separate public call whose result goes to
 * mergeResult. Each request is launched in viewModelScope.
 */
package com.torvenix.bamenshenqi.usercenter.vm.cashflow

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.BmCardBean
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.CheckMergeCardBean
import com.torvenix.bamenshenqi.usercenter.repo.MineRepo
import app.common.PrefsUtils
import app.common.RequestParams
import app.common.ToastUtils
import app.config.AppConfig
import app.ui.dialog.DialogFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class AllBmBeanCardVM : BaseViewModel() {

    val repo: MineRepo by lazy { MineRepo() }

    val application = BaseApplication.getBaseApplication()
    val cardList: MutableLiveData<List<BmCardBean>> = MutableLiveData()

    // 初始加载错误提示
    val loadErrorMessage: MutableLiveData<String> = MutableLiveData()
    val firstPageEmpty: MutableLiveData<Unit> = MutableLiveData()

    // 加载更多
    val loadMoreEmpty: MutableLiveData<Unit> = MutableLiveData()

    val loadFinished: MutableLiveData<Unit> = MutableLiveData()

    // 合卡结果
    val mergeResult: MutableLiveData<String> = MutableLiveData()

    // 判断合卡错误信息
    val checkErrorMessage: MutableLiveData<String> = MutableLiveData()
    // 判断合卡结果
    val checkResult: MutableLiveData<CheckMergeCardBean> = MutableLiveData()
    // 选中合卡的id
    val selectedIds: MutableLiveData<List<String>> = MutableLiveData()

    /**
     * 非首页加载失败时为 true，下次加载不翻页
     */
    private var loading = false
    /**
     * One-based page index sent with each request. When it equals 1, loadCardList uses the
     * first-page error and empty signals instead of the load-more ones.
     */
    var pageNum: Int = 1

    var flag: String? = null


    /**
     * Each successful call posts only the fetched page to cardList, so cardList holds the latest
     * page's items, not a running total of all pages.
     */
    private fun loadCardList() {
        val parameterHashMap: MutableMap<String, String> = RequestParams.buildTokenParams(application)
        parameterHashMap["pageNum"] = pageNum.toString()
        parameterHashMap["pageSize"] = "10"
        // Kotlin's toString on a null String yields the text "null", so a null flag is sent as
        // that literal.
        parameterHashMap["flag"] = flag.toString()

        viewModelScope.launch {
            repo.bmbCardList(parameterHashMap)
                .catch {
                    showError(it)
                    if (pageNum == 1) {
                        if (it is ApiException) {
                            loadErrorMessage.postValue(it.errorMsg)
                        }
                    } else {
                        loading = true
                        loadFinished.postValue(Unit)
                    }
                }
                .collect {
                    // Any success clears loading. An empty or null result fires firstPageEmpty on
                    // page 1 and loadMoreEmpty on later pages.
                    if (pageNum == 1) {
                        loading = false
                        if (!it.isNullOrEmpty()) {
                            cardList.postValue(it)
                        } else {
                            firstPageEmpty.postValue(Unit)
                        }
                    } else {
                        loading = false
                        if (!it.isNullOrEmpty()) {
                            cardList.postValue(it)
                        } else {
                            loadMoreEmpty.postValue(Unit)
                        }
                    }
                }
        }
    }

    /**
     * 加载下一页
     */
    fun loadNextPage() {
        // Example: page 2 succeeded, so loading is false and the next call moves pageNum to 3. If
        // page 3 then fails, loading becomes true, pageNum stays 3, and the following call retries
        // page 3.
        if (!loading) pageNum += 1
        loadCardList()
    }

    /**
     * 刷新页面
     */
    fun refreshList() {
        // Only pageNum is reset here. loading is cleared only when the page-1 request succeeds.
        pageNum = 1
        loadCardList()
    }

    private fun checkMergeCard(map: Map<String, Any>) {
        viewModelScope.launch {
            // The response is unwrapped with data() before it is posted. An error with an empty
            // message goes only to showError and posts nothing.
            repo.checkMergeCard(map).map { it.data() }
                .catch {
                    showError(it)
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        checkErrorMessage.postValue(it.errorMsg)
                    }
                }
                .collect {
                    checkResult.postValue(it)
                }
        }
    }

    fun mergeCard(map: Map<String, Any>) {
        viewModelScope.launch {
            // Unlike the check step, a non-empty ApiException message is shown directly as a toast
            // rather than posted to a LiveData.
            repo.mergeCard(map)
                .catch {
                    showError(it)
                    if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                        ToastUtils.show(BaseApplication.getBaseApplication(), it.errorMsg)
                    }
                }
                .collect {
                    mergeResult.postValue(it)
                }
        }
    }

    fun showDescription(view: View){
        // 先按 in_card_description 取说明，为空则使用字符串资源
        var description = PrefsUtils.getString("in_card_description")
        if (TextUtils.isEmpty(description)) {
            description = view.context.getString(R.string.hexagram_description_content)
        }

        val dialog = DialogFactory.showInputDialog(
            view.context,
            "合卡说明",
            description,
            "我知道了",
            null
        )
        dialog.show()
    }

    fun onMergeClick(view: View){
        // A null selection counts as AppConfig.EMPTY_COUNT. Any count below
        // AppConfig.RULE_MIN_MERGE_COUNT stops here with a toast.
        if ((selectedIds.value?.size ?: AppConfig.EMPTY_COUNT) < AppConfig.RULE_MIN_MERGE_COUNT) {
            ToastUtils.show(view.context, "合卡不能小于2张")
            return
        }
        val sb = StringBuilder()
        selectedIds.value?.forEach {
            sb.append(it)
            sb.append(",")
        }
        // Drops the trailing comma: ["a","b"] builds "a,b," and becomes "a,b".
        val ids = sb.toString().substring(0, sb.length - 1)
        val checkParamsMap: MutableMap<String, Any> = RequestParams.buildBasicObjectParams(view.context)
        checkParamsMap["ids"] = ids
        // Only the check runs here. The merge itself needs a separate mergeCard call with its own
        // map.
        checkMergeCard(checkParamsMap)
    }
}
