/*
 * Binds each GroupList entry to a small card with the group's cover image and name, as used in
 * KnowFragment's horizontal strip.
 */
package com.mivavel.know.adpter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivavel.know.R
import com.mivavel.know.ui.activity.KnowDetailsActivity
import com.talratra.axe.enity.GroupList
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime
import org.jetbrains.anko.startActivity

class MyCollegeAdapter(data: List<GroupList>?) : BaseQuickAdapter<GroupList, BaseViewHolder>(R.layout.item_my_college, data) {
    override fun convert(helper: BaseViewHolder, item: GroupList) {
        GlideUtils.loadImage(mContext, item.group.cover_url, helper.getView<ImageView>(R.id.imgCollegeHead))
        helper.setText(R.id.tvName, item.group.name)
        // Only the cover image is tappable. It opens KnowDetailsActivity with the group's id under
        // the "id" extra, guarded by the shared 500 ms lastTime check, which also counts taps in
        // other lists.
        helper.getView<View>(R.id.imgCollegeHead).setOnClickListener {
            val nowTime = System.currentTimeMillis()
            if (nowTime - lastTime > 500) {
                mContext.startActivity<KnowDetailsActivity>(
                    "id" to item.group.id
                )
            }
            lastTime = nowTime

        }
    }

}
