/*
 * Pins parseYuanToCents. Whole yuan gain two zero places, and extra decimals are cut rather than
 * rounded ("12.345" gives 1234, not 1235). Blank text counts as zero, and non-numeric text throws
 * NumberFormatException.
 */
package app.common

import org.junit.Assert.assertEquals
import org.junit.Test

class MoneyFormatterTest {

    @Test
    fun yuanToCentsCutsPastTwoPlacesAndTreatsBlankAsZero() {
        assertEquals(1200L, MoneyFormatter.parseYuanToCents("12"))
        assertEquals(1250L, MoneyFormatter.parseYuanToCents("12.5"))
        assertEquals(1234L, MoneyFormatter.parseYuanToCents("12.345"))
        assertEquals(0L, MoneyFormatter.parseYuanToCents("  "))
    }

    @Test(expected = NumberFormatException::class)
    fun yuanToCentsRejectsText() {
        MoneyFormatter.parseYuanToCents("12a")
    }
}
