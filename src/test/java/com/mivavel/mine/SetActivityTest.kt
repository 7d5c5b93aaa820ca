/*
 * Robolectric tests of SetActivity, which is started with nickname, sex, phone and avatar extras.
 * One test edits the profile through the input dialog, the popup list and the image picker from
 * MineKit, saves, and reads the result back from the server with MineModelImpl. The other flips
 * two switches, checks their stored preferences, and logs out through the confirm dialog.
 */
package com.mivavel.mine

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import com.mivavel.mine.mvp.model.MineModelImpl
import com.mivavel.mine.ui.activity.SetActivity
import com.mivavel.neike.TestBackend
import com.mivavel.neike.ui.LoginActivity
import com.talratra.axe.utils.Preference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SetActivityTest {
    @Before
    fun setUp() = TestBackend.router()

    /**
     * Sex starts at 1 and the avatar starts empty, so the later assertions can see both change.
     */
    private fun settings() = Robolectric.buildActivity(SetActivity::class.java, Intent(app, SetActivity::class.java)
        .putExtra("nickName", "旧昵称").putExtra("sex", 1).putExtra("phone", "13900000000").putExtra("avatar_url", "")).setup().get()

    @Test
    fun nicknameSexAndAlbumAvatarAreSaved() {
        TestBackend.login()
        val screen = settings()
        screen.findViewById<View>(R.id.tvInfoNickName).input("新昵称")
        screen.findViewById<View>(R.id.tvInfoSex).choose("女")
        // Tapping the avatar opens a popup window, whose album entry is handed to pickImage.
        screen.findViewById<View>(R.id.cirImgHead).tap()
        screen.pickImage(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.tv_album))
        screen.findViewById<View>(R.id.tvSave).tap()
        // Each round also advances the paused main-looper clock by 100 ms so delayed posts run.
        // Polling stops once the screen finishes.
        TestBackend.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); screen.isFinishing }
        assertTrue(ShadowToast.showedToast("修改成功"))
        // blockingFirst waits for the model's request, so the saved profile is read straight from
        // the server.
        val info = MineModelImpl().getToInfo().blockingFirst().data.info
        assertEquals(listOf("新昵称", "2"), listOf(info.user_nickname, info.sex.toString()))
        assertNotEquals("", info.avatar)
    }

    @Test
    fun switchesAreStoredAndLogoutClearsAndOpensLogin() {
        TestBackend.login()
        val screen = settings()
        // One click on each switch must store 1 under the toast and rec preferences.
        screen.findViewById<View>(R.id.mSwitchToast).performClick()
        screen.findViewById<View>(R.id.mSwitchRec).performClick()
        val toast by Preference("toast", 0)
        val rec by Preference("rec", 0)
        assertEquals(listOf(1, 1), listOf(toast, rec))
        screen.findViewById<View>(R.id.btnOut).tap()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work queued by the positive button, so the token is cleared and LoginActivity
        // started before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        val token by Preference("token", "")
        assertEquals("", token)
        started(LoginActivity::class.java)
        assertTrue(screen.isFinishing)
    }
}
