/*
 * Robolectric tests of MainActivity's bottom navigation. The home tab exists from the start, and
 * the other three fragments are added by tag on first selection and then hidden or shown rather
 * than replaced. A recreated activity reuses the restored fragments. A further test checks that
 * CommonUtil's login guard refuses when there is no token and starts LoginActivity.
 */
package com.mivavel.neike

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivavel.home.HomeFragment
import com.mivavel.know.KnowFragment
import com.mivavel.mine.MineFragment
import com.mivavel.neike.ui.LoginActivity
import com.mivavel.video.ResearchFragment
import com.talratra.axe.utils.CommonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() = TestBackend.router()

    @Test
    fun fourTabsAreCreatedOnFirstSelectionAndShownAgainLater() {
        TestBackend.server
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val fm = main.supportFragmentManager
        // Fragment transactions commit asynchronously, so they are flushed before each lookup by
        // tag.
        fm.executePendingTransactions()
        val home = fm.findFragmentByTag("home")
        assertTrue(home is HomeFragment)
        // Maps each menu item to its expected tag and class; these are the same tags
        // TestBackend.tab uses.
        val expected = mapOf(R.id.menu_customer to ("video" to ResearchFragment::class.java), R.id.menu_firm to ("know" to KnowFragment::class.java), R.id.menu_mine to ("mine" to MineFragment::class.java))
        for ((item, tagAndClass) in expected) {
            tabs.selectedItemId = item
            fm.executePendingTransactions()
            val shown = fm.findFragmentByTag(tagAndClass.first)!!
            assertEquals(tagAndClass.second, shown.javaClass)
            // Home stays added but hidden while another tab is shown.
            assertTrue(home!!.isHidden)
        }
        tabs.selectedItemId = R.id.menu_home
        fm.executePendingTransactions()
        // assertSame proves the home fragment was reused, not rebuilt.
        assertSame(home, fm.findFragmentByTag("home"))
        assertFalse(home!!.isHidden)
        assertTrue(fm.findFragmentByTag("mine")!!.isHidden)
    }

    @Test
    fun aRecreatedScreenReusesTheRestoredTabs() {
        TestBackend.server
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.menu_mine
        main.get().supportFragmentManager.executePendingTransactions()
        // recreate saves and restores state. The filter below lists tab fragments by tag, so a
        // fragment added again would make the list longer than two.
        main.recreate()
        val fm = main.get().supportFragmentManager
        fm.executePendingTransactions()
        // Only home and mine were ever selected, so just these two come back. After recreation
        // home is shown and mine is hidden.
        assertEquals(listOf("home" to false, "mine" to true), fm.fragments.filter { it.tag in setOf("home", "video", "know", "mine") }.map { it.tag to it.isHidden })
    }

    @Test
    fun aGuardedActionWithoutATokenOpensLogin() {
        TestBackend.server
        // No login happened here, so the token is empty and the guard returns false after
        // launching LoginActivity.
        assertFalse(CommonUtil.isNoAuthLogin())
        assertEquals(LoginActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
