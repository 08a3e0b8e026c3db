/*
 * Turns any Throwable from a request into an ApiException with a short user-facing message and a
 * numeric code, so that subclasses handle failures one way. showError converts the error and shows
 * the message as a toast, while handleError only converts it.
 */
package com.torvenix.bamenshenqi.basecommons.base

import androidx.lifecycle.ViewModel
import app.common.Logger
import app.common.ToastUtils
import com.torvenix.bamenshenqi.basecommons.network.ApiException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

abstract class BaseViewModel : ViewModel() {
    /**
     * 将异常转换为可识别的异常ApiException
     */
    fun convertException(e: Throwable): ApiException {
        // An ApiException is passed through unchanged, and any type not listed falls to the
        // unknown-error branch with code -100.
        return when (e) {
            //网络异常
            is UnknownHostException -> ApiException("网络异常", -100)
            //json解析异常
            is JSONException -> ApiException("数据异常", -100)
            //连接超时
            is SocketTimeoutException -> ApiException("连接超时", -100)
            //连接错误
            is ConnectException -> ApiException("连接错误", -100)
            //http错误
            is HttpException -> {
                // The HTTP status appears in both the log and the message, so a 404 gives "http
                // code 404" with code -100.
                Logger.logError("dev", "http code ${e.code()}")
                ApiException("http code ${e.code()}", -100)
            }
            is ApiException -> {
                // An ApiException keeps its own message and code.
                e
            }
            is CancellationException -> ApiException("", -10)
            //未知异常
            else -> ApiException("未知错误", -100)
        }
    }

    fun showError(e: Throwable) {
        val exception = convertException(e)
        ToastUtils.show(exception.errorMsg)
    }

    // 只转换异常，不做提示
    fun handleError(e: Throwable) {
        // The result is not used, so for HTTP errors the only effect is the log line.
        convertException(e)
    }
}
