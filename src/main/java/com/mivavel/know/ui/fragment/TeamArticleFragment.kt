/*
 * Loads a paged list of Article items for one group and shows it with pull-to-refresh and
 * load-more. The arguments choose the query: list_type 1, 2 or 3 picks getQueryArticle,
 * getQueryCase or getQueryVideo. type 1 passes groupId as the second id, and type 2 passes it as
 * the first, with 0 in the other slot. lazyLoad sends the first request, the refresh listeners
 * reset page to 1, and load-more raises it. isRefresh tells showContent whether to replace the
 * list or append to it.
 */
package com.mivavel.know.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.mivavel.common.adapter.ArticleAdapter
import com.mivavel.know.R
import com.mivavel.know.mvp.contract.TeamArticleContract
import com.mivavel.know.mvp.presenter.TeamArticlePresenter
import com.talratra.axe.base.BaseMvpFragment
import com.talratra.axe.enity.Article
import com.talratra.axe.enity.ResData
import com.talratra.axe.enity.ResFlashData
import com.talratra.axe.widget.ClassicsHeader
import kotlinx.android.synthetic.main.fragment_team_article.*

/**
 * The page 资讯
 */
class TeamArticleFragment : BaseMvpFragment<TeamArticleContract.View, TeamArticleContract.Presenter>(), TeamArticleContract.View {
    // Read from the arguments in initView and 0 when missing; a listType outside 1..3 or a type
    // outside 1..2 sends no request at all.
    private var groupId = 0
    private var listType = 0
    private var type = 0
    // Set by the refresh and load-more listeners just before a request; showContent reads it to
    // choose between replacing and appending.
    private var isRefresh = true
    // Page sent with each request: it starts at 1, a refresh resets it to 1, and load-more raises
    // it before the call.
    private var page: Int = 1
    private var datas: MutableList<Article> = mutableListOf()

    private val linearLayoutManager by lazy {
        LinearLayoutManager(activity)//纵向的ListView
    }
    private val articleAdapter by lazy {
        ArticleAdapter(datas)
    }


    override fun createPresenter(): TeamArticleContract.Presenter {
        return TeamArticlePresenter()
    }

    override fun attachLayoutRes(): Int = R.layout.fragment_team_article

    override fun initView(view: View) {
        super.initView(view)
        mLayoutStatusView = mStatusView
        // The loading view stays until the first showContent switches to content or empty.
        mLayoutStatusView?.showLoading()
        groupId = arguments?.getInt("id") ?: 0
        listType = arguments?.getInt("list_type") ?: 0
        type = arguments?.getInt("type") ?: 0

        mRecyclerView.layoutManager = linearLayoutManager//纵向的ListView
        mRecyclerView.adapter = articleAdapter


        refresh.setRefreshHeader(ClassicsHeader(refresh.context))
        when (listType) {
            1 -> {
                refresh.setOnRefreshListener {
                    isRefresh = true
                    page = 1
                    // For type 1 the group id goes in the second argument; for type 2 it goes in
                    // the first.
                    when (type) {
                        1 -> {
                            mPresenter?.getQueryArticle(0, groupId, page)
                        }
                        2 -> {
                            mPresenter?.getQueryArticle(groupId, 0, page)
                        }
                    }

                }
                refresh.setOnLoadMoreListener {
                    isRefresh = false
                    when (type) {
                        1 -> {
                            // ++page raises the stored page before the call, so from page 1 this
                            // requests page 2, and page keeps that value even if the response is
                            // empty.
                            mPresenter?.getQueryArticle(0, groupId, ++page)
                        }
                        2 -> {
                            mPresenter?.getQueryArticle(groupId, 0, ++page)

                        }
                    }
                }
            }
            2 -> {
                refresh.setOnRefreshListener {
                    isRefresh = true
                    page = 1
                    when (type) {
                        1 -> {
                            mPresenter?.getQueryCase(0, groupId, page)
                        }
                        2 -> {
                            mPresenter?.getQueryCase(groupId, 0, page)

                        }
                    }
                }
                refresh.setOnLoadMoreListener {
                    isRefresh = false
                    when (type) {
                        1 -> {
                            mPresenter?.getQueryCase(0, groupId, ++page)
                        }
                        2 -> {
                            mPresenter?.getQueryCase(groupId, 0, ++page)

                        }
                    }

                }
            }
            3 -> {
                refresh.setOnRefreshListener {
                    isRefresh = true
                    page = 1
                    when (type) {
                        1 -> {
                            mPresenter?.getQueryVideo(0, groupId, page)
                        }
                        2 -> {
                            mPresenter?.getQueryVideo(groupId, 0, page)
                        }
                    }
                }
                refresh.setOnLoadMoreListener {
                    isRefresh = false
                    when (type) {
                        1 -> {
                            mPresenter?.getQueryVideo(0, groupId, ++page)

                        }
                        2 -> {
                            mPresenter?.getQueryVideo(groupId, 0, ++page)
                        }
                    }
                }
            }

        }
    }

    companion object {
        fun getInstance(groupId: Int, listType: Int, type: Int): TeamArticleFragment {
            val instance = TeamArticleFragment()
            val args = Bundle()
            args.putInt("id", groupId)
            args.putInt("list_type", listType)
            args.putInt("type", type)
            instance.arguments = args
            return instance
        }
    }


    // The first load uses the current page, which is 1 unless load-more has already run, and it
    // replaces the list because isRefresh starts true.
    override fun lazyLoad() {
        when (listType) {
            1 -> {
                when (type) {
                    1 -> {
                        mPresenter?.getQueryArticle(0, groupId, page)
                    }
                    2 -> {
                        mPresenter?.getQueryArticle(groupId, 0, page)
                    }
                }
            }
            2 -> {
                when (type) {
                    1 -> {
                        mPresenter?.getQueryCase(0, groupId, page)
                    }
                    2 -> {
                        mPresenter?.getQueryCase(groupId, 0, page)

                    }
                }
            }
            3 -> {
                when (type) {
                    1 -> {
                        mPresenter?.getQueryVideo(0, groupId, page)
                    }
                    2 -> {
                        mPresenter?.getQueryVideo(groupId, 0, page)
                    }
                }
            }

        }
    }

    override fun showContent(resData: ResData) {
        // On a refresh the list is rebuilt from this response alone, and the layout's refresh
        // state is ended.
        if (isRefresh) {
            isRefresh = true
            datas.clear()
            datas.addAll(resData.list)
            articleAdapter.replaceData(datas)
            refresh.finishRefresh()
        } else {
            isRefresh = false
            // An empty page marks the end, so load-more stops offering more; the new items are
            // appended after the old ones.
            if (resData.list.isEmpty()) {
                refresh.finishLoadMoreWithNoMoreData()
            }
            refresh.finishLoadMore()
            articleAdapter.addData(resData.list)
        }
        articleAdapter.notifyDataSetChanged()
        // The status view follows the adapter's data, so a refresh that returns no items shows the
        // empty view.
        if(articleAdapter.data.isEmpty()){
            mLayoutStatusView?.showEmpty()
        }else{
            mLayoutStatusView?.showContent()
        }
    }

    override fun showSp(messageData: ResFlashData) {

    }


}
