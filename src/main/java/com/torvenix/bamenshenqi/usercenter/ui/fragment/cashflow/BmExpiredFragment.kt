/*
 * Lists the user's expired vouchers in one RecyclerView inside a LoadSir-wrapped scroll view,
 * following the same flow as the usable screen. lazyInit sets the view model's flag to "3" and
 * status to false and requests page one. initView's observer on viewModel.cardWrap passes each
 * result to handleCardData. There is no event subscription, so after the first load only the retry
 * view triggers a new request, and cardWrapBean keeps the last result so a click position maps to
 * a voucher for VoucherDetailsActivity.
 */
package com.torvenix.bamenshenqi.usercenter.ui.fragment.cashflow

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import app.usercenter.BindingVariables
import app.core.common.base.binding.DataBindingConfig
import app.common.RequestParams
import app.config.AppConfig
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.adapter.CashCouponAdapter
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.CardWrapBean
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentExpiredBinding
import com.torvenix.bamenshenqi.usercenter.ui.activity.cashflow.VoucherDetailsActivity
import com.torvenix.bamenshenqi.usercenter.vm.cashflow.CouponPackageVM
import account.local.LoadSirHelper
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

class BmExpiredFragment : LazyVmFragment<FragmentExpiredBinding>(),OnItemClickListener {

    private var cardWrapBean:CardWrapBean? = null
    private var cashCouponAdapter: CashCouponAdapter? = null

    val viewModel: CouponPackageVM by viewModels()

    private var loadService: LoadService<*>? = null

    override fun createBindingVariables(): DataBindingConfig? {
        return DataBindingConfig(getLayoutId(), viewModel)
            .apply { addBindingParam(BindingVariables.vm, viewModel) }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_expired
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        viewModel.cardWrap.observe(this) {
            handleCardData(it)
        }
    }

    override fun lazyInit() {
        // All setup, including the load service and the first request, sits inside this block, so
        // none of it runs when binding or rvVoucher is null.
        binding?.rvVoucher?.let {
            cashCouponAdapter = CashCouponAdapter(null, AppConfig.ZERO)
            cashCouponAdapter?.setOnItemClickListener(this)
            it.layoutManager = LinearLayoutManager(context)

            // The null check keeps a repeated lazyInit from registering the scroll view twice.
            if (loadService == null) {
                loadService = LoadSir.getDefault().register<Any>(binding?.scrollView) { v ->
                    onRetry(v)
                }
            }
            loadService?.showCallback(LoadingCallback::class.java)
            // Matches the "flag" value "3" that requestData sends.
            viewModel.flag.value = "3"//3：过期
            viewModel.status.value = false
            requestData()
        }
    }
    private fun handleCardData(cardWrap: CardWrapBean?) {
        if (cardWrap != null) {
            loadService?.showSuccess()
            this.cardWrapBean = cardWrap
            // The label shows the total, e.g. voucherTotal 5 gives 查看全部(5); the row is hidden when
            // the total equals AppConfig.ZERO.
            binding?.tvVoucherAll?.text = "查看全部(" + cardWrap.voucherTotal + ")"
            binding?.llVoucherAll?.visibility = if (cardWrap.voucherTotal == AppConfig.ZERO) View.GONE else View.VISIBLE
            cashCouponAdapter?.setList(cardWrap.vouchers)
            binding?.rvVoucher?.adapter = cashCouponAdapter

            // The empty view requires bmbCards as well as vouchers to have size AppConfig.ZERO; a
            // null bmbCards makes the ?. comparison false, leaving the success view with an empty
            // list.
            if (cardWrap.bmbCards?.size == AppConfig.ZERO && cardWrap.vouchers?.size == AppConfig.ZERO) {
                LoadSirHelper.showEmpty(loadService, getString(R.string.empty_record),  R.drawable.default_page_app_list_empty)
            }
        } else {
            // Null result: the timeout view without a network, the error view otherwise; both
            // retry through onRetry.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService?.showCallback(TimeoutCallback::class.java)
            } else {
                loadService?.showCallback(ErrorCallback::class.java)
            }
        }
    }
    private fun requestData() {
        val requestParams = RequestParams.buildTokenParams(context)
        requestParams["pageNum"] = AppConfig.ONE.toString()
        requestParams["pageSize"] = "10"
        requestParams["flag"] = "3"//卡券状态：3 过期
        viewModel.cardVoucher(requestParams)
    }
    private fun onRetry(v: View) {
        loadService?.showCallback(LoadingCallback::class.java)
        requestData()
    }
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes cardWrapBean.vouchers, which is set from the same result as the
        // adapter; missing values become the text "null", and flag is AppConfig.ONE.
        startActivity(
            Intent(context, VoucherDetailsActivity::class.java)
                .putExtra("id", cardWrapBean?.vouchers?.get(position)?.id.toString())
                .putExtra("flag", AppConfig.ONE.toString())
                .putExtra("relationId", cardWrapBean?.vouchers?.get(position)?.relationId.toString()))
    }
}
