package com.torvenix.bamenshenqi.usercenter.vm

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.EventTracker
import app.common.JumpRouter
import app.common.PrefsUtils
import app.common.RedPointStore
import app.common.RequestParams
import app.common.RouterHelper
import app.common.ToastUtils
import app.config.AppConfig
import app.download.util.ConvertUtils
import app.download.util.SystemUserCache
import app.settings.AppSettings
import app.ui.dialog.DialogFactory
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.VipPricilegeBean
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.LeadingTheWayEntity
import com.torvenix.bamenshenqi.usercenter.bean.VipCenterSection
import com.torvenix.bamenshenqi.usercenter.repo.MineRepo
import com.torvenix.bamenshenqi.usercenter.repo.UserInfoRepo
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class VipCenterVM : BaseViewModel() {

    //region Fields
    private val application = BaseApplication.getBaseApplication()
    private val decimalFormat = DecimalFormat("#.##")
    private val userInfoRepo = UserInfoRepo.instance
    private val mineRepo = MineRepo()

    val vipValueText = MutableLiveData<CharSequence>().apply {
        value = application.resources.getString(
            R.string.vip_value, "0"
        )
    }
    val upgradeText = MutableLiveData<CharSequence>().apply {
        value = ConvertUtils.htmlToSpanned(
            application.resources.getString(
                R.string.vip_upgrade,
                "0",
                "0",
            )
        )
    }
    val upgradeExplainText = MutableLiveData<CharSequence>().apply {
        value = ConvertUtils.htmlToSpanned(
            application.resources.getString(
                R.string.vip_upgrade_explain,
                "V0",
                "0",
            )
        )
    }
    val nickname = MutableLiveData<String>().also {
        val user = SystemUserCache.getInstance()
        if (user?.loginStatus == true) {
            if (TextUtils.isEmpty(user.nickname)) {
                it.value = user.userName
            } else {
                it.value = user.nickname
            }
        }
    }

    val leadingTheWay = MutableLiveData<LeadingTheWayEntity>()

    val vipProgress = MutableLiveData<Int>()

    private var vipValue: Int = 0

    val neededAmount = MutableLiveData<Int>()

    val vipLevel = MutableLiveData<Int>()
    //endregion

    //region Functions
    fun updateVipValue(entity: VipPricilegeBean.UserExtendEntity) {
        vipValue = entity.vipValue.toInt()
        vipValueText.value = application.resources.getString(
            R.string.vip_value, decimalFormat.format(
                BigDecimal.valueOf(vipValue.toLong())
                    .divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN)
            )
        )
    }

    fun updateLevel(
        userVipLevels: List<VipPricilegeBean.UserVipLevelsEntity>,
        level: Int,
    ) {
        vipLevel.value = level
        when {
            level >= userVipLevels.size -> {
                vipProgress.value = 0
                upgradeText.value = ConvertUtils.htmlToSpanned(
                    application.resources.getString(R.string.vip_upgrade_max)
                )
                upgradeExplainText.value =
                    application.resources.getString(R.string.coming_soon)
            }

            else -> {
                val levelNeededAmount = userVipLevels[level].neededAmount
                neededAmount.value = levelNeededAmount
                vipProgress.value = vipValue

                val upgradeFormat = application.resources.getString(R.string.vip_upgrade)
                val vipValueDecimal = BigDecimal.valueOf(vipValue.toLong())
                    .divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN)
                val needValueDecimal = BigDecimal.valueOf(levelNeededAmount.toLong())
                    .divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN)
                    upgradeText.value = ConvertUtils.htmlToSpanned(
                    String.format(
                        upgradeFormat,
                        decimalFormat.format(vipValueDecimal),
                        decimalFormat.format(needValueDecimal)
                    )
                )

                val upgradeExplainFormat =
                    application.resources.getString(R.string.vip_upgrade_explain)
                upgradeExplainText.value = ConvertUtils.htmlToSpanned(
                    String.format(
                        upgradeExplainFormat,
                        "V${level + 1}",
                        decimalFormat.format(
                            needValueDecimal.subtract(vipValueDecimal)
                        )
                    )
                )
            }
        }
    }

    fun onCloseClick(view: View) {
        if (view.context is Activity) {
            (view.context as Activity).finish()
        }
    }

    fun loadAchievementTaskList() {
        viewModelScope.launch {
            val params = RequestParams.buildBasicObjectParams(application)
            userInfoRepo.getAchievementTaskList(params).catch {
                showError(it)
                leadingTheWay.postValue(null)
            }.collect {
                leadingTheWay.postValue(it)
            }
        }
    }

    fun onVipIntroClick(view: View) {
        EventTracker.trackEventWithLabel(view.context, "我的_vip特权", "VIP介绍")
        val bundle = Bundle()
        bundle.putString("url", AppConfig.VIP_STRATEGY_URL)
        bundle.putString("title", "VIP介绍")
        RouterHelper.navigate(bundle, "/webModule/WebViewActivity")
    }

    /**
     * @param onVipPrivilegeOpen 权益开通：vip特权被点击
     */
    fun onSectionItemClick(
        context: Context,
        section: VipCenterSection,
        onVipPrivilegeOpen: () -> Unit,
        onRedPointChange: () -> Unit
    ) {
            if (section.isHeader) {
                return
            }
            val entity = section.entity
            if (entity != null && !TextUtils.isEmpty(entity.jumpUrl)) {
                if ("bm://vip.privilege.open" == entity.jumpUrl) {
                    onVipPrivilegeOpen()
                } else if (TextUtils.equals("service", entity.code)) {
                    if (entity.currentLevel < entity.level) {
                        if (entity.functionFlag == AppConfig.VIP_FUNCTION_FLAG) {
                            ToastUtils.show(context, "vip等级不足")
                        }
                    } else {
                        if (PrefsUtils.getFlag("addFriends")) {
                            JumpRouter.openJumpUrl(
                                context,
                                entity.jumpUrl,
                                null
                            )
                        } else {
                            DialogFactory.showActionDialog(
                                context,
                                context.getString(R.string.warm_prompt),
                                context.getString(R.string.contact_customer_service_tips),
                                "联系客服",
                                context.getString(R.string.add_friend_tips),
                                "取消"
                            ) { dialog, which ->
                                if (dialog != null && dialog.isCheckBoxChecked()) {
                                    PrefsUtils.putBoolean("addFriends", true)
                                }
                                // 3: the confirm button was clicked
                                if (which == 3) {
                                    JumpRouter.openJumpUrl(
                                        context,
                                        entity.jumpUrl,
                                        null
                                    )
                                }
                            }.show()
                        }
                    }
                } else {
                    JumpRouter.openJumpUrl(context, entity.jumpUrl, null)
                }
            }

            // 点击之后清除未读
            val code = entity?.code
            val store = AppSettings.accessor.redPointStore
            if (store != null) {
                if (store.hasUnreadChild(
                        RedPointStore.VIP_CODE,
                        code
                    )
                ) {
                    viewModelScope.launch {
                        mineRepo.redPointCancel(
                            BaseApplication.getBaseApplication(),
                            entity?.code ?: ""
                        ).catch {
                            showError(it)
                        }.collect {

                        }
                    }
                    store.markChildRead(RedPointStore.VIP_CODE, code)
                    onRedPointChange()
                }
            }

    }
    //endregion
}
