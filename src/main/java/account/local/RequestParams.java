/*
 * Builds the parameter maps sent with network requests from the cached user, the device identifier
 * and the channel code, and returns a new HashMap on each call.
 */
package account.local;

import android.content.Context;

import com.torvenix.bamenshenqi.basecommons.base.BaseApplication;
import com.torvenix.bamenshenqi.basecommons.utils.SystemUtil;

import app.download.util.SystemUserCache;
import app.common.AppInfoUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {

    public Context appContext;

    /**
     * 获取auth系列接口的请求参数
     * @return 返回 b_user_id,token,auth,imei
     */
    public static HashMap<String, String> buildAuthParams() {
        HashMap<String, String> params = new HashMap<>();

        // Without a cached user the map has no b_user_id or token, only auth and imei.
        SystemUserCache user = SystemUserCache.getCache();
        if (user != null) {
            // Concatenating with an empty string stores the id in its string form.
            params.put("b_user_id", user.id + "");
            params.put("token", user.token);
        }
        params.put("auth", "1");
        // The device identifier comes from the application-wide context rather than from a
        // caller's context.
        params.put("imei", SystemUtil.Companion.getImei(BaseApplication.baseApplication));
        return params;
    }

    /**
     * 构建一个基本的请求头，只有普通的请求参数
     *
     * @return 返回 imei,token,platform_id,statistics_no
     */
    public static Map<String, String> buildCommonParams(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("imei", SystemUtil.Companion.getImei(context));

        // As in buildAuthParams, the token is added only when a user is cached.
        SystemUserCache user = SystemUserCache.getCache();
        if (user != null) {
            params.put("token",user.token);
        }
        //平台
        params.put("platform_id", String.valueOf(4));
        //渠道ID
        params.put("statistics_no", AppInfoUtils.channelCodeFor(context));
        return params;
    }

}
