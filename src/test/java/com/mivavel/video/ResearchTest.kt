/*
 * Robolectric tests for the research tab's visit and survey pages, their detail screens and the
 * company visits page, run against TestBackend. The check_status and mobile preferences are
 * written through Preference delegates to steer the certification banner. Rows are read by child
 * index from each page's RecyclerView, and the tall screen qualifier keeps enough of them laid
 * out. Taps go through tap, which idles the main looper, and waits go through awaitText or
 * TestBackend.idleUntil. Opened screens are checked through the next intent Robolectric recorded.
 */
package com.mivavel.video

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.mivavel.mine.ui.activity.CertificationActivity
import com.mivavel.neike.TestBackend
import com.mivavel.video.ui.activity.CompanyVisitActivity
import com.mivavel.video.ui.activity.SurveyDetailsActivity
import com.mivavel.video.ui.activity.VisitDetailsActivity
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.Preference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ResearchTest {
    /**
     * Each write stores the value under its key, and the banner tests depend on those stored
     * values.
     */
    private var checkStatus by Preference("check_status", "")
    private var mobile by Preference("mobile", "")

    @Before
    fun setUp() = TestBackend.router()

    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun rows(root: View) = root.findViewById<RecyclerView>(R.id.mRecyclerView)

    /**
     * Opens the survey with the given survey_id extra and waits until more than one question row
     * is laid out.
     */
    private fun survey(id: Int) = Robolectric.buildActivity(SurveyDetailsActivity::class.java, Intent().putExtra("survey_id", id)).setup().get()
        .also { a -> TestBackend.idleUntil { rows(a.window.decorView).childCount > 1 } }

    @Test
    fun researchTabShowsVisitsAndSurveysAndItsBannerOpensCertificationWithTheStoredMobile() {
        // A fresh 11-digit number on each run, such as 139 followed by 12345678, which the banner
        // must hand on to CertificationActivity.
        mobile = "139" + (10000000..99999999).random()
        TestBackend.login(mobile)
        checkStatus = "2"
        val root = research()
        root.awaitText("新型降压药产品介绍")
        assertEquals("审核中", root.findViewById<TextView>(R.id.tv_rz_status).text)
        root.page(1)
        root.awaitText("高血压患者用药依从性调研")
        tap(root.findViewById(R.id.ly_rz))
        nextStarted().run { assertEquals(CertificationActivity::class.java.name, component!!.className); assertEquals(mobile, getStringExtra("mobile")) }
    }

    @Test
    fun certificationBannerFollowsLoginAndTheStoredCheckStatus() {
        TestBackend.server
        checkStatus = "3"
        // Cases: logged out with status 3 shows 资质认证, and logged in with 3 shows 不通过. Logged in
        // with an empty status hides the banner and shows ly_yj instead. Nothing logs out, so each
        // later case runs after the login of an earlier one.
        for ((login, status, text) in listOf(Triple(false, "3", "资质认证"), Triple(true, "3", "不通过"), Triple(true, "", null))) {
            if (login) TestBackend.login()
            checkStatus = status
            val root = research()
            // isShown needs the view and all its ancestors visible, so these lines check the
            // banner and ly_yj as the tab really shows them.
            assertEquals(text != null, root.findViewById<View>(R.id.ly_rz).isShown)
            assertEquals(text == null, root.findViewById<View>(R.id.ly_yj).isShown)
            if (text != null) assertEquals(text, root.findViewById<TextView>(R.id.tv_rz_status).text)
        }
    }

    @Test
    fun visitListShowsPendingVisitsAndARowOpensItsDetails() {
        TestBackend.login()
        val root = research().page(0)
        root.awaitText("新型降压药产品介绍")
        // Three visit rows are pending feedback, and the first row opens visit 1.
        assertEquals(3, root.texts().count { it == "待反馈" })
        tap(rows(root).getChildAt(0))
        val intent = nextStarted()
        assertEquals(VisitDetailsActivity::class.java.name, intent.component?.className)
        assertEquals(1, intent.getIntExtra("id", 0))
    }

    @Test
    fun feedbackChosenFromTheVisitsChoicesIsSentAndDisablesTheButton() {
        TestBackend.login()
        val a = Robolectric.buildActivity(VisitDetailsActivity::class.java, Intent().putExtra("id", 2)).setup().get()
        a.window.decorView.awaitText("一次性活检钳使用说明")
        val button = a.findViewById<Button>(R.id.btn_feedback)
        tap(button)
        // The feedback choices open as an AlertDialog list. Item 1 is picked through
        // performItemClick with position and id 1, and sending ends with the button disabled and a
        // toast.
        val choices = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals("希望安排试用", choices.adapter.getItem(1))
        choices.performItemClick(null, 1, 1)
        TestBackend.idleUntil { !button.isEnabled }
        assertEquals("反馈已提交", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun surveyListShowsPendingSurveysAndARowOpensTheSurvey() {
        TestBackend.login()
        val root = research().page(1)
        root.awaitText("高血压患者用药依从性调研")
        // Three surveys are pending, and the first row opens survey_id 1.
        assertEquals(3, root.texts().count { it == "待参与" })
        tap(rows(root).getChildAt(0))
        val intent = nextStarted()
        assertEquals(SurveyDetailsActivity::class.java.name, intent.component?.className)
        assertEquals(1, intent.getIntExtra("survey_id", 0))
    }

    @Test
    fun answeringRadioCheckAndTextQuestionsSendsTheSurveyAndTheListShowsItTaken() {
        TestBackend.login()
        val a = survey(1)
        val list = rows(a.window.decorView)
        // Row 0 is a radio question, row 1 a checkbox question and row 2 a text question. This
        // answers option 2 of row 0, options 1 and 3 of row 1, and fills in row 2.
        list.getChildAt(0).findViewById<RadioGroup>(R.id.mRadioGroup).getChildAt(1).performClick()
        list.getChildAt(1).findViewById<LinearLayout>(R.id.mCheckLy).let { (it.getChildAt(0) as CheckBox).isChecked = true; (it.getChildAt(2) as CheckBox).isChecked = true }
        list.getChildAt(2).findViewById<EditText>(R.id.etQuest).setText("随访不足")
        tap(a.findViewById(R.id.imgSubmit))
        // Each poll runs 100 ms of looper time until the survey screen finishes after sending.
        TestBackend.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); a.isFinishing }
        // The taken survey's row now shows 已参与, and reopening survey 1 shows the saved text answer
        // in row 2.
        val root = research().page(1)
        root.awaitText("已参与")
        assertEquals("已参与", rows(root).getChildAt(0).findViewById<TextView>(R.id.tv_cy).text)
        assertEquals("随访不足", rows(survey(1).window.decorView).getChildAt(2).findViewById<EditText>(R.id.etQuest).text.toString())
    }

    @Test
    fun reboundChoiceRowsShowTheirOptionsOnceWithTheChosenAnswers() {
        TestBackend.login()
        val list = rows(survey(1).window.decorView)
        list.getChildAt(0).findViewById<RadioGroup>(R.id.mRadioGroup).getChildAt(1).performClick()
        (list.getChildAt(1).findViewById<LinearLayout>(R.id.mCheckLy).getChildAt(2) as CheckBox).isChecked = true
        // Rebinding rows 0 and 1, as a scroll back would, must leave 3 radios and 4 checkboxes
        // rather than a second set, with radio 1 and checkbox 2 still checked.
        for (i in 0..1) list.adapter!!.bindViewHolder(list.getChildViewHolder(list.getChildAt(i)), i)
        val radios = list.getChildAt(0).findViewById<RadioGroup>(R.id.mRadioGroup)
        val checks = list.getChildAt(1).findViewById<LinearLayout>(R.id.mCheckLy)
        assertEquals(listOf(3, 4), listOf(radios.childCount, checks.childCount))
        assertEquals(listOf(false, true, false), (0..2).map { (radios.getChildAt(it) as RadioButton).isChecked })
        assertEquals(listOf(false, false, true, false), (0..3).map { (checks.getChildAt(it) as CheckBox).isChecked })
    }

    @Test
    fun aSurveyWithAnUnansweredQuestionIsNotSent() {
        TestBackend.login()
        val a = survey(3)
        // Only the first question of survey 3 is answered, so the submit shows the toast, and a
        // second of looper time passes without the screen finishing.
        rows(a.window.decorView).getChildAt(0).findViewById<RadioGroup>(R.id.mRadioGroup).getChildAt(0).performClick()
        tap(a.findViewById(R.id.imgSubmit))
        assertEquals("请全部回答后在提交", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(a.isFinishing)
    }

    @Test
    fun companyVisitsPageShowsOnlyThatCompanysVisitsAndSurveys() {
        TestBackend.login()
        // Company 2's page opens through its route. Its visit and survey texts appear, while the
        // two texts that the research tab shows must not.
        ARouterUtils.startActivity("/video/ui/visit", 2)
        val a = started(CompanyVisitActivity::class.java)
        val root = a.window.decorView
        root.awaitText("一次性活检钳使用说明")
        a.findViewById<ViewPager>(R.id.mViewPager).currentItem = 1
        root.awaitText("消化内镜检查需求调研")
        assertFalse(root.texts().any { it == "新型降压药产品介绍" || it == "高血压患者用药依从性调研" })
    }
}
