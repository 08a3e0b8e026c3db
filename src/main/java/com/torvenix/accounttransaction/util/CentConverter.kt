package com.torvenix.accounttransaction.util

import app.common.MoneyFormatter
import java.math.BigDecimal

/**
 * Amounts arrive in cents (分) and are shown in yuan (元). A null amount counts as 0.
 */
object CentConverter {

    /** 1250 gives "12.5", 1200 gives "12", 1 gives "0.01": no trailing zeros. */
    @JvmStatic
    fun centToYuanRemoveDecimal(cents: Number?): String =
        BigDecimal.valueOf(cents?.toLong() ?: 0L).movePointLeft(2).stripTrailingZeros().toPlainString()

    /** 1250 gives "12.50": always two decimals. */
    @JvmStatic
    fun formatCent(cents: Number?): String = MoneyFormatter.formatCentsTwoDp(cents?.toLong() ?: 0L)

    @JvmStatic fun formatCents(cents: Number?): String = formatCent(cents)
    @JvmStatic fun formatCentAmount(cents: Number?): String = formatCent(cents)
    @JvmStatic fun formatAmount(cents: Number?): String = formatCent(cents)
    @JvmStatic fun formatPrice(cents: Number?): String = formatCent(cents)
    @JvmStatic fun format(cents: Number?): String = formatCent(cents)
    @JvmStatic fun toYuanString(cents: Number?): String = formatCent(cents)
}
