/*
 * Loads a category page's tab data by page code into a new LiveData per call, posting each emitted
 * value, or null after a failure, which also goes to handleError.
 */
package com.torvenix.bamenshenqi.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.bamenshenqi.appcenter.repo.ThreeClassificationRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** 游戏分类: the categories page (a tab layout page) by its code; null means the request failed. */
class GameClassifyVM : BaseViewModel() {
    private val repo by lazy { ThreeClassificationRepo() }

    fun getClassify(pageCode: String): MutableLiveData<BmIndicatorEntity?> {
        // Returned before the request finishes; observers see the answer only once it is posted.
        val data = MutableLiveData<BmIndicatorEntity?>()
        viewModelScope.launch {
            repo.getCategoryList(pageCode)
                .catch {
                    handleError(it)
                    data.postValue(null)
                }
                .collect { data.postValue(it) }
        }
        return data
    }
}
