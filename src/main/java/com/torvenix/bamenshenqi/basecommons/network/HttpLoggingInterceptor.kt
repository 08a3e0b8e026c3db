/*
 * Rebuilds each outgoing request with its headers copied through a map, then hands it to the next
 * interceptor.
 */
package com.torvenix.bamenshenqi.basecommons.network

import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.Response

class HttpLoggingInterceptor : Interceptor {


    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val oldHeaders = request.headers
        val body = request.body
        val newHeaders = HashMap<String, String>()
        for (i in 0 until oldHeaders.size) {
            // A header name that repeats keeps only its last value, and the HashMap doesn't keep
            // the original order.
            newHeaders[oldHeaders.name(i)] = oldHeaders.value(i)
        }

        val builder = request.newBuilder()
        builder.headers(newHeaders.toHeaders())
        return chain.proceed(builder.build())
    }

}
