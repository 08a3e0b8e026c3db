/*
 * Lazily builds one shared RetrofitManager on the API_DOMAIN property, read once when the instance
 * is first created.
 */
package com.torvenix.bamenshenqi.basecommons.network

import app.environment.AppEnvironment

class TaurusDomainRetrofit: RetrofitManager() {

    override val baseUrl: String
        get() = AppEnvironment.getProperty("API_DOMAIN")

    companion object{
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED){
            TaurusDomainRetrofit()
        }

        // Renamed so it doesn't clash with the getInstance() getter generated for instance.
        @JvmName("getInstance1")
        fun getInstance(): TaurusDomainRetrofit = instance
    }
}
