/*
 * Lists the user's games that have child accounts, 10 games a page, filtered by sort type, filter
 * type and the search keyword, and shows them as expandable nodes. Each game's child accounts are
 * fetched only when loadChildAccounts is called, through the same selectTrumpet call keyed by
 * taurusGameId. pageNum is shared by setRefresh, loadMore and requestData, and a failed later page
 * rolls it back. Page results go to exactly one of the error, empty, load-more-end, load-more-fail
 * or list LiveData, depending on the page and the result. bindChildAccount reports only success or
 * failure as a Boolean.
 */
package com.torvenix.accounttransaction.viewModel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import accounttransaction.entity.TrumpetChildResult
import app.common.RequestParams
import com.chad.library.adapter.base.entity.node.BaseNode
import com.torvenix.accounttransaction.bean.TrumpetEntity
import com.torvenix.accounttransaction.bean.TrumpetOneEntity
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 我的小号：按游戏分组的小号，展开游戏时取其小号，设置上号小号
 */
class MyTrumpetViewModel : AtBaseViewModel() {
    /**
     * The 1-based page that requestData sends. setRefresh(true) resets it to 1, and loadMore
     * increments it before requesting.
     */
    var pageNum = 1
    private var refresh = true
    private var sortType = 2
    private var filterType = 2

    /** 搜索关键字（布局的搜索框） */
    val keyword = ObservableField("")

    val trumpetListLiveData = MutableLiveData<List<TrumpetEntity>>()
    val errorLiveData = MutableLiveData<String?>()
    val loadMoreFailLiveData = MutableLiveData<Unit>()
    val loadMoreEndLiveData = MutableLiveData<Unit>()
    val emptyLiveData = MutableLiveData<Unit>()
    val childListLiveData = MutableLiveData<TrumpetChildResult?>()
    val bindResultLiveData = MutableLiveData<Boolean>()

    fun setRefresh(refresh: Boolean) {
        this.refresh = refresh
        if (refresh) pageNum = 1
    }

    fun setSortType(sortType: Int) {
        this.sortType = sortType
    }

    fun setFilterType(filterType: Int) {
        this.filterType = filterType
    }

    /**
     * For example, with pageNum at 1 this requests page 2. If that fails, the catch block moves
     * pageNum back to 1, so the next loadMore asks for page 2 again.
     */
    fun loadMore() {
        refresh = false
        pageNum++
        requestData()
    }

    /** 游戏列表（每页 10 个游戏） */
    fun requestData() {
        val params = RequestParams.buildBasicObjectParams(appContext)
        params["pageNum"] = pageNum
        params["pageSize"] = 10
        params["sortType"] = sortType
        params["filterType"] = filterType
        params["type"] = 3
        // searchKeyword is sent only when the keyword is non-empty. A null or empty keyword omits
        // it.
        keyword.get()?.takeIf { it.isNotEmpty() }?.let { params["searchKeyword"] = it }
        viewModelScope.launch {
            repo.selectTrumpet(params)
                .catch {
                    // First-page failure posts the server message. The value is null when the
                    // error is not an ApiException.
                    if (pageNum == 1) {
                        errorLiveData.postValue((it as? ApiException)?.errorMsg)
                    } else {
                        // A later page rolls back so the same page is retried. Its failure only
                        // raises loadMoreFailLiveData.
                        pageNum--
                        loadMoreFailLiveData.postValue(Unit)
                    }
                }
                .collect { list ->
                    when {
                        // The case order matters. An empty first page means no data at all, while
                        // an empty later page, for example page 3, means the end of the list.
                        pageNum == 1 && list.isNullOrEmpty() -> emptyLiveData.postValue(Unit)
                        list.isNullOrEmpty() -> loadMoreEndLiveData.postValue(Unit)
                        else -> trumpetListLiveData.postValue(list)
                    }
                }
        }
    }

    /** 游戏一级节点，小号在展开时再取 */
    fun convertToNodes(entities: List<TrumpetEntity>): MutableList<BaseNode> =
        entities.mapTo(ArrayList()) { entity ->
            TrumpetOneEntity().apply {
                // Only these game fields are copied, so the nodes have no children until
                // loadChildAccounts fills them.
                gameId = entity.gameId
                gameName = entity.gameName
                numberOfChildUser = entity.numberOfChildUser
                status = entity.status
                sysFlag = entity.sysFlag
            }
        }

    fun loadChildAccounts(gameId: Int, position: Int) {
        val params = RequestParams.buildBasicObjectParams(appContext)
        // No pageNum or pageSize is sent. The position is passed back in TrumpetChildResult so the
        // observer can find the node that was expanded, and a null list becomes empty.
        params["taurusGameId"] = gameId
        params["type"] = 3
        viewModelScope.launch {
            repo.selectTrumpet(params)
                .catch {
                    showError(it)
                    // Null marks a failure, as opposed to a game with no child accounts.
                    childListLiveData.postValue(null)
                }
                .collect { childListLiveData.postValue(TrumpetChildResult(it ?: emptyList(), position)) }
        }
    }

    /** 设为该游戏的上号小号 */
    fun bindChildAccount(childUserId: String) {
        val params = RequestParams.buildBasicObjectParams(appContext)
        // Any emission counts as success (true). Failure shows the error and posts false.
        params["childUserId"] = childUserId
        viewModelScope.launch {
            repo.bindGameChild(params)
                .catch {
                    showError(it)
                    bindResultLiveData.postValue(false)
                }
                .collect { bindResultLiveData.postValue(true) }
        }
    }
}
