/*
 * Singleton Retrofit manager whose base URL comes from the PLATFORM_DOMAIN environment property.
 */
package com.torvenix.bamenshenqi.basecommons.network

import app.environment.AppEnvironment

import kotlin.jvm.JvmName

/**
 * description: 平台域名
 */
class PlatformDomainRetrofit : RetrofitManager() {

    companion object {
        val instance: PlatformDomainRetrofit by lazy { PlatformDomainRetrofit() }

        /**
         * Renamed on the JVM so it does not clash with the getInstance getter generated for the
         * instance property.
         */
        @JvmName("getInstance1")
        fun getInstance(): PlatformDomainRetrofit = instance
    }


    /**
     * Recomputed on each access.
     */
    override val baseUrl: String
        get() = AppEnvironment.getProperty("PLATFORM_DOMAIN")

}
