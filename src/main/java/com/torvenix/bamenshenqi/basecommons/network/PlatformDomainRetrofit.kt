package com.torvenix.bamenshenqi.basecommons.network

import common.core.provider.Provider

import kotlin.jvm.JvmName

/**
 * description: 平台域名
 */
class PlatformDomainRetrofit : RetrofitManager() {

    companion object {
        val instance: PlatformDomainRetrofit by lazy { PlatformDomainRetrofit() }

        /**
         * Without this JVM name, the lazy property's getter getInstance() would clash with the
         * function below.
         */
        @JvmName("getInstance1")
        fun getInstance(): PlatformDomainRetrofit = instance
    }


    override fun getBaseUrl(): String {
        // Base URL is read from the provider property on every call.
        return Provider.getProperty("PLATFORM_DOMAIN")
    }

}
