/*
 * Supplies the paged treasure list to BaseListViewModel through fetchPage, 10 items a page, and
 * handles the header actions. The rules action opens a dialog. The record action switches the
 * activity-scoped BmTransactionViewModel to tab 2.
 */
package com.torvenix.accounttransaction.viewModel

import android.view.View
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.common.RequestParams
import com.torvenix.accounttransaction.bean.TakeTreasureBean
import com.torvenix.accounttransaction.notice.dialog.TreasureRulesDialog
import com.torvenix.accounttransaction.ui.databinding.TreasureHeaderModel
import com.torvenix.bamenshenqi.accounttransaction.R
import kotlinx.coroutines.flow.Flow

/**
 * 夺宝列表（交易中心第二页）
 */
class TreasureListViewModel : BaseListViewModel<TakeTreasureBean>() {

    val title = ObservableField(appContext.getString(R.string.str_take_treasure))

    /** 吸顶的期数头部 */
    val headerModel = TreasureHeaderModel()

    override suspend fun fetchPage(): Flow<List<TakeTreasureBean>?> {
        // buildBasicParams is used here, so the page values are passed as strings.
        val params = RequestParams.buildBasicParams(appContext)
        params["pageNum"] = page.toString()
        params["pageSize"] = "10"
        return repo.getTreasureList(params)
    }

    /** 重试：从第一页重新加载 */
    fun load(): View.OnClickListener = View.OnClickListener { refresh() }

    /** 夺宝规则 */
    fun onTreasureClick(view: View) {
        // The dialog is built from the clicked view's context.
        TreasureRulesDialog(view.context).show()
    }

    /** 我的夺宝记录（交易中心第三页） */
    fun onActionClick(view: View) {
        // Does nothing when the view's context is not a FragmentActivity.
        val activity = view.context as? FragmentActivity ?: return
        // The provider is scoped to the activity, so it returns the same BmTransactionViewModel
        // that the activity's other screens use.
        ViewModelProvider(activity)[BmTransactionViewModel::class.java].setTabIndex(2)
    }
}
