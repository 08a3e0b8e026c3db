/*
 * Loads the data for a game search screen, a full list of searchable games and the signed-in
 * user's recently played games, and publishes each through its own LiveData. Each method first
 * reads a JSON string from CacheManager and uses it when it is not empty; otherwise it calls the
 * repository, caches the result under the same key with a lifetime of 300, and posts it. Work runs
 * in viewModelScope, so results reach observers through postValue.
 */
package com.torvenix.accounttransaction.viewModel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.settings.AppSettings
import account.local.GsonUtils
import app.common.RequestParams
import app.download.util.CacheManager
import app.download.util.SystemUserCache
import app.lang.text.pinyin.PinyinConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.accounttransaction.bean.AtSearchEntity
import com.torvenix.accounttransaction.bean.RecentPlayBean
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * 游戏搜索
 */
class GameSearchViewModel : AtBaseViewModel() {
    /**
     * Receives null when the fetch fails or returns null; entries from the cache keep the letters
     * they were stored with.
     */
    val allSearchResult = MutableLiveData<List<AtSearchEntity>>()
    val recentPlayData = MutableLiveData<List<RecentPlayBean>>()

    fun getAllSearch() {
        viewModelScope.launch {
            val cacheValue = CacheManager.get(appContext).getAsString("game_name")
            // A null or empty cache string counts as a miss and triggers the network path.
            if (!TextUtils.isEmpty(cacheValue)) {
                val gameList: List<AtSearchEntity>? =
                    Gson().fromJson(cacheValue, object : TypeToken<List<AtSearchEntity>>() {}.type)
                allSearchResult.postValue(gameList?.toMutableList())
            } else {
                repo.getFuzzySearchList(RequestParams.buildBasicObjectParams(appContext))
                    .catch {
                        showError(it)
                        allSearchResult.postValue(null)
                    }.map {
                        it?.let { searchResults ->
                            val arrayList = arrayListOf<AtSearchEntity>()
                            val tempList: MutableList<AtSearchEntity> = searchResults.toMutableList()
                            // The server order is reversed before tagging, and this reversed order
                            // is what gets cached, so cache hits return it unchanged.
                            tempList.reverse()
                            tempList.forEach { searchEntity ->
                                // Index letter: first pinyin character of the app name, or "#"
                                try {
                                    val pinyin = PinyinConverter.toPinyin(searchEntity.appName?.trim(), "/")
                                    // An empty pinyin string makes substring throw, which the
                                    // catch below turns into "#"; a name whose pinyin starts with
                                    // a digit also ends up as "#".
                                    val tempLetters = pinyin.trim().substring(0, 1).uppercase(Locale.getDefault())
                                    if (tempLetters.matches("[A-Z]".toRegex())) {
                                        searchEntity.letters = tempLetters.uppercase(Locale.getDefault())
                                    } else {
                                        searchEntity.letters = "#"
                                    }
                                } catch (e: Exception) {
                                    searchEntity.letters = "#"
                                }
                                arrayList.add(searchEntity)
                            }
                            // Written only on a successful, non-null response, under the same key
                            // that getAllSearch reads first.
                            CacheManager.get(appContext).put(
                                "game_name",
                                Gson().toJson(arrayList),
                                300
                            )
                            arrayList
                        }
                    }
                    .collect(object : FlowCollector<List<AtSearchEntity>?> {
                        override suspend fun emit(value: List<AtSearchEntity>?) {
                            allSearchResult.postValue(value?.toMutableList())
                        }
                    })
            }
        }
    }

    fun recentPlayList() {
        viewModelScope.launch {
            // Without a user whose id is above zero, nothing is posted and recentPlayData keeps
            // its old value.
            if ((SystemUserCache.getSysUser()?.id ?: 0L) <= 0L) {
                return@launch
            }
            val cacheValue = CacheManager.get(appContext)
                .getAsString("recent_play${SystemUserCache.getSysUser()?.id}")
            if (!cacheValue.isNullOrEmpty()) {
                var recentPlayBeanList: List<RecentPlayBean>? = null
                try {
                    val type = object : TypeToken<List<RecentPlayBean>?>() {}.type
                    recentPlayBeanList = GsonUtils.gson.fromJson(cacheValue, type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // If parsing the cached JSON fails, the error is printed and null is posted.
                recentPlayData.postValue(recentPlayBeanList?.toMutableList())
            } else {
                repo.getRecentPlayList(RequestParams.buildBasicObjectParams(appContext).apply {
                    put(
                        "token",
                        if (TextUtils.isEmpty(SystemUserCache.getToken())) {
                            SystemUserCache.getSysUser()?.token ?: ""
                        } else {
                            SystemUserCache.getToken() ?: ""
                        }
                    )
                })
                    .catch {
                        // On failure the error is shown but, unlike getAllSearch, no value is
                        // posted.
                        showError(it)
                    }.collect(object :
                        FlowCollector<List<RecentPlayBean>?> {
                        override suspend fun emit(value: List<RecentPlayBean>?) {
                            CacheManager.get(appContext).put(
                                "recent_play${SystemUserCache.getSysUser()?.id}",
                                GsonUtils.toJson(value),
                                300
                            )
                            recentPlayData.postValue(value?.toMutableList())
                        }
                    })
            }
        }
    }
}
