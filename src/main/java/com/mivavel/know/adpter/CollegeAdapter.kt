/*
 * Binds each ColumnChild to a college row showing name, description, follower and course counts, a
 * follow icon and a cover image. Tapping the row opens KnowDetailsActivity for that item's id,
 * while the follow icon is left to a child-click listener set on the adapter.
 */
package com.mivavel.know.adpter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivavel.know.R
import com.mivavel.know.ui.activity.KnowDetailsActivity
import com.talratra.axe.enity.ColumnChild
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime
import org.jetbrains.anko.startActivity

class CollegeAdapter(data: List<ColumnChild>?) :
    BaseQuickAdapter<ColumnChild, BaseViewHolder>(R.layout.item_college, data) {
    override fun convert(helper: BaseViewHolder, item: ColumnChild) {
        helper.setText(R.id.tvCollegeName, item.name)
            .setText(R.id.tvCollegeInfo, item.post_content)
            .setText(R.id.tvCollegeFocus, item.collect_count.toString() + "人次已关注")
            .setText(R.id.tvCollegeRelease, "已发布课程" + item.content_count)
        val img_focus = helper.getView<ImageView>(R.id.imgFocus)
        // is_collect 0 shows the not-followed icon; any other value shows the followed one.
        if (item.is_collect == 0) {
            img_focus.setImageResource(R.drawable.img_no_focus)
        } else {
            img_focus.setImageResource(R.drawable.img_focus)
        }
        GlideUtils.loadImage(
            mContext,
            item.cover,
            helper.getView<ImageView>(R.id.roundImgHead)
        )
        // This only registers the icon; the follow action itself runs in whatever
        // OnItemChildClickListener is set on this adapter.
        helper.addOnClickListener(R.id.imgFocus)
        helper.getView<View>(R.id.lyCollege).setOnClickListener {
            val nowTime = System.currentTimeMillis()
            // Same 500 ms guard as the other screens, using the shared lastTime.
            if (nowTime - lastTime > 500){
                mContext.startActivity<KnowDetailsActivity>(
                    "id" to item.id
                )
            }
            lastTime = nowTime
        }
    }


}
