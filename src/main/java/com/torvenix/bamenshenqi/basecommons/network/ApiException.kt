/*
 * Thrown by ApiResponse.data() whenever status isn't 1, carrying msg and status.
 */
package com.torvenix.bamenshenqi.basecommons.network

class ApiException(val errorMsg: String, val statusCode: Int) : Throwable()
