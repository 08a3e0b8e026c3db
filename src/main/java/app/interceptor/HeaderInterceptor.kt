package app.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers every API request carries: the app reads JSON envelopes only.
 */
class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Accept") != null) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header("Accept", "application/json").build())
    }
}
