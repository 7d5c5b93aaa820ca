/*
 * Robolectric tests of the "mine" tab, reached through MainActivity with TestBackend.tab. Each
 * test rebinds ARouter first. It then either stays signed out, or signs in and seeds server state
 * with direct POSTs before building the tab, so the fragment's own requests find that data. Taps
 * go through the shared tap helper. Each resulting launch is checked with started, which consumes
 * the next started intent in order.
 */
package com.mivavel.mine

import android.view.View
import android.widget.TextView
import com.mivavel.mine.ui.activity.CertificationActivity
import com.mivavel.mine.ui.activity.MessageActivity
import com.mivavel.mine.ui.activity.MyCollectActivity
import com.mivavel.mine.ui.activity.SetActivity
import com.mivavel.neike.TestBackend
import com.mivavel.neike.ui.LoginActivity
import com.talratra.axe.utils.Preference
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    @Before
    fun setUp() = TestBackend.router()

    @Test
    fun loggedOutShowsTheLoginEntryAndGuardedEntriesOpenTheLoginGate() {
        val view = TestBackend.tab("mine").requireView()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.tvLogin, R.id.tvMineName).map { view.findViewById<View>(it).visibility })
        // Every listed entry is guarded, so when signed out each tap must start LoginActivity.
        // started consumes that intent, so the next pass checks a fresh one.
        for (id in listOf(R.id.tvMineCollect, R.id.lyRecord, R.id.lyLike, R.id.tvMineFeedBack, R.id.tvMineMessage, R.id.tvMineSet, R.id.tvMineCer)) {
            view.findViewById<View>(id).tap()
            started(LoginActivity::class.java)
        }
    }

    @Test
    fun loggedInShowsProfileCountsAndBannerAndEntriesOpenTheirScreens() {
        TestBackend.login()
        // The like is posted before the tab is built, so the like count fetched on creation reads
        // 1.
        TestBackend.post("like/like", "id=101&table_name=portal_post", withToken = true)
        var slideId by Preference("site_slide_user", "")
        // Written before the tab exists, so the banner loaded on creation sees this value.
        slideId = "2"
        val view = TestBackend.tab("mine").requireView()
        val banner = view.findViewById<Banner<*, *>>(R.id.banner)
        // Name and banner are filled from asynchronous answers, so the looper is pumped until both
        // have arrived before anything is asserted.
        TestBackend.idleUntil { view.findViewById<TextView>(R.id.tvMineName).text.isNotEmpty() && banner.realCount > 0 }
        assertEquals(2, banner.realCount)
        assertEquals("1", view.findViewById<TextView>(R.id.tvLikeNum).text)
        val checkStatus by Preference("check_status", "")
        assertEquals("1", checkStatus)
        view.findViewById<View>(R.id.tvMineCer).tap()
        // Only the length of the mobile extra is checked, because login() picks a random number:
        // "139" plus eight digits, which is 11 characters.
        assertEquals(11, started(CertificationActivity::class.java).getStringExtra("mobile")!!.length)
        view.findViewById<View>(R.id.tvMineSet).tap()
        assertEquals(view.findViewById<TextView>(R.id.tvMineName).text, started(SetActivity::class.java).getStringExtra("nickName"))
        view.findViewById<View>(R.id.lyLike).tap()
        assertEquals("app_prise", started(MyCollectActivity::class.java).getStringExtra("entrance"))
        view.findViewById<View>(R.id.tvMineMessage).tap()
        started(MessageActivity::class.java)
    }
}
