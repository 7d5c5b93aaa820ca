/*
 * Checks Preference delegates: a value written under a key is read back by another delegate on
 * that key, and clearPreference returns each key to its delegate's default.
 */
package com.talratra.axe.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferenceTest {
    private var token by Preference("token", "")
    private var toast by Preference("toast", 0)

    @Test
    fun storesReadsAndClears() {
        token = "abc"
        toast = 1
        val again by Preference("token", "")
        assertEquals("abc", again)
        assertEquals(1, toast)
        Preference.clearPreference()
        assertEquals("", token)
        assertEquals(0, toast)
    }
}
