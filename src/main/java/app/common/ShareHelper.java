/*
 * Shows toast feedback for share outcomes and, before a share, warns when the chosen platform's
 * app is not installed, asking the share SDK's UMShareAPI.
 */
package app.common;

import android.app.Activity;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShareHelper {

	@NotNull
	public static final ShareHelper instance = new ShareHelper();

	public final void onShareSuccess(@Nullable Activity activity) {
		ToastUtils.showToast(activity, "分享成功");
	}

	public final void onShareCancel(@Nullable Activity activity) {
		ToastUtils.showToast(activity, "分享取消");
	}

	/**
	 * Only warns: for the four listed platforms it asks UMShareAPI whether the app is installed
	 * and toasts when it is not. QZONE reuses the QQ message and WEIXIN_CIRCLE the WEIXIN one.
	 * Other platforms or null do nothing, and the method returns nothing, so callers cannot branch
	 * on it.
	 */
	@JvmStatic
	public static final void checkShareAppInstalled(@Nullable Activity activity, @Nullable SHARE_MEDIA platform) {
		if (SHARE_MEDIA.WEIXIN == platform) {
			if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
				ToastUtils.showToast(activity, "未安装微信");
			}
		} else if (SHARE_MEDIA.QQ == platform) {
			if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
				ToastUtils.showToast(activity, "未安装QQ");
			}
		} else if (SHARE_MEDIA.QZONE == platform) {
			if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QZONE)) {
				ToastUtils.showToast(activity, "未安装QQ");
			}
		} else if (SHARE_MEDIA.WEIXIN_CIRCLE == platform) {
			if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
				ToastUtils.showToast(activity, "未安装微信");
			}
		}
	}
}
