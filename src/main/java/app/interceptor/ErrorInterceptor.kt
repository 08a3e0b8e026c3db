package app.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs the requests that fail at the HTTP level; Retrofit then hands them on as HttpException,
 * which BaseViewModel.convertException turns into its message.
 */
class ErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (!response.isSuccessful) {
            Log.w("ErrorInterceptor", "${request.method} ${request.url} -> HTTP ${response.code}")
        }
        return response
    }
}
