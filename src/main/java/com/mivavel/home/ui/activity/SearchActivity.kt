/*
 * Shows the search screen, with a tag cloud of hot terms from the presenter and a tag cloud of
 * past searches from a local RecordsDao. initView creates the DAO, loads its records into
 * tempList, draws them and then requests hot terms, which arrive in showHot. Editing the text
 * swaps tempList for matching records, a search appends and stores the term, and the delete
 * control empties both. Tapping any term or the search button opens SearchListActivity with the
 * term as "keyword".
 */
package com.mivavel.home.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.mivavel.home.R
import com.mivavel.home.db.RecordsDao
import com.mivavel.home.mvp.contract.SearchContract
import com.mivavel.home.mvp.presenter.SearchPresenter
import com.talratra.axe.base.BaseMvpActivity
import com.talratra.axe.enity.Article
import com.talratra.axe.enity.SearchBq
import com.talratra.axe.utils.lastTime
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.activity_search.*
import org.jetbrains.anko.startActivity

/**
 * 描述：搜索
 */
@Route(path = "/home/ui/search")
class SearchActivity : BaseMvpActivity<SearchContract.View, SearchContract.Presenter>(), SearchContract.View {

    private var record: String? = null

    private var recordsDao: RecordsDao? = null

    /**
     * Terms in stored order, with new searches appended at the end; every change must be followed
     * by reversedList() to reach the screen.
     */
    private val tempList: MutableList<String> = mutableListOf()

    /**
     * Back-to-front copy of tempList that the history tags show; tag click positions index into
     * this list, not tempList.
     */
    private val searchRecordsList: MutableList<String> = mutableListOf()

    override fun showContent(article: List<Article>) {

    }

    override fun start() {

    }

    override fun showHot(s: List<SearchBq>) {

        val inflater = LayoutInflater.from(this)

        tagHot.adapter = object : TagAdapter<SearchBq>(s) {

            override fun getView(parent: FlowLayout, position: Int, s: SearchBq): View {
                val tv = inflater.inflate(R.layout.item_history, tagHis, false) as TextView
                tv.text = s.title
                return tv
            }
        }

        // Tag positions follow the order of s, so s[p1] is the tapped term; returning true marks
        // the click as handled.
        tagHot.setOnTagClickListener { _, p1, _ ->
            startActivity<SearchListActivity>("keyword" to s[p1].title)
            true
        }
    }

    override fun createPresenter(): SearchContract.Presenter {
        return SearchPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_search
    }


    override fun initView() {
        super.initView()

        //状态栏字体暗色
        ImmersionBar.with(this)
                .titleBar(lySearch)
                .statusBarDarkFont(true, 0.2f)
                .init()

        // Must be set before any listener below fires, since each one dereferences it with !!.
        recordsDao = RecordsDao(this)
        tempList.addAll(recordsDao!!.getRecordsList())
        reversedList()

        mPresenter?.getSearchHot()

        //返回
        rlSearchBack.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            // lastTime is a shared top-level value also used by other screens; it is updated even
            // when a tap is ignored, so with lastTime 800 a tap at 1000 is dropped and a tap at
            // 1400 is dropped too.
            if (nowTime - lastTime > 500) {
                finish()
            }
            lastTime = nowTime
        }

        //搜索
        tvSearch.setOnClickListener {
            if (etSearchContent.text.toString().isNotEmpty()) {
                record = etSearchContent.text.toString()

                // Only unseen terms go into the in-memory list, so a repeat is not shown twice;
                // addRecords still runs for every search.
                if (!recordsDao!!.isHasRecord(record)) {
                    tempList.add(record!!)
                }
                recordsDao!!.addRecords(record)
                reversedList()
                startActivity<SearchListActivity>("keyword" to record)

            }
        }
        //搜索键盘
        etSearchContent.setOnEditorActionListener { _, _, _ -> true }

        etSearchContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val keyword = etSearchContent.text.toString()
                // On every edit the shown history becomes the store's matches for the current
                // text.
                tempList.clear()
                tempList.addAll(recordsDao!!.querySimlarRecord(keyword))
                reversedList()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })

        rlDelete.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            if (nowTime - lastTime > 500) {
                // Uses the same 500 ms guard as the back button; the screen is cleared before the
                // stored records are deleted.
                tempList.clear()
                reversedList()
                recordsDao!!.deleteAllRecords()
            }
            lastTime = nowTime
        }

    }

    override fun initData() {

    }

    /**
     * 搜索历史UI实现倒序
     */
    private fun reversedList() {
        val inflater = LayoutInflater.from(this)

        searchRecordsList.clear()
        // Walks from the last index down to 0, so tempList [a, b, c] gives searchRecordsList [c,
        // b, a] and tag 0 opens "c".
        for (i in tempList.size - 1 downTo 0) {
            searchRecordsList.add(tempList[i])
        }

        tagHis.adapter = object : TagAdapter<String>(searchRecordsList) {

            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                val tv = inflater.inflate(R.layout.item_history, tagHis, false) as TextView
                tv.text = s
                return tv
            }
        }

        tagHis.setOnTagClickListener { _, p1, _ ->
            startActivity<SearchListActivity>("keyword" to searchRecordsList[p1])
            true
        }
    }

}
