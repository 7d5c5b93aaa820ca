package com.talratra.axe.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talratra.axe.widget.MultipleStatusView

/**
 * Inflates attachLayoutRes, runs initView on the new view, and lazyLoad the first time the
 * fragment is resumed (a tab shown, a pager page reached).
 */
abstract class BaseFragment : Fragment() {
    var mLayoutStatusView: MultipleStatusView? = null
    private var hasLoaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(attachLayoutRes(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hasLoaded = false
        initView(view)
    }

    override fun onResume() {
        super.onResume()
        if (!hasLoaded) {
            hasLoaded = true
            lazyLoad()
        }
    }

    abstract fun attachLayoutRes(): Int

    abstract fun initView(view: View)

    abstract fun lazyLoad()
}
