/*
 * Shows the details of one card, loaded by the "relationId" extra. initData wraps the card layout
 * in a LoadSir service; initView and retry both show the loading state and ask the view model to
 * load. The cardData observer then fills each section and switches to success, or, on null data,
 * picks the timeout or error page depending on network availability. The relationId taken from the
 * loaded card is kept so the usage-records action can pass it on.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity.cashflow

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import app.common.RequestParams
import app.common.RouterHelper
import app.config.AppConfig
import app.download.util.ConvertUtils
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.view.ErrorCallback
import com.torvenix.bamenshenqi.forum.view.LoadingCallback
import com.torvenix.bamenshenqi.forum.view.TimeoutCallback
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.BmCardBean
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityCardDetailsBinding
import com.torvenix.bamenshenqi.usercenter.vm.cashflow.BmCardDetailsVM
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

class BmCardDetailsActivity : BmBaseActivity<ActivityCardDetailsBinding>() {

    /**
     * Stays null until initData registers it; every showCallback call uses ?., so calls made
     * before registration do nothing.
     */
    private var loadService: LoadService<*>? = null // 网络中断重载

    private var relationId: String? = null

    private val viewModel by viewModels<BmCardDetailsVM>()


    override fun getLayoutId(): Int = R.layout.activity_card_details

    override fun initData() {
        initActionBar()

        // The guard keeps a second initData call from registering the layout again and replacing
        // the retry handler.
        if (loadService == null) {
            loadService = LoadSir.getDefault().register<Any>(mBinding?.linearCard) {
                onRetryClick(it)
            }
        }
    }

    override fun initView() {
        // If loadService has not been registered yet, the loading page is silently skipped, but
        // the request is still sent.
        loadService?.showCallback(LoadingCallback::class.java)
        loadCardDetails()
    }

    /**
     * 观察数据
     */
    @SuppressLint("SetTextI18n")
    override fun initObservers() {
        // Null data marks a failed load; non-null data fills the sections, and each section is
        // hidden when its text is empty.
        viewModel.cardData.observe(this) {
            if (it != null) {
                loadService?.showSuccess()
                // Stored for onUseRecordsClick; until the first successful load it is null, so the
                // records page would get a null extra.
                relationId = it.relationId
                mBinding?.apply {
                    // 来源
                    bmcardUsagetype.text = "来源：${it.sourceGroupName}"

                    // 余额
                    if (!TextUtils.isEmpty(it.balanceStr)) {
                        relatFutitle.visibility = View.VISIBLE
                        bmcardBalance.text = "余额：${it.balanceStr}元"
                    } else {
                        relatFutitle.visibility = View.GONE
                    }

                    // 获得时间
                    if (TextUtils.isEmpty(it.purchaseTime)) {
                        linearTime.visibility = View.GONE
                    } else {
                        linearTime.visibility = View.VISIBLE
                        bmcardTime.text = it.purchaseTime
                    }

                    // 适用游戏
                    if (TextUtils.isEmpty(it.suitScopeStr)) {
                        linearGreamtype.visibility = View.GONE
                    } else {
                        linearGreamtype.visibility = View.VISIBLE
                        bmcardGreamtype.text = it.suitScopeStr
                        bmcardGreamtype.text = ConvertUtils.htmlToSpanned(it.suitScopeStr)
                        // Example: suitScope 2 with suitScene 2 links to applicable games;
                        // suitScope 1 links to inapplicable games whatever suitScene is; suitScope
                        // 2 with suitScene 1 hides the link.
                        if (it.suitScope == 2 && it.suitScene == 2) {
                            tvSuitScopeGame.text = "点此查询适用游戏 >>"
                            tvSuitScopeGame.setOnClickListener { view ->
                                openApplicableGames(it, view)
                            }
                            tvSuitScopeGame.visibility = View.VISIBLE
                        } else if (it.suitScope == 1) {
                            tvSuitScopeGame.text = "点此查询不适用游戏 >>"
                            tvSuitScopeGame.setOnClickListener { view ->
                                openInapplicableGames(it, view)
                            }
                            tvSuitScopeGame.visibility = View.VISIBLE
                        } else {
                            tvSuitScopeGame.visibility = View.GONE
                        }
                    }

                    //使用说明
                    if (TextUtils.isEmpty(it.instructions)) {
                        linearExplain.visibility = View.GONE
                    } else {
                        linearExplain.visibility = View.VISIBLE
                        // The longer phrase is replaced first; in the other order "八门币卡" would
                        // become "平台币卡" instead of "红包".
                        val tempString = it.instructions?.replace("八门币卡","红包")?.replace("八门币","平台币")
                        bmcardExplain.text = ConvertUtils.htmlToSpanned(tempString)
                    }

                    // 卡片简介
                    if (TextUtils.isEmpty(it.introduce)) {
                        linearIntroduce.visibility = View.GONE
                    } else {
                        linearIntroduce.visibility = View.VISIBLE
                        // Same replacement order as the instructions, but the result is set as
                        // plain text, not converted from HTML.
                        val tempString = it.introduce?.replace("八门币卡","红包")?.replace("八门币","平台币")
                        bmcardIntroduce.text = tempString
                    }

                    if (TextUtils.isEmpty(it.sourceGroupName)) {
                        linearSource.visibility = View.GONE
                    } else {
                        linearSource.visibility = View.VISIBLE
                        voucherSource.text = it.sourceGroupName
                    }
                }
            } else {
                // Null data with no network shows the timeout page; null data with a network shows
                // the generic error page.
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            }
        }
    }


    override fun getPageName(): String = getString(R.string.bm_beancard_details)


    private fun initActionBar() {
        mBinding?.actionBar?.apply {
            setMiddleTitleResAndColor(R.string.bm_beancard_details,"#000000")
            setRightTitleResAndColor(R.string.usage_record,"#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { view -> onBackClick(view) }
            rightTitle?.setOnClickListener { view -> onUseRecordsClick(view) }
        }
    }

    private fun loadCardDetails() {
        val map = RequestParams.buildTokenParams(this)
        // A missing extra is sent as an empty string rather than being dropped from the request.
        map["relationId"] = intent.getStringExtra("relationId")?:""
        viewModel.loadCard(map)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onBackClick(view: View?) {
        finish()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onUseRecordsClick(view: View?) {
        // Passes the relationId from the loaded card, not the one from this activity's intent.
        startActivity(Intent(this, UseRecordsActivity::class.java).putExtra("relationId", relationId))
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onRetryClick(view: View?) {
        loadService?.showCallback(LoadingCallback::class.java)
        loadCardDetails()
    }

    /**
     * 点此返回不适用游戏
     */
    @Suppress("UNUSED_PARAMETER")
    private fun openInapplicableGames(data: BmCardBean, view: View?) {
        val bundle = Bundle().apply {
            // The URL is built by plain concatenation, e.g. id 42 gives NO_SUITABLE_GAME_URL +
            // "?cardId=42", and it is opened in the web-view route.
            putString("url", AppConfig.NO_SUITABLE_GAME_URL + "?cardId=" + data.id)
        }
        RouterHelper.navigate(bundle, "/webModule/WebViewActivity")
    }

    /**
     * 点此查询适用游戏
     */
    @Suppress("UNUSED_PARAMETER")
    private fun openApplicableGames(data: BmCardBean, view: View?) {
        val bundle = Bundle().apply {
            // Same as openInapplicableGames, but uses the applicable-games base URL.
            putString("url", AppConfig.SUITABLE_GAME_URL + "?cardId=" + data.id)
        }
        RouterHelper.navigate(bundle, "/webModule/WebViewActivity")
    }
}
