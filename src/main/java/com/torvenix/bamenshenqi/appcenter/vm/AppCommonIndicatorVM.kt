/*
 * Each request starts a coroutine in the view model's scope and returns at once with a fresh
 * LiveData. That LiveData later gets each value the repository flow emits, or a single null when
 * the flow fails, and the failure also goes to handleError. Nothing is stored in the view model,
 * so callers must observe the object they are given.
 */
package com.torvenix.bamenshenqi.appcenter.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import com.torvenix.bamenshenqi.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.bamenshenqi.appcenter.data.bean.search.screen.TagListEntity
import com.torvenix.bamenshenqi.appcenter.repo.AppCommonIndicatorRepo
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The tabs of a tabbed game list: a tab layout page by its code, or the sort tabs of a tag.
 * Each call answers in a new LiveData; null means the request failed.
 */
class AppCommonIndicatorVM : BaseViewModel() {
    private val repo by lazy { AppCommonIndicatorRepo() }

    fun getIndicatorList(pageCode: String?): MutableLiveData<BmIndicatorEntity?> {
        val data = MutableLiveData<BmIndicatorEntity?>()
        viewModelScope.launch {
            // A null page code is sent as an empty string.
            repo.getTabIndicatorList(pageCode ?: "")
                .catch {
                    handleError(it)
                    data.postValue(null)
                }
                .collect { data.postValue(it) }
        }
        return data
    }

    /**
     * The same request as getIndicatorList under a second name; each call still makes a new
     * LiveData.
     */
    fun getIndicatorData(pageCode: String?): MutableLiveData<BmIndicatorEntity?> = getIndicatorList(pageCode)

    fun getTagsList(context: Context, dataId: Int): MutableLiveData<List<TagListEntity>?> {
        val data = MutableLiveData<List<TagListEntity>?>()
        val params = RequestParams.buildBasicParams(context)
        // dataId joins the basic request parameters as a string, so 42 becomes "42".
        params["dataId"] = dataId.toString()
        viewModelScope.launch {
            repo.getTagsList(params)
                .catch {
                    handleError(it)
                    data.postValue(null)
                }
                .collect { data.postValue(it) }
        }
        return data
    }
}
