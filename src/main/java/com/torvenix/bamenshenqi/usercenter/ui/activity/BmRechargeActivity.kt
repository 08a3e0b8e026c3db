/*
 * Runs the platform-currency recharge screen. The user picks a preset amount or types one; typing
 * is kept to two decimals, and a valid amount is between 1 and 10000. The recharge button asks the
 * view model for channel switches, and if the "bmb_recharge" switch is on, a new instance of this
 * activity is started carrying the amount. Tapping a payment channel builds signed order
 * parameters, with the amount in fen, and passes them to the view model; showOrderInfo then
 * launches Alipay or a web payment for the channel type it receives. After a payment, a prompt in
 * onResume or the Alipay callback schedules a delayed order query keyed on the shared
 * cachedPayUrl. That query's success or error closes the dialogs and then either finishes the
 * screen or reports the failure.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.RadioButton

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.eventbus.transaction.RechargeSuccessBus
import app.common.AppInfoUtils
import app.common.AppVersionUtils
import com.torvenix.bamenshenqi.basecommons.utils.clickNoRepeat
import com.torvenix.bamenshenqi.basecommons.view.adapter.PaymentPageAdapter
import com.torvenix.bamenshenqi.basecommons.weight.XRadioGroup
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.NewYearBean
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.PayAisleInfoBean
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityRechargeBinding
import com.torvenix.bamenshenqi.usercenter.vm.BmRechargeVM
import com.torvenix.plugin.pay.JokePlugin
import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import com.torvenix.plugin.pay.http.bean.JokePayResultBean
import com.torvenix.plugin.pay.jokepay.JokeAliPay
import com.torvenix.plugin.pay.jokepay.JokePay
import com.torvenix.plugin.pay.jokepay.JokeWapPay
import com.torvenix.plugin.pay.ui.view.JokePayView
import com.torvenix.plugin.pay.utils.JokePromptDialog
import com.torvenix.plugin.pay.utils.LightProgressDialog

import app.environment.AppEnvironment
import app.core.common.base.binding.DataBindingConfig
import shared.modules.core.common.utils.AccessChecker
import app.common.QqUtils
import account.local.DeviceUtils
import app.common.EventTracker
import app.common.ImageLoaderUtils
import app.download.install.PackageUtils
import app.common.HashUtil
import app.common.ToastUtils
import app.common.JumpRouter
import shared.modules.core.common.view.dialog.OrderQueryDialog
import app.shared.core.base.text.SimpleTextWatcher
import app.config.BmConstants
import shared.modules.core.data.utils.ParseUtils
import app.download.util.SystemUserCache
import app.usercenter.BindingVariables

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal
import java.util.HashMap
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

/**
 * 充值平台币
 */
@Route(path = "/userCenter/BmRechargeActivity")
class BmRechargeActivity constructor() : BmBaseActivity<ActivityRechargeBinding>(), JokePayView, OnItemClickListener {

    /**
     * Built directly on first access. The same instance is bound into the layout by
     * createBindingVariables and observed in initObservers.
     */
    val viewModel: BmRechargeVM by lazy {
        BmRechargeVM()
    }

    private var amount: String? = null//充值金额
    /**
     * Set when a channel item is accepted in onItemClick. It is cleared for Alipay in
     * showOrderInfo and after onResume shows its prompt, so the prompt appears at most once per
     * payment attempt.
     */
    private var awaitingPayResult: Boolean = false
    /**
     * Internal so that CheckedChangeListener can update it. The text watcher compares the typed
     * amount against this button's label.
     */
    internal var selectedRadio: RadioButton? = null
    private var progressDialog: AlertDialog? = null
    private var promptDialog: JokePromptDialog? = null
    private var payLoadingDialog: OrderQueryDialog? = null
    private var currentPay: JokePay? = null
    private var payChannels: MutableList<JokePayChannelBean.PayChannelBean>? = null
    /**
     * Passed to setResult on every back navigation.
     */
    private val resultCodeBack = 1
    /**
     * The only request code onActivityResult reacts to.
     */
    private val payRequestCode = 2
    /**
     * Counts every onResume, including the first. The pre-increment test in onResume therefore
     * skips the screen's initial display.
     */
    private var resumeCount = 0
    /**
     * Returned to the caller under the "money" extra when going back. It starts as "requesting"
     * and is overwritten by onActivityResult.
     */
    private var payStatus: String? = "requesting"
    private var paymentAdapter: PaymentPageAdapter? = null

    /**
     * Read from the intent in initData and forwarded when onPayAisleLoaded relaunches this
     * activity. Other methods re-read RECHARGE_MODE from the intent directly.
     */
    private var rechargeMode = 0
    /**
     * Filled from the activity info in onActivityInfoLoaded. Only the value "1" shows the banner.
     */
    private var sysFlag: String? = null
    /**
     * Together with activityTitle, opened by the banner click. Because the banner is visible only
     * after onActivityInfoLoaded ran, these are set by the time it can be tapped.
     */
    private var activeUrl: String? = null
    private var activityTitle: String? = null
    /**
     * The user's nickname, or the user name when the nickname is empty. It is sent both as
     * roleName and as nickName.
     */
    private var roleName: String? = null
    /**
     * Initial amount from the intent. initData clamps it to at least "1", and initView prefills
     * the field with it.
     */
    private var growthValue: String? = null
    /**
     * Zero initially, so the first click always passes isDoubleClick.
     */
    private var lastClickTime = 0L

    /**
     * Reads the amount from the text field rather than the checked radio and stores it in the
     * amount field for later parameter building. Empty, out-of-range and out-of-bounds positions
     * are rejected before the double-click guard, so an invalid tap does not restart the 2-second
     * window.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val amount: String = binding?.etAmount?.text.toString()//充值金额设置
        this.amount = amount
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.show(this, "充值金额不能为空")
            return
        }
        if (!validateAmount(amount)) {
            return
        }
        // A null channel list is treated as size COMMON_ZERO, which rejects every position.
        if ((payChannels?.size
                        ?: BmConstants.COMMON_ZERO) <= position) {
            return
        }
        if (isDoubleClick()) return
        awaitingPayResult = true
        val data = payChannels?.get(position)//选择根据个人选择的支付方式
        if (data != null) {
            startPay(data)
        }
    }

    /**
     * Accepts a click only when more than 2000 ms have passed since the last accepted one, and
     * records its time. For example, accepted at 5000 ms, a tap at 6500 ms is a double click and
     * does not move lastClickTime, so a tap at 7100 ms is accepted.
     */
    private fun isDoubleClick(): Boolean {
        return if (System.currentTimeMillis() - lastClickTime > 2000) {
            lastClickTime = System.currentTimeMillis()
            false
        } else {
            true
        }
    }

    /**
     * 开始支付
     */
    private fun startPay(data: JokePayChannelBean.PayChannelBean?) {
        // totalAmount is whole fen as integer text, e.g. "12.5" becomes "1250". buildOrderParams
        // copies it from this bundle.
        val bundle = Bundle()
        bundle.putString("userId", SystemUserCache.getCurrentUser()?.id.toString())
        bundle.putString("productName", amount + "个平台币")
        val amount = this.amount
        bundle.putString("totalAmount", if (amount != null) toFenText(amount) else null)
        // Passes this activity as the JokePayView, so its showOrderInfo and showError receive the
        // outcome.
        submitPayRequest(bundle, data, this)
    }

    /**
     * 获取支付参数
     */
    private fun buildSignedParams(): HashMap<String, String> {
        // totalAmount goes through toFenDecimal, which keeps the decimal scale: "12.5" gives
        // "1250.0" and "30" gives "3000". This differs from the integer text that startPay sends.
        val hashMap = HashMap<String, String>()
        val amount = this.amount
        hashMap["totalAmount"] = if (amount != null) toFenDecimal(amount) else null.toString()//金额
        hashMap["productName"] = amount + "个平台币"
        hashMap["roleName"] = roleName.toString()
        hashMap["userId"] = SystemUserCache.getCurrentUser()?.id.toString()
        // In mode 1 the caller-supplied app id is used, falling back to COMMON_ZERO as text.
        // Otherwise the configured TAURUS_APP_ID is used.
        if (intent.getIntExtra(BmConstants.RECHARGE_MODE, 0) == 1) {
            hashMap["appId"] = intent.getStringExtra(BmConstants.RECHARGE_APP_ID) ?: BmConstants.COMMON_ZERO.toString()
        } else {
            hashMap["appId"] = AppEnvironment.getConfig("TAURUS_APP_ID")
        }
        hashMap["packageName"] = PackageUtils.getPackageName(this)
        hashMap["platformId"] = 4.toString()
        hashMap["platformSource"] = BmConstants.PLATFORM_SOURCE.toString()
        hashMap["nickName"] = roleName.toString()
        hashMap["statisticsNo"] = AppInfoUtils.channelCodeFor(this@BmRechargeActivity)
        hashMap["payProcess"] = BmConstants.PAY_PROCESS.toString()
        //签名
        val sign = HashUtil.getSign(hashMap)
        hashMap["sign"] = sign
        return hashMap
    }

    /**
     * 支付参数
     */
    private fun buildPayParams(): HashMap<String, String> {
        // Returns the signed map unchanged; scheduleOrderQuery only checks it for null.
        val obtain = buildSignedParams()
        val bundle = Bundle()
        bundle.putString("userId", SystemUserCache.getCurrentUser()?.id.toString())
        bundle.putString("productName", amount + "个平台币")
        return obtain
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recharge
    }

    override fun createBindingVariables(): DataBindingConfig? {
        // Registers the view model as the layout's viewModel variable.
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(BindingVariables.viewModel, viewModel)
        return config
    }

    /**
     * Fires two requests, activity info and the payment channel list, with a map signed over appId
     * alone. It then prefills the amount: "30" with the default radio checked when growthValue is
     * empty, otherwise growthValue, which initData reads from the intent.
     */
    override fun initView() {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["appId"] = AppEnvironment.getConfig("TAURUS_APP_ID")
        hashMap["sign"] = HashUtil.getSign(hashMap)//签名
        viewModel.newYear()
        viewModel.getChannel(hashMap)

        if (TextUtils.isEmpty(growthValue)) {//判断成长值开始时候
            binding?.etAmount?.setText("30")
            binding?.rbDefault?.let {
                val checkedId = it.id
                binding?.radioGroup?.checkById(checkedId)
            }
        } else {
            binding?.etAmount?.setText(growthValue)

        }
        // Puts the cursor after the prefilled text.
        binding?.etAmount?.text?.let { binding?.etAmount?.setSelection(it.length) }
        // Points at the default radio even when growthValue was used. The watcher's first edit
        // that differs from its label then clears the group.
        selectedRadio = findViewById(R.id.rb_default)

        //更改额度时,刷新当前额度
        binding?.radioGroup?.setOnCheckedChangeListener(object : XRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: XRadioGroup?, checkedId: Int) {
                selectedRadio = findViewById(checkedId)

                binding?.etAmount?.setText(selectedRadio?.text.toString())

                binding?.etAmount?.length()?.let { binding?.etAmount?.setSelection(it) }

                EventTracker.onEvent(this@BmRechargeActivity, "我的_充值平台币", selectedRadio?.text.toString())
            }
        })

        //输入框监听
        binding?.etAmount?.addTextChangedListener(object : SimpleTextWatcher() {
            // When the typed text no longer matches the checked radio's label, the group is
            // unchecked. The listener is removed first so clearing cannot call back and overwrite
            // the text. It is then replaced by CheckedChangeListener, which repeats the same
            // updates without the analytics event.
            override fun afterTextChanged(editable: Editable) {
                if (selectedRadio != null && editable.toString() != selectedRadio?.text.toString()) {
                    binding?.radioGroup?.setOnCheckedChangeListener(null)
                    binding?.radioGroup?.clearCheck()
                    binding?.radioGroup?.setOnCheckedChangeListener(CheckedChangeListener(this@BmRechargeActivity))
                }
            }

            // Normalises the text on every change, and each setText re-enters this watcher with
            // the corrected value. More than two decimals are truncated: "12.345" has '.' at index
            // 2, 6-1-2=3 exceeds 2, so it becomes "12.34".
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                //过滤.00的修改
                val value = charSequence.toString()
                if (value.contains(".")) {
                    if (charSequence.length - 1 - value.indexOf(".") > 2) {
                        val s1: CharSequence = charSequence.toString().subSequence(0, value.indexOf(".") + 3)
                        binding?.etAmount?.setText(s1)
                        binding?.etAmount?.setSelection(s1.length)
                    }
                }
                //过滤.开头
                if (charSequence.toString().trim { it <= ' ' } == ".") {
                    val s2 = "0$charSequence"
                    binding?.etAmount?.setText(s2)
                    binding?.etAmount?.setSelection(2)
                }
                //0 开头
                if (charSequence.toString().startsWith("0")) {
                    val trim = charSequence.toString().trim { it <= ' ' }
                    if (trim.length > 1) {
                        if (charSequence.toString().substring(1, 2) != ".") {
                            binding?.etAmount?.setText(charSequence.subSequence(0, 1))
                            binding?.etAmount?.setSelection(1)
                            return
                        }
                    }
                }
            }

        })

        //充值平台币按钮监听
        binding?.btnRecharge?.clickNoRepeat(2000) {
            if (!BmNetWorkUtils.isNetworkAvailable()) {//无网络显示
                ToastUtils.showRes(this, R.string.network_err)
                return@clickNoRepeat
            }
            amount = binding?.etAmount?.text.toString()//金额
            if (TextUtils.isEmpty(amount)) {//无金额给提示
                ToastUtils.show(this@BmRechargeActivity, "充值金额不能为空")
                return@clickNoRepeat
            }
            // The non-null assertion holds because TextUtils.isEmpty returns true for null, which
            // returned above.
            if (!validateAmount(amount!!)) {
                return@clickNoRepeat
            }
            binding?.btnRecharge?.isClickable = false
            val hashMap: MutableMap<String, String> = HashMap()
            // The request is signed over a timestamp in seconds plus the app id.
            hashMap["time"] = (System.currentTimeMillis() / 1000).toString()
            hashMap["id"] = AppEnvironment.getConfig("TAURUS_APP_ID")
            hashMap["sign"] = HashUtil.getSign(hashMap)
            viewModel.getPayChannelSwitch(hashMap)
        }

        //客服点击监听
        binding?.tvCustomerService?.clickNoRepeat {
            QqUtils.openQqChat(BmConstants.CURRENT_CHANNEL_QQ)
        }

        //活动点击监听
        binding?.ivActivity?.clickNoRepeat {
            EventTracker.onEvent(this@BmRechargeActivity, "我的_充值平台币", "活动")
            val bundle = Bundle()
            bundle.putString("url", activeUrl)
            bundle.putString("title", activityTitle)
            JumpRouter.openWebPage(this@BmRechargeActivity, bundle)
        }
    }

    override fun initData() {
        // The pay plugin is initialised before the access check, so it runs even when the screen
        // closes immediately.
        JokePlugin.init(this, BaseApplication.getBaseApplication())
        // When access is refused the screen finishes and every setup step below is skipped.
        if (!AccessChecker.isAllowed(BmConstants.ACCESS_FLAG)) {
            finish()
            return
        }
        rechargeMode = intent.getIntExtra(BmConstants.RECHARGE_MODE, 0)
        growthValue = intent.getStringExtra("growthValue")
        // Values below 1, such as "0" or "-5", are raised to "1".
        if (!TextUtils.isEmpty(growthValue)) {
            if (ParseUtils.toLong(growthValue, 1) < 1) {
                growthValue = "1"
            }
        }
        initActionBar()
        // Only the layout manager is set here; the adapter is attached in onPayChannelLoaded.
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        roleName = if (TextUtils.isEmpty(SystemUserCache.getCurrentUser()?.nickname)) {
            SystemUserCache.getCurrentUser()?.userName
        } else {
            SystemUserCache.getCurrentUser()?.nickname
        }

        if (TextUtils.isEmpty(BmConstants.CURRENT_CHANNEL_QQ)) {
            binding?.tvCustomerService?.visibility = View.GONE
        } else {
            binding?.tvCustomerService?.visibility = View.VISIBLE
            binding?.tvCustomerService?.text = "如有问题，请联系客服：" + BmConstants.CURRENT_CHANNEL_QQ
        }
    }

    override fun initObservers() {
        // Each LiveData is observed with this activity's lifecycle and routed to one handler.
        viewModel.channelLiveData.observe(this) { t ->
            onPayChannelLoaded(t)
        }

        viewModel.newYearLiveData.observe(this) { t ->
            onActivityInfoLoaded(t)
        }

        viewModel.payAisleLiveData.observe(this) {
            onPayAisleLoaded(it)
        }

        viewModel.paySuccess.observe(this) {
            onRechargeSuccess()
        }

        viewModel.errorMessage.observe(this) {
            showError(it)
        }
    }

    /**
     * A null result keeps the previous list. Otherwise the adapter is rebuilt from the same list
     * that onItemClick indexes, so positions in both stay in step.
     */
    private fun onPayChannelLoaded(bean: JokePayChannelBean?) {
        if (bean != null) {
            payChannels = bean.content
            paymentAdapter = PaymentPageAdapter(payChannels)
            binding?.recyclerView?.adapter = paymentAdapter
            paymentAdapter?.setOnItemClickListener(this)
        }
    }

    /**
     * The banner image is loaded and shown only when sysFlag equals "1"; any other value hides it.
     */
    private fun onActivityInfoLoaded(bean: NewYearBean?) {
        if (bean != null) {
            val content = bean.content
            if (content != null) {
                sysFlag = content.sysFlag
                activeUrl = content.activeUrl
                activityTitle = content.title
                if (TextUtils.equals("1", sysFlag)) {
                    ImageLoaderUtils.displayImage(this, content.imgUrl, binding?.ivActivity)
                    binding?.ivActivity?.visibility = View.VISIBLE
                } else {
                    binding?.ivActivity?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The button is re-enabled whatever the response. Every "bmb_recharge" entry is acted on: flag
     * 1 starts a fresh BmRechargeActivity with the amount, mode and app id, and any other flag
     * shows the closed notice. With no matching entry nothing happens.
     */
    private fun onPayAisleLoaded(bean: PayAisleInfoBean?) {
        binding?.btnRecharge?.isClickable = true
        if (bean != null) {
            val content = bean.content
            if (content != null) {
                val channelSwitches = content.channelSwitches
                if (channelSwitches != null && channelSwitches.isNotEmpty()) {
                    for (i in 0 until channelSwitches.size) {
                        val switches = channelSwitches[i]
                        if (switches.switchFlag == 1 && switches.code == "bmb_recharge") {
                            startActivity(Intent(this, BmRechargeActivity::class.java)
                                    .putExtra("money", amount)
                                    .putExtra(BmConstants.RECHARGE_MODE, rechargeMode)
                                    .putExtra(BmConstants.RECHARGE_APP_ID, intent.getStringExtra(BmConstants.RECHARGE_APP_ID)))
                        } else if (switches.switchFlag != 1 && switches.code == "bmb_recharge") {
                            ToastUtils.show(this, "抱歉，充值暂未开放，如有问题，请联系客服")
                        }
                    }
                }
            }
        }
    }

    /**
     * Both payment dialogs are closed first. In mode 1 a sticky RechargeSuccessBus is posted, so a
     * subscriber that registers later still receives it; otherwise the transaction details screen
     * opens with the amount. Either way this screen finishes.
     */
    private fun onRechargeSuccess() {
        payLoadingDialog?.dismiss()
        progressDialog?.dismiss()
        if (intent.getIntExtra(BmConstants.RECHARGE_MODE, 0) == 1) {
            ToastUtils.show(this, "充值成功")
            EventBus.getDefault().postSticky(RechargeSuccessBus())
        } else {
            startActivity(Intent(this, TransactionDetailsActivity::class.java).putExtra("money", amount))
        }
        finish()
    }

    /**
     * 支付参数
     */
    private fun buildOrderParams(bundle: Bundle): HashMap<String, String?> {
        // Values may be null here, such as a missing totalAmount or roleName. It differs from
        // buildSignedParams by taking totalAmount from the bundle and adding type and versionName.
        // The sign is computed last over the whole map.
        val hashMap = HashMap<String, String?>()
        hashMap["userId"] = SystemUserCache.getCurrentUser()?.id.toString()
        hashMap["totalAmount"] = bundle.getString("totalAmount")
        if (intent.getIntExtra(BmConstants.RECHARGE_MODE, 0) == 1) {
            hashMap["appId"] = intent.getStringExtra(BmConstants.RECHARGE_APP_ID) ?: BmConstants.COMMON_ZERO.toString()
        } else {
            hashMap["appId"] = AppEnvironment.getConfig("TAURUS_APP_ID")
        }
        hashMap["statisticsNo"] = AppInfoUtils.channelCodeFor(this)
        hashMap["platformId"] = 4.toString()
        hashMap["platformSource"] = BmConstants.PLATFORM_SOURCE.toString()
        hashMap["type"] = BmConstants.COMMON_ONE.toString()
        hashMap["productName"] = amount + "个平台币"
        hashMap["roleName"] = roleName
        hashMap["packageName"] = PackageUtils.getPackageName(this)
        hashMap["nickName"] = roleName
        hashMap["versionName"] = "HONGGUO_" + AppVersionUtils.getVersionName(this) + "_" + AppVersionUtils.getVersionCode(this)
        hashMap["sign"] = HashUtil.getSign(hashMap)
        return hashMap
    }

    /**
     * 请求充值，获取支付回对应信息
     */
    private fun submitPayRequest(bundle: Bundle, data: JokePayChannelBean.PayChannelBean?, jokePayView: JokePayView) {
        val params = buildOrderParams(bundle)
        // Null values become empty strings before the call. When data is null the elvis return
        // exits before bmPayV2 runs, although the parameter map has already been built.
        viewModel.bmPayV2(bundle, HashMap(params.mapValues { it.value.orEmpty() }), data ?: return, jokePayView, this)
    }

    /**
     * 布局，初始化ActionBar样式，点击事件
     */
    private fun initActionBar() {
        binding?.actionBar?.setMiddleTitleResAndColor(R.string.bm_recharge_title, "#000000")//标题名字和颜色
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        // Returns payStatus to the caller and closes, the same way as onKeyDown.
        binding?.actionBar?.backBtn?.setOnClickListener {
            val resultIntent = Intent()
            resultIntent.putExtra("money", payStatus)
            setResult(resultCodeBack, resultIntent)
            finish()
        }
    }

    /**
     * Only payRequestCode is handled. Missing data or "requesting" reports a cancelled payment and
     * "fail" reports a failure; any other status is stored without a message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == payRequestCode) {
            if (data != null) {
                payStatus = data.getStringExtra("money")
                if (TextUtils.equals("requesting", payStatus)) {
                    ToastUtils.show(this, "取消支付")
                } else if (TextUtils.equals("fail", payStatus)) {
                    ToastUtils.show(this, "支付失败")
                }
            } else {
                ToastUtils.show(this, "取消支付")
            }
        }
    }

    override fun showLoading() {}
    override fun hideLoading() {}
    override fun onFilish(orderNo: String?) {}
    /**
     * When the order-query dialog exists and its counter text parses above COMMON_ONE, the query
     * is retried after 3 seconds instead of reporting the error. Otherwise each open dialog shows
     * its message and is discarded. With no dialog open, the error is not shown.
     */
    override fun showError(msg: String?) {
        //通道订单失败，尝试查询后台系统订单结果
        if (payLoadingDialog != null &&
                ParseUtils.toInt(payLoadingDialog?.getCountView()?.text.toString(), BmConstants.COMMON_ZERO) > BmConstants.COMMON_ONE) {
            scheduleOrderQuery()
            return
        }
        if (payLoadingDialog != null) {
            ToastUtils.show(this, "交易失败，如有疑问，请联系客服")
            payLoadingDialog?.dismiss()
            payLoadingDialog = null
        }
        if (progressDialog != null) {
            ToastUtils.show(this, msg)
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    override fun showPayChannel(bean: JokePayChannelBean?) {}
    override fun showPayResult(bean: JokePayResultBean?) {}
    /**
     * Dispatches on the channel type. For Alipay, awaitingPayResult is cleared so onResume will
     * not prompt, and the SDK callback starts the order query only when JokePlugin.JokeOrderNo is
     * set. The two web types require a payUrl and keep awaitingPayResult set, so returning to this
     * screen prompts for confirmation. Any other or null type goes to showError.
     */
    override fun showOrderInfo(t: String?, orderInfoBean: JokeOrderInfoBean?) {
        if (t != null) {
            when (t) {
                "appalipay" -> {//支付宝
                    awaitingPayResult = false
                    val jokeAliPay: JokePay = JokeAliPay(JokeAliPay.AliPayResult {
                        if (!TextUtils.isEmpty(JokePlugin.JokeOrderNo)) {
                            showProgressDialog()
                            scheduleOrderQuery()
                        }
                    })
                    currentPay = jokeAliPay
                    jokeAliPay.pay(this, orderInfoBean)
                }
                "wapappwmalipay", "wapappwmwechatpay" -> {//支付宝、微信轻应用
                    val html = orderInfoBean?.content?.payUrl
                    if (TextUtils.isEmpty(html)) {
                        showError("支付异常")
                        return
                    }
                    currentPay = JokeWapPay("joke_H5", orderInfoBean?.content?.payUrl)
                    currentPay?.pay(this@BmRechargeActivity, null)
                }
                else -> {
                    showError("无此支付通道")
                }
            }
        } else {
            showError("无此支付通道")
        }
    }

    /**
     * The back key sets the result and finishes, then the event still reaches the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val intent = Intent()
            intent.putExtra("money", payStatus)
            setResult(resultCodeBack, intent)
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Prompts only on a resume after the first, while a payment is awaited and cachedPayUrl is
     * non-empty. Both answers schedule a query. "已支付" uses the countdown OrderQueryDialog, whose
     * counter drives retries in showError, while "我没有支付" uses the plain progress dialog.
     */
    override fun onResume() {
        super.onResume()
        if (++resumeCount > 1 && awaitingPayResult && !TextUtils.isEmpty(cachedPayUrl)) {
            promptDialog = JokePromptDialog.with(this)
                    .setContent("请确认本次交易支付状态!")
                    .setRightButtonText("已支付")
                    .setLeftButtonText("我没有支付")
                    .setOnclick(object : JokePromptDialog.OnClickListener {
                        override fun onRightClick(dialog: JokePromptDialog, view: View) {
                            showLoadingDialog()
                            scheduleOrderQuery()
                            dialog.dismiss()
                        }

                        override fun onLiftClick(dialog: JokePromptDialog, view: View) {
                            showProgressDialog()
                            scheduleOrderQuery()
                            dialog.dismiss()
                        }
                    })
            promptDialog?.show()
            awaitingPayResult = false
        }
    }

    /**
     * Each call runs one independent query after a 3-second timer and delivers it on the main
     * thread.
     */
    private fun scheduleOrderQuery() {
        val payParams = buildPayParams()
        if (payParams != null) {
            Flowable.timer(3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe { queryOrderTick() }
        }
    }

    private fun queryOrderTick() {
        // Uses the companion's cachedPayUrl as the order key.
        viewModel.queryOrder(cachedPayUrl)
    }

    /**
     * Reuses a hidden dialog, otherwise creates one. It cannot be cancelled, so it stays until a
     * success or error handler dismisses it.
     */
    private fun showProgressDialog() {
        if (progressDialog != null && !progressDialog?.isShowing!!) {
            progressDialog?.show()
        } else {
            progressDialog = LightProgressDialog.create(this, "正在查询交易状态,请稍后...")
            progressDialog?.setCanceledOnTouchOutside(false)
            progressDialog?.setCancelable(false)
            progressDialog?.show()
        }
    }

    /**
     * Reuses a hidden dialog, otherwise creates one. It cannot be cancelled; its counter text is
     * what showError reads to decide on a retry.
     */
    private fun showLoadingDialog() {
        if (payLoadingDialog != null && !payLoadingDialog!!.isShowing) {
            payLoadingDialog?.show()
        } else {
            payLoadingDialog = OrderQueryDialog(this)
            payLoadingDialog?.setCanceledOnTouchOutside(false)
            payLoadingDialog?.setCancelable(false)
            payLoadingDialog?.show()
        }
    }

    /**
     * 检测金额是否符合规范
     */
    private fun validateAmount(amount: String): Boolean {
        binding?.btnRecharge?.isClickable = true
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.show(this, "充值金额不正确")
            return false
        }
        if (amount.toFloat() == 0f) {
            ToastUtils.show(this, "充值金额不正确")
            return false
        }
        if (amount.toFloat() > 10000f || amount.toFloat() < 1f) {
            ToastUtils.show(this, "请输入1~10000以内的金额")
            return false
        }
        return true
    }

    /**
     * 元转分
     */
    private fun toFenText(text: String): String {
        val amountNum = BigDecimal(text).multiply(BigDecimal(100))
        return amountNum.toInt().toString()
    }

    /**
     * 元转分
     */
    private fun toFenDecimal(text: String): String {
        val amountNum = BigDecimal(text).multiply(BigDecimal(100))
        return amountNum.toString()
    }

    override fun getPageName(): String {
        return getString(R.string.bm_recharge_title)
    }

    companion object {
        /**
         * A companion field, so its value is shared by every instance of this activity, including
         * ones started from onPayAisleLoaded.
         */
        var cachedPayUrl: String? = null
    }
}
