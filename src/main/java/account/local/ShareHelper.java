/*
 * Shares a web link through the Umeng social SDK to one chosen platform, with a title, description
 * and thumbnail. share fills in blank text and falls back to the app logo when there is no
 * thumbnail. It rejects links that are empty or lack http, then starts a ShareAction and forwards
 * its result, error and cancel events to the optional ShareCallback. onActivityResult relays the
 * Activity's results to the SDK.
 */
package account.local;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torvenix.bamenshenqi.basecommons.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.common.AppBranding;
import app.common.ToastUtils;

public class ShareHelper {

    /**
     * Created lazily by getInstance; it holds no state of its own.
     */
    public static ShareHelper instance;

    public static ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    public interface ShareCallback {
        void onResult(SHARE_MEDIA share_media);

        void onError(SHARE_MEDIA share_media);

        void onCancel(SHARE_MEDIA share_media);
    }

    public void share(Context context, SHARE_MEDIA share_media, String title, String content, String thumbUrl, String url, ShareCallback callback) {
        if (TextUtils.isEmpty(title)) {
            // A single space replaces an empty title or description, so neither field of the web
            // card is empty.
            title = " ";
        }
        if (TextUtils.isEmpty(content)) {
            content = " ";
        }
        UMImage thumb;
        // With no thumbnail URL, the app's logo resource is used instead.
        if (TextUtils.isEmpty(thumbUrl)) {
            thumb = new UMImage(context, AppBranding.INSTANCE.getLogoRes(context));
        } else {
            thumb = new UMImage(context, thumbUrl);
        }
        String forumUrl = url;
        //判断分享的链接非空和是否有http头
        if (TextUtils.isEmpty(forumUrl)) {
            ToastUtils.show(context, "错误的分享链接");
            return;
        }
        if (url != null && !url.contains("http")) {
            ToastUtils.show(context, "错误的分享链接");
            return;
        }
        UMWeb web = new UMWeb(forumUrl);
        web.setTitle(title);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(content);//描述
        // The cast needs context to be an Activity.
        new ShareAction((Activity) context)
                .setPlatform(share_media)//传入平台
                .setCallback(new UMShareListener() {
                    // The start event is not passed on, because ShareCallback has no method for
                    // it.
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        if (callback != null) {
                            callback.onResult(share_media);
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // The Throwable is dropped, so callers only learn which platform failed.
                        if (callback != null) {
                            callback.onError(share_media);
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        if (callback != null) {
                            callback.onCancel(share_media);
                        }
                    }
                })
                .withFollow(context.getString(R.string.app_name))//app名称
                .withMedia(web)//标题、描述、缩略图
                .share();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data, Context context) {
        // Relays the Activity's result to the SDK so it can complete shares that come back through
        // that Activity.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

}
