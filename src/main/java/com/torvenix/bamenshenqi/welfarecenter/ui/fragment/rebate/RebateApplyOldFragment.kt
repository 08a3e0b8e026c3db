/*
 * Shows a list of rebate-eligible entries loaded through RebateApplyViewModel and opens a web page
 * to apply for one. initView sets up the list and pull-to-refresh, shows a loading placeholder,
 * then requests data. The observer on oldRecordsLiveData then fills the rows or shows an error or
 * empty page, and reports the count to the host when it is a RebateOldActivity. Every placeholder
 * goes through setEmptyView, which clears the rows first. Coming back from the web page with
 * REQUEST_CODE triggers a reload.
 */
package com.torvenix.bamenshenqi.welfarecenter.ui.fragment.rebate

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.settings.AppSettings.CommonConstants
import app.common.GlideImageLoader
import app.common.RouterHelper
import app.environment.AppEnvironment
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.basecommons.utils.clickNoRepeat
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.mvp.ui.activity.rebate.RebateOldActivity
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentRebateApplyBinding
import com.torvenix.bamenshenqi.welfarecenter.bean.RebateApplyBean
import com.torvenix.bamenshenqi.welfarecenter.ui.activity.rebate.RebateApplySubmitActivity
import com.torvenix.bamenshenqi.welfarecenter.ui.rvadapter.RebateApplyOldAdapter
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.RebateApplyViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class RebateApplyOldFragment : LazyVmFragment<FragmentRebateApplyBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_rebate_apply
    }

    private val viewModel by viewModels<RebateApplyViewModel>()

    override fun observe() {
        viewModel.oldRecordsLiveData.observe(this, Observer {
            // A null list means the load failed, so the error page is shown instead of the empty
            // page.
            it ?: return@Observer showErrorState()
            // The cast gives null under any other host activity, and the badge updates are then
            // skipped.
            val activity = activity as? RebateOldActivity
            // Only a list longer than CommonConstants.EMPTY_COUNT is shown; otherwise the badge
            // gets 0 and the empty page appears.
            if (it.size > CommonConstants.EMPTY_COUNT) {
                mB?.refreshLayout?.finishRefresh(true)
                // toMutableList makes a new list, so the adapter does not share the LiveData's
                // list.
                adapter.setNewInstance(it.toMutableList())
                activity?.updateBadgeCount(CommonConstants.EMPTY_COUNT, it.size)
            } else {
                activity?.updateBadgeCount(CommonConstants.EMPTY_COUNT, 0)
                showNoDataView()
            }
        })
    }

    /**
     * Nothing waits for first visibility; loading starts in initView.
     */
    override fun lazyInit() = Unit

    override fun initView() {
        mB?.let { binding ->
            binding.recyclerView.let {
                it.layoutManager = LinearLayoutManager(activity)
                initListener()
                it.adapter = adapter
            }

            // A pull only requests data again; the observer or the placeholder helpers end the
            // refresh animation.
            binding.refreshLayout.setOnRefreshListener(object :OnRefreshListener{
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    loadData()
                }
            })
        }
        // The loading placeholder stays until the observer replaces it with rows, an error page or
        // an empty page.
        showLoadingState()
        loadData()
    }

    private fun initListener() {
        adapter.addChildClickViewIds(R.id.bt_apply)
        adapter.setOnItemChildClickListener { _, view, i ->
            if (view.id == R.id.bt_apply) applyAt(i)
        }
        adapter.setOnItemClickListener { _, _, i ->
            applyAt(i)
        }
    }

    private fun loadData() {
        viewModel.getRebateApplyOldData()
    }

    /**
     * Property initializers run at construction, so the adapter exists before initView uses it,
     * although it is declared further down.
     */
    private var adapter = RebateApplyOldAdapter()

    private fun showErrorState() {
        mB?.apply {
            refreshLayout.finishRefresh(false)
            if (!GlideImageLoader.isContextDestroyed(activity)) {
                // When the network is up this is a load failure, otherwise a network error; both
                // layouts must hold the retry TextView looked up below.
                val emptyView = if (BmNetWorkUtils.isNetworkAvailable()) LayoutInflater.from(activity).inflate(
                    R.layout.view_default_page_load_failure, recyclerView.parent as ViewGroup, false
                ) else LayoutInflater.from(activity).inflate(
                    R.layout.view_default_page_net_work_error, recyclerView.parent as ViewGroup, false
                )
                // This drops any rows already shown, so an error after a pull-to-refresh replaces
                // the old list.
                setEmptyView(emptyView)
                emptyView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
                    .setOnClickListener {
                        showLoadingState()
                        loadData()
                    }
            }
        }
    }

    private fun showNoDataView() {
        mB?.apply {
            refreshLayout.finishRefresh(true)
            if (!GlideImageLoader.isContextDestroyed(activity)) {
                val emptyView = LayoutInflater.from(activity)
                    .inflate(R.layout.view_empty_rebate_apply_old, recyclerView.parent as ViewGroup, false)
                val tv_see_use_case = emptyView.findViewById<TextView>(R.id.tv_see_use_case)
                // The tap opens RebateApplySubmitActivity with isGuild set to true.
                tv_see_use_case.clickNoRepeat(2000L) {
                    startActivity(Intent(activity, RebateApplySubmitActivity::class.java).apply {
                        putExtra("isGuild", true)
                    })
                }
                setEmptyView(emptyView)
            }
        }
    }

    private fun showLoadingState() {
        mB?.run {
            recyclerView?.run {
                val emptyView = LayoutInflater.from(activity).inflate(
                    R.layout.view_default_page_loading, recyclerView.parent as ViewGroup, false
                )
                setEmptyView(emptyView)
            }
        }
    }

    /**
     * Rows are cleared and the adapter notified before the view is set, so the placeholder is what
     * the list shows.
     */
    private fun setEmptyView(emptyView: View) {
        adapter.run {
            data.clear()
            notifyDataSetChanged()
            setEmptyView(emptyView)
        }
    }

    /**
     * i indexes adapter.data, and the cast expects every row to be a RebateApplyBean. Only %, &,
     * #, + and space in the app name are percent-encoded, so they cannot split the query. For
     * example, "A&B 2" becomes "A%26B%202".
     */
    private fun applyAt(i: Int) {
        val item = adapter.data[i] as RebateApplyBean
        val bundle = Bundle().apply {
            val host = AppEnvironment.getConfig("H5_YY3_DOMAIN")
            putString(
                "url",
                "${host}yy-h5/sdk-node/selfrebate/rebate?id=${item.app?.id}&appName=${item.app?.name?.replace(Regex("[%&#+ ]")) { Uri.encode(it.value) }}"
            )
        }
        // The page is started for a result so that onActivityResult can reload the list when the
        // user returns.
        RouterHelper.navigate(
            this@RebateApplyOldFragment,
            bundle,
            REQUEST_CODE,
            "/webModule/WebViewActivity"
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The reload runs for any resultCode, including a cancelled page.
        if (requestCode == REQUEST_CODE) {
            loadData()
        }
    }

    companion object {
        const val REQUEST_CODE = 3002
    }
}
