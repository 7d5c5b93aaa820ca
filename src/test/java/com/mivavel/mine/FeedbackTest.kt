/*
 * Robolectric tests the feedback screen without routing or login. An empty submit only warns, and
 * written text is sent and closes the screen.
 */
package com.mivavel.mine

import android.view.View
import android.widget.EditText
import com.mivavel.mine.ui.activity.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @Test
    fun emptyFeedbackWarnsAndWrittenFeedbackIsSubmitted() {
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val submit = screen.findViewById<View>(R.id.btnSubmit)
        // Nothing has been typed yet, so the tap must only warn.
        submit.tap()
        assertEquals("请先添加反馈内容", ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.etFeedBack).setText("希望增加夜间模式")
        submit.tap()
        // Success is toasted before the screen finishes.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }
}
