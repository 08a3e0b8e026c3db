/*
 * Checks CentConverter's two cent-to-yuan formats. centToYuanRemoveDecimal drops trailing zeros
 * (1250 gives 12.5, 1200 gives 12) and gives 0 for null, while formatCent keeps two decimals (1250
 * gives 12.50).
 */
package com.torvenix.accounttransaction.util

import org.junit.Assert.assertEquals
import org.junit.Test

class CentConverterTest {

    @Test
    fun centsBecomeYuanWithoutTrailingZerosOrWithTwoDecimals() {
        assertEquals("12.5", CentConverter.centToYuanRemoveDecimal(1250L))
        assertEquals("12", CentConverter.centToYuanRemoveDecimal(1200L))
        assertEquals("0.01", CentConverter.centToYuanRemoveDecimal(1))
        assertEquals("0", CentConverter.centToYuanRemoveDecimal(null))
        assertEquals("12.50", CentConverter.formatCent(1250L))
    }
}
