/*
 * Lazily builds one shared RetrofitManager on API_DOMAIN plus v3571/, fixed when the instance is
 * first created.
 */
package com.torvenix.bamenshenqi.basecommons.network

import app.environment.AppEnvironment

class ApiOldRetrofit : RetrofitManager() {

    override val baseUrl: String
        get() = AppEnvironment.getProperty("API_DOMAIN") + "v3571/"

    companion object{
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED){
            ApiOldRetrofit()
        }

        /**
         * Renamed so it doesn't clash with the getInstance() getter generated for instance.
         */
        @JvmName("getInstance1")
        fun getInstance(): ApiOldRetrofit = instance
    }
}
