/*
 * An 11-digit number starting 138 passes isPhone, while a 12 prefix, 10 or 12 digits, or a letter
 * fail; isNull is true for empty and blank strings.
 */
package com.talratra.axe.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UtilsTest {
    @Test
    fun phoneAndEmptyChecks() {
        assertTrue(isPhone("13812345678"))
        assertFalse(isPhone("12812345678"))
        assertFalse(isPhone("1381234567"))
        assertFalse(isPhone("138123456789"))
        assertFalse(isPhone("1381234567a"))
        assertTrue(isNull(""))
        assertTrue(isNull("  "))
        assertFalse(isNull("1"))
    }
}
