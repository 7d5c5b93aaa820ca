/*
 * A frame that swaps its XML children for a status view: each show call walks every child and
 * leaves one set visible, and each status view is added the first time it is shown.
 */
package com.talratra.axe.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.talratra.axe.R

/**
 * Shows its content children, or in their place a loading, empty or error view.
 */
class MultipleStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val contentViews = mutableListOf<View>()
    private val loadingView by lazy { addStatus(ProgressBar(context)) }
    private val emptyView by lazy { addStatus(statusText(R.string.status_empty)) }
    private val errorView by lazy { addStatus(statusText(R.string.status_error)) }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only children present at inflation count as content; views added later are hidden by
        // every show call.
        for (i in 0 until childCount) contentViews.add(getChildAt(i))
    }

    fun showLoading() = show(loadingView)

    fun showEmpty() = show(emptyView)

    fun showError() = show(errorView)

    /**
     * null shows all content children and hides every status view.
     */
    fun showContent() = show(null)

    /**
     * A lazy status view is already added when this runs, because the argument is evaluated before
     * the loop.
     */
    private fun show(status: View?) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (child == status || (status == null && child in contentViews)) View.VISIBLE else View.GONE
        }
    }

    private fun statusText(text: Int) = TextView(context).apply { setText(text) }

    private fun addStatus(view: View): View {
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return view
    }
}
