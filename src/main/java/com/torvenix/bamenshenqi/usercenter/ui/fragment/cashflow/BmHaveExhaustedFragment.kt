/*
 * Shows the user's exhausted cards and vouchers (request flag "2") in two lists, with LoadSir
 * pages for loading, empty, error and timeout states. lazyInit builds the adapters and the LoadSir
 * wrapper, then loadCoupons asks CouponPackageVM for data. The view model's cardWrap LiveData,
 * observed from initView, feeds showCardData, which fills both lists or picks a failure page. The
 * last loaded CardWrapBean is kept in a field, and the click handlers index into it to open detail
 * screens.
 */
package com.torvenix.bamenshenqi.usercenter.ui.fragment.cashflow

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.bamenshenqi.basecommons.base.fragment.LazyVmFragment
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.adapter.BmBeanCardAdapter
import com.torvenix.bamenshenqi.usercenter.adapter.CashCouponAdapter
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.CardWrapBean
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentHaveExhaustedBinding
import com.torvenix.bamenshenqi.usercenter.ui.activity.cashflow.BmCardDetailsActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.cashflow.VoucherDetailsActivity
import com.torvenix.bamenshenqi.usercenter.vm.cashflow.CouponPackageVM
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.core.common.base.binding.DataBindingConfig
import app.common.RequestParams
import app.config.AppConfig
import app.usercenter.BindingVariables
import account.local.LoadSirHelper

class BmHaveExhaustedFragment : LazyVmFragment<FragmentHaveExhaustedBinding>(), OnItemChildClickListener,
    OnItemClickListener {
    private var cardAdapter: BmBeanCardAdapter? = null
    private var voucherAdapter: CashCouponAdapter? = null
    private var loadService: LoadService<*>? = null
    private var cardWrapBean: CardWrapBean? = null
    /**
     * Scoped to this fragment; createBindingVariables hands the same instance to the layout as its
     * viewModel variable.
     */
    val viewModel:CouponPackageVM by viewModels()

    override fun createBindingVariables(): DataBindingConfig? {
        return DataBindingConfig(getLayoutId(), viewModel).apply {
            this.addBindingParam(BindingVariables.viewModel, viewModel)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_have_exhausted
    }

    override fun initView() {
        // Uses the fragment as lifecycle owner, so every cardWrap emission, null included, reaches
        // showCardData.
        viewModel.cardWrap.observe(this) {
            showCardData(it)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showCardData(cardWrapBean: CardWrapBean?) {
        if (cardWrapBean != null) {
            loadService?.showSuccess()
            // Cached so that onItemClick and onItemChildClick read the same lists the adapters
            // were given.
            this.cardWrapBean = cardWrapBean
            binding?.tvBmbCardAll?.text = "查看全部(${cardWrapBean.bmbCardTotal})"
            // A section is hidden only when its total equals ZERO: a total of 0 gives GONE, while
            // its label still reads "(0)".
            binding?.llBmbCard?.visibility = if (cardWrapBean.bmbCardTotal == AppConfig.ZERO) View.GONE else View.VISIBLE
            cardAdapter?.setList(cardWrapBean.bmbCards)
            // The adapter is attached only once it holds data; if lazyInit skipped creating it,
            // this sets a null adapter.
            binding?.rvBmbCard?.adapter = cardAdapter
            binding?.tvVoucherAll?.text = "查看全部(${cardWrapBean.voucherTotal})"
            binding?.llVoucher?.visibility =
                if (cardWrapBean.voucherTotal == AppConfig.ZERO) View.GONE else View.VISIBLE
            voucherAdapter?.setList(cardWrapBean.vouchers)
            binding?.rvVoucher?.adapter = voucherAdapter
            // Both lists are empty: show the empty page
            if (cardWrapBean.bmbCards?.size == AppConfig.ZERO && cardWrapBean.vouchers?.size == AppConfig.ZERO) {
                LoadSirHelper.showEmpty(
                    loadService,
                    getString(R.string.empty_record),
                    R.drawable.default_page_app_list_empty
                )
            }
        } else {
            // Offline gives the timeout page; connected but no data gives the error page.
            if (!BmNetWorkUtils.isNetworkConnected()) {
                loadService?.showCallback(TimeoutCallback::class.java)
            } else {
                loadService?.showCallback(ErrorCallback::class.java)
            }
        }
    }

    override fun lazyInit() {
        binding?.rvBmbCard?.let {
            // Each adapter is created only when its RecyclerView exists in the binding, so
            // showCardData's setList calls are null-safe no-ops otherwise.
            cardAdapter = BmBeanCardAdapter(null, AppConfig.ZERO, false)
            cardAdapter?.addChildClickViewIds(R.id.cl_card, R.id.check_box)
            cardAdapter?.setOnItemChildClickListener(this)
            it.layoutManager = LinearLayoutManager(context)
        }
        binding?.rvVoucher?.let {
            voucherAdapter = CashCouponAdapter(null, AppConfig.ZERO)
            voucherAdapter?.setOnItemClickListener(this)
            it.layoutManager = LinearLayoutManager(context)
        }

        // The scroll view is registered once; the retry callback shows loading again and repeats
        // the same request.
        if (loadService == null) {
            loadService = LoadSir.getDefault().register<Any>(binding?.nestedScrollView) { v: View? ->
                loadService?.showCallback(LoadingCallback::class.java)
                loadCoupons()
            }
        }
        loadService?.showCallback(LoadingCallback::class.java)
        // The view model's flag and status are set before the first request; flag matches the "2"
        // sent in loadCoupons.
        viewModel.flag.value = "2"
        viewModel.status.value = false
        loadCoupons()
    }

    private fun loadCoupons() {
        // Builds on the token parameters and always asks for page ONE with pageSize 10, so each
        // reload fetches the same first page.
        val map = RequestParams.buildTokenParams(context)
        map["pageNum"] = AppConfig.ONE.toString()
        map["pageSize"] = "10"
        map["flag"] = "2"
        viewModel.cardVoucher(map)
    }

    /**
     * position indexes the cached vouchers list; a null id or relationId turns into the string
     * "null" through toString.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        startActivity(
            Intent(
                context,
                VoucherDetailsActivity::class.java
            ).putExtra("id", cardWrapBean?.vouchers?.get(position)?.id.toString())
                .putExtra("flag", AppConfig.ONE.toString())
                .putExtra("relationId", cardWrapBean?.vouchers?.get(position)?.relationId.toString())
        )
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only cl_card opens card details, passing that card's relationId as it is, which may be
        // null.
        when (view.id) {
            R.id.cl_card -> {
                startActivity(
                    Intent(
                        context,
                        BmCardDetailsActivity::class.java
                    ).putExtra("relationId", cardWrapBean?.bmbCards?.get(position)?.relationId)
                )
            }
        }
    }
}
