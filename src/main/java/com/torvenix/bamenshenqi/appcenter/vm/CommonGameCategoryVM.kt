/*
 * Loads game tag filters and custom game categories through ThreeClassificationRepo. Each loader
 * launches a coroutine in viewModelScope, collects the repository flow and posts each emitted
 * value to its LiveData, or posts null when the flow throws. The two tag loaders make the same
 * repository call but publish to separate LiveData, so tag filters and category filters can be
 * observed apart.
 */
package com.torvenix.bamenshenqi.appcenter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.appcenter.data.bean.search.screen.FilterCriteriaCollectionEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.search.screen.GameCategoryEntity
import com.torvenix.bamenshenqi.appcenter.repo.ThreeClassificationRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CommonGameCategoryVM : BaseViewModel() {
    private val repo: ThreeClassificationRepo by lazy { ThreeClassificationRepo() }

    // 自定义分类
    val customCategories = MutableLiveData<List<GameCategoryEntity>>()

    val gameTagFilter = MutableLiveData<FilterCriteriaCollectionEntity?>()

    val categoryFilter = MutableLiveData<FilterCriteriaCollectionEntity?>()

    fun loadGameTagList(map: Map<String, Any>) {
        viewModelScope.launch {
            // postValue accepts emissions from any dispatcher; each call runs as its own
            // coroutine, so results from overlapping calls may post in either order.
            repo.getGameTagList(map)
                .catch { gameTagFilter.postValue(null) }
                .collect { gameTagFilter.postValue(it) }
        }
    }

    fun loadGameTagListByCategory(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getGameTagList(map)
                .catch { categoryFilter.postValue(null) }
                .collect { categoryFilter.postValue(it) }
        }
    }

    // 获取自定义分类
    fun loadCustomCategory(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getCustomCategory(map)
                .catch {
                    it.printStackTrace()
                    customCategories.postValue(null)
                }
                .collect { customCategories.postValue(it) }
        }
    }
}
