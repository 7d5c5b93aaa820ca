/*
 * A comment input dialog: the hint is shown in the box, and a press on send hands the typed text
 * to the listener.
 */
package com.talratra.axe.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.talratra.axe.R

/**
 * A text box with a send button; the text goes to listener and the dialog closes.
 */
class CommentDialog(private val hint: String, private val listener: SendListener) : DialogFragment() {
    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface SendListener {
        fun sendComment(inputText: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_comment, container, false)
        val input = view.findViewById<EditText>(R.id.etComment)
        input.hint = hint
        view.findViewById<Button>(R.id.btnSend).setOnClickListener {
            val text = input.text.toString()
            // Blank text is ignored and the dialog stays open; any other text is passed untrimmed.
            if (text.isNotBlank()) {
                listener.sendComment(text)
                dismiss()
            }
        }
        return view
    }
}
