/*
 * A view model for a card and coupon package screen. Two loaders run repository flows in
 * viewModelScope and post the results into LiveData. On any failure they post null, first showing
 * a toast when the error is an ApiException with a message. The click handlers each log a tracking
 * event and then open the matching page. The two "view all" handlers read flag and status at click
 * time, so those must be set before the user taps.
 */
package com.torvenix.bamenshenqi.usercenter.vm.cashflow

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.cashflow.CardWrapBean
import com.torvenix.bamenshenqi.usercenter.bean.mine.PageSwitchBean
import com.torvenix.bamenshenqi.usercenter.repo.MineRepo
import com.torvenix.bamenshenqi.usercenter.ui.activity.cashflow.AllBmBeanCardActivity
import com.torvenix.bamenshenqi.usercenter.ui.activity.cashflow.AllCashCouponActivity
import app.common.EventTracker
import app.common.ToastUtils
import app.common.JumpRouter as PageJumpUtils
import app.config.AppConfig as AppConstants
import app.download.util.SystemUserCache as UserAccount
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CouponPackageVM : BaseViewModel() {
    /**
     * Set to null whenever manage fails, so observers must accept null.
     */
    val pageSwitch: MutableLiveData<PageSwitchBean> = MutableLiveData()
    /**
     * Set to null when cardVoucher fails; a successful null result leaves the old value in place.
     */
    val cardWrap: MutableLiveData<CardWrapBean> = MutableLiveData()
    var flag: MutableLiveData<String> = MutableLiveData()
    val status = MutableLiveData<Boolean>()
    /**
     * Created on first use and shared by both loaders.
     */
    val repo by lazy { MineRepo() }

    fun cardVoucher(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.cardVoucher(map)
                .catch { e ->
                    e.printStackTrace()
                    if (e is ApiException) {
                        if (!TextUtils.isEmpty(e.errorMsg)) {
                            ToastUtils.show(BaseApplication.getBaseApplication(), e.errorMsg)
                        }
                    }
                    // Any error reaches this line, including errors other than ApiException, which
                    // show no toast.
                    cardWrap.postValue(null)
                }
                .collect {
                    // Null emissions are dropped, unlike manage, which posts whatever arrives.
                    it?.let {
                        cardWrap.postValue(it)
                    }
                }
        }
    }

    fun manage(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.manage(map)
                .catch { e ->
                    e.printStackTrace()
                    if (e is ApiException) {
                        if (!TextUtils.isEmpty(e.errorMsg)) {
                            ToastUtils.show(BaseApplication.getBaseApplication(), e.errorMsg)
                        }
                    }
                    pageSwitch.postValue(null)
                }
                .collect {
                    // Every emission is posted, including null.
                    pageSwitch.postValue(it)
                }
        }
    }

    fun openCashCoupon(view: View) {
        EventTracker.trackEventWithLabel(view.context,"我的_卡券包","代金券可使用全部")
        // The extras take the current flag and status values, which are null if never set.
        view.context.startActivity(
            Intent(view.context, AllCashCouponActivity::class.java)
                .putExtra("flag", flag.value)
                .putExtra("status", status.value)
        )
    }

    fun exchangeCoupon(view: View) {
        EventTracker.trackEventWithLabel(view.context,"我的_卡券包","去兑券")
        val bundle = Bundle()
        bundle.putString("title", view.context.resources.getString(R.string.bamen_mall))
        bundle.putString("url", AppConstants.MALL_URL)
        // The title comes from a string resource, while the URL is a fixed constant.
        PageJumpUtils.openWebPage(view.context, bundle)

    }

    fun openBmBeanCards(view: View) {
        EventTracker.trackEventWithLabel(view.context,"我的_卡券包","平台币卡可使用全部")
        view.context.startActivity(
            Intent(view.context, AllBmBeanCardActivity::class.java)
                .putExtra("flag", flag.value)
                .putExtra("status", status.value)
        )
    }

    /**
     * If getInstance() returns null, the safe call compares null to the plan and the exchange
     * branch runs.
     */
    fun buyOrExchangeCard(view: View) {
        // Users on this plan buy cards in the platform coin mall; others exchange them
        if (UserAccount.getInstance()?.discountPlan == AppConstants.BUY_CARD_PLAN) {
            EventTracker.trackEventWithLabel(view.context,"我的_卡券包","去买卡")
            val bundle = Bundle()
            bundle.putString("url", AppConstants.COIN_MALL_URL)
            bundle.putString("title", "平台币商城")
            PageJumpUtils.openWebPage(view.context, bundle)
        } else {
            EventTracker.trackEventWithLabel(view.context,"我的_卡券包","去兑卡")
            // The exchange target opens as a jump URL with no extras, not as a web page bundle
            // like the other branch.
            PageJumpUtils.openJumpUrl(view.context, AppConstants.EXCHANGE_CARD_URL, null);
        }
    }

}
