/*
 * Base for the domain singletons. Each subclass supplies baseUrl, the constructor builds one
 * Retrofit from it, and getApiService returns a service proxy cached per interface class.
 */
package com.torvenix.bamenshenqi.basecommons.network

import retrofit2.Retrofit

abstract class RetrofitManager {

    abstract val baseUrl: String

    /**
     * Runs in the base constructor and calls the subclass's baseUrl getter. It works only because
     * the overrides compute the value; a stored override would not be initialized yet.
     */
    private val retrofit: Retrofit = RetrofitFactory.factory(baseUrl)


    private val apiMap = mutableMapOf<Class<*>, Any>()

    private fun <T> getService(apiClass: Class<T>): T {
        var tApi: Any? = null
        // The lock is the class object, so all managers share it; the check and creation both run
        // under it, which keeps a single proxy per interface.
        synchronized(RetrofitManager::class.java) {
            if (apiMap[apiClass] == null) {
                tApi = retrofit.create(apiClass)
                apiMap[apiClass] = tApi!!
            } else {
                tApi = apiMap[apiClass]
            }
        }
        return tApi as T
    }


    fun <T> getApiService(apiClass: Class<T>): T {
        return getService(apiClass)
    }

}
