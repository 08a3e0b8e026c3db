/*
 * Each factory(baseUrl) call builds Retrofit on a fresh OkHttpClient from okHttpClientBuilder.
 * That getter makes new interceptors on every access but reuses one lazily created disk cache, and
 * the result gets a Gson converter.
 */
package com.torvenix.bamenshenqi.basecommons.network

import app.interceptor.ErrorInterceptor
import app.interceptor.HeaderInterceptor
import app.settings.AppSettings

import com.torvenix.bamenshenqi.basecommons.base.BaseApplication

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {

    /*** 下面是okhttp相关内容  */
    /**
     * 缓存目录
     */
    private val cache: Cache by lazy {
        // Created on the first client build, so BaseApplication.instance must already be set by
        // then; one Cache object is reused because OkHttp expects a single Cache per directory.
        Cache(File(BaseApplication.instance.cacheDir, "cache"), (10 * 1024 * 1024).toLong())
    }

    /**
     * 日志拦截器
     *
     * @return 日志拦截器
     */
    private val logInterceptor: Interceptor
        get() = HttpLoggingInterceptor()

    /**
     * Okhttp builder
     *
     * @return okhttp 实例
     */
    private val okHttpClientBuilder: OkHttpClient.Builder
        get() = OkHttpClient.Builder().readTimeout(AppSettings.DEFAULT_TIMEOUT_MS.toLong(), TimeUnit.MILLISECONDS)
            .connectTimeout(AppSettings.DEFAULT_TIMEOUT_MS.toLong(), TimeUnit.MILLISECONDS).addInterceptor(HeaderInterceptor())
            .addInterceptor(ErrorInterceptor())
            .addInterceptor(logInterceptor)
            .addInterceptor(responseLogInterceptor())
            .cache(cache)

    /**
     * 接口返回参数日志拦截器
     *
     * @return 日志拦截器
     */
    private fun responseLogInterceptor(): Interceptor {
        // The lambda receives each formatted log line and does nothing with it.
        val loggingInterceptor = okhttp3.logging.HttpLoggingInterceptor {

        }
        // BODY level reads the headers and full bodies of every request and response in order to
        // format them.
        loggingInterceptor.level = okhttp3.logging.HttpLoggingInterceptor.Level.BODY
        return loggingInterceptor
    }

    fun factory(baseUrl: String): Retrofit {
        // Each call builds a new client sharing the single 10 MiB (10,485,760-byte)
        // Cache in cacheDir/cache. Interceptors run in the order they were added.
        val okHttpClient: OkHttpClient = RetrofitFactory.okHttpClientBuilder
            .build()
        // Gson fills ApiResponse's private content, status and msg fields from JSON keys with the
        // same names.
        val retrofit: Retrofit = Retrofit.Builder()
            .client(okHttpClient)
            //Gson转换器
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()
        return retrofit
    }
}
