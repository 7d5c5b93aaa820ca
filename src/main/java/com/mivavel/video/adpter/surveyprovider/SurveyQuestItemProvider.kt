/*
 * Binds a free-text survey question. It shows the title and an EditText whose edits are written
 * back into the Question's myAnswer.
 */
package com.mivavel.video.adpter.surveyprovider

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.mivavel.video.R
import com.mivavel.video.enity.Question

//即问调研——问答
class SurveyQuestItemProvider : BaseItemProvider<Question, BaseViewHolder>() {
    /**
     * 2 is the type number the parent adapter has to return for question rows.
     */
    override fun viewType(): Int = 2

    override fun layout(): Int = R.layout.item_survey_quest

    override fun convert(helper: BaseViewHolder, data: Question, position: Int) {
        helper.setText(R.id.titleQuest, data.question_title)
        val etQuest = helper.getView<EditText>(R.id.etQuest)
        (etQuest.tag as? TextWatcher)?.let { etQuest.removeTextChangedListener(it) }
        // A server-side app_answers takes priority over the local myAnswer. The text is set before
        // the new watcher is attached, so setting it does not trigger a write.
        etQuest.setText(data.app_answers ?: data.myAnswer)
        etQuest.tag = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The answer is stored trimmed, so "  a " becomes "a".
                data.myAnswer = s.toString().trim()
            }
        }.also { etQuest.addTextChangedListener(it) }
    }
}
