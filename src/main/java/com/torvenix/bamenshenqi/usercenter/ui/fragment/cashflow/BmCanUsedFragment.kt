/*
 * Lists the user's usable cards and vouchers in two RecyclerViews inside a scroll view wrapped by
 * a LoadSir load service. lazyInit builds the adapters and the load service, shows loading and
 * sends the first request. initView's observer on viewModel.cardWrap passes each result to
 * handleCardData, which sets the load state and fills both lists. A sticky HeKaSuccessEvent and
 * the retry view repeat the same page-one request, and cardWrapBean keeps the last result so click
 * positions map to items for the detail screens.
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
import app.usercenter.BindingVariables
import app.core.common.base.binding.DataBindingConfig
import app.common.RequestParams
import app.config.AppConfig
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.adapter.BmBeanCardAdapter
import com.torvenix.bamenshenqi.usercenter.adapter.CashCouponAdapter
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.CardWrapBean
import com.torvenix.bamenshenqi.usercenter.databinding.FragmentCanUsedBinding
import com.torvenix.bamenshenqi.usercenter.event.HeKaSuccessEvent
import com.torvenix.bamenshenqi.usercenter.ui.activity.cashflow.BmCardDetailsActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.cashflow.VoucherDetailsActivity
import com.torvenix.bamenshenqi.usercenter.vm.cashflow.CouponPackageVM
import account.local.LoadSirHelper
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BmCanUsedFragment : LazyVmFragment<FragmentCanUsedBinding>(),
    OnItemChildClickListener,
    OnItemClickListener{

    /**
     * Last non-null result from cardWrap; both click handlers read items from its lists by adapter
     * position, so it must hold the same data that was passed to the adapters.
     */
    private var cardWrapBean:CardWrapBean? = null

    private var bmBeanCardAdapter: BmBeanCardAdapter? = null

    private var cashCouponAdapter: CashCouponAdapter? = null

    val viewModel: CouponPackageVM by viewModels()

    /**
     * Created once in lazyInit; the null check there keeps a second lazyInit call from registering
     * the scroll view again.
     */
    private var loadService: LoadService<*>? = null

    override fun createBindingVariables(): DataBindingConfig? {
        return DataBindingConfig(getLayoutId(), viewModel)
            .apply { addBindingParam(BindingVariables.vm, viewModel) }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_can_used
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Observer tied to this fragment's lifecycle; handleCardData treats a null value as a
        // failed load.
        viewModel.cardWrap.observe(this) {
            handleCardData(it)
        }
    }

    override fun lazyInit() {
        EventBus.getDefault().register(this)
        binding?.rvCard?.let {
            bmBeanCardAdapter = BmBeanCardAdapter(null, AppConfig.ZERO,true)
            // Both cl_card and check_box produce child clicks, but onItemChildClick acts only on
            // cl_card.
            bmBeanCardAdapter?.addChildClickViewIds(R.id.cl_card, R.id.check_box)
            bmBeanCardAdapter?.setOnItemChildClickListener(this)
            it.layoutManager = LinearLayoutManager(context)

        }
        binding?.rvVoucher?.let {
            cashCouponAdapter = CashCouponAdapter(null, AppConfig.ZERO)
            cashCouponAdapter?.setOnItemClickListener(this)
            it.layoutManager = LinearLayoutManager(context)
        }

        if (loadService == null) {
            loadService = LoadSir.getDefault().register<Any>(binding?.scrollView) { v ->
                onRetry(v)
            }
        }
        loadService?.showCallback(LoadingCallback::class.java)
        viewModel.flag.value = "1"//1：可用
        viewModel.status.value = true
        requestData()
    }

    /**
     * Sticky subscriber on the main thread: registering in lazyInit also delivers the last posted
     * HeKaSuccessEvent at once, so a request can start in addition to lazyInit's own.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun heKaEvent(eventBus: HeKaSuccessEvent) {
        requestData()
    }
    private fun handleCardData(cardWrap: CardWrapBean?) {
        if (cardWrap != null) {
            loadService?.showSuccess()
            this.cardWrapBean = cardWrap
            // The label shows the total, e.g. bmbCardTotal 3 gives 查看全部(3); the row is hidden when
            // the total equals AppConfig.ZERO.
            binding?.tvCardAll?.text = "查看全部(" + cardWrap.bmbCardTotal + ")"
            binding?.llCardAll?.visibility = if (cardWrap.bmbCardTotal == AppConfig.ZERO) View.GONE else View.VISIBLE
            bmBeanCardAdapter?.setList(cardWrap.bmbCards)
            // The list gets its adapter only when the first result arrives.
            binding?.rvCard?.adapter = bmBeanCardAdapter

            binding?.tvVoucherAll?.text = "查看全部(" + cardWrap.voucherTotal + ")"
            binding?.llVoucherAll?.visibility = if (cardWrap.voucherTotal == AppConfig.ZERO) View.GONE else View.VISIBLE
            cashCouponAdapter?.setList(cardWrap.vouchers)
            binding?.rvVoucher?.adapter = cashCouponAdapter
            // The empty view appears only when both lists are present and have size
            // AppConfig.ZERO; if either list is null the ?. comparison is false and the success
            // view stays.
            if (cardWrap.bmbCards?.size == AppConfig.ZERO && cardWrap.vouchers?.size == AppConfig.ZERO) {
                LoadSirHelper.showEmpty(loadService, getString(R.string.empty_record),  R.drawable.default_page_app_list_empty)
            }
        } else {
            // Null result: the timeout view when no network is available, otherwise the generic
            // error view; both offer retry through onRetry.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService?.showCallback(TimeoutCallback::class.java)
            } else {
                loadService?.showCallback(ErrorCallback::class.java)
            }
        }
    }
    private fun requestData() {
        val requestParams = RequestParams.buildTokenParams(context)
        // Always asks for page AppConfig.ONE with size 10; this fragment never requests later
        // pages.
        requestParams["pageNum"] = AppConfig.ONE.toString()
        requestParams["pageSize"] = "10"
        requestParams["flag"] = "1"//卡券状态：1 可用
        viewModel.cardVoucher(requestParams)
    }
    private fun onRetry(v: View) {
        loadService?.showCallback(LoadingCallback::class.java)
        requestData()
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.cl_card) {
            // position indexes cardWrapBean.bmbCards, which lines up with the adapter only because
            // handleCardData sets both from the same result.
            startActivity(
                Intent(context, BmCardDetailsActivity::class.java)
                    .putExtra("relationId", cardWrapBean?.bmbCards?.get(position)?.relationId))
        }
    }
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // toString on a missing id or relationId yields the text "null" instead of leaving the
        // extra out; flag is always AppConfig.ONE here.
        startActivity(
            Intent(context, VoucherDetailsActivity::class.java)
                .putExtra("id", cardWrapBean?.vouchers?.get(position)?.id.toString())
                .putExtra("flag", AppConfig.ONE.toString())
                .putExtra("relationId", cardWrapBean?.vouchers?.get(position)?.relationId.toString()))
    }
}
