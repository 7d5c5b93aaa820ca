/*
 * Robolectric tests cover doctor certification opened by route: a complete form is submitted, and
 * its values are then read back through MineModelImpl. A missing field stops at a warning. Fields
 * are checked in order, name before sex, and nothing reaches the server until all of them pass.
 */
package com.mivavel.mine

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.mivavel.mine.mvp.model.MineModelImpl
import com.mivavel.mine.ui.activity.CertificationActivity
import com.mivavel.neike.TestBackend
import com.talratra.axe.utils.ARouterUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CertificationTest {
    @Before
    fun setUp() = TestBackend.router()

    /**
     * The route carries the mobile, and the screen is built from the intent it started.
     */
    private fun certification(mobile: String): CertificationActivity {
        ARouterUtils.startActivity("/mine/ui/cert", mobile)
        return Robolectric.buildActivity(CertificationActivity::class.java, started(CertificationActivity::class.java)).setup().get()
    }

    @Test
    fun chosenDetailsAndTwoCertificatesAreSubmitted() {
        val mobile = "139" + (10000000..99999999).random()
        TestBackend.login(mobile)
        val screen = certification(mobile)
        screen.findViewById<EditText>(R.id.etName).setText("张医生")
        screen.findViewById<EditText>(R.id.etHospital).setText("人民医院")
        screen.findViewById<View>(R.id.tvSex).choose("男")
        screen.findViewById<View>(R.id.tvDepart).choose("外科")
        screen.findViewById<View>(R.id.tvProfess).choose("主治医师")
        screen.findViewById<View>(R.id.tvQualType).choose("医师执业证")
        // Two certificate images are picked, one per slot, before submitting.
        screen.pickImage(screen.findViewById(R.id.imgCertOne))
        screen.pickImage(screen.findViewById(R.id.imgCertTwo))
        screen.findViewById<View>(R.id.btnSubmit).tap()
        TestBackend.idleUntil { screen.isFinishing }
        assertTrue(ShadowToast.showedToast("提交成功"))
        val info = MineModelImpl().getToInfo().blockingFirst().data.info
        // The labels are stored as ids: 男 gives sex 1, 外科 department 2, 主治医师 professional 3 and
        // 医师执业证 qualification type 2. check_status moves to 2 after submission.
        assertEquals(listOf("张医生", "人民医院", "2", "2", "3", "2", "1"), listOf(info.user_realname, info.hospital, info.check_status.toString(),
            info.department_id.toString(), info.professional_id.toString(), info.qualification_type.toString(), info.sex.toString()))
        // Both certificates are stored, with the second saved after the first and so holding a
        // larger id.
        assertTrue(info.qualifications > 0 && info.qualifications_two > info.qualifications)
    }

    @Test
    fun missingFieldsAreWarnedAndNothingIsSent() {
        TestBackend.login()
        val screen = certification("13900000000")
        val submit = screen.findViewById<View>(R.id.btnSubmit)
        submit.tap()
        // An empty name is reported first. Once it is filled, sex is the next missing field.
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.etName).setText("张医生")
        submit.tap()
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast())
        // check_status stays 1, showing nothing was submitted.
        assertEquals(1, MineModelImpl().getToInfo().blockingFirst().data.info.check_status)
    }
}
