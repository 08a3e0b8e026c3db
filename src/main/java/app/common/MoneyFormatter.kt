/*
 * Formats amounts with DecimalFormat patterns and converts between cents and yuan. The cents
 * helpers divide by 100 before formatting and return the bare pattern text when the input is null,
 * while parseYuanToCents turns a decimal string back into whole cents.
 */
package app.common

import java.text.DecimalFormat
import kotlin.math.floor

/**
 * 金额展示格式统一入口。
 */
object MoneyFormatter {

    const val PATTERN_TWO_DP = "0.00"
    const val PATTERN_ONE_DP = "0.0"

    fun formatTwoDp(amount: Double): String = DecimalFormat(PATTERN_TWO_DP).format(amount)
    fun formatOneDp(amount: Double): String = DecimalFormat(PATTERN_ONE_DP).format(amount)
    fun formatFloor(amount: Double): String = DecimalFormat("0").format(floor(amount))
    fun formatWithPattern(amount: Double, pattern: String?): String = DecimalFormat(pattern).format(amount)

    /**
     * Example: 12345 cents gives "123.45", and null gives "0.00".
     */
    fun formatCentsTwoDp(cents: Long?): String =
        cents?.let { formatTwoDp(it.toDouble() / 100.0) } ?: PATTERN_TWO_DP

    fun formatCentsOneDp(cents: Long?): String =
        cents?.let { formatOneDp(it.toDouble() / 100.0) } ?: PATTERN_ONE_DP

    fun formatCentsFloor(cents: Long?): String =
        cents?.let { formatFloor(it.toDouble() / 100.0) } ?: "0"

    /**
     * Only the first two decimals count, so "12.345" gives 1234 and "12.3" gives 1230; the sign is
     * read from the integer part, so "-0.5" gives -50. Blank input gives 0, and non-numeric parts
     * make toLong throw.
     */
    fun parseYuanToCents(amount: String): Long {
        if (isWhitespaceOnly(amount)) return 0L
        val parts = amount.split(DOT_REGEX.toRegex())
        val base = parts[0].toLong() * 100
        if (parts.size == 1) return base

        val decimal = parts[1]
        val dec2 = decimal.padEnd(2, '0').substring(0, 2)
        return if (parts[0].startsWith("-")) base - dec2.toLong() else base + dec2.toLong()
    }

    const val DOT_REGEX = "\\."

    private fun isWhitespaceOnly(sequence: CharSequence?): Boolean {
        if (sequence != null) {
            val length = sequence.length
            if (length != 0) {
                for (i in 0 until length) {
                    if (!Character.isWhitespace(sequence[i])) return false
                }
            }
        }
        return true
    }
}
