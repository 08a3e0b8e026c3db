/*
 * Central lookups for the app's display name, icon, filing text, policy and agreement links and
 * loading-screen drawables, all exposed as static methods. The name comes from the app_name string
 * resource. Every URL and drawable method calls getAppName first and compares the result with
 * DEFAULT_APP_NAME before picking a value. getAppIcon goes through INSTANCE to getLogoRes and
 * loads that drawable with the context's theme, while the filing number is read from stored
 * preferences with a fixed fallback text.
 */
package app.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.torvenix.bamenshenqi.basecommons.R;

import app.config.AppConfig;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 应用名称、图标、备案号与协议地址的统一入口。
 */
public final class AppBranding {

    //这里保存应用兜底名称。
    @NotNull
    public static final String DEFAULT_APP_NAME = "示例应用";

    //这里保存全局单例。
    @NotNull
    public static final AppBranding INSTANCE = new AppBranding();

    //这里处理应用聚合的真实应用名称展示。
    @JvmStatic
    @NotNull
    public static final String getAppName(@Nullable Context context)
    {

        String res = null;
        // The name falls back to DEFAULT_APP_NAME only when no context is given, so callers always
        // receive a non-null string.
        if(context != null){
            res = context.getString(R.string.app_name);
        }

        return res == null ? DEFAULT_APP_NAME : res;
    }

    //这里读取应用Logo图标。
    @JvmStatic
    @Nullable
    public static final Drawable getAppIcon(@Nullable Context context)
    {
        if (context != null) {
            // The resource id comes from getLogoRes, and the drawable is resolved against the
            // context's theme; the result stays nullable because ResourcesCompat.getDrawable may
            // return null.
            return ResourcesCompat.getDrawable(context.getResources(), (INSTANCE.getLogoRes(context)), context.getTheme());
        } else {
            return null;
        }
    }

    //这里返回应用备案号，未配置时使用默认值。
    @JvmStatic
    @NotNull
    public static final String getFilingNumber(@Nullable Context context) {
        // A null or empty stored value, as judged by TextUtils.isEmpty, selects the fixed default
        // filing text instead.
        String filings = PrefsUtils.getString("hongguo_app_filings");
        return TextUtils.isEmpty(filings) ? "APP备案号：示例ICP备0000000000号-1A>" : filings;
    }

    //这里处理应用聚合域名与地址拼装。
    @JvmStatic
    @NotNull
    public static final String getPrivacyPolicyUrl(@Nullable Context context) {
        String appName = getAppName(context);

        // Both the default-name and custom-name branches, and the empty-name branch, build the
        // same H5_DOMAIN plus yy-h5/app/policy.html address, so the name does not change the
        // result.
        if(!TextUtils.isEmpty(appName)) {
            return TextUtils.equals(DEFAULT_APP_NAME, appName) ? AppConfig.H5_DOMAIN + "yy-h5/app/policy.html" : AppConfig.H5_DOMAIN + "yy-h5/app/policy.html";
        }else {
            return AppConfig.H5_DOMAIN + "yy-h5/app/policy.html";
        }

    }

    //这里处理应用聚合域名与地址拼装。
    @JvmStatic
    @NotNull
    public static final String getUserAgreementUrl(@Nullable Context context) {
        String appName = getAppName(context);

        // As with the policy link, every branch yields H5_DOMAIN followed by
        // yy-h5/app/yonghu.html.
        if(!TextUtils.isEmpty(appName)){
            return TextUtils.equals(DEFAULT_APP_NAME,appName) ? AppConfig.H5_DOMAIN+ "yy-h5/app/yonghu.html": AppConfig.H5_DOMAIN+ "yy-h5/app/yonghu.html";
        }else {
            return AppConfig.H5_DOMAIN+ "yy-h5/app/yonghu.html";
        }


    }

    //这里处理应用聚合loading背景的展示资源切换。
    public static final int getLoadingBgRes(@Nullable Context context) {
        String appName = getAppName(context);

        // Every branch returns R.drawable.loading_bg, so any name, including the fallback, selects
        // the same background.
        if (!TextUtils.isEmpty(appName)) {
            return TextUtils.equals(DEFAULT_APP_NAME, appName) ?
                    R.drawable.loading_bg : R.drawable.loading_bg;
        }else {
            return R.drawable.loading_bg;
        }

    }

    //这里处理应用聚合loading底部icon资源展示。
    public static final int getLoadingBottomRes(@Nullable Context context) {
        String appName = getAppName(context);

        if (!TextUtils.isEmpty(appName)) {
            return TextUtils.equals(DEFAULT_APP_NAME, appName) ?
                    R.drawable.loading_bottom_log : R.drawable.loading_bottom_log;
        }else {
            return R.drawable.loading_bottom_log;
        }

        
    }

    //这里处理应用聚合Logo资源展示。
    public static final int getLogoRes(@Nullable Context context) {
        String appName = getAppName(context);

        // Every branch returns R.drawable.logo_icon; getAppIcon relies on this id to load the
        // icon.
        if (!TextUtils.isEmpty(appName)) {
            return TextUtils.equals(DEFAULT_APP_NAME, appName) ?
                    R.drawable.logo_icon : R.drawable.logo_icon;
        }else {
            return R.drawable.logo_icon;
        }


    }
}
