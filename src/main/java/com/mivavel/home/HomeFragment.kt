/*
 * Builds the home screen from two kinds of response. showContent takes the index payload, shows or
 * hides each section, fills the section adapters, sets up the banner on its first pass and then
 * asks for page 1 of the selected category. That page arrives in showCatArticle. The fields
 * isRefresh, page, mPos and catIdMap are shared by the category tabs, the pull-to-refresh and
 * load-more listeners and both callbacks, so each path sets them before calling the presenter. The
 * index is fetched again on every onResume, and banner autoplay follows onStart, onStop and
 * onDestroy.
 */
package com.mivavel.home

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.mivavel.common.adapter.ImageAdapter
import com.mivavel.home.adpter.AlertsAdapter
import com.mivavel.home.adpter.CatAdapter
import com.mivavel.home.adpter.FirmAdapter
import com.mivavel.home.adpter.NewKcAdapter
import com.mivavel.home.adpter.RecKcAdapter
import com.mivavel.home.adpter.SelectLiveAdapter
import com.mivavel.home.adpter.SpecialAdapter
import com.mivavel.home.mvp.contract.HomeContract
import com.mivavel.home.mvp.presenter.HomePresenter
import com.mivavel.home.ui.activity.LiveActivity
import com.mivavel.home.ui.activity.MoreSpecialActivity
import com.mivavel.home.ui.activity.SearchActivity
import com.talratra.axe.base.BaseMvpFragment
import com.talratra.axe.enity.Article
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.enity.IndexData
import com.talratra.axe.enity.ResData
import com.talratra.axe.enity.Slide
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.CommonUtil
import com.talratra.axe.utils.Preference
import com.talratra.axe.utils.ToastUtils
import com.talratra.axe.utils.lastTime
import com.talratra.axe.widget.ClassicsHeader
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.util.BannerUtils
import kotlinx.android.synthetic.main.fragment_home.*
import org.jetbrains.anko.support.v4.startActivity

/**
 * Works as the View side of HomeContract: it sends requests through mPresenter and receives
 * results through showContent and showCatArticle.
 */
class HomeFragment : BaseMvpFragment<HomeContract.View, HomeContract.Presenter>(), HomeContract.View {
    /**
     * Index of the selected category tab, 0 to 3. Load-more and the reload at the end of
     * showContent use it to pick the category id from catIdMap.
     */
    private var mPos = 0
    /**
     * Maps each position in cat_list to its category. Every index load overwrites keys 0 up to the
     * list size minus one.
     */
    private val catIdMap = HashMap<Int, FocusOnData>()
    /**
     * Holds the first page of the category list. It is cleared in showContent and again before
     * each replace in showCatArticle.
     */
    private val datas = mutableListOf<Article>()
    /**
     * Read through Preference under key "toast" with default 0. The mail icon opens messages only
     * while this is 0.
     */
    private var isToast by Preference("toast", 0)
    /**
     * Read through Preference under key "rec" with default 0. At 0 each recommendation section
     * shows when its list is non-empty; any other value hides all six.
     */
    private var isRec by Preference("rec", 0)//是否开启推荐
    private var isRefresh = true //是否下拉刷新
    /**
     * Stays true until a pull-to-refresh or an empty category result sets it false. Until then,
     * every index load, including the one on each onResume, sets up the banner again.
     */
    private var isInitBanner = true //是否初始化banner
    /**
     * Page of the category list last requested. Load-more increments it before requesting, and tab
     * clicks, refresh and showContent reset it to 1.
     */
    private var page = 1  //页码
    /**
     * Starts with no data, and showContent fills it through updateData during banner setup.
     */
    private val imageAdapter: ImageAdapter by lazy {
        ImageAdapter(null) //banner
    }
    private val newKcAdapter: NewKcAdapter by lazy {
        NewKcAdapter(null)
    }
    private val recKcAdapter: RecKcAdapter by lazy {
        RecKcAdapter(null)
    }
    private val selectLiveAdapter: SelectLiveAdapter by lazy {
        SelectLiveAdapter(null)
    }
    private val alertsAdapter: AlertsAdapter by lazy {
        AlertsAdapter(null)
    }
    private val catAdapter: CatAdapter by lazy {
        CatAdapter(null)
    }
    private val firmAdapter: FirmAdapter by lazy {
        FirmAdapter(null)
    }
    private val specialAdapter: SpecialAdapter by lazy {
        SpecialAdapter(null)
    }


    override fun showContent(indexData: IndexData) {
        try {
            // A section is hidden when its list is empty. Its adapter is still filled below
            // whatever the switch says, so only the container visibility depends on isRec.
            if (isRec == 0) { //开启推荐
                /**
                 * 专题
                 */
                if (indexData.special_list.isEmpty()) {
                    rlSpecial.visibility = View.GONE
                } else {
                    rlSpecial.visibility = View.VISIBLE
                }
                /**
                 * 快讯
                 */
                if (indexData.collect_company_bulletin.isEmpty()) {
                    rlAlerts.visibility = View.GONE
                } else {
                    rlAlerts.visibility = View.VISIBLE
                }
                /**
                 * 直播
                 */
                if (indexData.live_list.isEmpty()) {
                    rlLive.visibility = View.GONE
                } else {
                    rlLive.visibility = View.VISIBLE
                }
                /**
                 * 最新课程
                 */
                if (indexData.new_video.isEmpty()) {
                    rlNewKc.visibility = View.GONE
                } else {
                    rlNewKc.visibility = View.VISIBLE
                }
                /**
                 * 热门推荐
                 */
                if (indexData.recommend_video.isEmpty()) {
                    rlRecKc.visibility = View.GONE
                } else {
                    rlRecKc.visibility = View.VISIBLE
                }
                /**
                 * 精选企业
                 */
                if (indexData.company_list.isEmpty()) {
                    rlRecFirm.visibility = View.GONE
                } else {
                    rlRecFirm.visibility = View.VISIBLE
                }


            } else { //关闭
                rlSpecial.visibility = View.GONE
                rlAlerts.visibility = View.GONE
                rlLive.visibility = View.GONE
                rlNewKc.visibility = View.GONE
                rlRecKc.visibility = View.GONE
                rlRecFirm.visibility = View.GONE
            }


            /**
             * 专题专栏
             */
            specialAdapter.replaceData(indexData.special_list)

            /**
             * 精选直播
             */
            selectLiveAdapter.replaceData(indexData.live_list)

            /**
             *  最新课程
             */
            newKcAdapter.replaceData(indexData.new_video)

            /**
             *  热门推荐
             */
            recKcAdapter.replaceData(indexData.recommend_video)

            /**
             * 快讯
             */
            alertsAdapter.replaceData(indexData.collect_company_bulletin)
            /**
             * 精选企业
             */
            firmAdapter.replaceData(indexData.company_list)
            /**
             * 发现好课
             */
            for ((index, data) in indexData.cat_list.withIndex()) {
                // For example, a cat_list of five entries fills keys 0 to 4, but only keys 0 to 3
                // get tab labels.
                catIdMap[index] = data
            }
            // These four lookups need at least four categories. With fewer, the !! throws, the
            // empty catch below takes it, and the rest of this method (clearing, finishing the
            // refresh, banner setup and the category request) does not run.
            rgIndexHot.text = catIdMap[0]!!.name
            rgIndexAlerts.text = catIdMap[1]!!.name
            rgIndexMed.text = catIdMap[2]!!.name
            rgIndexEvo.text = catIdMap[3]!!.name
            datas.clear()
            isRefresh = true
            refresh.finishRefresh()
            // After a pull-to-refresh this block is skipped, because the refresh listener clears
            // isInitBanner before it calls getIndex.
            if (isInitBanner) {
                // The click listener captures this indexData. Since this block runs only while
                // isInitBanner is true, later refreshes keep the banner items and URLs from this first
                // load.
                imageAdapter.updateData(indexData.banner_list)
                (banner as Banner<Slide, ImageAdapter>).apply {
                    setAdapter(imageAdapter)
                    setIndicator(CircleIndicator(activity))
                    setBannerRound(BannerUtils.dp2px(7.25f).toFloat())//圆角
                    setOnBannerListener { _, position ->
                        ARouterUtils.startActivity(
                            "/mine/ui/web",
                            indexData.banner_list[position].url,
                            indexData.banner_list[position].title,
                            "app_banner"
                        )
                    }
                }
            }
            // Reloads page 1 of the selected tab, so the list matches the freshly loaded
            // categories, and restarts paging from there.
            page = 1
            // The request goes out with isRefresh already true, so showCatArticle replaces the
            // list rather than appending.
            mPresenter?.getCatArticle(catIdMap[mPos]!!.id, 1)
        } catch (e: Exception) {


        }

    }

    override fun showCatArticle(article: ResData) {
        // While isRefresh is true the result replaces the list. Otherwise it is appended as the
        // next page, and isRefresh stays false until a tab click, a pull-to-refresh or showContent
        // sets it again.
        if (isRefresh) {
            datas.clear()
            isRefresh = true
            datas.addAll(article.list)
            catAdapter.replaceData(datas)
            refresh.finishRefresh()
        } else {
            isRefresh = false
            // An empty appended page tells the refresh layout there is no more data. A tab click
            // calls setNoMoreData(false) to turn load-more back on.
            if (article.list.isEmpty()) {
                refresh.finishLoadMoreWithNoMoreData()
            }
            catAdapter.addData(article.list)
            refresh.finishLoadMore()
        }
        catAdapter.notifyDataSetChanged()
        // An empty result shows the empty state and clears isInitBanner, so a later index load skips
        // banner setup.
        if (catAdapter.data.isEmpty()) {
            isInitBanner = false
            mLayoutStatusView?.showEmpty()
        } else {
            mLayoutStatusView?.showContent()
        }
    }

    override fun createPresenter(): HomeContract.Presenter = HomePresenter()

    /**
     * Fetches the whole index on every resume, and the category list reloads with it through
     * showContent.
     */
    override fun onResume() {
        super.onResume()
        mPresenter?.getIndex() //首页
    }

    override fun lazyLoad() {
    }

    override fun attachLayoutRes(): Int = R.layout.fragment_home

    override fun initView(view: View) {
        super.initView(view)
        //透明状态栏
        ImmersionBar.with(this)
            .navigationBarColor(R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .init()
        // The status view is set here before any callback can arrive. showCatArticle switches it
        // between the empty and content states through the nullable mLayoutStatusView.
        mLayoutStatusView = mStatusView
        /**
         * 精选直播
         */
        rvLive.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        rvLive.adapter = selectLiveAdapter
        /**
         * 专题专栏
         */
        rvSpecial.layoutManager = LinearLayoutManager(activity)
        rvSpecial.adapter = specialAdapter

        /**
         * 最新课程
         */
        rvNewKc.layoutManager = GridLayoutManager(activity, 2)
        rvNewKc.adapter = newKcAdapter

        /**
         * 热门推荐
         */
        rvRecKc.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        rvRecKc.adapter = recKcAdapter

        /**
         * 快讯
         */
        rvAlerts.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        rvAlerts.adapter = alertsAdapter
        /**
         * 发现好课
         */
        rvList.layoutManager = LinearLayoutManager(activity)
        rvList.adapter = catAdapter
        /**
         * 精选企业
         */
        rvRecFirm.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        rvRecFirm.adapter = firmAdapter

        /**
         *更多专栏
         */
        tvMoreSp.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            // lastTime is a shared top-level value, so this 500 ms gap applies across all the
            // debounced buttons. lastTime updates even when a tap is ignored: taps at 1000, 1300
            // and 1700 ms open only once, because each one is measured against the tap before it.
            if (nowTime - lastTime > 500) {
                startActivity<MoreSpecialActivity>()
            }
            lastTime = nowTime
        }

        // Assigning listeners does not touch catIdMap. The !! lookups run later inside the click
        // handlers, outside this try.
        try {
            /**
             * 发现好课
             */
            rgIndexHot.setOnClickListener {
                // Unlike the other three tabs, this one has no debounce and leaves lastTime
                // unchanged. The catIdMap check stops clicks that come before the first index
                // load.
                if (catIdMap.isNotEmpty()) {
                    page = 1
                    // Turns load-more back on in case the previous category reached its last page.
                    refresh.setNoMoreData(false)
                    isRefresh = true
                    mPos = 0
                    mPresenter?.getCatArticle(catIdMap[0]!!.id, 1)
                }
            }
            rgIndexAlerts.setOnClickListener {
                val nowTime = System.currentTimeMillis()
                if (nowTime - lastTime > 500) {
                    if (catIdMap.isNotEmpty()) {
                        page = 1
                        refresh.setNoMoreData(false)
                        isRefresh = true
                        mPos = 1
                        mPresenter?.getCatArticle(catIdMap[1]!!.id, 1)
                    }
                }
                lastTime = nowTime
            }
            rgIndexMed.setOnClickListener {
                val nowTime = System.currentTimeMillis()
                if (nowTime - lastTime > 500) {
                    if (catIdMap.isNotEmpty()) {
                        page = 1
                        refresh.setNoMoreData(false)
                        isRefresh = true
                        mPos = 2
                        mPresenter?.getCatArticle(catIdMap[2]!!.id, 1)
                    }
                }
                lastTime = nowTime
            }
            rgIndexEvo.setOnClickListener {
                val nowTime = System.currentTimeMillis()
                if (nowTime - lastTime > 500) {
                    if (catIdMap.isNotEmpty()) {
                        page = 1
                        refresh.setNoMoreData(false)
                        isRefresh = true
                        mPos = 3
                        mPresenter?.getCatArticle(catIdMap[3]!!.id, 1)
                    }
                }
                lastTime = nowTime
            }
        } catch (e: Exception) {

        }
        refresh.apply {
            setRefreshHeader(ClassicsHeader(context)) //设置头部
            setOnRefreshListener {
                isRefresh = true
                page = 1
                // Clearing isInitBanner keeps the banner items and click targets from the first
                // load. showContent then resets page to 1 and reloads the selected category.
                isInitBanner = false
                mPresenter?.getIndex() //首页
            }
            setOnLoadMoreListener {
                isRefresh = false
                this.setEnableAutoLoadMore(true)
                // Pre-increment means page 1 requests page 2. No catIdMap check is made here, so
                // pulling up before the categories load makes the !! throw.
                mPresenter?.getCatArticle(catIdMap[mPos]!!.id, ++page)
            }
        }

        /**
         *搜索
         */
        tvSearch.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            if (nowTime - lastTime > 500) {
                startActivity<SearchActivity>()
            }
            lastTime = nowTime
        }
        /**
         *更多直播
         */
        tvMoreLive.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            if (nowTime - lastTime > 500) {
                startActivity<LiveActivity>()
            }
            lastTime = nowTime
        }
        imgMail.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            if (nowTime - lastTime > 500) {
                // The message screen or the warning opens only when CommonUtil.isNoAuthLogin()
                // returns true. Otherwise the tap does nothing apart from updating lastTime.
                if (CommonUtil.isNoAuthLogin()) {
                    if (isToast == 0) {
                        ARouterUtils.startActivity("/mine/ui/message")
                    } else {
                        ToastUtils.warning("请前往设置打开消息")
                    }
                }

            }
            lastTime = nowTime
        }

    }

    override fun onStart() {
        super.onStart()
        // The safe call skips autoplay when the synthetic banner view cannot be found. Stopping in
        // onStop and destroying in onDestroy pair with this start.
        banner?.start()
    }

    override fun onStop() {
        super.onStop()
        banner?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        banner?.destroy()
    }

    companion object {
        /**
         * Returns a new fragment on each call. Nothing is cached or passed as an argument.
         */
        fun getInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
