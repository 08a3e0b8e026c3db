/*
 * Lazily builds one shared RetrofitManager on LAYOUT_DOMAIN plus v8/; the default lazy mode
 * already synchronizes creation.
 */
package com.torvenix.bamenshenqi.basecommons.network

import app.environment.AppEnvironment

class BmLayoutDomainRetrofit : RetrofitManager() {
    override val baseUrl: String
        get() = AppEnvironment.getProperty("LAYOUT_DOMAIN") + "v8/"

    companion object {
        private val instances by lazy {
            BmLayoutDomainRetrofit()
        }

        fun getInstance(): BmLayoutDomainRetrofit = instances
    }
}
