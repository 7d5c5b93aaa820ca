/*
 * Shows a pull-to-refresh, paged list of academic entries and, above it, a horizontal strip of
 * group entries. Both are filled from the presenter's getLearnYes(page) calls, whose results come
 * back through showContent. The refresh and load-more listeners set the shared isRefresh and page
 * fields before each request, and showContent reads isRefresh to choose between replacing the list
 * and appending to it. lazyLoad asks for page 1, and because isRefresh starts true, that first
 * result replaces the list.
 */
package com.mivavel.know

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.mivavel.common.adapter.AcademicAdapter
import com.mivavel.know.adpter.MyCollegeAdapter
import com.mivavel.know.mvp.contract.KnowContract
import com.mivavel.know.mvp.presenter.KnowPresenter
import com.mivavel.know.ui.activity.MoreCollegeActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.talratra.axe.base.BaseMvpFragment
import com.talratra.axe.enity.AcademicData
import com.talratra.axe.enity.CollectData
import com.talratra.axe.enity.ColumnData
import com.talratra.axe.utils.lastTime
import com.talratra.axe.widget.ClassicsHeader
import com.talratra.axe.widget.MultipleStatusView
import org.jetbrains.anko.startActivity

class KnowFragment : BaseMvpFragment<KnowContract.View, KnowContract.Presenter>(), KnowContract.View {
    /**
     * Read by showContent to pick replace or append; each listener sets it before requesting, so
     * it must describe the request whose result arrives next.
     */
    private var isRefresh: Boolean = true
    /**
     * Last page number requested; load more pre-increments it, so from 1 the next request is page
     * 2, and a refresh puts it back to 1.
     */
    private var page: Int = 1
    /**
     * Holds the entries from the most recent refresh only; pages added by load more go straight to
     * the adapter.
     */
    private var datas: ArrayList<CollectData> = arrayListOf()
    private val academicAdapter: AcademicAdapter by lazy { AcademicAdapter(null) }
    private val myCollegeAdapter: MyCollegeAdapter by lazy { MyCollegeAdapter(null) }

    override fun createPresenter(): KnowContract.Presenter = KnowPresenter()

    override fun attachLayoutRes(): Int = R.layout.fragment_know
    override fun initView(view: View) {
        super.initView(view)
        val mImmersionBar = ImmersionBar.with(this)
        // Light status bar text; these settings take effect only once init() runs below.
        mImmersionBar.statusBarDarkFont(false, 0.2f)
        mImmersionBar.init()
        mLayoutStatusView = requireView().findViewById<MultipleStatusView>(R.id.mStatusView)
        // The loading state stays until showContent switches the view to empty or content.
        mLayoutStatusView?.showLoading()
        val rv_list: RecyclerView = requireView().findViewById(R.id.rvList)
        rv_list.layoutManager = LinearLayoutManager(activity)
        rv_list.adapter = academicAdapter
        val rvMyFocus: RecyclerView = requireView().findViewById(R.id.rvMyFocus)
        // Horizontal strip of groups, hidden by showContent when the response lists none.
        rvMyFocus.layoutManager = LinearLayoutManager(activity, OrientationHelper.HORIZONTAL, false)
        rvMyFocus.adapter = myCollegeAdapter
        val mRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
        mRefreshLayout.setRefreshHeader(ClassicsHeader(mRefreshLayout.context))
        mRefreshLayout.setOnRefreshListener {
            isRefresh = true
            page = 1
            mPresenter?.getLearnYes(1)
        }
        mRefreshLayout.setOnLoadMoreListener {
            isRefresh = false
            mPresenter?.getLearnYes(++page)

        }
        val imgGoMore = requireView().findViewById<ImageView>(R.id.imgGoMore)
        imgGoMore.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            // The debounce uses the lastTime value shared with the adapters. A tap opens
            // MoreCollegeActivity only if more than 500 ms have passed since the last recorded tap
            // anywhere, and every tap, accepted or not, records its time.
            if (nowTime - lastTime > 500) {
                requireActivity().startActivity<MoreCollegeActivity>()
            }
            lastTime = nowTime
        }
        val tvMoreZq = requireView().findViewById<TextView>(R.id.tvMoreZq)
        // Second entry point to the same screen, with the same shared 500 ms guard.
        tvMoreZq.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            if (nowTime - lastTime > 500) {
                requireActivity().startActivity<MoreCollegeActivity>()
            }
            lastTime = nowTime
        }

    }

    companion object {
        fun getInstance(): KnowFragment {
            return KnowFragment()
        }
    }

    /**
     * Called by the base class for the first fetch; it sends page 1 without touching isRefresh and
     * relies on that field still being true.
     */
    override fun lazyLoad() {
        mPresenter?.getLearnYes(1)
    }

    override fun showContent(academicData: AcademicData) {
        // Refresh path: the group strip is shown only when group_list is non-empty, and the list
        // is rebuilt from the first page.
        if (isRefresh) {
            datas.clear()
            isRefresh = true
            if (academicData.group_list.isEmpty()) {
                requireView().findViewById<RelativeLayout>(R.id.rlMyFocus).visibility = View.GONE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rlMyFocus).visibility = View.VISIBLE
                myCollegeAdapter.replaceData(academicData.group_list)
            }
            datas.addAll(academicData.learn_result.list)
            academicAdapter.replaceData(datas)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
        } else {
            isRefresh = false
            // An empty page tells the refresh layout there is no more data, so further load-more
            // gestures stop.
            if (academicData.learn_result.list.isEmpty()) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMoreWithNoMoreData()
            }
            academicAdapter.addData(academicData.learn_result.list)
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
        }
        // The status view reflects the adapter's total contents, so an empty later page still
        // shows content when earlier pages exist.
        if (academicAdapter.data.isEmpty()) {
            mLayoutStatusView?.showEmpty()
        } else {
            mLayoutStatusView?.showContent()
        }
        academicAdapter.notifyDataSetChanged()
    }

    override fun showTeam(columnData: List<ColumnData>) {

    }

}
