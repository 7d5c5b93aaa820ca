/*
 * Shows a list of ColumnChild items from the fragment arguments in a vertical RecyclerView and
 * keeps each row's is_collect flag current. A row tap opens KnowDetailsActivity with the item's
 * id, and a tap on a child view of the row asks the presenter to collect it. Both taps store the
 * row index in mPosition. showContent (from the presenter) and onIsReadCodeEvent (from EventBus)
 * then set the flag at that index and redraw only that row.
 */
package com.mivavel.know.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.mivavel.know.R
import com.mivavel.know.adpter.TeamAdapter
import com.mivavel.know.event.IsReadCodeEvent
import com.mivavel.know.mvp.contract.KnowChildContract
import com.mivavel.know.mvp.presenter.KnowChildPresenter
import com.mivavel.know.ui.activity.KnowDetailsActivity
import com.talratra.axe.base.BaseMvpFragment
import com.talratra.axe.enity.ColumnChild
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.utils.CommonUtil
import kotlinx.android.synthetic.main.fragment_know_child.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * The page 知识
 */
class KnowChildFragment: BaseMvpFragment<KnowChildContract.View, KnowChildContract.Presenter>(), KnowChildContract.View  {
    @Suppress("UNCHECKED_CAST")
    private val mColumnChildList by lazy { arguments?.getSerializable("list") as? MutableList<ColumnChild> ?: mutableListOf() }
    /**
     * Index of the last tapped row, which both flag updaters write to, so it only points at the
     * right row after a click has set it.
     */
    private var mPosition: Int = 0


    /**
     * Lazy, so the adapter is built on its first use in initView, from the list in the arguments.
     */
    private val teamAdapter by lazy {
        TeamAdapter(mColumnChildList)
    }

    override fun createPresenter(): KnowChildContract.Presenter {
        return KnowChildPresenter()
    }

    override fun attachLayoutRes(): Int = R.layout.fragment_know_child

    override fun initView(view: View) {
        super.initView(view)
        // Paired with the unregister in onDestroyView, since initView runs again for each new view.
        EventBus.getDefault().register(this)
        rvGroup.layoutManager = LinearLayoutManager(activity)//纵向的ListView
        rvGroup.adapter = teamAdapter
        teamAdapter.onItemClickListener = onItemClickListener //点击事件
        //收藏课程
        teamAdapter.onItemChildClickListener = onItemChildClickListener
        (rvGroup.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
    }
    companion object {
        fun getInstance(columnChild: MutableList<ColumnChild>): KnowChildFragment {
            val instance = KnowChildFragment()
            val args = Bundle()
            // The list goes into the Bundle, so a fragment the system recreates reads it back.
            args.putSerializable("list", ArrayList(columnChild))
            instance.arguments = args
            return instance
        }
    }
    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
        if(mColumnChildList.isNotEmpty()){
            this.mPosition=position
            requireActivity().startActivity<KnowDetailsActivity>(
                "id" to mColumnChildList[position].id
            )
        }
    }


    /**
     * The collect request only goes to the presenter when CommonUtil.isNoAuthLogin() is true and
     * the list has rows.
     */
    private val onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, _, position ->
        if (CommonUtil.isNoAuthLogin()&&mColumnChildList.isNotEmpty()) {
            //收藏
            mPresenter?.getGroupFocusOn(mColumnChildList[position].id)
            this.mPosition=position
        }
    }
    override fun lazyLoad() {

    }
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onIsReadCodeEvent(event: IsReadCodeEvent) {
        // Code 1000 clears the flag and 1001 sets it; any other code leaves the flag as it was,
        // though the row is still redrawn.
        if (event.msgCode==1000) {
            mColumnChildList[mPosition].is_collect = 0
        }
        if (event.msgCode==1001) {
            mColumnChildList[mPosition].is_collect = 1
        }
        teamAdapter.notifyItemChanged(mPosition)
    }
    override fun showContent(focusOnData: FocusOnData) {
        // A handle_status of 0 means not collected; any other value, such as 1 or 2, marks the row
        // collected.
        if (focusOnData.handle_status == 0) {
            mColumnChildList[mPosition].is_collect = 0
        }else{
            mColumnChildList[mPosition].is_collect = 1
        }
        teamAdapter.notifyItemChanged(mPosition)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }



}
