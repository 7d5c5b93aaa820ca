/*
 * Robolectric tests of the web screens. WebActivity takes its title and address either from stored
 * preferences, chosen by entrance, or from ARouter extras. UserAgActivity shows the agreement
 * title. ARouter launches are caught as started intents and fed into a freshly built activity, so
 * each check covers both the route and the page.
 */
package com.mivavel.mine

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import com.mivavel.mine.ui.activity.UserAgActivity
import com.mivavel.mine.ui.activity.WebActivity
import com.mivavel.neike.TestBackend
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.Preference
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    @Before
    fun setUp() = TestBackend.router()

    /** Title and loaded address of the web page the intent opens. */
    private fun shown(intent: Intent): List<String?> {
        val page = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        // Robolectric's WebView shadow records the last URL passed to loadUrl without fetching it.
        return listOf(page.findViewById<TextView>(R.id.tvTitle).text.toString(), shadowOf(page.findViewById<WebView>(R.id.container)).lastLoadedUrl)
    }

    @Test
    fun aboutPrivacyBannerAndCompanyPagesAndTheUserAgreement() {
        // Page addresses are built on the stub server's host by swapping the API path segment for
        // h5/.
        val h5 = TestBackend.server.baseUrl.replace("api/v2/", "h5/")
        // The about and privacy addresses come from preferences, so they are written before the
        // screens are built.
        var aboutUrl by Preference("about_url", "")
        var privacyUrl by Preference("privacy_url", "")
        aboutUrl = h5 + "page/about"
        privacyUrl = h5 + "page/privacy"
        assertEquals(listOf("关于我们", aboutUrl), shown(Intent(app, WebActivity::class.java).putExtra("entrance", "app_about")))
        assertEquals(listOf("隐私政策", privacyUrl), shown(Intent(app, WebActivity::class.java).putExtra("entrance", "app_privacy")))
        // The assertion below expects these arguments to reach the page as its address and title.
        ARouterUtils.startActivity("/mine/ui/web", h5 + "special/1", "高血压防治专题", "app_banner")
        assertEquals(listOf("高血压防治专题", h5 + "special/1"), shown(started(WebActivity::class.java)))
        // An uppercase entrance is expected to behave like the banner one.
        ARouterUtils.startActivity("/mine/ui/web", h5 + "company/1", "华康医药", "APP_INTRODUCE")
        assertEquals(listOf("华康医药", h5 + "company/1"), shown(started(WebActivity::class.java)))
        ARouterUtils.startActivity("/mine/ui/user")
        val agreement = Robolectric.buildActivity(UserAgActivity::class.java, started(UserAgActivity::class.java)).setup().get()
        assertEquals("用户协议", agreement.findViewById<TextView>(R.id.tvTitle).text)
    }
}
