/*
 * Shows a paged list of app entries for one zero-yuan tag, where each row carries vouchers the
 * user can claim. When a claim is tapped in the adapter, the row index, voucher index and voucher
 * are saved in fields, and the view model is asked to receive the voucher. The view model's
 * message LiveData reports the result. On "success" the observer uses those saved fields to mark
 * the voucher received and redraw that one coupon view in place, including its stock progress. Any
 * other message is shown as a toast. Each tap overwrites the fields, so a result is applied to the
 * latest claim.
 */
package com.torvenix.bamenshenqi.appcenter.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.databinding.FragmentZeroYuanListBinding
import com.torvenix.bamenshenqi.appcenter.ui.adapter.ZeroYuanTagAdapter
import com.torvenix.bamenshenqi.appcenter.vm.oneyuan.ZeroYuanTagVM
import com.torvenix.bamenshenqi.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.bamenshenqi.basecommons.bean.AppInfoEntity
import com.torvenix.bamenshenqi.basecommons.bean.AppVoucherEntity
import com.kingja.loadsir.core.LoadSir
import app.common.EventTracker
import app.common.RequestParams
import app.common.ToastUtils
import java.math.BigDecimal

class ZeroYuanTagFragment : BasePageLoadFragment<AppInfoEntity, FragmentZeroYuanListBinding>() {

    /**
     * Created in lazyInit and returned by createAdapter; setting the listener through ?. does
     * nothing while this is null.
     */
    private var tagAdapter: ZeroYuanTagAdapter? = null
    /**
     * Row and voucher indexes of the latest claim, set in onVoucherReceive and read when the
     * result message arrives.
     */
    private var position: Int = 0
    private var voucherPosition: Int = 0
    private var selectedVoucher: AppVoucherEntity? = null
    private var dataId: Int? = 0
    private val viewModel: ZeroYuanTagVM by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.fragment_zero_yuan_list
    }


    override fun lazyInit() {
        tagAdapter = ZeroYuanTagAdapter(null)
        val loadSir = LoadSir.getDefault()
        // Retrying from the load-state view shows the loading view and refreshes the list.
        setLoadService(loadSir.register<Any>(binding?.refreshLayout) {
            showLoadingView()
            refreshData()
        })
        dataId = arguments?.getInt("data_id", 0)
        getPageViewModel().dataId = dataId?: 0
        getPageViewModel().message.observe(this@ZeroYuanTagFragment) {
            // Only the exact text "success" counts as a received voucher; any other text is shown
            // to the user.
            if (TextUtils.equals(it, "success")) {
                tagAdapter?.getItem(position)?.vouchers?.let { vouchers ->
                    if (voucherPosition < vouchers.size) {
                        vouchers[voucherPosition]?.receiveStatus = 1
                    }
                }
                // If no LinearLayout is found for the row, only the data change above is applied.
                val linearLayout = tagAdapter?.getViewByPosition(position, R.id.ll_coupon_container) as? LinearLayout
                if (linearLayout != null && voucherPosition < linearLayout.childCount) {
                    val viewGroup = linearLayout.getChildAt(voucherPosition)
                    context?.let { context ->
                        viewGroup.background =
                            ContextCompat.getDrawable(context, R.drawable.bg_zero_yuan_coupon_gray)
                    }
                    viewGroup.findViewById<TextView>(R.id.btn_coupon_receive)?.let { btnCouponReceive ->
                        btnCouponReceive.text = getString(R.string.one_received)
                        btnCouponReceive.setTextColor(resources.getColor(R.color.color_909090))
                    }
                    //领取到最后一张卡券或总数量为0时进度为0
                    var progress:Int = if (selectedVoucher?.remainNum?:0 <= 1 || selectedVoucher?.totalNum == 0) {
                        0
                    } else {
                        //进度为 （剩余数量 - 1）/ 总数量，至少为 1%
                        val floatInt = selectedVoucher?.remainNum?.let { remainNum ->
                            BigDecimal.valueOf(remainNum.toLong()).subtract(BigDecimal.valueOf(1L))
                                .divide(BigDecimal.valueOf(selectedVoucher?.totalNum?.toLong()?: 0L),
                                    2,
                                    BigDecimal.ROUND_DOWN)
                                .toDouble().coerceAtLeast(0.01)
                        }
                        // Scales the two-decimal fraction to a whole percent; a null totalNum or
                        // fraction gives 0.
                        selectedVoucher?.totalNum?.let { floatInt?.let { fraction -> BigDecimal.valueOf(fraction).multiply(
                            BigDecimal.valueOf(100L)
                        ) } }?.toInt()?: 0
                    }
                    viewGroup.findViewById<TextView>(R.id.tv_coupon_percent)?.let { tvPercent ->
                        tvPercent.text = "$progress%"
                    }
                    viewGroup.findViewById<ProgressBar>(R.id.progress_bar)
                        ?.let { progressBar ->
                            progressBar.progress = progress
                        }
                }
            } else {
                ToastUtils.show(context, it)
            }
        }
        super.lazyInit()
    }

    override fun getRecyclerViewId(): Int {
        return R.id.recycler_view
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.refresh_layout
    }

    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        tagAdapter?.setOnVoucherReceiveListener(object : ZeroYuanTagAdapter.OnVoucherReceiveListener {
            override fun onVoucherReceive(
                position: Int,
                voucherPosition: Int,
                entity: AppVoucherEntity?
            ) {
                // The request holds the basic shared params plus the row, the voucher index and
                // the voucher id, which is 0 when the entity or its id is null.
                val params = RequestParams.buildBasicObjectParams(context)
                // Saved before the request so the message observer later finds the same row and
                // coupon.
                this@ZeroYuanTagFragment.position = position
                this@ZeroYuanTagFragment.voucherPosition = voucherPosition
                selectedVoucher = entity
                params["adapterPosition"] = position
                params["voucherPosition"] = voucherPosition
                params["id"] = entity?.id?: 0
                getPageViewModel().receiveVouchers(entity, params)

                // Reads the app at the tapped row to send its name, or an empty string, with the
                // tracking event.
                val data: AppInfoEntity? = createLayoutManager()?.getItem(position)
                context?.let { EventTracker.trackEventWithParam(it, getString(R.string.received_have_fun), data?.app?.name?:"") }
            }
        })
        return tagAdapter
    }

    override fun getPageViewModel(): ZeroYuanTagVM {
        return viewModel
    }

    /**
     * Returns the tag adapter, which is null before lazyInit creates it or after setTagAdapter is
     * given null.
     */
    fun createLayoutManager(): ZeroYuanTagAdapter? {
        return tagAdapter as? ZeroYuanTagAdapter
    }

    /**
     * Replaces the adapter that the result observer, createAdapter and createLayoutManager use.
     */
    fun setTagAdapter(tagAdapter: ZeroYuanTagAdapter?) {
        this.tagAdapter = tagAdapter
    }

    companion object {
        /**
         * Stores the tag id under "data_id", which lazyInit reads back.
         */
        fun newInstance(dataId: Int): ZeroYuanTagFragment {
            return ZeroYuanTagFragment().apply {
                arguments = Bundle().apply {
                    putInt("data_id", dataId)
                }
            }
        }
    }
}
