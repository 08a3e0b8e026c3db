package com.torvenix.bamenshenqi.appcenter.vm.appdetails

import androidx.lifecycle.MutableLiveData
import app.common.RequestParams
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.basecommons.bean.AtHomeBean
import com.torvenix.bamenshenqi.basecommons.repo.AtCommonRepo
import kotlinx.coroutines.flow.Flow

/**
 * A game's trading tab: the game's accounts on sale, from the trading list, ten a page. A sort
 * field of "price" lists the cheapest first (the list's sort type 3).
 */
class AppDetailsTransactionVM : BasePageLoadViewModel<AtHomeBean>() {
    var gameId: Long = 0
    var sortField: String = ""

    /** Whether more pages may follow: false once the last page is in. */
    val loadState: MutableLiveData<Boolean>
        get() = hasMore

    override suspend fun fetchPage(): Flow<List<AtHomeBean>?> {
        val map = RequestParams.buildBasicParams(appInstance)
        map["pageNum"] = page.toString()
        map["pageSize"] = "10"
        map["gameId"] = gameId.toString()
        map["sortType"] = if (sortField == "price") "3" else "1"
        return AtCommonRepo.instance.getTransactionList("sale", map)
    }
}
