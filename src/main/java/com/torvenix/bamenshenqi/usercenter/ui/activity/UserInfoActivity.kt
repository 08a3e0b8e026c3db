/*
 * Shows the signed-in user's profile as read from SystemUserCache, and sends each tapped row to an
 * edit, account-binding or real-name screen. refreshUserInfo repaints every row on each onResume
 * and on a sticky LoginComplete event, while results come back through onActivityResult, EventBus
 * subscribers and LiveData observers on the two view models. A custom avatar takes a fixed chain:
 * the avatar dialog asks the server for a modify-limit check, onModifyLimitResult checks storage
 * permissions, then gallery pick, crop into cropTempFile, and upload. The EventBus registration
 * made in initData must be paired with the unregister in onDestroy.
 */
package com.torvenix.bamenshenqi.usercenter.ui.activity

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.content.FileProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.StrResultEntity
import com.torvenix.bamenshenqi.basecommons.view.dialog.BmCommonDialog
import com.torvenix.bamenshenqi.forum.bean.LoginComplete
import com.torvenix.bamenshenqi.forum.bean.UpdateInfo
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.bean.useinfo.UserInfoModifyLimitEntity
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityUserinfoBinding
import com.torvenix.bamenshenqi.usercenter.dialog.CustomAvatarDialog
import com.torvenix.bamenshenqi.usercenter.vm.BindThirdAccountVM
import com.torvenix.bamenshenqi.usercenter.vm.UserInfoVM
import com.umeng.socialize.UMShareAPI

import app.core.common.base.binding.DataBindingConfig
import app.common.AppBranding
import app.common.EventTracker
import app.common.ImageLoaderUtils.ImageLoaderHolder
import app.common.Logger
import app.common.RequestParams
import app.common.RouterHelper
import app.common.ToastUtils
import app.download.task.ListUtils
import app.download.util.CacheManager
import app.download.util.SystemUserCache
import app.event.AuthEvent
import app.core.base.ui.listener.OnViewClickListener as ClickProxy
import app.ui.dialog.DialogFactory
import app.usercenter.BindingVariables
import app.usercenter.dialog.HeadIconDialog
import account.local.PermissionHelper
import account.local.StringUtils

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Registered under this router path so other modules can open the screen by path rather than by
 * class.
 */
@Route(path = "/userCenter/UserInfoActivity")
class UserInfoActivity : BmBaseActivity<ActivityUserinfoBinding>(), ClickProxy {
    /**
     * Held as a field so later callbacks (modify-limit result, real-name error, default-avatar
     * choice) can dismiss it. It stays null until the first avatar-row tap and is replaced by a
     * new dialog on every tap.
     */
    private var avatarDialog: CustomAvatarDialog? = null
    private val userInfoVm: UserInfoVM by viewModels()
    private val bindThirdAccountVm: BindThirdAccountVM by viewModels()
    /**
     * Set only by startCrop; the crop branch of onActivityResult checks isInitialized before
     * reading it.
     */
    private lateinit var cropTempFile: File


    /**
     * The pick code is 0 and the crop code 1, beside the 1001–1006 codes below. All codes must
     * stay distinct, because onActivityResult's when runs only the first branch whose code
     * matches.
     */
    private var pickImageRequestCode = 0
    private val cropRequestCode = 1
    private val updateSexRequestCode = 1001
    private val updateUsernameRequestCode = 1002
    private val updateNicknameRequestCode = 1003
    private val updatePhoneRequestCode = 1004
    private val changePasswordRequestCode = 1005
    /**
     * Used for both the anti-addiction screen and RealNameActivity, so both results land in the
     * same onActivityResult branch.
     */
    protected val realNameRequestCode = 1006


    override fun getLayoutId(): Int = R.layout.activity_userinfo

    /**
     * Binds the view model and this activity as the click proxy, so the layout's click handlers
     * are routed into onClick.
     */
    override fun createBindingVariables(): DataBindingConfig? {
        return DataBindingConfig(
            getLayoutId(),userInfoVm)
            .addBindingVariable(BindingVariables.VIEW_MODEL, userInfoVm)
            .addBindingVariable(
                BindingVariables.CLICK_PROXY, this)
    }

    override fun getPageName(): String = getString(R.string.user_info)

    /**
     * Default avatars are requested here so that defaultHeadList is usually loaded before the user
     * opens the default-avatar picker. Registration is needed before the sticky LoginComplete and
     * the AuthEvent subscribers can fire.
     */
    override fun initData() {
        initActionBar()
        userInfoVm.getDefaultAvatars()
        EventBus.getDefault().register(this)
    }

    /**
     * Each LiveData is wired to exactly one handler; the observers are tied to this activity's
     * lifecycle.
     */
    override fun initObservers() {
        bindThirdAccountVm.bindResultLiveData
            .observe(this) {
                onWeChatBindResult(it)
            }
        userInfoVm.customAvatarResult.observe(this) {
            onAvatarUploaded(it)
        }
        userInfoVm.avatarResult.observe(this) {
            onDefaultAvatarSelected(it)
        }
        userInfoVm.statusCode.observe(this) {
            onUserInfoUpdated(it)
        }
        userInfoVm.modifyLimit.observe(this) {
            onModifyLimitResult(it)
        }
        userInfoVm.errorStatus.observe(this){
            onRealNameStatusResult(it)
        }
    }

    override fun initView() {

    }

    private fun initActionBar() {
        // When binding is null the whole block is skipped and the action bar keeps its layout
        // defaults.
        binding?.apply {
            actionBar.setActionBarBackgroundColor("#ffffff")
            actionBar.setBackBtnResource(R.drawable.back_black)
            actionBar.setMiddleTitleResAndColor(R.string.user_info, "#000000")
            actionBar.backBtn?.setOnClickListener { view: View ->
                onBackClick(
                    view
                )
            }
        }

    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Every result is first passed to UMShareAPI, so the share SDK can finish the QQ and Weibo
     * authorizations started by bindThirdAccountVm, whatever request code was used.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        when {
            // resultCode is not checked here; only a non-empty "updateName" extra repaints the
            // username row.
            requestCode == updateUsernameRequestCode -> {
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("updateName"))) {
                    val updateName = data.getStringExtra("updateName")
                    binding?.usernameItem?.setTexts(getString(R.string.username), updateName)
                }
            }
            // No work is done here: onResume runs after the returning activity closes, and
            // refreshUserInfo rereads nickname and sex from the cache.
            requestCode == updateNicknameRequestCode || requestCode == updateSexRequestCode -> {
            }
            requestCode == pickImageRequestCode -> {
                // A cancelled pick or missing data starts no crop. data.data may still be null and
                // is passed on to startCrop as is.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    startCrop(data.data)
                }
            }
            requestCode == cropRequestCode -> {
                // cropTempFile is assigned in startCrop before the crop request is launched; the
                // upload reads that same path only when the crop succeeded and the file exists.
                if (resultCode == Activity.RESULT_OK && ::cropTempFile.isInitialized && cropTempFile.exists()) {
                    userInfoVm.uploadUserHead(cropTempFile.absolutePath)
                }
            }
            requestCode == realNameRequestCode -> {
                // Only status 1 changes the row: it shows the verified label and stops further
                // taps. Any other status leaves the row as refreshUserInfo last painted it.
                val realNameAuthentication = SystemUserCache.getCommonRealNameStatus()
                if (realNameAuthentication == 1) {
                    binding?.certificationText?.text = "已认证"
                    binding?.authenticationLayout?.isClickable = false
                    SystemUserCache.setCommonRealNameStatus(1)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 112 matches the request code passed in onModifyLimitResult. An empty grantResults array,
        // as on a cancelled request, or any denied permission means no gallery is opened.
        if (requestCode == 112 && grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        ) {
            pickImageFromGallery()
        }
    }

    override fun onClick(view: View?) {
        // A null view matches no branch, so nothing happens.
        when (view?.id) {
            R.id.id_uit_activity_userInfo_updateUsername -> {
                EventTracker.trackEventWithLabel(this, "我的_头像", "用户名")
                val userInfo =
                    SystemUserCache.getCurrentUser()
                // The username can be edited when no user is cached or when updUsername is
                // anything but 2; refreshUserInfo clears the row's drawables in that same case of
                // 2.
                if (userInfo == null || userInfo.updUsername != 2) {
                    val intent = Intent(
                        this@UserInfoActivity,
                        UpdateUserInfoActivity::class.java
                    )
                    // Every edit entry opens the same UpdateUserInfoActivity and differs only in
                    // the fragment_flag number (4 username, 5 nickname, 6 sex, 1 phone, 3
                    // password, 8 contact).
                    intent.putExtra("fragment_flag", 4)
                    startActivityForResult(intent, updateUsernameRequestCode)
                }
            }
            R.id.id_uit_activity_userInfo_updateNickname -> {
                EventTracker.trackEventWithLabel(this, "我的_头像", "昵称")
                val intent = Intent(
                    this@UserInfoActivity,
                    UpdateUserInfoActivity::class.java
                )
                intent.putExtra("fragment_flag", 5)
                startActivityForResult(intent, updateNicknameRequestCode)
            }
            R.id.id_uit_activity_userInfo_updateSex -> {
                EventTracker.trackEventWithLabel(this, "我的_头像", "性别")
                val intent = Intent(
                    this@UserInfoActivity,
                    UpdateUserInfoActivity::class.java
                )
                intent.putExtra("fragment_flag", 6)
                startActivityForResult(intent, updateSexRequestCode)
            }
            R.id.id_rl_activity_userInfo_userInfoContainer -> {
                //修改头像弹窗
                EventTracker.trackEventWithLabel(this, "我的_头像", "头像")

                // The three lambdas are, in order, upload a custom avatar, pick a default avatar,
                // and cancel.
                avatarDialog = CustomAvatarDialog(
                    this@UserInfoActivity,
                    {
                        EventTracker.trackEventWithLabel(
                            this@UserInfoActivity,
                            "我的_更改头像",
                            "上传头像"
                        )

                        // Uploading does not open the gallery directly. It asks the server for a
                        // modify-limit check with type "2" and the user's token, or an empty token
                        // when no user or token is cached, and the answer arrives in
                        // onModifyLimitResult.
                        val params = RequestParams.buildBasicObjectParams(this)
                        val userInfo = SystemUserCache.getCurrentUser()
                        val token = if (userInfo != null) userInfo.token ?: "" else ""
                        params["token"] = token
                        params["type"] = "2"
                        userInfoVm.checkModifyUserInfo(params)
                    },
                    {
                        EventTracker.trackEventWithLabel(
                            this@UserInfoActivity,
                            "我的_更改头像",
                            "选择默认头像"
                        )
                        // The choice dialog is closed before the default-avatar grid opens, so the
                        // two never overlap.
                        avatarDialog?.dismiss()
                        showHeadIconSelectorDialog()

                    }, {
                        avatarDialog?.dismiss()
                    }
                )
                avatarDialog?.show()
            }
            R.id.relative_user_phone -> {
                //用户未绑定手机号，提示去绑定，绑定过则可以修改
                val user = SystemUserCache.getCurrentUser()
                // A null user or empty tel counts as unbound and opens BindTelActivity without a
                // request code; a bound phone opens the edit screen with flag 1.
                if (!TextUtils.isEmpty(user?.tel)) {
                    val updateTelIntent = Intent(
                        this@UserInfoActivity,
                        UpdateUserInfoActivity::class.java
                    )
                    updateTelIntent.putExtra(
                        "fragment_flag",
                        1
                    )
                    startActivityForResult(updateTelIntent, updatePhoneRequestCode)
                } else {
                    startActivity(
                        Intent(
                            this@UserInfoActivity,
                            BindTelActivity::class.java
                        )
                    )
                }
            }
            R.id.relative_change_password -> {
                val intent = Intent(
                    this@UserInfoActivity,
                    UpdateUserInfoActivity::class.java
                )
                intent.putExtra("fragment_flag", 3)
                startActivityForResult(intent, changePasswordRequestCode)
            }
            R.id.relative_weChat -> {
                //微信绑定
                bindThirdAccountVm.bindWechat(this)
            }
            R.id.userInfo_qq -> {
                //qq绑定
                bindThirdAccountVm.bindQq(this)
            }
            R.id.userInfo_weibo -> {
                //微博绑定
                bindThirdAccountVm.bindSina(this)
            }

            R.id.relative_authentication -> {
                //实名认证
                val realNameAuthentication = SystemUserCache.getCommonRealNameStatus()
                // Status 1 only shows the stored details. Status 2 opens the anti-addiction
                // screen. Null or any other value opens RealNameActivity with the module code and
                // the cached verification type. Both of the last two report back under
                // realNameRequestCode.
                if (realNameAuthentication != null && realNameAuthentication == 1) {
                    startActivity(Intent(this@UserInfoActivity, AuthenticationMsgActivity::class.java))
                } else if (realNameAuthentication != null && realNameAuthentication == 2) {
                    startActivityForResult(Intent(this@UserInfoActivity, RealNameAntiAddictionActivity::class.java), realNameRequestCode)
                } else {
                    val intent = Intent(
                        this@UserInfoActivity,
                        RealNameActivity::class.java
                    )
                    intent.putExtra("moduleCode", "common_real_name_type")
                    intent.putExtra(
                        "authentication_type",
                        SystemUserCache.getCommonRealNameType()
                    )
                    startActivityForResult(intent, realNameRequestCode)
                }
            }
            R.id.relative_contact_information -> {
                EventTracker.trackEventWithLabel(this@UserInfoActivity, "我的_头像", "联系方式")
                val intent = Intent(
                    this@UserInfoActivity,
                    UpdateUserInfoActivity::class.java
                )
                intent.putExtra("fragment_flag", 8)
                // Started without a result code; the new contact shows up through refreshUserInfo
                // on resume.
                startActivity(intent)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in initData, so the bus does not keep delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Last WeChat openId sent for binding. wxLoginEvent uses it to drop repeat events with the
     * same openId, so configureAccount runs once per openId while this activity lives.
     */
    private var wechatId: String = ""


    /**
     * Because it is sticky, a LoginComplete posted before registration is still delivered at
     * register time. Only complete == true triggers a repaint.
     */
    @Subscribe(sticky = true)
    fun onEvent(complete: LoginComplete) {
        if (complete.complete) {
            refreshUserInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshUserInfo()
    }

    /**
     * Reads the cached user once and fills every row from it. A null user leaves empty texts, a
     * visible phone hint and the unbound or not-verified labels.
     */
    private fun refreshUserInfo() {
        binding?.apply {
            val userInfo = SystemUserCache.getCurrentUser()
            if (TextUtils.isEmpty(userInfo?.tel)) {
                phoneHint.visibility = View.VISIBLE
            } else {
                phoneHint.visibility = View.GONE
            }

            if (userInfo != null && userInfo.updUsername == 2) {
                usernameItem.clearDrawables()
            }
            //用户名
            usernameItem.setTexts(getString(R.string.username), userInfo?.userName ?: "")
            // When the nickname audit state is 0, the pending nickname is shown with a prefix. For
            // example "Tom" becomes "[审核中]Tom", and the span 0..5 colors exactly the five prefix
            // characters orange.
            val nicknameAuditState = userInfo?.nicknameAuditState
            if (nicknameAuditState == 0) {
                val auditingWord = "[审核中]"
                var nickName: String? = auditingWord
                nickName += userInfo!!.auditingNickname
                val spannableBuilder = ForegroundColorSpan(Color.parseColor("#F67B29"))
                val ssBuilder = SpannableStringBuilder(nickName)
                ssBuilder.setSpan(spannableBuilder, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                //昵称
                nicknameItem.setTextWithBuilder(getString(R.string.nickname), ssBuilder)
            } else {
                nicknameItem.setTexts(getString(R.string.nickname), userInfo?.nickname ?: "")

            }

            val sex = userInfo?.sex
            // Sex "1" maps to male and "0" to female; null or any other value leaves the value
            // text empty.
            if (sex == "1") {
                sexItem.setTexts(getString(R.string.sex), getString(R.string.male))
            } else if (sex == "0") {
                sexItem.setTexts(getString(R.string.sex), getString(R.string.female))

            } else {
                sexItem.setTexts(getString(R.string.sex), "")
            }

            // A non-empty headUrl wins, with the not-logged-in drawable as placeholder; otherwise
            // loadHeadPortrait is given headPortrait, which may be null.
            if (!TextUtils.isEmpty(userInfo?.headUrl)) {
                ImageLoaderHolder.loadAvatar(
                    this@UserInfoActivity,
                    userInfo!!.headUrl,
                    avatarImage,
                    R.drawable.weidenglu_touxiang
                )

            } else {
                ImageLoaderHolder.loadHeadPortrait(
                    this@UserInfoActivity,
                    userInfo?.headPortrait,
                    avatarImage
                )
            }

            val avatarAuditState = userInfo?.avatarAuditState
            // With audit state 0 the pending layout is shown, and a non-empty auditingAvatar is
            // loaded into the same image view, replacing the current avatar set just above.
            if (avatarAuditState == 0) {
                avatarLayout.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(userInfo!!.auditingAvatar))
                    ImageLoaderHolder.loadAvatar(
                        this@UserInfoActivity,
                        userInfo.auditingAvatar,
                        avatarImage,
                        R.drawable.weidenglu_touxiang
                    )
            } else {
                avatarLayout.visibility = View.GONE
            }

            val realNameAuthentication = SystemUserCache.getCommonRealNameStatus()
            // Status 1 shows verified, 2 shows in progress, and null or any other value shows not
            // verified.
            when (realNameAuthentication) {
                1 -> {
                    certificationText.text = getString(R.string.certified)
                }

                2->{
                    certificationText.text = getString(R.string.real_name_in)
                }

                else -> {
                    certificationText.text = getString(R.string.not_certified)
                }

            }
            // The phone number is shown only through the masking helper.
            phoneText.text = StringUtils.maskSensitive(userInfo?.tel)
            if (userInfo?.wechatStatus == 1) {
                // A bound account makes its row unclickable so it cannot be bound again; an
                // unbound one re-enables clicks. QQ and Weibo below follow the same rule.
                wechatLayout.isClickable = false
                wechatText.text = getString(R.string.had_bind)
            } else {
                wechatLayout.isClickable = true
                wechatText.text = getString(R.string.not_bind)
            }

            // These two checks read the current user from the cache again instead of reusing
            // userInfo.
            if (SystemUserCache.getCurrentUser()?.qqStatus == 1) {
                qqItem.setTexts(getString(R.string.string_QQ), getString(R.string.had_bind))
                qqItem.isClickable = false
            } else {
                qqItem.setTexts(getString(R.string.string_QQ), getString(R.string.not_bind))
                qqItem.isClickable = true
            }
            if (SystemUserCache.getCurrentUser()?.sinaStatus == 1) {
                weiboItem.setTexts(getString(R.string.weibo), getString(R.string.had_bind))
                weiboItem.isClickable = false
            } else {
                weiboItem.setTexts(getString(R.string.weibo), getString(R.string.not_bind))
                weiboItem.isClickable = true
            }

            if (!TextUtils.isEmpty(userInfo?.contactInformation)) {
                contactText.text = userInfo!!.contactInformation
            } else {
                contactText.text = getString(R.string.add_phone_or_qq)
            }

        }
    }

    @Subscribe
    fun wxLoginEvent(wx: AuthEvent) {
        dismissDialog()
        Logger.logDebug("wxLoginEvent")
        if (ListUtils.isInvalid(wx) || TextUtils.isEmpty(wx.openId)) {
            ToastUtils.showToast(this, "绑定失败")
        } else {
            // A repeat event carrying the openId already sent is ignored, so the server bind is
            // not requested twice.
            if (!TextUtils.isEmpty(wechatId) && TextUtils.equals(
                    wechatId,
                    wx.openId
                )
            ) {
                return
            }
            wechatId = wx.openId ?: ""
            // The bind outcome comes back through bindResultLiveData into onWeChatBindResult.
            bindThirdAccountVm.configureAccount(
                "wechat",
                wechatId
            )
        }
    }

    /**
     * Content holds the uploaded image address. It is stored as the auditing avatar with state 0,
     * the same pair refreshUserInfo reads, so a later repaint still shows it as pending. The
     * server message, if any, is toasted whether or not content came back.
     */
    private fun onAvatarUploaded(strResultEntity: StrResultEntity?) {
        val content = strResultEntity?.content
        content?.let {
            SystemUserCache.setAuditingAvatar(it)
            // 待审核
            SystemUserCache.setAvatarAuditState(0)
            binding?.avatarLayout?.visibility = View.VISIBLE
            ImageLoaderHolder.loadAvatar(
                this@UserInfoActivity,
                it,
                binding?.avatarImage,
                R.drawable.weidenglu_touxiang
            )
            // Notifies other subscribers that the profile changed.
            EventBus.getDefault().post(UpdateInfo())
        }
        val msg = strResultEntity?.msg
        msg?.let {
            Toast.makeText(this@UserInfoActivity, it, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Only a successful bind changes state; false does nothing here. Success marks the row bound
     * and records the authenticated flag in both SystemUserCache and CacheManager.
     */
    private fun onWeChatBindResult(bindResult: Boolean) {
        if (bindResult) {
            binding?.wechatText?.text = getString(R.string.had_bind)
            binding?.wechatLayout?.isClickable = false
            //保存实名认证状态
            SystemUserCache.setRealNameAuthentication(1)
            CacheManager.open(this)
                .put("isAuthentication", "1")
            ToastUtils.show("微信认证成功~")
        }
    }

    /**
     * A default avatar is stored directly as the avatar with audit state 1. This makes
     * refreshUserInfo hide the pending layout and skip auditingAvatar. The message toast is shown
     * independently of content.
     */
    private fun onDefaultAvatarSelected(strResultEntity: StrResultEntity?) {
        val content = strResultEntity?.content
        content?.let {
            SystemUserCache.setAvatar(it)
            SystemUserCache.setAvatarAuditState(1)
            binding?.avatarLayout?.visibility = View.GONE
            ImageLoaderHolder.loadAvatar(
                this@UserInfoActivity,
                it,
                binding?.avatarImage,
                R.drawable.weidenglu_touxiang
            )
            EventBus.getDefault().post(UpdateInfo())
        }
        val msg = strResultEntity?.msg
        msg?.let {
            Toast.makeText(this@UserInfoActivity, it, Toast.LENGTH_LONG).show()
        }
    }

    private fun onRealNameStatusResult(status: Int?) {
        // Any error status closes the avatar dialog; only code 20903050 goes on to prompt for
        // real-name verification.
        avatarDialog?.dismiss()
        if (status != null && status == 20903050) {
            DialogFactory.showCharSeqDialog(
                this,
                getString(R.string.real_name_tips),
                getString(R.string.real_name_introduction),
                getString(R.string.__picker_cancel),
                getString(R.string.real_name_authentication),
                object : BmCommonDialog.Callback {
                    override fun onButtonClick(dialog: BmCommonDialog?, which: Int) {
                        // Only button 3 acts. It routes to RealNameActivity with the same extras
                        // as the row tap, and the type falls back to 0 when none is cached.
                        if (which == 3) {
                            val bundle = Bundle()
                            bundle.putString("moduleCode", "common_real_name_type")
                            bundle.putInt("authentication_type",
                                SystemUserCache.getCommonRealNameType() ?: 0)
                            RouterHelper.navigate(bundle, "/userCenter/RealNameActivity")
                        }
                    }
                })
                .show()
        }
    }

    private fun onUserInfoUpdated(statusCode: Int?) {
        // The progress dialog is closed for every status. A null code posts nothing, and any
        // non-null code tells subscribers the profile changed.
        dismissDialog()
        statusCode ?: return
        EventBus.getDefault().post(UpdateInfo())

    }


    private fun onModifyLimitResult(modifyLimit: UserInfoModifyLimitEntity?) {
        if (modifyLimit != null) {
            // Limit state 1 blocks the upload and toasts the server text, or a fallback when it is
            // null. The avatar dialog stays open in that case.
            if (modifyLimit.getLimitState() == 1) {
                Toast.makeText(
                    this,
                    modifyLimit.getLimitContent() ?: "请稍后重试",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                avatarDialog?.dismiss()
                // Both storage permissions must already be held to go straight to the gallery.
                // Otherwise a request with code 112 is made, and onRequestPermissionsResult
                // resumes the pick.
                if (PermissionHelper.getInstance().hasPermissions(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                ) {
                    pickImageFromGallery()
                } else {
                    PermissionHelper.getInstance()
                        .requestPermissionsWithDialog(this,
                            "${AppBranding.getAppName(this)}申请存储权限",
                            112,
                            true,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            }
        } else {
            // A null entity only closes the dialog, so no upload starts.
            avatarDialog?.dismiss()
        }
    }

    /**
     * These getters expose the private request codes to callers outside this class.
     */
    fun getNicknameRequestCode(): Int {
        return updateNicknameRequestCode
    }

    fun getSexRequestCode(): Int {
        return updateSexRequestCode
    }

    fun getUsernameRequestCode(): Int {
        return updateUsernameRequestCode
    }



    private fun showHeadIconSelectorDialog() {
        // While defaultHeadList is still null (not yet loaded), no picker is shown. A selected
        // url, or "" when null, is sent to modifyAvatar, whose result arrives in
        // onDefaultAvatarSelected.
        val defaultAvatars = userInfoVm.defaultHeadList
        val headIconDialog = defaultAvatars?.let {
            HeadIconDialog(this, it)
        }
        headIconDialog?.setOnHeadSelected { url: String? ->
            userInfoVm.modifyAvatar(false, url ?: "")
        }
        headIconDialog?.show()
    }



    private fun pickImageFromGallery() {
        // An ACTION_PICK with no data URI and an image MIME type lets the user pick any image; the
        // result returns under code 0.
        val intent = Intent(
            Intent.ACTION_PICK,
            null
        )
        intent.type = "image/*"
        startActivityForResult(intent, pickImageRequestCode)
    }

    /**
     * Requests a square 1:1 crop scaled to 100×100. With return-data false the cropper writes to
     * the output URI instead of putting a bitmap in the result intent.
     */
    private fun startCrop(uri: Uri?) {
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", "true")
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", 100)
        intent.putExtra("outputY", 100)
        intent.putExtra("return-data", false)
        // A new file "<millis>_crop_temp.png" in the app's external DCIM folder is made for every
        // crop, so earlier crops are not overwritten.
        cropTempFile = File(
            getExternalFilesDir(Environment.DIRECTORY_DCIM),
            System.currentTimeMillis().toString() + "_crop_temp.png"
        )
        Log.e("getPath", cropTempFile.absolutePath)
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val authority = packageName + ".FileProvider"
            uri = FileProvider.getUriForFile(
                this,
                authority,
                cropTempFile
            )
        } else {
            uri = Uri.fromFile(cropTempFile)
        }
        intent.putExtra("output", uri)
        grantCropUriPermission(intent, uri)
        startActivityForResult(intent, cropRequestCode)
    }

    private fun grantCropUriPermission(intent: Intent, uri: Uri) {
        // The flags let the receiving crop activity read the source and write the output URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        val resolveInfos: List<ResolveInfo> = packageManager.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        // Only the first matching crop activity is granted access and targeted
        for (resolveInfo in resolveInfos) {
            val packageName: String = resolveInfo.activityInfo.packageName
            grantUriPermission(
                packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            // With the action cleared and an explicit component set, the launch goes straight to
            // the chosen cropper, which is the one already granted access.
            intent.action = null
            intent.component = ComponentName(
                resolveInfo.activityInfo.packageName,
                resolveInfo.activityInfo.name
            )
            break
        }
    }
}
