/*
 * Loads the logged-in user's member-center details and builds an upgrade dialog from them.
 * loadAllPrivilege fetches the data in viewModelScope and copies growth, level, current value and
 * total recharge into private fields. It then sets vipPrivilegeLiveData, which also drives
 * currentVipLevel. showUpgradeDialog reads those fields, so calling it before a successful load
 * shows the "0" defaults. When the user is logged out, loading does nothing and the dialog call
 * shows a toast and routes to login instead.
 */
package com.torvenix.bamenshenqi.basecommons.viewmodel

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.common.RequestParams
import app.common.RouterHelper
import app.common.ToastUtils
import app.common.UpgradeVipDialog
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import com.torvenix.bamenshenqi.basecommons.R
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.MemberCenterBean
import com.torvenix.bamenshenqi.basecommons.network.Api3DomainRetrofit
import com.torvenix.bamenshenqi.basecommons.network.service.VipCommonService
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class VipAllPrivilegeViewModel : BaseViewModel() {
    private val application: Application = BaseApplication.getBaseApplication()
    private var growthValue: String = "0"
    var currentLevel: Int = 0
    private var currentValue: String = "0"
    private var totalRecharge: String = "0"

    //vip会员详情
    val vipPrivilegeLiveData: MutableLiveData<MemberCenterBean> = MutableLiveData()

    /**
     * The mapping ignores the emitted bean and returns currentLevel. This gives the new level only
     * because collect assigns currentLevel before it sets vipPrivilegeLiveData.
     */
    val currentVipLevel: LiveData<Int> = Transformations.map(vipPrivilegeLiveData) {
        currentLevel
    }
    private val vipCommonService = Api3DomainRetrofit.getInstance().getApiService(VipCommonService::class.java)


    fun loadAllPrivilege() {
        if (SystemUserCache.getCache()?.isLoginStatus == true) {
            viewModelScope.launch {
                if (SystemUserCache.getCache() != null) {
                    val map = RequestParams.buildBasicParams(application)
                    flow {
                        val data = vipCommonService.getMemberCenter(map)
                        // data() may yield null. A null is still collected, which updates the
                        // fields but leaves the LiveData unchanged.
                        emit(data?.data())
                    }.catch {
                        it.printStackTrace()
                        showError(it)
                    }.collect { detailBean ->
                        growthValue = "${detailBean?.nextNeedVipValue}"
                        currentLevel = detailBean?.currentLevel ?: 0
                        currentValue = "${detailBean?.currentVipValue}"
                        totalRecharge = "${detailBean?.totalRechargeAmountStr}"
                        // This runs last so that currentVipLevel observers see the already-updated
                        // currentLevel.
                        detailBean?.let { vipPrivilegeLiveData.value = it }
                    }
                }
            }
        }

    }

    fun showUpgradeDialog(context: Context,isCashCount:Boolean = false) {
        val upgradeInstructions = if(isCashCount) {
            context.getString(R.string.upgrade_cash_coupon_vip, growthValue)
        }else{
            context.getString(R.string.upgrade_vip, growthValue)
        }
        // The instruction text is built before this login check, but it is used only on the
        // logged-in path.
        if (SystemUserCache.getCache()?.isLoginStatus == true) {
            val builder = UpgradeVipDialog.Builder(context)
            val userCache = SystemUserCache.getCache()
            if (userCache != null) {
                val createDialog =
                    builder
                        .setAvatarUrl(userCache.headUrl)
                        .setUserName(userCache.nickname)
                        .setCumulativeRecharge(
                            ConvertUtils.htmlToSpanned(
                                context.getString(
                                    R.string.cumulative_recharge,
                                    totalRecharge,
                                    currentValue
                                )
                            )
                        )
                        .setUpgradeInstructions(upgradeInstructions)
                        .setRechargeClickListener { dialog, _ ->
                            dialog.dismiss()
                            val bundle = Bundle()
                            bundle.putString(
                                "growthValue", try {
                                    val intValue = growthValue.toInt()
                                   (( intValue / 10 )).toString()
                                } catch (_: NumberFormatException) {
                                    "1"
                                }
                            )
                            // The recharge screen receives the scaled growth value under the
                            // "growthValue" key.
                            RouterHelper.navigate(bundle, "/userCenter/BmRechargeActivity")
                        }
                        .setCancelClickListener { dialog, _ -> dialog.dismiss() }
                        .create()
                createDialog.show()
            }
        } else {
            ToastUtils.show(application, application.getString(R.string.not_logged_in))
            RouterHelper.navigate("/userCenter/LoginActivity")
        }
    }
}
