/*
 * Builds the parameter maps sent with requests. The base set holds four fixed keys: platform,
 * product, terminal and channel code. The device set adds hardware and app identifiers. The signed
 * sets add time, token and userId and then a sign computed by HashUtil. The four base keys are
 * added only after signing, so they are not in the map the sign is computed from. Both signed
 * builders overwrite the shared `timestamp`.
 */
package app.common

import account.local.DeviceUtils
import account.local.X5Checker
import android.content.Context
import app.download.util.SystemUserCache
import com.torvenix.bamenshenqi.basecommons.base.BaseApplication
import com.torvenix.bamenshenqi.basecommons.utils.SystemUtil

class RequestParams {
    companion object {
        /**
         * Seconds value of the most recent signed build. Each call to buildSignedParams or
         * buildTokenParams overwrites it.
         */
        private var timestamp: Long = 0
        /**
         * 不需要用户信息的公共的基础的参数
         */
        fun getBaseParams(): MutableMap<String, String> =
            buildBasicParams(BaseApplication.getInstance())
        /**
         * 构建包含设备信息的参数
         */
        fun buildDeviceParams(context: Context?): MutableMap<String, String> {
            val params: MutableMap<String, String> = HashMap()
            params["platformId"] = "4"                          //平台ID
            params["productId"] = "16"                          //产品ID
            params["terminal"] = "android"                      //终端，固定android
            // The channel code comes from AppInfoUtils with the context as given, even when it is
            // null.
            params["statisticsNo"] = AppInfoUtils.channelCodeFor(context)
            params["deviceCode"] =
                DeviceUtils.getAndroidId(context)
            // "0" when the X5Checker check passes for this context, otherwise "1".
            params["deviceType"] =
                if (X5Checker.getInstance().check(context, null) ) "0" else "1"
            params["macAddress"] = SystemUtil.getMacAddress(context)
            params["imei"] = SystemUtil.getDeviceId(context)
            // These four values come from cached getters that take no context.
            params["oaid"] = SystemUtil.getCachedValueD()
            params["vaid"] = SystemUtil.getCachedValueH()
            params["aaid"] = SystemUtil.getCachedValueI()
            params["userAgent"] = SystemUtil.getCachedValueA()
            // With a null context this key and versionNo become "" instead of calling
            // context-dependent getters. A null device id also maps to "".
            params["innerDeviceCod"] =
                if (context == null) "" else SystemUtil.getOrCreateDeviceId(context) ?: ""
            params["deviceModel"] = SystemUtil.getModel()              //设备型号
            params["systemVersion"] = SystemUtil.getSystemVersion()          //系统版本号
            params["versionNo"] =
                if (context == null) "" else AppInfoUtils.getVersionCode(context).toString()      //app版本号
            return params
        }


        /**
         * Holds the same four keys as buildBasicParams, but the map is typed Any so callers can
         * add non-string values.
         */
        fun buildBasicObjectParams(context: Context?): MutableMap<String, Any> {
            val params: MutableMap<String, Any> = HashMap()
            //平台ID
            params["platformId"] = "4"
            //产品ID
            params["productId"] = "16"
            //终端，固定android
            params["terminal"] = "android"
            params["statisticsNo"] =  AppInfoUtils.channelCodeFor(context)
            return params
        }


        /**
         * 构建最基础的参数
         */
        fun buildBasicParams(context: Context?): MutableMap<String, String> {
            val params: MutableMap<String, String> = HashMap()
            //平台ID
            params["platformId"] = "4"
            //产品ID
            params["productId"] = "16"
            //终端，固定android
            params["terminal"] = "android"
            //统计渠道id
            params["statisticsNo"] = AppInfoUtils.channelCodeFor(context)
            return params
        }

        /**
         * 创建含有签名的Params参数
         */
        fun buildSignedParams(
            context: Context?,
            userCache: SystemUserCache,
            vararg params: String
        ): MutableMap<String, String> {
            // Each vararg is parsed as "key=value". A later pair with the same key overwrites an
            // earlier one.
            val parameter: MutableMap<String, String> = HashMap()
            for (param in params) {
                // Splits on every "=", so "a=b=c" keeps only "b". An entry with no "=", such as
                // "flag", gives one piece and is dropped.
                val keyValue: Array<String> = param.split("=".toRegex()).toTypedArray()
                if (keyValue.size > 1) {
                    parameter[keyValue[0]] = keyValue[1]
                }
            }
            // Whole seconds: 12345 ms becomes 12.
            timestamp = (System.currentTimeMillis() / 1000)
            // 时间戳
            parameter["time"] = timestamp.toString()
            // 请求token
            parameter["token"] = userCache.token ?: ""
            // 用户id
            parameter["userId"] = userCache.id.toString()
            // 签名
            val sign = HashUtil.getSrcSign(parameter)
            parameter["sign"] = sign

            //平台ID
            parameter["platformId"] = "4"
            //产品ID
            parameter["productId"] = "16"
            //终端，固定android
            parameter["terminal"] = "android"
            //统计渠道id
            parameter["statisticsNo"] = AppInfoUtils.channelCodeFor(context)
            return parameter
        }

        /**
         * 创建需要含有Token的Params参数
         */
        fun buildTokenParams(context: Context?): MutableMap<String, String> {
            // Unlike buildSignedParams, this map keeps insertion order: time, token, userId, sign,
            // and then the base keys.
            val params: MutableMap<String, String> = LinkedHashMap()
            timestamp = System.currentTimeMillis() / 1000
            // 时间戳
            params["time"] = timestamp.toString()

            // 请求token
            params["token"] = SystemUserCache.getCurrentUser()?.token ?: ""
            // 用户id
            params["userId"] = SystemUserCache.getCurrentUser()?.id.toString()
            // 签名
            val sign = HashUtil.getSrcSign(params)
            // The sign covers only time, token and userId. With no current user the token is ""
            // and userId is the text "null", because `?.id` yields null before toString.
            params["sign"] = sign

            //平台ID
            params["platformId"] = "4"
            //产品ID
            params["productId"] = "16"
            //终端，固定android
            params["terminal"] = "android"
            //统计渠道id
            params["statisticsNo"] = AppInfoUtils.channelCodeFor(context)

            return params
        }
    }
}
