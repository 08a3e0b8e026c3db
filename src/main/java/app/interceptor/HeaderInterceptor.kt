package app.interceptor

import app.download.util.SystemUserCache
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers every API request carries: the app reads JSON envelopes only, and the
 * signed-in user's token goes along, so calls that send only the basic params act for that user.
 */
class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        if (request.header("Accept") == null) {
            builder.header("Accept", "application/json")
        }
        SystemUserCache.getCurrentUser()?.token?.takeIf { it.isNotEmpty() }?.let { builder.header("token", it) }
        return chain.proceed(builder.build())
    }
}
