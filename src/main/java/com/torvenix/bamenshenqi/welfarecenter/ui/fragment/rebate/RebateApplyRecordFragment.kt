/*
 * Shows a paged list of rebate application records and handles taps on each row's apply button and
 * reward-details link. Taps either open a web page to re-apply, or ask the view model for gift
 * codes or reward details. Those results come back through LiveData observed in initView and are
 * shown in dialogs, which also close the loading dialog. The view model also pushes a
 * customer-service config that is URL-decoded, parsed as JSON and used to open a QQ contact page.
 * isNeedApply links onItemChildClick, onActivityResult and onResume so that the list refreshes
 * once after a re-apply page instead of on that resume.
 */
package com.torvenix.bamenshenqi.welfarecenter.ui.fragment.rebate

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.bamenshenqi.basecommons.bean.CommonSingleConfig
import com.torvenix.bamenshenqi.mvp.ui.activity.dialog.GiftCdkDialog
import com.torvenix.bamenshenqi.mvp.ui.activity.dialog.RewardDetailsDialog
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentRebateApplyRecordBinding
import com.torvenix.bamenshenqi.welfarecenter.bean.QQContactBean
import com.torvenix.bamenshenqi.welfarecenter.bean.RebateApplyRecordNewBean
import com.torvenix.bamenshenqi.welfarecenter.ui.rvadapter.RebateApplyRecordAdapter
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.RebateApplyRecordViewModel
import app.common.GsonHolder
import app.common.GlideImageLoader
import app.common.QqUtils
import app.common.RouterHelper
import app.config.AppConfig
import app.environment.AppEnvironment
import app.usercenter.BindingVariables
import app.core.common.base.binding.DataBindingConfig
import java.net.URLDecoder

/**
 * 转游申请记录界面
 */
class RebateApplyRecordFragment : BasePageLoadFragment<RebateApplyRecordNewBean, FragmentRebateApplyRecordBinding>(),
    OnItemChildClickListener {

    //是否添加申请(客户端需要重新申请)
    private var isNeedApply = false

    /**
     * The same view model serves as the page view model and as the layout's viewModel binding
     * variable.
     */
    override fun createBindingVariables(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), getPageViewModel())
        config.addBindingVariable(BindingVariables.viewModel, getPageViewModel())
        return config
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_rebate_apply_record
    }

    override fun getPageViewModel(): RebateApplyRecordViewModel {
        return viewModel
    }

    override fun initView() {
        super.initView()
        // All three observers use the fragment as lifecycle owner, so they stop delivering once it
        // is destroyed.
        getPageViewModel().singleConfigLiveData.observe(this) {
            handleCustomerServiceConfig(it)
        }
        getPageViewModel().rewardDetailsLiveData.observe(this) {
            showRewardDetailsDialog(it)
        }
        getPageViewModel().giftCdkLiveData.observe(this){
            showGiftCdkDialog(it)
        }
    }

    override fun getRecyclerViewId(): Int {
        return R.id.recycler_view
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.refresh_layout
    }

    /**
     * Registers both tappable child views so their clicks reach onItemChildClick; the adapter is a
     * field, so every call returns the same instance.
     */
    override fun createAdapter(): BaseQuickAdapter<RebateApplyRecordNewBean, BaseViewHolder>? {
        recordAdapter.addChildClickViewIds(R.id.bt_apply)
        recordAdapter.addChildClickViewIds(R.id.tv_reward_details)
        recordAdapter.setOnItemChildClickListener(this)
        return recordAdapter
    }

    /**
     * Fragment-scoped view model, created on first access and shared by every getPageViewModel
     * call.
     */
    private val viewModel by viewModels<RebateApplyRecordViewModel>()
    private val recordAdapter = RebateApplyRecordAdapter()

    /**
     * 显示奖励详情
     */
    private fun showRewardDetailsDialog(data: List<Any>?) {
        dismissLoadingDialog()
        data?.let {
            // A dialog appears only when the list has more than AppConfig.MIN_LIST_SIZE entries;
            // otherwise the loading dialog just closes. A missing context returns from the method
            // without showing anything.
            if (data.isNotEmpty() && data.size > AppConfig.MIN_LIST_SIZE){
                RewardDetailsDialog.Factory.create(context ?: return, true,data).show()
            }
        }
    }
    private fun showGiftCdkDialog(data: List<Any>?){
        dismissLoadingDialog()
        data?.let {
            if(data.isNotEmpty() && data.size > AppConfig.MIN_LIST_SIZE){
                GiftCdkDialog.Factory.create(context ?: return,true,data).show()
            }
        }
    }

    /**
     * The list refreshes after the web page only if it was opened for a re-apply. While isNeedApply
     * is set, onResume skips its refresh once.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes do nothing here, and a web page opened while isNeedApply is false
        // does not refresh the list.
        if (requestCode == REQUEST_WEB_VIEW&&isNeedApply) {
            getPageViewModel().refresh()
        }
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row is read from recordAdapter.data by the clicked position, not from the adapter
        // parameter.
        val rebateApplyRecordNewBean = recordAdapter.data[position] as RebateApplyRecordNewBean
        if (view.id == R.id.bt_apply) {
            //点击申请按钮
            if (rebateApplyRecordNewBean.applicationState == 5) {
                // Only applicationState 5 opens the re-apply page; the flag is set before
                // navigating so that the next onResume skips its refresh.
                isNeedApply = true
                val webBundle = Bundle()
                // Type 1 with activityScope 5 uses the good-apply path, type 1 with any other
                // scope uses apply, and type 2 uses selfrebate/newRebate; each URL carries
                // activityId and applicationId as query parameters.
                when (rebateApplyRecordNewBean.type) {
                    1 -> {
                        if(rebateApplyRecordNewBean.activityScope == 5){
                            webBundle.putString("url", AppEnvironment.getConfig("H5_DOMAIN")+"yy-h5/sdk-node/activity-bulletin/good-apply?activityId=" + rebateApplyRecordNewBean.activityId+"&applicationId="+rebateApplyRecordNewBean.applicationId)
                        }else{
                            webBundle.putString("url", AppEnvironment.getConfig("H5_DOMAIN")+"yy-h5/sdk-node/activity-bulletin/apply?activityId=" + rebateApplyRecordNewBean.activityId+"&applicationId="+rebateApplyRecordNewBean.applicationId)
                        }
                    }
                    2 -> {
                        //自定义转游
                        webBundle.putString("url", AppEnvironment.getConfig("H5_DOMAIN")+"yy-h5/sdk-node/selfrebate/newRebate?activityId=" + rebateApplyRecordNewBean.activityId+"&applicationId="+rebateApplyRecordNewBean.applicationId)
                    }
                }
                // Started for a result with REQUEST_WEB_VIEW, so onActivityResult can refresh the
                // list when the page returns.
                RouterHelper.navigate(this, webBundle, REQUEST_WEB_VIEW, "/webModule/WebViewActivity")
            }else if (rebateApplyRecordNewBean.applicationState == 3){
                // State 3 loads gift codes; the loading dialog stays up until showGiftCdkDialog
                // dismisses it. Other states ignore the button.
                showLoading(getString(R.string.loading))
                getPageViewModel().loadGiftCdkList(rebateApplyRecordNewBean.applicationId)
            }
        } else if (view.id == R.id.tv_reward_details) {
            //点击奖励详情
            showLoading(getString(R.string.loading))
            // Reward details load whatever the record's state; showRewardDetailsDialog closes the
            // loading dialog.
            getPageViewModel().loadRewardDetails(applyId = rebateApplyRecordNewBean.applicationId)
        }
    }

    private fun handleCustomerServiceConfig(configuration: CommonSingleConfig?) {
        try {
            // A null config or value returns early. A malformed percent escape makes decode throw
            // IllegalArgumentException, which the catch below handles.
            val decodeContent = URLDecoder.decode(configuration?.value ?: return, "UTF-8")
            val contact: QQContactBean? = GsonHolder.fromJson(decodeContent)

            contact?.let {
                // The QQ number is stored in AppConfig.CURRENT_CHANNEL_QQ only when the activity
                // is still alive, and that number then opens the contact page.
                if (!GlideImageLoader.isContextDestroyed(activity)) {
                    AppConfig.CURRENT_CHANNEL_QQ = it.customerServiceQQ
                    // 跳QQ页面
                    QqUtils.openWebView(activity, it.customerServiceQQ)

                }
            }
        } catch (e: IllegalArgumentException) {
            // The error is only printed, and no QQ page opens.
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // The list refreshes on every resume, except the one right after a re-apply's web page,
        // which onActivityResult refreshes instead.
        if (!isNeedApply){
            getPageViewModel().refresh()
        } else isNeedApply = false
    }

    companion object {
        /**
         * Request code used to start the web page and matched in onActivityResult.
         */
        const val REQUEST_WEB_VIEW = 3004
        const val REQUEST_APPLY = 3003
    }
}
