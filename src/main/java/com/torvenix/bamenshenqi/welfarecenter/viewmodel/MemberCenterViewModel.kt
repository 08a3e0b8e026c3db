package com.torvenix.bamenshenqi.welfarecenter.viewmodel

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.settings.AppSettings
import app.common.JumpRouter
import app.common.PrefsUtils
import app.common.RedPointStore
import app.common.RequestParams
import app.common.ToastUtils
import app.ui.dialog.DialogFactory
import app.config.AppConfig
import app.download.util.SystemUserCache
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.bean.MemberCenterBean
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.repo.MineRepo
import com.torvenix.bamenshenqi.welfarecenter.bean.PriviteInfoBean
import com.torvenix.bamenshenqi.welfarecenter.http.VipCenterRepo
import com.torvenix.bamenshenqi.welfarecenter.viewmodel.observable.MemberCenterObservable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class MemberCenterViewModel : BaseViewModel() {
    val observable = MemberCenterObservable()
    private val vipCenterRepo = VipCenterRepo.getInstance()
    private val mineRepo = MineRepo()
    val memberCenterData = MutableLiveData<MemberCenterBean?>()
    val priviteInfoData = MutableLiveData<List<PriviteInfoBean>?>()

    fun loadPriviteInfo() {
        viewModelScope.launch {
            // Failures post null without calling showError, unlike loadMemberCenterInfo.
            vipCenterRepo.getPriviteInfo(RequestParams.buildBasicParams(BaseApplication.getBaseApplication()))
                .catch { priviteInfoData.postValue(null) }
                .collect { list -> priviteInfoData.postValue(list) }
        }
    }

    fun openVipIntro(view: View) {
        JumpRouter.openWebView(BaseApplication.getBaseApplication(), AppConfig.VIPINTR_URL, 1, null)
    }

    fun loadMemberCenterInfo() {
        val user = SystemUserCache.getInstance()
        // When logged out, nothing is posted, so memberCenterData keeps its previous value.
        if (user == null || !user.isLoginStatus()) {
            return
        }
        viewModelScope.launch {
            vipCenterRepo.getMemberCenter(RequestParams.buildBasicParams(BaseApplication.getBaseApplication()))
                .catch {
                    showError(it)
                    memberCenterData.postValue(null)
                }
                .collect { bean -> memberCenterData.postValue(bean) }
        }
    }

    fun openVipIntroIfLoggedIn(view: View) {
        if (!SystemUserCache.isLoggedIn()) return
        JumpRouter.openWebView(BaseApplication.getBaseApplication(), AppConfig.VIPINTR_URL, 1, null)
    }

    /**
     * 特权 item 点击：跳转 + VIP red-point 清理。
     *
     * @param context 当前 Context
     * @param section 被点击的特权 item
     * @param userLevel 用户当前 vipLevel
     * @param onVipPrivilegeOpen 当 jumpUrl == "bm://vip.privilege.open" 时调用
     * @param onRedPointChange 红点清除后回调
     */
    fun onPrivilegeItemClick(
        context: android.content.Context,
        section: PriviteInfoBean,
        userLevel: Int,
        onVipPrivilegeOpen: () -> Unit,
        onRedPointChange: () -> Unit,
    ) {
        section.jumpUrl.let {
            if (TextUtils.isEmpty(it).not()) {
                // This URL is checked before the item code, so a "service" item carrying it goes
                // to onVipPrivilegeOpen and skips the VIP-level check.
                if ("bm://vip.privilege.open" == it) {
                    onVipPrivilegeOpen()
                } else if (TextUtils.equals("service", section.code)) {
                    // Only "service" items are level-gated; other items open their URL at any
                    // level.
                    if (userLevel < section.vipLevel) {
                        ToastUtils.show(context, "vip等级不足")
                    } else {
                        if (PrefsUtils.getFlag("addFriends")) {
                            JumpRouter.openJumpUrl(context, section.jumpUrl, null)
                        } else {
                            DialogFactory.showActionDialog(
                                context,
                                context.getString(R.string.warm_prompt),
                                context.getString(R.string.contact_customer_service_tips),
                                "联系客服",
                                context.getString(R.string.add_friend_tips),
                                "取消",
                                object : BmCommonDialog.Callback {
                                    override fun onButtonClick(
                                        dialog: BmCommonDialog?,
                                        buttonStyle: Int,
                                    ) {
                                        // The checkbox choice is saved whichever button was
                                        // pressed, so ticking it and then cancelling still skips
                                        // this dialog next time.
                                        if (dialog != null && dialog.isCheckBoxChecked()) {
                                            PrefsUtils.putBoolean("addFriends", true)
                                        }
                                        // Only button style 3 opens the service URL; any other
                                        // button just closes the dialog.
                                        if (buttonStyle == 3) {
                                            JumpRouter.openJumpUrl(context, section.jumpUrl, null)
                                        }
                                    }
                                }).show()
                        }
                    }
                } else {
                    JumpRouter.openJumpUrl(context, it, null)
                }
            }
        }

        // The red point is cleared on every click, even when the jump URL is empty or the VIP
        // level is too low.
        val rpCode = section.code
        val redPointStore = AppSettings.getRedPointStore()
        if (redPointStore != null && redPointStore.hasUnreadChild(RedPointStore.VIP_CODE, rpCode)) {
            // server 侧 cancel（fire-and-forget，失败不阻塞 UX）
            viewModelScope.launch {
                // A null code is sent as an empty string.
                mineRepo.redPointCancel(BaseApplication.getBaseApplication(), section.code ?: "")
                    .catch { t -> showError(t) }
                    .collect { }
            }
            // The local store is marked read right away without waiting for the server, so a
            // failed cancel request still leaves the point cleared here.
            redPointStore.markChildRead(RedPointStore.VIP_CODE, rpCode)
            onRedPointChange()
        }
    }
}
