/*
 * Shows toasts around sharing through UMShareAPI. checkInstalled asks the SDK whether the client
 * for the chosen SHARE_MEDIA target is installed and shows a message only when it is missing; it
 * returns no answer to the caller. The other two methods each show a fixed success or cancel text.
 */
package account.local;

import android.app.Activity;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.common.ToastUtils;

/**
 * 分享助手
 */
public final class ShareToasts {

    /**
     * Only WEIXIN, QQ, QZONE and WEIXIN_CIRCLE are checked; any other target shows nothing.
     */
    public static void checkInstalled(Activity activity, SHARE_MEDIA shareMedia) {
        if (SHARE_MEDIA.WEIXIN.equals(shareMedia)) {
            boolean isInstall = UMShareAPI.get(activity).isInstall(
                    activity, SHARE_MEDIA.WEIXIN);
            if (!isInstall) {
                ToastUtils.show(activity, "未安装微信");
            }
        } else if (SHARE_MEDIA.QQ.equals(shareMedia)) {
            boolean isInstall = UMShareAPI.get(activity).isInstall(
                    activity, SHARE_MEDIA.QQ);
            if (!isInstall) {
                ToastUtils.show(activity, "未安装QQ");
            }
        } else if (SHARE_MEDIA.QZONE.equals(shareMedia)) {
            boolean isInstall = UMShareAPI.get(activity).isInstall(
                    activity, SHARE_MEDIA.QZONE);
            // QZONE is checked on its own but reuses the QQ message.
            if (!isInstall) {
                ToastUtils.show(activity, "未安装QQ");
            }
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(shareMedia)) {
            boolean isInstall = UMShareAPI.get(activity).isInstall(
                    activity, SHARE_MEDIA.WEIXIN_CIRCLE);
            // WEIXIN_CIRCLE likewise reuses the WEIXIN message.
            if (!isInstall) {
                ToastUtils.show(activity, "未安装微信");
            }
        }

    }

    public static void showShareSuccess(Activity activity) {
        ToastUtils.show(activity, "分享成功");
    }

    public static void showShareCancel(Activity activity) {
        ToastUtils.show(activity, "分享取消");
    }
}
