/*
 * Loads one survey by its "survey_id" extra and lists its questions. If the survey is still
 * unanswered (is_answer 0), the submit image becomes a button that gathers the answers and sends
 * them. showContent keeps the questions in questionDatas for the submit handler. Each question
 * adds its type, id and answer at the same index in three parallel lists, which are packed into an
 * AnswerDataBody. The button is disabled while a send is in progress. showSubmit closes the screen
 * after success, while showDefaultMsg and showError enable the button again.
 */
package com.mivavel.video.ui.activity

import android.os.Handler
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.mivavel.video.R
import com.mivavel.video.adpter.SurveyDetailsAdapter
import com.mivavel.video.enity.AnswerDataBody
import com.mivavel.video.enity.Question
import com.mivavel.video.enity.SurveyDetailData
import com.mivavel.video.mvp.contract.SurveyDetailsContract
import com.mivavel.video.mvp.presenter.SurveyDetailsPresenter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.utils.lastTime
import com.talratra.axe.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_survey_details.*

class SurveyDetailsActivity :
    BaseMvpActivity<SurveyDetailsContract.View, SurveyDetailsContract.Presenter>(),
    SurveyDetailsContract.View {
    override fun createPresenter(): SurveyDetailsContract.Presenter {
        return SurveyDetailsPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_survey_details
    }

    override fun initData() {

    }


    override fun start() {
        mLayoutStatusView?.showLoading()
        // If the extra is missing, survey 0 is requested. The same extra is read again when the
        // answer body is built.
        mPresenter?.getSurveyDetail(intent.getIntExtra("survey_id", 0))

    }


    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .titleBar(toolbar).apply {
                statusBarDarkFont(true, 0.2f)
                init()
            }

        imgBack.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime > 500) {
                finish()
            }
            lastTime = currentTime
        }

        tvTitle.text = "调研报告"
        mLayoutStatusView = mStatusView
        mRecyclerView.layoutManager = linearLayoutManager
        mRecyclerView.adapter = surveyDetailsAdapter
    }

    // Parallel lists rebuilt on each submit tap, where entry i of each list belongs to the same
    // question.
    private val answerList = ArrayList<String>()
    private val questionTypeList = ArrayList<Int>()
    private val questionIdList = ArrayList<Int>()

    private var questionDatas = mutableListOf<Question>()

    // Set by the submit handler to whether every collected answer is non-empty.
    private var isAnswer = true

    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    // Created with null data. replaceData in showContent supplies the questions.
    private val surveyDetailsAdapter: SurveyDetailsAdapter by lazy {
        SurveyDetailsAdapter(null)
    }


    override fun showContent(surveyDetailData: SurveyDetailData) {
        questionDatas.addAll(surveyDetailData.question_list)
        surveyDetailsAdapter.replaceData(surveyDetailData.question_list)
        if (surveyDetailsAdapter.data.isEmpty()) {
            mLayoutStatusView?.showEmpty()
        } else {
            mLayoutStatusView?.showContent()
        }

        // Any is_answer other than 0 shows the other image and sets no click listener, so only an
        // unanswered survey can be submitted.
        if (surveyDetailData.is_answer == 0) {

            imgSubmit.setImageResource(R.drawable.bg_sy_submit)

            imgSubmit.setOnClickListener {
                // Cleared first so that a repeat tap, such as one after a failed send, does not
                // append a second copy of every answer.
                answerList.clear()
                questionTypeList.clear()
                questionIdList.clear()

                for (bean in questionDatas) {
                    questionTypeList.add(bean.question_type)
                    questionIdList.add(bean.id)
                    // Types 0 and 2 take the text kept in myAnswer. Type 1 joins the ids of the
                    // selected options with commas, so options 3 and 7 selected give "3,7" and no
                    // selection gives an empty string.
                    when (bean.question_type) {
                        0 -> answerList.add(bean.myAnswer)

                        1 -> {
                            val sb = StringBuilder()
                            bean.ops.forEach {
                                if (it.isSelect) {
                                    if (sb.isNotEmpty()) {
                                        sb.append(",")
                                    }
                                    sb.append(it.id)
                                }
                            }

                            answerList.add(sb.toString())
                        }

                        2 -> {
                            answerList.add(bean.myAnswer)
                        }
                    }
                }
                val answerDataBody = AnswerDataBody(intent.getIntExtra("survey_id", 0),  answerList,  questionTypeList, questionIdList)
                // The first empty answer, such as a choice question with nothing selected, stops
                // the loop with isAnswer false. The warning toast is then shown instead of
                // sending.
                for (answer in answerList) {
                    if (TextUtils.isEmpty(answer)) {
                        isAnswer = false
                        break
                    } else {
                        isAnswer = true
                    }

                }


                if (isAnswer) {
                    // Off until the answer fails or the screen closes, so a second tap sends nothing.
                    imgSubmit.isEnabled = false
                    mPresenter?.getSurveyAnswer(answerDataBody)
                } else {
                    ToastUtils.warning("请全部回答后在提交")
                }

            }

        } else {
            imgSubmit.setImageResource(R.drawable.bg_sy_nsubmit)

        }
    }


    private var loadingPopup: BasePopupView? = null
    // Shows a loading popup with a success text and closes the screen half a second later.
    override fun showSubmit() {
        loadingPopup = XPopup.Builder(this).asLoading("提交成功").show()
        val handler = Handler()
        handler.postDelayed({
            finish()
        }, 500)
    }

    // Messages from the presenter also enable submit again, so the user can retry.
    override fun showDefaultMsg(msg: String) {
        super.showDefaultMsg(msg)
        imgSubmit.isEnabled = true
        ToastUtils.warning(msg)
    }

    // A failed request enables the button again, so another tap can resend the same answers.
    override fun showError(errorMsg: String) {
        super.showError(errorMsg)
        imgSubmit.isEnabled = true
    }
}
