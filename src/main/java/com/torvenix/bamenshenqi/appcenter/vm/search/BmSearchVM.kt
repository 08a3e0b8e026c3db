package com.torvenix.bamenshenqi.appcenter.vm.search

import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.repo.BmSearchRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/** The search page's own request: the report of a keyword typed and left without searching. */
class BmSearchVM : BaseViewModel() {
    private val repo by lazy { BmSearchRepo() }

    fun uploadSearchKeyword(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.reportUnSearch(params).catch { handleError(it) }.collect()
        }
    }
}
