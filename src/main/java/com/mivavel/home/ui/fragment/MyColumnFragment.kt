/*
 * Lists the child columns passed in at creation and lets the user follow or unfollow each one.
 * Tapping a child view in a row records that row's position and asks the presenter to toggle the
 * row's id. showFocus applies the reply to the last recorded row: it updates the row's is_collect
 * flag and the shared onData map, then redraws only that row.
 */
package com.mivavel.home.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivavel.home.R
import com.mivavel.home.adpter.ColumnAdapter
import com.mivavel.home.mvp.contract.ColumnContract
import com.mivavel.home.mvp.presenter.ColumnPresenter
import com.talratra.axe.base.BaseMvpFragment
import com.talratra.axe.base.onData
import com.talratra.axe.enity.ColumnChild
import com.talratra.axe.enity.ColumnData
import com.talratra.axe.enity.FocusOnData
import com.talratra.axe.utils.ToastUtils
import kotlinx.android.synthetic.main.fragment_column.*

class MyColumnFragment(): BaseMvpFragment<ColumnContract.View, ColumnContract.Presenter>(),ColumnContract.View  {

    // getInstance puts the list in the arguments, so a fragment the system recreates reads it
    // back. A fragment built any other way starts with an empty list.
    @Suppress("UNCHECKED_CAST")
    private val mColumnChildList by lazy { arguments?.getSerializable("list") as? MutableList<ColumnChild> ?: ArrayList() }
    // Index of the row most recently tapped; showFocus applies each reply to this row.
    private var mPosition = 0


    companion object {
        fun getInstance(childList: MutableList<ColumnChild>): MyColumnFragment {
            val fragment = MyColumnFragment()
            val bundle = Bundle()
            // The list is copied into an ArrayList because putSerializable needs a Serializable
            // value, and the MutableList type does not promise one.
            bundle.putSerializable("list", ArrayList(childList))
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun attachLayoutRes(): Int = R.layout.fragment_column

    override fun createPresenter(): ColumnContract.Presenter = ColumnPresenter()

    override fun lazyLoad() {

    }

    override fun initView(view: View) {
        super.initView(view)
        val manager = LinearLayoutManager(activity)
        rvColumn.layoutManager = manager
        rvColumn.adapter = columnAdapter

        // Any child view click in a row sends that row's id, not only a click on a specific
        // button.
        columnAdapter.setOnItemChildClickListener{adapter, view, position ->
            mPresenter?.getFocusOn(mColumnChildList[position].id)
            mPosition = position
        } }

    // The adapter is given the same list object, so the is_collect changes made in showFocus show
    // up once the row is notified.
    private val columnAdapter by lazy { ColumnAdapter(mColumnChildList) }

    override fun showFocus(focusOnData: FocusOnData) {

        // A handle_status of 0 means the column is not followed: the flag is cleared and its id is
        // removed from onData. Any other value sets the flag and maps the id to the column name.
        if (focusOnData.handle_status == 0) {
            mColumnChildList[mPosition].is_collect = 0
            onData.remove(mColumnChildList[mPosition].id)
        } else {
            mColumnChildList[mPosition].is_collect = 1
            onData[mColumnChildList[mPosition].id] = mColumnChildList[mPosition].name
        }

        columnAdapter.notifyItemChanged(mPosition)
    }

    override fun showDefaultMsg(msg: String) {
        // Messages from the presenter are shown as warning toasts.
        ToastUtils.warning(msg)
    }

    override fun showContent(columnData: List<ColumnData>) {

    }
}
