/*
 * Sends the user to a QQ chat, a QQ QR link, a web page or the customer service page. The QQ
 * methods first call isQqInstalled and show a toast instead of launching when the package is
 * absent. They build an Intent from a URI and catch and print any launch exception. The other two
 * methods only pack a Bundle and hand it to JumpRouter.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.torvenix.bamenshenqi.basecommons.base.BaseApplication;

import app.config.AppConfig;

import java.util.List;

import kotlin.jvm.JvmStatic;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QqUtils {
    @NotNull
    public static final QqUtils INSTANCE = new QqUtils();

    @JvmStatic
    public static final void openQqChat(@NotNull String qqNum) {
        Intrinsics.checkNotNullParameter(qqNum, "qqNum");

        // The installation check comes before the empty-number check, so with QQ missing an empty
        // qqNum still shows the not-installed toast.
        if (!INSTANCE.isQqInstalled(BaseApplication.Companion.getContext())) {
            ToastUtils.showToast(BaseApplication.Companion.getContext(), "您还未安装QQ，无法跳转");
        } else if (TextUtils.isEmpty(qqNum)) {
            ToastUtils.showToast(BaseApplication.Companion.getContext(), "当前无客服");
        } else {
            try {
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                intent.setFlags(268435456);
                BaseApplication.Companion.getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static final void openQqQrCode(@NotNull Context context, @NotNull String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        if (!isQqInstalled(context)) {
            ToastUtils.showToast(context, "您还未安装QQ，无法跳转");
        } else {
            Intent intent = new Intent();
            // The key is appended unchanged to the end of the fixed prefix, and no check rejects
            // an empty key.
            Uri uri = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key);
            intent.setData(uri);

            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static boolean isQqInstalled(@NotNull Context context) {
        // Scans the full installed-package list for an exact package-name match, returning true on
        // the first hit and false after the whole scan.
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        int size = installedPackages.size();

        for (int i = 0; i < size; ++i) {
            if (TextUtils.equals(installedPackages.get(i).packageName, "com.tencent.mobileqq")) {
                return true;
            }
        }

        return false;
    }

    public static final void openWebView(@Nullable Context context, @Nullable String url) {
        Bundle bundle = new Bundle();
        // url goes into the Bundle under "url" unchanged, even when null, and JumpRouter receives
        // context as passed.
        bundle.putString("url", url);
        JumpRouter.openWebPage(context, bundle);
    }

    public static final void openCustomerService(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Bundle bundle = new Bundle();
        bundle.putString("title", "客服中心");
        // The target comes from AppConfig.CUSTOMER_SERVICE; the Bundle carries only the fixed
        // title.
        JumpRouter.openJumpUrl(context, AppConfig.CUSTOMER_SERVICE, bundle);
    }
}
