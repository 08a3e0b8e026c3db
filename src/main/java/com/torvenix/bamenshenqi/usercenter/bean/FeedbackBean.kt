/*
 * Feedback result holder: the constructor flag, plus a status that defaults to 0 and a nullable
 * message.
 */
package com.torvenix.bamenshenqi.usercenter.bean

/**
 * 反馈
 */
class FeedbackBean(var isReqResult: Boolean) {
    var status : Int = 0
    var msg : String? = null
}
