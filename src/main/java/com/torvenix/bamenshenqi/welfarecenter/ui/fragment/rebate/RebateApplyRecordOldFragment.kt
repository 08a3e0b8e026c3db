/*
 * Lists the user's past rebate applications through BasePageLoadFragment, which is given the
 * layout, view IDs, adapter and RebateApplyRecordOldViewModel. A row's button acts on the
 * application status. It opens the web form, shows gift codes, or asks the view model for
 * customer-service config; the observer decodes that config and opens a QQ page. awaitingWebResult
 * links onItemChildClick, onActivityResult and onResume, so returning from the web form refreshes
 * once, not twice.
 */
package com.torvenix.bamenshenqi.welfarecenter.ui.fragment.rebate

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.settings.AppSettings.CommonConstants
import app.core.common.base.binding.DataBindingConfig
import app.common.GsonHolder
import app.common.GlideImageLoader
import app.common.QqUtils
import app.common.RouterHelper
import app.ui.dialog.SeeGiftCodesDialog
import androidx.databinding.library.baseAdapters.BR
import app.environment.AppEnvironment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentRebateApplyRecordOldBinding
import com.torvenix.bamenshenqi.welfarecenter.bean.QQContactBean
import com.torvenix.bamenshenqi.welfarecenter.bean.RebateApplyRecordBean
import com.torvenix.bamenshenqi.welfarecenter.ui.rvadapter.RebateApplyRecordOldAdapter
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.RebateApplyRecordOldViewModel
import java.net.URLDecoder

class RebateApplyRecordOldFragment :
    BasePageLoadFragment<RebateApplyRecordBean, FragmentRebateApplyRecordOldBinding>(),
    OnItemChildClickListener {

    /**
     * Set when the web form opens and cleared at the next onResume.
     */
    private var awaitingWebResult = false

    override fun getDataBindingConfig(): DataBindingConfig? {
        // The same view model is the page model and is also bound as BR.viewModel for the layout.
        return DataBindingConfig(getLayoutId(), getPageViewModel()).apply {
            addBindingParam(BR.viewModel, getPageViewModel())
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_rebate_apply_record_old

    override fun observe() {
        super.observe()
        // A null config or value returns early. The value is URL-decoded as UTF-8 and parsed as
        // QQContactBean. Any exception is only printed, so bad config makes the tap do nothing
        // visible.
        getPageViewModel().customerServiceConfig.observe(this, Observer {
            try {
                val dataStr: String?
                dataStr = URLDecoder.decode(it?.value ?: return@Observer, "UTF-8")
                GsonHolder.gson.fromJson(dataStr, QQContactBean::class.java)?.run {
                    // Once the activity is gone, the number is neither stored nor opened.
                    if (GlideImageLoader.isContextDestroyed(activity)) return@Observer
                    CommonConstants.customerServiceQQ = customerServiceQQ
                    QqUtils.openWebView(activity, customerServiceQQ)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    private val refreshLayoutId = R.id.refresh_layout
    override fun getRefreshLayoutId(): Int = refreshLayoutId

    private val recyclerViewId = R.id.recycler_view
    override fun getRecyclerViewId(): Int = recyclerViewId

    private val adapter = RebateApplyRecordOldAdapter()
    /**
     * Every call returns the same adapter instance and registers this fragment as its listener for
     * bt_apply.
     */
    override fun createAdapter(): BaseQuickAdapter<RebateApplyRecordBean, BaseViewHolder> {
        adapter.run {
            addChildClickViewIds(R.id.bt_apply)
            setOnItemChildClickListener(this@RebateApplyRecordOldFragment)
        }
        return adapter
    }

    private val viewModelLazy by viewModels<RebateApplyRecordOldViewModel>()
    override fun getPageViewModel(): RebateApplyRecordOldViewModel = viewModelLazy

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The refresh happens here only for the web form's return; onResume then sees the flag and
        // skips its own refresh.
        if (requestCode == REQUEST_CODE && awaitingWebResult) {
            getPageViewModel().refresh()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.bt_apply) {
            // A row without rebateApplication ignores the tap.
            val data = this.adapter.getItem(position).rebateApplication
            if (data != null) {
                // Status 4 reopens the web form for this application's id and arms the single
                // refresh on return.
                if (4 == data.status) {
                    awaitingWebResult = true
                    val bundle = Bundle().apply {
                        val host = AppEnvironment.getConfig("H5_YY3_DOMAIN")
                        putString(
                            "url",
                            host + "yy-h5/sdk-node/selfrebate/rebate?applicationId=" + data.id
                        )
                    }
                    RouterHelper.navigate(
                        this@RebateApplyRecordOldFragment,
                        bundle,
                        REQUEST_CODE,
                        "/webModule/WebViewActivity"
                    )
                } else if (2 == data.status && (data.cdks?.size ?: 0) > 0) {
                    val contentList = arrayListOf<String>()
                    data.cdks?.forEach { bean ->
                        bean.cdk?.let {
                            contentList.add(it)
                        }
                    }
                    // With no context, no dialog is shown.
                    val cdkDialog = context?.let { SeeGiftCodesDialog(it, contentList) }
                    cdkDialog?.show()
                } else getPageViewModel().getCustomerService("customer_service_qq")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracing the web form's return: onActivityResult refreshes while the flag is true, then
        // this branch clears it. Any other resume refreshes here.
        if (awaitingWebResult.not())
            getPageViewModel().refresh()
        else awaitingWebResult = false
    }

    companion object {
        /**
         * Same value as RebateApplyOldFragment.REQUEST_CODE; each fragment checks only its own
         * results.
         */
        const val REQUEST_CODE = 3002
    }
}
