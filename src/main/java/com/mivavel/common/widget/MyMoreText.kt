/*
 * Folds long text in a TextView to a set number of lines and ends it with a tappable suffix.
 * Tapping the suffix restores the full text. A single shared instance is reached through
 * getInstance.
 */
package com.mivavel.common.widget

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class MyMoreText private constructor() {

    fun getLastIndexForLimit(tv: TextView, maxLine: Int, content: String) {
        tv.text = content
        // Measuring waits for post because tv.layout is null until the view has been laid out. If
        // there is no layout, or the text already fits within maxLine lines, the full content
        // stays shown.
        tv.post {
            val layout = tv.layout ?: return@post
            if (layout.lineCount <= maxLine) return@post
            val more = "...展开"
            val end = (layout.getLineEnd(maxLine - 1) - more.length).coerceAtLeast(0)
            val folded = SpannableString(content.substring(0, end) + more)
            folded.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    tv.text = content
                }
            }, end + 3, folded.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv.movementMethod = LinkMovementMethod.getInstance()
            tv.text = folded
        }
    }

    companion object {
        private val instance = MyMoreText()

        fun getInstance(): MyMoreText = instance
    }
}
