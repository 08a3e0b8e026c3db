/*
 * Record counts are Int and money totals are Long; every field reads zero until set.
 */
package com.torvenix.accounttransaction.bean

/**
 * 回收记录、已售、已购的统计（金额单位：分）
 */
class RecoveryRecordStatisticsBean {
    var totalRecycleAccount: Int = 0
    var totalRecycleAmount: Long = 0
    var totalChildUserId: Int = 0
    var totalIncomeAmount: Long = 0
    var totalExpensesAmount: Long = 0
}
