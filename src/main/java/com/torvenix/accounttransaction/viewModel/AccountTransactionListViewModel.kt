/*
 * Holds the filter and sort state of a paged transaction list and turns it into request parameters
 * for each page. Sort choices are numbered 1 to 4. setSortType sets the key, order, label and
 * color for the chosen number and reloads. onSortClick rebuilds the current number from key and
 * order and posts it to sortChoice for the UI. The sale type picked in a popup and an optional
 * game id join sortType in fetchPage, and each change of filter, sort type or sale type calls
 * refresh.
 */
package com.torvenix.accounttransaction.viewModel

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.torvenix.accounttransaction.ui.activity.GameSearchActivity
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import app.common.EventTracker
import app.common.RequestParams
import app.popup.ChoicePopup
import com.torvenix.bamenshenqi.basecommons.bean.AtHomeBean
import kotlinx.coroutines.flow.Flow

class AccountTransactionListViewModel : BaseListViewModel<AtHomeBean>() {
    /**
     * Zero means no game filter, and fetchPage then sends no gameId.
     */
    private var gameId: Int = 0
    /**
     * Index into choices of the current sale type, used to ignore picking the same entry again.
     */
    private var selectedChoice: Int = 0
    private val sortPraiseKey: String
    private val sortPriceKey: String
    private val descOrder: String
    private val ascOrder: String
    var sortOrder: String = ""
        private set
    var sortKey: String = ""
        private set
    private var sortType = 1
    var saleType = "sale"

    val typeLabel = ObservableField<String>(resources.getString(R.string.new_sell))
    val sortLabel = ObservableField<String>(resources.getString(R.string.sort_default))
    val sortColor = ObservableField<Int>(ContextCompat.getColor(appContext, R.color.color_909090))

    /**
     * Receives, from onSortClick, the sort number that matches the current key and order.
     */
    val sortChoice = MutableLiveData<Int>()
    var choices: Array<String>
    val gameSelected = MutableLiveData(false)
    val gameChoiceText = MutableLiveData(appContext.getString(R.string.game_choice))

    init {
        choices = resources.getStringArray(R.array.str_choice)

        //排序key
        sortPraiseKey = "tgus.recommendCount"//推荐
        sortPriceKey = "price"//价格
        descOrder = "desc"//倒序
        ascOrder = "asc"//正序
    }

    fun setGameId(gameId: Int) {
        this.gameId = gameId
    }

    fun openGameSearch(view: View) {
        EventTracker.trackEventWithLabel(view.context, "交易页", "游戏筛选")
        val intent = Intent(view.context, GameSearchActivity::class.java)
        view.context.startActivity(intent)
    }

    /**
     * Works as the inverse of setSortType: the recommendCount key gives 2, price with asc gives 3,
     * price with any other order gives 4, and any other key, including the empty one, gives 1.
     */
    fun onSortClick(view: View) {
        EventTracker.trackEventWithLabel(view.context, "交易页", "排序")
        var type = 1
        if (sortPraiseKey == sortKey) {
            type = 2
        } else if (sortPriceKey == sortKey) {
            type = if (ascOrder == sortOrder) {
                3
            } else {
                4
            }
        }
        sortChoice.value = type
    }

    fun load(): Int {
        return gameId
    }

    /**
     * Numbers outside 1 to 4 reset key, label and color as 1 does, but the raw number is still
     * stored here and sent as sortType.
     */
    fun setSortType(sortType: Int) {
        this.sortType = sortType
        when (sortType) {
            1 -> {
                sortKey = ""
                sortOrder = ""
                sortLabel.set(resources.getString(R.string.sort_default))
                sortColor.set(ContextCompat.getColor(appContext, R.color.color_909090))
            }

            2 -> {
                sortKey = sortPraiseKey
                sortOrder = descOrder
                sortLabel.set(resources.getString(R.string.sort_praise_first))
                sortColor.set(ContextCompat.getColor(appContext, R.color.main_color))
            }

            3 -> {
                sortKey = sortPriceKey
                sortOrder = ascOrder
                sortLabel.set(resources.getString(R.string.sort_price_asc))
                sortColor.set(ContextCompat.getColor(appContext, R.color.main_color))
            }

            4 -> {
                sortKey = sortPriceKey
                sortOrder = descOrder
                sortLabel.set(resources.getString(R.string.sort_price_desc))
                sortColor.set(ContextCompat.getColor(appContext, R.color.main_color))
            }

            else -> {
                sortKey = ""
                sortOrder = ""
                sortLabel.set(resources.getString(R.string.sort_default))
                sortColor.set(ContextCompat.getColor(appContext, R.color.color_909090))
            }
        }
        refresh()
    }

    /**
     * Picking the already selected index changes nothing and does not reload; index 0 sets
     * saleType to sale, index 1 to clinch, and any other index changes only the label before
     * refreshing.
     */
    fun showChoiceDialog(view: View) {
        ChoicePopup.show(view, view.context, choices, selectedChoice) { index ->
            if (selectedChoice != index) {
                selectedChoice = index
                typeLabel.set(choices[index])
                if (index == 0) {
                    EventTracker.trackEventWithLabel(view.context, "交易页", "最新出售")
                    saleType = "sale"
                } else if (index == 1) {
                    EventTracker.trackEventWithLabel(view.context, "交易页", "最新成交")
                    saleType = "clinch"
                }
                refresh()
            }
        }
    }

    /**
     * Restores the default game text and clears the filter, so the reload sends no gameId.
     */
    fun resetGameChoice(view: View) {
        gameChoiceText.value = appContext.getString(R.string.game_choice)
        gameSelected.value = false
        gameId = 0
        refresh()
    }

    /**
     * Only sortType goes into the request, not sortKey or sortOrder; pageNum comes from the base
     * class's page counter and pageSize is fixed at 10.
     */
    override suspend fun fetchPage(): Flow<List<AtHomeBean>?> {
        //公共参数
        val commonParams = RequestParams.buildBasicParams(BaseApplication.getBaseApplication())
        //分页参数
        commonParams.put("pageNum", page.toString())
        commonParams.put("pageSize", "10")
        //筛选与排序参数
        if (gameId != 0) {
            commonParams["gameId"] = gameId.toString()
        }
        commonParams["sortType"] = sortType.toString()
        return repo.getTransactionList(saleType, commonParams)
    }
}
