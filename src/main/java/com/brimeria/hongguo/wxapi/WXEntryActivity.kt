/*
 * Receives the WeChat SDK results for login and share in a full-screen activity and turns them
 * into EventBus events or toasts. New intents go to the SDK, which calls back onResp. There,
 * resp.type 1 is treated as login and 2 as share. Each onResp ends by finishing the activity.
 */
package com.brimeria.hongguo.wxapi

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.widget.Toast
import com.brimeria.hongguo.R
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.weixin.view.WXCallbackActivity
import app.event.AuthEvent
import app.event.LoginEvent
import app.event.ShareSuccessEvent
import org.greenrobot.eventbus.EventBus

class WXEntryActivity : WXCallbackActivity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_share_appid), true)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return this latest intent before the SDK reads it.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp) {
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                when (resp.type) {
                    1 -> {
                        var code: String? = null
                        var wechatLoginState: String? = null
                        try {
                            code = (resp as SendAuth.Resp).code
                            wechatLoginState = resp.state
                        } catch (e: Exception) {
                            finish()
                        }
                        // An empty state, or any state other than "none", posts a LoginEvent. Only
                        // the state "none" posts an AuthEvent, which carries the code when it is
                        // present.
                        if (TextUtils.isEmpty(wechatLoginState) || wechatLoginState != "none") {
                            EventBus.getDefault().post(LoginEvent("登录成功", (resp as SendAuth.Resp)))
                        } else {
                            if (!TextUtils.isEmpty(code)) {
                                EventBus.getDefault().post(AuthEvent(code))
                            } else {
                                EventBus.getDefault().post(AuthEvent())
                            }
                        }
                    }
                    2 -> {
                        EventBus.getDefault().post(ShareSuccessEvent())
                        Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show()
                    }
                }
            }
            // A cancel or a denial on login posts an empty AuthEvent, so listeners are not left
            // waiting. On share, only a toast is shown.
            BaseResp.ErrCode.ERR_USER_CANCEL -> when (resp.type) {
                1 -> {
                    EventBus.getDefault().post(AuthEvent())
                }
                2 -> {
                    Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show()
                }
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> when (resp.type) {
                1 -> {
                    EventBus.getDefault().post(AuthEvent())
                }
                2 -> {
                    Toast.makeText(this, "分享被拒绝", Toast.LENGTH_LONG).show()
                }
            }
        }
        // Other error codes post nothing, but the activity still closes.
        finish()
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    override fun onReq(baseReq: BaseReq) {}
}
