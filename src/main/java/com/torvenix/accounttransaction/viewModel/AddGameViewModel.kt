/*
 * Backs a paged game list that loads pages of GameEntity through AccountTransactionRepo, using the
 * game-list request when the keyword is empty and the search request otherwise. Popups for sort
 * order, game status and recovery state keep a selected index, map it to a request value, clear
 * the keyword and call refresh(), which ends in fetchPage(). recycleDisabled is the shared switch:
 * it sets the panel visibility, whether recycle is sent, which items handleResult keeps and which
 * reminder text appears.
 */
package com.torvenix.accounttransaction.viewModel

import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import app.common.AppBranding
import app.common.RequestParams
import app.common.ToastUtils
import app.download.listener.ResultCallback
import app.popup.ChoicePopup
import com.torvenix.accounttransaction.bean.GameEntity
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.basecommons.base.BasePageLoadViewModel
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import java.util.regex.Pattern
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

open class AddGameViewModel : BasePageLoadViewModel<GameEntity>() {
    val repo = AccountTransactionRepo.getInstance()
    /**
     * Popup indexes point into these arrays, so index 0 matches the default text and request
     * values set below.
     */
    private val choices = application.resources?.getStringArray(R.array.add_game_choice)
    private val statusChoices =
        application.resources?.getStringArray(R.array.add_game_status_choice)
    private val recoveryChoices =
        application.resources?.getStringArray(R.array.add_recovery_choice)
    var visibility: ObservableInt = ObservableInt(View.GONE)

    //排序选项下标
    private var choiceIndex = 0

    //游戏状态
    private var statusIndex = 0

    //回收状态
    private var recoveryChoiceIndex = 0

    var showAll = false

    //为true时隐藏；为false时显示并打开showAll
    var recycleDisabled = false
        set(value) {
            field = value
            // 8 and 0 are the values of View.GONE and View.VISIBLE; only the false branch changes
            // showAll, so setting true later leaves showAll as it was.
            visibility.set(
                if (value) {
                    8
                } else {
                    showAll = true
                    0
                }
            )
        }

    val choiceText = ObservableField(choices?.get(0))
    val statusText = ObservableField(statusChoices?.get(0))
    val recoveryText = ObservableField(recoveryChoices?.get(0))
    var keyword = MutableLiveData<String>()

    //排序字段，默认充值最高
    var sortField = "tgu.total_recharge"

    //游戏状态
    var gameStatus = 2

    //回收状态
    var recycle = 1

    fun onSearch(view: View) {
        // Spaces are stripped only for this check, so a keyword made only of spaces is rejected
        // here before any request.
        if (TextUtils.isEmpty(keyword.value?.replace(" ", ""))) {
            ToastUtils.show(
                view.context,
                application.getString(R.string.str_please_enter_keyword)
            )
            return
        }
        checkEmojiAndSearch()
    }

    fun showStatusDialog(view: View) {
        ChoicePopup.show(view, view.context, statusChoices, statusIndex) { onStatusChanged(it) }
    }

    fun showRecoveryDialog(view: View) {
        ChoicePopup.show(
            view,
            view.context,
            recoveryChoices,
            recoveryChoiceIndex
        ) { onRecoveryChanged(it) }
    }


    /**
     * 检查Emoji表情
     */
    private val emojiPattern: Pattern = Pattern.compile(
        "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
        Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
    )

    fun checkEmojiAndSearch() {
        // find() matches anywhere, so a single matching character in the keyword blocks the search
        // and shows a toast instead of refreshing.
        if (!TextUtils.isEmpty(keyword.value) && emojiPattern.matcher(keyword.value ?: "").find())
            ToastUtils.showRes(application, R.string.emoji_is_search)
        else
            refresh()
    }

    override suspend fun fetchPage(): Flow<List<GameEntity>> {
        return loadRequestSuspend()
    }

    private suspend fun loadRequestSuspend(): Flow<List<GameEntity>> {
        val params = RequestParams.buildBasicObjectParams(application)
        // page comes from the base class, and every request asks for 10 items per page.
        params["pageNum"] = page
        params["pageSize"] = 10
        params["showAll"] = showAll
        //未输入关键字查询条件走游戏列表
        return if (TextUtils.isEmpty(keyword.value)) {
            params["sortList[0].field"] = sortField
            params["sortList[0].orderBy"] = "desc"
            params["gameStatus"] = gameStatus
            // recycle is left out of the request whenever the recovery filter is disabled.
            if (!recycleDisabled)
                params["recycle"] = recycle
            repo.getMyGameList(params).map { handleResult(it) }
        } else {
            //输入关键字查询条件走搜索接口
            params["searchKeyword"] = keyword.value ?: ""
            repo.searchGame(params).map { handleResult(it) }
        }
    }

    /**
     * 状态选择，onStatusChanged
     */
    private fun onStatusChanged(integer: Int?) {
        // Choosing the current index again does nothing, so there is no extra reload.
        if (statusIndex == integer) return
        statusIndex = integer!!
        statusText.set(statusChoices?.get(integer))
        // Clearing the keyword makes the next load take the game-list branch, where the new filter
        // applies.
        keyword.value = ""
        // Popup index to request value: choosing the second entry (index 1) sends gameStatus 0,
        // and the first entry sends 2.
        gameStatus = when (integer) {
            0 -> 2
            1 -> 0
            2 -> 1
            else -> gameStatus
        }
        refresh()
    }

    /**
     * 回收状态，onRecoveryChanged
     */
    private fun onRecoveryChanged(integer: Int?) {
        if (recoveryChoiceIndex == integer) return
        recoveryChoiceIndex = integer!!
        recoveryText.set(recoveryChoices?.get(integer))
        keyword.value = ""
        // Index 0 sends recycle 1 and index 1 sends 0; any other index keeps the previous value.
        recycle = when (integer) {
            0 -> 1
            1 -> 0
            else -> recycle
        }
        refresh()
    }

    /**
     * 处理返回数据
     */
    private fun handleResult(list: List<GameEntity?>?): List<GameEntity> {
        val data: MutableList<GameEntity> = mutableListOf()
        for (i in 0 until (list?.size ?: 0)) {
            // With recovery disabled, only items with state 2 and showHide 1 are kept; otherwise
            // items whose bindGameId is 0 are dropped, and null entries are skipped in both cases.
            if (recycleDisabled) {
                if (list?.get(i)?.state == 2 && list[i]?.showHide == 1)
                    list[i]?.let { data.add(it) }
            } else {
                if (list == null || list[i]?.bindGameId != 0)
                    list?.get(i)?.let { data.add(it) }
            }
        }
        return data
    }

    //清空输入内容
    fun clearKeyword(view: View) {
        // Only empties the keyword and does not reload; the next search or filter change uses the
        // list branch.
        keyword.value = ""
    }

    /**
     *显示选择对话框
     */
    fun showChoiceDialog(view: View, open: Boolean?) {
        val item = ResultCallback<Int> { integer ->
            if (integer == null || choiceIndex == integer) return@ResultCallback
            choiceIndex = integer
            choiceText.set(choices?.get(integer))
            keyword.value = ""
            // Only indexes 0 and 1 change sortField; any other index keeps the previous field but
            // still refreshes.
            when (integer) {
                0 -> sortField = "tgu.total_recharge"
                1 -> sortField = "tgu.last_login_time"
            }
            refresh()
        }
        // Only an explicit true uses the alternative popup; null and false use the standard one.
        if (open == true)
            ChoicePopup.showAlternative(
                view,
                view.context,
                choices,
                choiceIndex,
                item
            )
        else
            ChoicePopup.show(view, view.context, choices, choiceIndex, item)
    }

    //显示温馨提示对话框
    fun showReminder(view: View) {
        // The content depends on recycleDisabled, and only the second text is formatted with the
        // app name.
        BmCommonDialog.create(view.context, BmCommonDialog.TYPE_THREE, false)
            .setTitle(view.context.getString(R.string.warm_prompt))
            .setContent(
                if (recycleDisabled)
                    view.context.getString(R.string.at_reminder)
                else view.context.getString(
                    R.string.at_trumap_reminder,
                    AppBranding.getAppName(view.context)
                )
            )
            .setConfirmText(application.getString(R.string.str_i_know))
            .show()
    }
}
