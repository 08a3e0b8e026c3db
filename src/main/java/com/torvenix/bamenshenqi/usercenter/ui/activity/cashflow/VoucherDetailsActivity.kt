/*
 * Shows the details of one voucher. It reads relationId and flag from the launching intent, adds
 * them to the token request params and asks VoucherDetailsVM to fetch the details. The observer on
 * voucherDetails then fills in each row or hides it. LoadSir wraps contentLayout: the loading
 * state shows before every request, success shows when a non-null bean arrives, and a timeout or
 * error state shows otherwise. loadService is only created in initView, and because every call on
 * it uses ?., any earlier call does nothing.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity.cashflow

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import app.settings.AppSettings
import app.common.JumpRouter
import app.common.RequestParams
import app.config.AppConfig
import app.download.util.ConvertUtils
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityVoucherDetailsBinding
import com.torvenix.bamenshenqi.usercenter.vm.cashflow.VoucherDetailsVM
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 代金券详情页
 */
class VoucherDetailsActivity: BmBaseActivity<ActivityVoucherDetailsBinding>() {

    private val viewModel by viewModels<VoucherDetailsVM>()
    /**
     * Stays null until initView registers contentLayout with LoadSir, so the loading and result
     * states cannot show before that.
     */
    private var loadService: LoadService<*>? = null

    override fun getPageName(): String = getString(R.string.voucher_details)
    override fun getLayoutId(): Int = R.layout.activity_voucher_details

    override fun initView() {
        initActionBar()
        // Registers only once, even if initView runs again, so contentLayout is not wrapped twice.
        if (loadService == null) {
            // This lambda is LoadSir's reload listener, run when a shown callback view is tapped.
            // It shows loading again and repeats the same request.
            loadService = LoadSir.getDefault().register<Any>(binding?.contentLayout) {
                loadService?.showCallback(LoadingCallback::class.java)
                requestVoucherDetails()
            }
        }
    }

    override fun initData() {
        // Starts the first request. Retries come only from the reload listener registered in
        // initView.
        loadService?.showCallback(LoadingCallback::class.java)
        requestVoucherDetails()
    }

    private fun initActionBar() {
        binding?.actionBar?.run {
            setMiddleTitleResAndColor(R.string.voucher_details, "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener {
                finish()
            }
        }
    }

    private fun requestVoucherDetails() {
        val params = RequestParams.buildTokenParams(this)
        // A missing extra becomes an empty string, so the params always contain both relationId
        // and flag.
        params["relationId"] = intent.getStringExtra("relationId") ?: ""
        params["flag"] =  intent.getStringExtra("flag") ?: ""
        viewModel.getVoucherDetails(params)
    }

    @SuppressLint("SetTextI18n")
    override fun initObservers() {

        // Each emitted value redraws every row. A row is hidden whenever its field is empty, so a
        // row is never left showing a value from an earlier bean.
        viewModel.voucherDetails.observe(this) {
            // A null result, or a missing view for the game link, falls through to the error state
            it?.let { bean ->
                loadService?.showSuccess()

                binding?.tvName?.text = bean.name
                // 使用条件
                binding?.tvConditionBrief?.text = if (!TextUtils.equals("0", bean.useCondition.toString())){
                    bean.requirementAmountStr
                } else {
                    ""
                }
                // 适用范围
                binding?.tvScopeBrief?.text = if(!TextUtils.isEmpty(bean.suitScopeStr)) {
                    // The scope text is HTML and is shown as styled spans, not as raw markup.
                    ConvertUtils.htmlToSpanned(bean.suitScopeStr)
                } else {
                    ""
                }
                // 代金券面额item
                if (!TextUtils.isEmpty(bean.faceAmountStr)) {
                    // The amount row and its detail row always share the same visibility.
                    binding?.relativeFaceAmount?.visibility = View.VISIBLE
                    binding?.relativeFaceAmountDetail?.visibility = View.VISIBLE
                    binding?.tvFaceAmount?.text = "¥" + bean.faceAmountStr
                } else {
                    binding?.relativeFaceAmount?.visibility = View.GONE
                    binding?.relativeFaceAmountDetail?.visibility = View.GONE
                }

                // 有效期item
                if (!TextUtils.isEmpty(bean.validStartTime) && !TextUtils.isEmpty(bean.validEndTime)) {
                    binding?.linearValidTime?.visibility = View.VISIBLE
                    binding?.tvValidTime?.text = formatDate(parseTimeMillis(bean.validStartTime)) + "-" + formatDate(parseTimeMillis(bean.validEndTime))
                } else {
                    binding?.linearValidTime?.visibility = View.GONE
                }
                // 领取item
                if(TextUtils.isEmpty(bean.createTime)) {
                    binding?.linearCreateTime?.visibility = View.GONE
                } else {
                    binding?.linearCreateTime?.visibility = View.VISIBLE
                    binding?.tvCreateTime?.text = bean.createTime
                }


                // 使用条件
                if (bean.useCondition == AppConfig.CouponTypeAll) {
                    binding?.linearUseCondition?.visibility = View.GONE
                } else {
                    binding?.linearUseCondition?.visibility = View.VISIBLE
                    binding?.tvUseCondition?.text = bean.requirementAmountStr
                }
                // 适用范围
                if (TextUtils.isEmpty(bean.suitScopeStr)) {
                    binding?.linearSuitScope?.visibility = View.GONE
                } else {
                    binding?.linearSuitScope?.visibility = View.VISIBLE
                    binding?.tvSuitScope?.text = ConvertUtils.htmlToSpanned(bean.suitScopeStr)
                }

                // 来源
                if (TextUtils.isEmpty(bean.source)) {
                    binding?.linearSource?.visibility = View.GONE
                } else {
                    binding?.linearSource?.visibility = View.VISIBLE
                    binding?.tvSource?.text = bean.source
                }
                // 规则说明
                if (TextUtils.isEmpty(bean.introduce)) {
                    binding?.linearIntroduce?.visibility = View.GONE
                } else {
                    binding?.linearIntroduce?.visibility = View.VISIBLE
                    // The longer term is replaced first. If the order were swapped, "八门币卡" would
                    // become "平台币卡" instead of "红包".
                    binding?.tvIntroduce?.text = ConvertUtils.htmlToSpanned(bean.introduce?.replace("八门币卡", "红包")?.replace("八门币","平台币"))
                }
                // A suitScope of 3 hides the link. A suitScope of 2 shows the suitable-games link
                // unless suitScene is 3. Any other suitScope shows the no-suitable-games link,
                // except when suitScope is 4 and suitScene is 0.
                if (bean.suitScope == 3) {
                    binding?.tvSuitableGame?.visibility = View.GONE
                } else if (bean.suitScope == 2) {
                    if (bean.suitScene == 3) {
                        binding?.tvSuitableGame?.visibility = View.GONE
                    } else {
                        binding?.tvSuitableGame?.visibility = View.VISIBLE
                        binding?.tvSuitableGame?.text = getString(R.string.suitable_game)
                        binding?.tvSuitableGame?.setOnClickListener {
                            // The target is the H5 domain plus the configured path, with the
                            // voucher id as targetId and type fixed to 3.
                            JumpRouter.openJumpUrl(this@VoucherDetailsActivity, AppConfig.H5_DOMAIN + AppSettings.suitableGamePath + "?targetId=" + bean.id + "&type=3", null)
                        }
                    }
                } else {
                    if (bean.suitScope == 4 && bean.suitScene == 0) {
                        binding?.tvSuitableGame?.visibility = View.GONE
                    } else {
                        binding?.tvSuitableGame?.visibility = View.VISIBLE
                        binding?.tvSuitableGame?.text = getString(R.string.no_suitable_game)
                        binding?.tvSuitableGame?.setOnClickListener {
                            JumpRouter.openJumpUrl(this@VoucherDetailsActivity, AppConfig.H5_DOMAIN + AppSettings.noSuitableGamePath + "?targetId=" + bean.id + "&type=3", null)
                        }
                    }
                }
            } ?: run {
                // A null bean means no details. With no network the page shows the timeout state,
                // otherwise the error state. Both states can be tapped to reload.
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            }
        }

    }

    /**
     * Builds a new formatter on each call, using the default locale and time zone.
     */
    private fun formatDate(date: Long): String = SimpleDateFormat("yyyy/MM/dd").format(Date(date))

    private fun parseTimeMillis(time: String?): Long {
        // The pattern must match the server's time strings exactly. Any other layout makes parse
        // throw.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            // A null time or a string that does not match the pattern throws, and the exception is
            // caught below.
            return sdf.parse(time).time
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // -1 is the failure value. Callers pass it straight to formatDate without checking it.
        return -1
    }
}
