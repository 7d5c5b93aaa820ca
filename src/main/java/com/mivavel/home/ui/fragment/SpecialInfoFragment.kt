/*
 * A tab page that loads one URL into a WebView. The URL arrives through the fragment arguments set
 * by getInstance.
 */
package com.mivavel.home.ui.fragment

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.mivavel.home.R
import com.talratra.axe.base.BaseFragment

/** The special's intro tab: its web page. */
class SpecialInfoFragment : BaseFragment() {
    override fun attachLayoutRes(): Int = R.layout.fragment_special_info

    override fun initView(view: View) {
        // The URL is read back from the "web_url" argument. A fragment created without that key
        // makes the !! throw.
        view.findViewById<WebView>(R.id.mWebView).loadUrl(requireArguments().getString("web_url")!!)
    }

    override fun lazyLoad() {
    }

    companion object {
        /**
         * Stores webUrl under the same "web_url" key that initView reads.
         */
        fun getInstance(webUrl: String) = SpecialInfoFragment().apply { arguments = Bundle().apply { putString("web_url", webUrl) } }
    }
}
