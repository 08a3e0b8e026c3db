/*
 * Shows a footer under a host list adapter, after a delay, holding a nested list of treasure
 * items; callers can remove single items from it or detach it. showFooter posts a task to the host
 * RecyclerView that builds the footer on first run, attaches it and replaces the nested list's
 * data, and release takes that pending task back off. The footer view and its adapter are built
 * once and reused by later calls.
 */
package com.torvenix.accounttransaction.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.accounttransaction.bean.TakeTreasureBean
import com.torvenix.accounttransaction.ui.rvadapter.TakeTreasureListAdapter
import com.torvenix.bamenshenqi.accounttransaction.R
import com.torvenix.bamenshenqi.basecommons.utils.throttleClick
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import app.ui.AdapterWorker
import app.common.RouterHelper
import accounttransaction.model.MenuShowEvent
import org.greenrobot.eventbus.EventBus

class TreasureGuideAttachView(val context: Context?) : AdapterWorker {
    private var job: Job? = null
    private var footerHost: View? = null
    /**
     * Kept together so that release can remove the pending task from the same view it was posted
     * to.
     */
    private var footerTask: Runnable? = null

    override fun release() {
        job?.cancel()
        footerTask?.let { footerHost?.removeCallbacks(it) }
        footerTask = null
        footerHost = null
    }

    private var treasureListAdapter: TakeTreasureListAdapter? = null
    private var treasureFooterView: View? = null
    /**
     * Inflates only once; with a null context nothing is built and the posted footer task then
     * skips attaching.
     */
    private fun initTreasureFooterView() {
        if (treasureFooterView == null) {
            context?.let {
                treasureFooterView = LayoutInflater.from(context).inflate(R.layout.view_attach_transaction_treasure_footer_list, null)
                treasureFooterView?.apply {
                    findViewById<TextView>(R.id.tv_go_treasure_page).run {
                        // Taps within 1000 ms of the last one are dropped, so a double tap
                        // navigates and posts the sticky event once.
                        throttleClick(this, 1000L) {
                            RouterHelper.navigate("/app/MainActivity")
                            EventBus.getDefault().postSticky(MenuShowEvent())
                        }
                    }
                    val treasureRv = findViewById<RecyclerView>(R.id.rv_treasure_list)
                    if (treasureListAdapter == null) {
                        treasureListAdapter = TakeTreasureListAdapter()
                    }
                    treasureRv.layoutManager = LinearLayoutManager(this@TreasureGuideAttachView.context, RecyclerView.VERTICAL, false)
                    treasureRv.adapter = treasureListAdapter
                }
            }
        }
    }

    fun showFooter(mAdapter: BaseQuickAdapter<*, *>, list: MutableList<TakeTreasureBean>?) {
        // 延迟500ms后再创建底部列表并填充数据
        val task = Runnable {
            initTreasureFooterView()
            if (treasureFooterView != null && treasureListAdapter != null) {
                treasureFooterView?.let {
                    mAdapter.setFooterView(it)
                }
                // Hands over a copy, so later changes to the caller's list don't reach the nested
                // adapter.
                treasureListAdapter?.setNewInstance(list?.toMutableList())
            }
        }
        footerHost = mAdapter.recyclerView
        footerTask = task
        // Only the most recent task is recorded in footerTask, so release removes that one.
        mAdapter.recyclerView.postDelayed(task, 500)
    }


    override fun bindAdapterWithTag(mAdapter: BaseQuickAdapter<*, *>, gameId: String) {

    }

    override fun bindAdapter(mAdapter: BaseQuickAdapter<*, *>) {
        treasureFooterView?.let {
            mAdapter.removeFooterView(it)
        }
    }

    override fun waitFor(goodNo: String) {
        runBlocking {
            treasureListAdapter?.apply {
                data.forEachIndexed { index, it ->
                    if (it.goodsNo == goodNo) {
                        // Returning right after removeAt stops the loop over data that was just
                        // changed, and only the first matching item goes; with items A, B, A and
                        // goodNo A, only index 0 is removed.
                        treasureListAdapter?.removeAt(index)
                        return@runBlocking
                    }
                }
            }
        }
    }
}
