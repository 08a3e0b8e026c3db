/*
 * Drives the login screen: it reads the account and password from the bound views, validates them,
 * makes sure the user agreement is accepted, and then sends a login request built from device
 * parameters. Each network method launches a coroutine in viewModelScope that collects a
 * repository flow and posts the result to LiveData. Failures go either to showError or, converted
 * to ApiException, to the shared errorLiveData. Some methods return a new LiveData for each call,
 * while others post to shared fields. The activity must be assigned first, because its setter
 * fills the binding that every view method reads.
 */
package com.torvenix.bamenshenqi.usercenter.vm

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.AppBranding
import app.common.EventTracker
import app.common.PrivacyAgreementHelper
import app.common.RequestParams
import app.common.RouterHelper
import app.common.ToastUtils
import app.config.AppConfig
import app.dialog2.UserRecordPopup
import app.permission.StoragePermission
import account.local.StringUtils
import com.torvenix.bamenshenqi.basecommons.base.BaseViewModel
import com.torvenix.bamenshenqi.basecommons.base.activity.BmBaseActivity
import com.torvenix.bamenshenqi.basecommons.bean.BmNewUserInfo
import com.torvenix.bamenshenqi.basecommons.bean.BmUserInfo
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils
import com.torvenix.bamenshenqi.forum.bean.ConfigurationInformationInfo
import com.torvenix.bamenshenqi.forum.bean.SimpleUserLocalRecord
import com.torvenix.bamenshenqi.usercenter.R
import com.torvenix.bamenshenqi.usercenter.databinding.ActivityLoginBinding
import com.torvenix.bamenshenqi.usercenter.repo.LoginRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class LoginVM : BaseViewModel() {
    /**
     * Assigning the activity also replaces binding, and assigning null clears it. Every later view
     * access then passes through safe calls and does nothing.
     */
    @SuppressLint("StaticFieldLeak")
    var activity: BmBaseActivity<ActivityLoginBinding>? = null
        set(value) {
            field = value
            /*初始化绑定对象*/
            binding = value?.binding
        }
    /**
     * Only the activity setter writes this, so it always matches the current activity's binding.
     */
    private var binding: ActivityLoginBinding? = null
    /**
     * doLogin writes these from the trimmed field text. The agreement callback reads them later,
     * so they must outlive the call that set them.
     */
    var username: String? = null
    var password: String? = null

    private val repo by lazy { LoginRepo() }

    /**
     * These shared LiveData fields keep their last value. An observer therefore sees only the
     * newest result from repeated calls.
     */
    val userInfoLiveData = MutableLiveData<BmUserInfo>()
    val newUserInfoLiveData = MutableLiveData<BmNewUserInfo>()
    val checkUserLiveData = MutableLiveData<Int>()
    val errorLiveData = MutableLiveData<ApiException>()

    /**
     * Records a tracking event, then routes to the web view with the agreement URL and title
     * placed in the Bundle under "url" and "title".
     */
    private fun openUserAgreement(view: View, clickedView: View) {
        EventTracker.trackEventWithLabel(view.context, "手机号注册页面", "用户使用协议")
        val bundle = Bundle()
        bundle.putString("url", AppBranding.getUserAgreementUrl(view.context))
        bundle.putString("title", view.context.getString(R.string.about_user))
        RouterHelper.navigate(bundle, "/webModule/WebViewActivity")
    }

    fun bindUserAgreementLink(view: View) {
        // The listener captures the view passed in here, and its context is the one used for
        // tracking and strings.
        binding?.userAgreement?.setOnClickListener { clickedView -> openUserAgreement(view, clickedView) }
    }

    /**
     * A successful report is only logged and no LiveData changes. A failure goes to showError.
     */
    fun sendPushClientId(params: Map<String,String>) {
        viewModelScope.launch {
            repo.sendPushClientId(params).catch {
                showError(it)
            }.collect {
                Log.i("Alex.Sample", "个推cid上报成功")
            }
        }
    }

    /**
     * Each call returns its own LiveData, which receives "fail" or "success". The caller must
     * observe the instance it gets back.
     */
    fun setPassword(params: Map<String,Any>):MutableLiveData<String> {
        val liveData = MutableLiveData<String>()
        viewModelScope.launch {
            repo.setPassword(params).catch {
                showError(it)
                liveData.postValue("fail")
            }.collect {
                liveData.postValue("success")
            }
        }
        return liveData
    }

    /*登陆*/
    fun newLogin(params: Map<String, String>) {
        viewModelScope.launch {
            // Every failure reaches errorLiveData, converted to an ApiException, and
            // userInfoLiveData stays unchanged.
            repo.newLogin(params).catch {
                errorLiveData.postValue(convertException(it))
            }.collect {
                userInfoLiveData.postValue(it)
            }
        }
    }

    fun phoneFlash(params: Map<String, Any>):MutableLiveData<BmUserInfo>{
        // This local variable hides the shared userInfoLiveData field. Results of a flash login
        // reach only the returned LiveData, and a failure posts null there.
        val userInfoLiveData = MutableLiveData<BmUserInfo>()
        viewModelScope.launch {
            repo.phoneFlash(params).catch {
                showError(it)
                userInfoLiveData.postValue(null)
            }.collect {
                userInfoLiveData.postValue(it)
            }
        }
       return userInfoLiveData
    }

    /**
     * On failure this LiveData receives null, so its observer closes its loading dialog. The failure
     * is reported through the shared errorLiveData, converted to an ApiException.
     */
    fun thirdPartyLogin(path: String, params: Map<String, String>):MutableLiveData<BmUserInfo> {
        val thirdUserInfoLD = MutableLiveData<BmUserInfo>()
        viewModelScope.launch {
            repo.thirdPartyLogin(path, params).catch {
                errorLiveData.postValue(convertException(it))
                thirdUserInfoLD.postValue(null)
            }.collect {
                thirdUserInfoLD.postValue(it)
            }
        }
        return thirdUserInfoLD
    }

    fun onLoginClick(view: View){
        // Defaults to username here. doLogin overwrites it, on either path, after checking
        // whether the input is a phone number.
        AppConfig.LOGIN_TYPE= "username"  //当前登录方式：phone 手机号、username 用户名
        // Checking the network before doLogin means no input tips or dialogs appear while offline.
        // The user sees only the toast.
        if (BmNetWorkUtils.isNetworkAvailable()) {
            doLogin(view.context)
        } else {
            ToastUtils.showToast(
                view.context,
                view.context.resources.getString(R.string.network_err)
            )
        }
    }

    fun togglePasswordVisibility(view: View){
        val isChecked: Boolean? = binding?.passwordToggle?.isChecked
        // A checked toggle shows the plain text, and an unchecked toggle masks it.
        binding?.passwordEdit?.transformationMethod = if (isChecked == true)
            HideReturnsTransformationMethod.getInstance() // show password
        else
            PasswordTransformationMethod.getInstance() // hide password
        // Places the cursor after the last character. For a six-character password the selection
        // becomes 6.
        val pwdLength: Int? = binding?.passwordEdit?.text?.length
        if (pwdLength != null) {
            binding?.passwordEdit?.setSelection(pwdLength)
        }
    }

    /**
     * Follows the pattern of phoneFlash. Failure calls showError and posts null, so the observer
     * can tell failure apart from a pending request.
     */
    fun configuration(identityType: String, params: Map<String,String>):MutableLiveData<ConfigurationInformationInfo> {
        val configurationLD = MutableLiveData<ConfigurationInformationInfo>()
        viewModelScope.launch {
            repo.configuration(identityType, params).catch {
                showError(it)
                configurationLD.postValue(null)
            }.collect {
                configurationLD.postValue(it)
            }
        }
        return configurationLD
    }

    /**
     * Only success posts the Int result. On failure checkUserLiveData keeps its earlier value and
     * nothing new is delivered.
     */
    fun checkUser(params: Map<String, String>) {
        viewModelScope.launch {
            repo.checkUser(params).catch {
                showError(it)
            }.collect {
                checkUserLiveData.postValue(it)
            }
        }
    }

    /**
     * Errors take the same path as newLogin, through the shared errorLiveData, while success fills
     * newUserInfoLiveData.
     */
    fun byTokenGetUserInfo(params: Map<String, String>) {
        viewModelScope.launch {
            repo.byTokenGetUserInfo(params).catch {
                errorLiveData.postValue(convertException(it))
            }.collect{
                newUserInfoLiveData.postValue(it)
            }
        }

    }

    fun clickChooseUser(view: View) {
        // The popup is built only inside the callback given to the storage permission request.
        StoragePermission.requestAllFilesAccess(
            view.context, {
                val userRecordPopup = UserRecordPopup(view.context)
                // The popup is anchored to the username field, which here is reached through the
                // activity's binding.
                userRecordPopup.show(activity?.binding?.usernameEdit)
                userRecordPopup.setListener(object : UserRecordPopup.OnUserSelectedListener{
                    override fun onUserSelected(record: SimpleUserLocalRecord?) {
                        // A null record sets null text on both fields, which leaves them empty.
                        binding?.usernameEdit?.setText(record?.username)
                        binding?.passwordEdit?.setText(record?.password)
                        // Both cursors move to the end of the filled text.
                        binding?.usernameEdit?.text?.length?.let { binding?.usernameEdit?.setSelection(it) }
                        binding?.passwordEdit?.text?.length?.let { binding?.passwordEdit?.setSelection(it) }
                    }
                })
            })

    }

    fun doLogin(context: Context) {
        // The fields are trimmed, so input made only of spaces counts as empty below.
        username = binding?.usernameEdit?.text.toString().trim()
        password = binding?.passwordEdit?.text.toString().trim()
        // A missing username stops the method before the password check, so only one tip shows at
        // a time.
        if (TextUtils.isEmpty(username)) {
            binding?.usernameTip?.text =
                activity?.resources?.getString(R.string.empty_username_or_tel)
            binding?.usernameTip?.visibility = View.VISIBLE
            return
        }
        if (TextUtils.isEmpty(password)) {
            binding?.errorTip?.visibility = View.VISIBLE
            binding?.errorTip?.text = activity?.getString(R.string.empty_password)
            return
        }
        //协议未勾选时先让用户同意协议
        if (binding?.agreementCheckBox?.isChecked == false) {
            PrivacyAgreementHelper.showUserAgreement(context) {
                //checkBox打勾
                binding?.agreementCheckBox?.isChecked = true
                // isMobilePhone decides the login type, so the same input leads to the same type
                // on both paths.
                AppConfig.LOGIN_TYPE = if (StringUtils.isMobilePhone(username)) "phone" else "username"
                activity?.let { EventTracker.trackEventWithLabel(it, "登录页", "登录") }
                // The loading dialog cannot be cancelled, so the user cannot dismiss it while the
                // request runs.
                activity?.showNonCancelableDialog(
                    activity?.applicationContext?.getString(
                        R.string.loging_ing
                    )
                )
                // RequestParams supplies the device fields. The account and password are added to
                // them, with an empty string used for a null value.
                val params: MutableMap<String, String> = RequestParams.buildDeviceParams(activity)
                params["accountNumber"] = username ?: ""
                params["password"] = password ?: ""
                newLogin(params)
            }
            return
        }
        activity?.let { EventTracker.trackEventWithLabel(it, "登录页", "登录") }
        activity?.showNonCancelableDialog(
            activity?.applicationContext?.getString(
                R.string.loging_ing
            )
        )
        val params: MutableMap<String, String> = RequestParams.buildDeviceParams(activity)
        // The login type is set after the dialog appears but before the request, so
        // AppConfig.LOGIN_TYPE already matches the input when newLogin starts.
        if (StringUtils.isMobilePhone(username)) {
            AppConfig.LOGIN_TYPE = "phone" //当前登录方式：phone 手机号、username 用户名
        } else {
            AppConfig.LOGIN_TYPE = "username"
        }
        params["accountNumber"] = username ?: ""
        params["password"] = password ?: ""
        newLogin(params)
    }


}
