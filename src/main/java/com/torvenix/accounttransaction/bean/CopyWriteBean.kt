package com.torvenix.accounttransaction.bean

import com.google.gson.Gson

/**
 * 交易文案：购买、回收、交易须知
 */
class CopyWriteBean {
    var purchaseNotes: List<NotesBean>? = null
    var recoveryNotes: List<NotesBean>? = null
    var transactionNotes: List<NotesBean>? = null

    companion object {
        /**
         * Parses the cached copy; empty or malformed text gives a bean without notes.
         */
        @JvmStatic
        fun setDefaultData(json: String?): CopyWriteBean =
            try {
                Gson().fromJson(json, CopyWriteBean::class.java) ?: CopyWriteBean()
            } catch (e: Exception) {
                CopyWriteBean()
            }
    }
}
