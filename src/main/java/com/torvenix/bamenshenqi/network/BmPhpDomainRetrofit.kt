/*
 * Retrofit manager with a fixed base URL, used through one shared lazily created instance.
 */
package com.torvenix.bamenshenqi.network

import com.torvenix.bamenshenqi.basecommons.network.RetrofitManager

/**
 * description: 平台域名
 */
class BmPhpDomainRetrofit : RetrofitManager() {

    companion object {
        /**
         * The synchronized lazy block builds the instance at most once across threads.
         */
        val INSTANCE: BmPhpDomainRetrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BmPhpDomainRetrofit()
        }
    }

    override val baseUrl: String get() = "https://m.domain.example/"
}
