/*
 * Shows one VIP gift bag: it loads the bag's details and the user's privileges, renders price,
 * stock, notes, validity and code, and lets the user copy the code or start a purchase. The intent
 * extras appId, giftBagId and receive go into request params sent through VipGiftDetailsVM, whose
 * two LiveData streams are observed here. The gift stream drives the loading page and
 * renderGiftDetail, which also caches price and priceStr. The VIP-status stream, fired by the buy
 * button, either shows an upgrade dialog or opens SecurePaymentActivity with that cached price. A
 * VipGiftBuySuccessEvent on EventBus re-fetches the details so the buy button reflects the new
 * purchase state.
 */
package com.torvenix.bamenshenqi.appcenter.ui.activity.appdetails

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.library.baseAdapters.BR
import app.core.common.base.binding.DataBindingConfig
import app.common.RequestParams
import app.common.ToastUtils
import app.ui.dialog.DialogFactory
import app.config.AppConfig
import com.torvenix.bamenshenqi.appcenter.R
import com.torvenix.bamenshenqi.appcenter.data.event.VipGiftBuySuccessEvent
import com.torvenix.bamenshenqi.appcenter.databinding.ActivityVipGiftDetailsBinding
import com.torvenix.bamenshenqi.appcenter.ui.activity.SecurePaymentActivity
import com.torvenix.bamenshenqi.appcenter.vm.appdetails.VipGiftDetailsVM
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.BmUserVipStatusInfo
import com.torvenix.bamenshenqi.basecommons.bean.GiftBagEntity
import com.torvenix.bamenshenqi.basecommons.utils.setThrottledClick
import com.torvenix.bamenshenqi.basecommons.viewmodel.VipAllPrivilegeViewModel
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * VIP礼包详情
 */
class VipGiftDetailsActivity : BmBaseActivity<ActivityVipGiftDetailsBinding>() {
    /**
     * 加载页配置，用于显示网络不佳，页面错误等
     */
    private var loadService: LoadService<*>? = null

    /**
     * Read from intent extras in initData; defaults to 0 when the extra is missing and is sent
     * unchanged in every request.
     */
    private var appId: Int = 0
    private var giftBagId: Int = 0
    /**
     * Cached by renderGiftDetail and forwarded to the payment screen; stays 0 and null until the
     * first detail load succeeds.
     */
    private var price: Long = 0L
    private var priceStr: String? = null
    /**
     * The "receive" intent extra; 1 disables the buy button even when the fetched entity's own
     * receive flag is not 1.
     */
    private var receiveState: Int = 0
    /**
     * Fetched on the copy click, just before the code is placed on the clipboard.
     */
    private var clipboardManager: ClipboardManager? = null

    /**
     * Both view models are obtained through viewModels(), so their lifetime is tied to this
     * activity.
     */
    private val giftDetailViewModel: VipGiftDetailsVM by viewModels()

    private val privilegeViewModel: VipAllPrivilegeViewModel by viewModels()

    /**
     * 初始化ActionBar
     */
    private fun initActionBar() {
        binding?.actionBar?.apply {
            setBackBtnResource(R.drawable.back_black)
            setActionBarBackgroundColor("#ffffff")
            backBtn?.setOnClickListener { finish() }
            setMiddleTitleAndColorRes(
                getString(R.string.gift_detail),
                R.color.black_000000
            )
        }
    }

    /**
     * 绑定点击事件（复制 + 购买）
     */
    private fun bindClickListeners() {
        binding?.copyButton?.setThrottledClick(throttleTime = 1000L) {
            // Reads the code back from cdkText rather than from the entity, trimmed; when it is
            // blank nothing is copied and no dialog appears.
            val membershipCard = binding?.cdkText?.text.toString().trim()
            if (!TextUtils.isEmpty(membershipCard)) {
                clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                //创建一个新的文本clip对象
                val clipData = ClipData.newPlainText("text", membershipCard)
                //把clip对象放在剪贴板中
                clipboardManager?.setPrimaryClip(clipData)
                // Echoes the copied code in a dialog with a confirm button so the user can see
                // what was copied.
                DialogFactory.showInputDialog(
                    this,
                    getString(R.string.gift_code_copy_success),
                    membershipCard,
                    getString(R.string.confirm),
                    null
                ).show()
            }
        }

        binding?.buyButton?.setThrottledClick(throttleTime = 1000L) {
            // Sends only the gift bag id; the vipStatusLiveData observer decides whether to pay or
            // to upgrade.
            val params = RequestParams.buildBasicObjectParams(this).apply {
                put("giftBagId", giftBagId)
            }
            giftDetailViewModel.checkVipStatus(params)
        }
    }

    /**
     * 请求礼包详情
     */
    private fun requestGiftDetail() {
        // Fetches detail and privileges together; used on first show and by the loading page's
        // retry.
        val params = RequestParams.buildBasicObjectParams(this).apply {
            put("appId", appId)
            put("giftBagId", giftBagId)
        }
        giftDetailViewModel.getGiftBagDetail(params)
        privilegeViewModel.loadAllPrivilege()
    }

    override fun createBindingVariables(): DataBindingConfig {
        val config = DataBindingConfig(getLayoutId(), giftDetailViewModel)
        // The same view model is both the config's model and the layout's viewModel variable.
        config.addBindingParam(BR.viewModel, giftDetailViewModel)
        return config
    }

    override fun getLayoutId() = R.layout.activity_vip_gift_details

    override fun initData() {
        initActionBar()
        // Registered here and unregistered in onDestroy, so successfulPurchase can only be
        // delivered while the activity exists.
        EventBus.getDefault().register(this)
        appId = intent.getIntExtra("appId", 0)
        giftBagId = intent.getIntExtra("giftBagId", 0)
        receiveState = intent.getIntExtra("receive", 0)
    }

    override fun initView() {
        // Registers the loading container only once; its retry lambda shows loading again and
        // repeats the full request.
        if (loadService == null) {
            loadService = LoadSir.getDefault().register<Any>(binding?.loadingContainer) {
                loadService?.showCallback(LoadingCallback::class.java)
                requestGiftDetail()
            }
        }
        // Starts in the loading state; it stays there until a detail result arrives and switches
        // it to success, timeout or error.
        loadService?.showCallback(LoadingCallback::class.java)
        requestGiftDetail()
        bindClickListeners()
        privilegeViewModel.loadAllPrivilege()
    }

    override fun initObservers() {
        // 观察礼包详情
        giftDetailViewModel.giftBagLiveData.observe(this) { it ->
            if (it != null) {
                renderGiftDetail(it)
            } else {
                // A null result means the load failed: with no network the timeout page is shown,
                // otherwise the error page; both use the retry set up in initView.
                if (!BmNetWorkUtils.isNetworkAvailable()) loadService?.showCallback(TimeoutCallback::class.java) else loadService?.showCallback(
                    ErrorCallback::class.java)
            }
        }

        // 观察购买检查结果
        giftDetailViewModel.vipStatusLiveData.observe(this) { it: BmUserVipStatusInfo? ->
            if (it == null) return@observe
            // condition is compared as a string: "0" shows the upgrade dialog, "1" opens payment,
            // and any other value only toasts the server text when it is non-empty.
            if (it.condition == "0") {
                privilegeViewModel.showUpgradeDialog(this)
            } else if (it.condition == "1") {
                // For example, after a detail with priceStr "6.00" the bundle carries that string,
                // the numeric price and giftBagId.
                val bundle = Bundle().apply {
                    putLong("amount", price)
                    putString("priceStr", priceStr)
                    putInt("giftBagId", giftBagId)
                }
                val intent = Intent(this, SecurePaymentActivity::class.java).putExtras(bundle)
                startActivity(intent)
            } else if (!TextUtils.isEmpty(it.text)) {
                ToastUtils.show(this, it.text)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun successfulPurchase(buySuccessEvent: VipGiftBuySuccessEvent?) {
        // Re-requests the detail without showing the loading page, so the current content stays
        // until renderGiftDetail redraws it, for example with receive == 1 and the bought label;
        // the event's contents are not read.
        val params = RequestParams.buildBasicObjectParams(this).apply {
            put("appId", appId)
            put("giftBagId", giftBagId)
        }
        giftDetailViewModel.getGiftBagDetail(params)
    }

    override fun getPageName(): String {
        return getString(R.string.gift_detail)
    }

    //----------------- 根据不同的条件动态渲染页面UI -----------------
    /**
     * 将礼包数据渲染到 View
     */
    private fun renderGiftDetail(entity: GiftBagEntity) {
        // Any non-null entity hides the loading overlay before the fields are filled in.
        loadService?.showSuccess()
        // priceStr is inserted after the ¥ sign, so "6.00" becomes "¥6.00".
        binding?.priceView?.text = String.format("¥%1\$s", entity.priceStr)
        price = entity.price
        priceStr = entity.priceStr

        // 礼包说明
        if (!TextUtils.isEmpty(entity.introduction)) {
            binding?.introLabel?.visibility = View.VISIBLE
            binding?.introText?.visibility = View.VISIBLE
            binding?.introText?.text = entity.introduction
        } else {
            binding?.introLabel?.visibility = View.GONE
            binding?.introText?.visibility = View.GONE
        }

        // 剩余库存
        if (entity.type == 2) {
            // Stock is shown only for type 2 and only when remainNum is strictly above
            // AppConfig.MIN_STOCK; a count equal to it is hidden just like empty stock.
            if (entity.remainNum > AppConfig.MIN_STOCK) {
                binding?.stockLabel?.visibility = View.VISIBLE
                binding?.stockCount?.visibility = View.VISIBLE
                binding?.stockCount?.text = entity.remainNum.toString()
            } else {
                binding?.stockLabel?.visibility = View.GONE
                binding?.stockCount?.visibility = View.GONE
            }
        } else {
            binding?.stockLabel?.visibility = View.GONE
            binding?.stockCount?.visibility = View.GONE
        }

        // 购买按钮状态
        if (entity.receive == 1) {
            // First of four exclusive button states, checked in order: the entity's own bought
            // flag wins over the intent's receive state, which wins over stock; each branch sets
            // text, background, colour and clickability together.
            binding?.buyButton?.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
            binding?.buyButton?.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff))
            binding?.buyButton?.text = String.format("%1\$s", "已购")
            binding?.buyButton?.isClickable = false
        } else if (receiveState == 1) {
            // Marked as bought by the launching screen: greyed out and not clickable, but still
            // showing the price instead of the bought label.
            binding?.buyButton?.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r22)
            binding?.buyButton?.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff))
            binding?.buyButton?.text = String.format("¥%1\$s", entity.priceStr)
            binding?.buyButton?.isClickable = false
        } else if (entity.type == 2) {
            // Same threshold as the stock row: remainNum must exceed AppConfig.MIN_STOCK to be
            // buyable, otherwise the sold-out style and text are used.
            if (entity.remainNum > AppConfig.MIN_STOCK) {
                binding?.buyButton?.text = String.format("¥%1\$s", entity.priceStr)
                binding?.buyButton?.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22)
                binding?.buyButton?.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff))
                binding?.buyButton?.isClickable = true
            } else {
                binding?.buyButton?.setBackgroundResource(R.drawable.no_stock_gift_bg)
                binding?.buyButton?.text = getString(R.string.no_stock_gift)
                binding?.buyButton?.setTextColor(ContextCompat.getColor(this, R.color.color_C4C4C4))
                binding?.buyButton?.isClickable = false
            }
        } else {
            // Types other than 2 have no stock check here and stay buyable whenever neither bought
            // flag is 1.
            binding?.buyButton?.text = String.format("¥%1\$s", entity.priceStr)
            binding?.buyButton?.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22)
            binding?.buyButton?.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff))
            binding?.buyButton?.isClickable = true
        }

        // 礼包备注
        if (!TextUtils.isEmpty(entity.remark)) {
            // Remark and validity follow the same rule as the introduction: label and text are
            // shown or hidden together, depending on whether the field is empty.
            binding?.remarkLabel?.visibility = View.VISIBLE
            binding?.remarkText?.visibility = View.VISIBLE
            binding?.remarkText?.text = entity.remark
        } else {
            binding?.remarkLabel?.visibility = View.GONE
            binding?.remarkText?.visibility = View.GONE
        }

        // 有效期
        if (!TextUtils.isEmpty(entity.validityStr)) {
            binding?.validityLabel?.visibility = View.VISIBLE
            binding?.validityText?.visibility = View.VISIBLE
            binding?.validityText?.text = entity.validityStr
        } else {
            binding?.validityLabel?.visibility = View.GONE
            binding?.validityText?.visibility = View.GONE
        }

        // CDK
        if (!TextUtils.isEmpty(entity.cdk)) {
            // The code row appears only when the entity carries a code; the copy handler later
            // reads this text back from cdkText.
            binding?.cdkLayout?.visibility = View.VISIBLE
            binding?.cdkText?.text = entity.cdk
        } else {
            binding?.cdkLayout?.visibility = View.GONE
        }
    }
}
