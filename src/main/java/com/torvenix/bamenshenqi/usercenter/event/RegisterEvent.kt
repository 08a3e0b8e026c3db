/*
 * Holds the account and password produced by a registration, both mutable.
 */
package com.torvenix.bamenshenqi.usercenter.event

class RegisterEvent(var account:String,var password:String)
