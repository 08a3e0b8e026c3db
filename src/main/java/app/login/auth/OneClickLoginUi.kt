/*
 * Builds the screen configuration for the ShanYan one-click phone-number login, and routes taps on
 * its custom views to a PageStateListener. createLoginConfig loads drawables and builds a bold
 * title showing the app name. It also inflates a row holding weixin, qq and weibo icons and two
 * text links, and attaches click handlers to them. It then passes the drawables and both custom
 * views into ShanYanUIConfig.Builder. Each click helper calls exactly one listener method and does
 * nothing when the listener is null.
 */
package app.login.auth

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.AppBranding
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.torvenix.bamenshenqi.usercenter.R
import net.lucode.hackware.magicindicator.buildins.UIUtil

object OneClickLoginUi {

    /**
     * A tap on tv_check_code maps to onDismissLogin. None of these helpers reads the view
     * argument.
     */
    internal fun onCheckCodeClick(stateListener: PageStateListener?, view: View) {
        if (stateListener != null) {
            stateListener.onDismissLogin()
        }
    }

    internal fun onVerificationCodeClick(stateListener: PageStateListener?, view: View) {
        if (stateListener != null) {
            stateListener.onVerificationCode()
        }
    }

    internal fun onWeixinClick(stateListener: PageStateListener?, view: View) {
        if (stateListener != null) {
            stateListener.onWechatLogin()
        }
    }

    internal fun onQqClick(stateListener: PageStateListener?, view: View) {
        if (stateListener != null) {
            stateListener.onQQlLogin()
        }
    }

    internal fun onWeiboClick(stateListener: PageStateListener?, view: View) {
        if (stateListener != null) {
            stateListener.onWeiboLogin()
        }
    }

    /**
     * Creates new views on every call, so each returned config owns its own custom views, and
     * their click lambdas capture this call's listener.
     */
    fun createLoginConfig(context: Context, listener: PageStateListener?): ShanYanUIConfig {
        //背景图片
        val drawableBG = ContextCompat.getDrawable(context, R.color.color_ffffff)
        //logo资源
        val drawableLogo = AppBranding.getAppIcon(context)
        //按钮背景
        val drawable = ContextCompat.getDrawable(context, R.drawable.shape_btn_bg)
        //返回图片
        val drawableReturn = ContextCompat.getDrawable(context, R.drawable.back_black)
        //复选选中图片
        val drawableChecked = ContextCompat.getDrawable(context, R.drawable.shanyan_demo_check_cus)
        //复选未选中图片
        val drawableUnChecked = ContextCompat.getDrawable(context, R.drawable.shanyan_demo_uncheck_cus)
        // 添加自定义 其他登录方式
        val other_login = TextView(context)
        other_login.text = "其他方式登录"
        // A hex literal above Int.MAX_VALUE is a Long in Kotlin, so toInt() is needed to get the
        // ARGB Int.
        other_login.setTextColor(0xFF3A404C.toInt())
        other_login.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        val otherLoginParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        // Places the text 420 dp from the top of its RelativeLayout parent, centred horizontally.
        otherLoginParams.setMargins(0, UIUtil.dip2px(context, 420.0), 0, 0)
        otherLoginParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        other_login.layoutParams = otherLoginParams
        //添加自定义的标题
        val textView = TextView(context)
        textView.text = AppBranding.getAppName(context)
        textView.paint.isFakeBoldText = true
        textView.setTextColor(Color.BLACK)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f)
        val like_weiboParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        // Puts the title 118 dp from the top with a 16 dp left margin, centred horizontally.
        like_weiboParams.setMargins(UIUtil.dip2px(context, 16.0), UIUtil.dip2px(context, 118.0), 0, 0)
        like_weiboParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        textView.layoutParams = like_weiboParams



        // Inflating with a null parent drops the root's layout attributes, which is why the params
        // are set by hand below.
        val view = LayoutInflater.from(context).inflate(R.layout.relative_item_view, null)
        // The cast requires the root of relative_item_view to be a RelativeLayout.
        val relativeLayout = view as RelativeLayout
        val relativeLayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // The icon row sits 293 dp from the top, with a 70 dp bottom margin.
        relativeLayoutParams.setMargins(0, UIUtil.dip2px(context, 293.0), 0, UIUtil.dip2px(context, 70.0))
        relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        relativeLayout.layoutParams = relativeLayoutParams

        val weixin = relativeLayout.findViewById<ImageView>(R.id.weixin)
        val qq = relativeLayout.findViewById<ImageView>(R.id.qq)
        val weibo = relativeLayout.findViewById<ImageView>(R.id.weibo)
        val tv_check_code = relativeLayout.findViewById<TextView>(R.id.tv_check_code)
        val tv_verification_code = relativeLayout.findViewById<TextView>(R.id.tv_verification_code)
        // If listener is null, these taps run but call nothing.
        tv_check_code.setOnClickListener { view -> onCheckCodeClick(listener, view) }
        tv_verification_code.setOnClickListener{view -> onVerificationCodeClick(listener, view) }
        weixin.setOnClickListener { view -> onWeixinClick(listener, view) }
        qq.setOnClickListener { view -> onQqClick(listener, view) }
        weibo.setOnClickListener { view -> onWeiboClick(listener, view) }

        // Combines the drawables, sizes, colors and the two custom views prepared above into one
        // SDK configuration. The agreement names and links come from AppBranding for this context.
        // -0x00000001 is the Int form of 0xFFFFFFFF.
        return ShanYanUIConfig.Builder()
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavText("")
                .setNavTextColor(0xFF080808.toInt())
                .setAuthBGImgPath(drawableBG)
                .setNavReturnImgPath(drawableReturn)
                .setNavReturnBtnWidth(24)
                .setNavReturnBtnHeight(24)
                .setNavReturnBtnOffsetX(16)
                .setLogoImgPath(drawableLogo)
                .setLogoWidth(70)
                .setLogoHeight(70)
                .setLogoOffsetY(28)
                .setLogoHidden(false)
                .setNumberColor(0xFF323232.toInt())
                .setNumFieldOffsetY(190)
                .setNumFieldWidth(-0x00000001)
                .setNumberSize(18)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(-0x00000001)
                .setLogBtnImgPath(drawable)
                .setLogBtnOffsetY(234)
                .setLogBtnTextSize(16)
                .setLogBtnHeight(43)
                .setCheckedImgPath(drawableChecked)
                .setUncheckedImgPath(drawableUnChecked)
                .setCheckBoxWH(14, 14)
                .setPrivacyOffsetX(20)
                .setcheckBoxOffsetXY(0, 5)
                .setPrivacyOffsetGravityLeft(true)
                .setPrivacyState(false)
                .setAppPrivacyOne(AppBranding.getAppName(context)+"用户协议", AppBranding.getUserAgreementUrl(context))
                .setAppPrivacyTwo("隐私协议",AppBranding.getPrivacyPolicyUrl(context))
                .setPrivacyText("已阅读并同意 ", "、", "及", "", "")
                .setAppPrivacyColor(0xFF909090.toInt(), ContextCompat.getColor(context, R.color.main_color))
                .setPrivacyOffsetBottomY(19)
                .setCheckBoxHidden(false)
                .setSloganTextColor(0xFF999999.toInt())
                .setSloganOffsetY(245)
                .setSloganHidden(true)
                .addCustomView(textView, false, false, null)
                .addCustomView(relativeLayout, false, false, null)

                .build()
    }
}
