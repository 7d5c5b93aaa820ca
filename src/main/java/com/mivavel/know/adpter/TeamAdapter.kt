/*
 * Binds each ColumnChild to an item_team row with its name, a cover image loaded through
 * GlideUtils, and a focus icon whose taps go to the adapter's child-click listener rather than
 * being handled here.
 */
package com.mivavel.know.adpter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivavel.know.R
import com.talratra.axe.enity.ColumnChild
import com.talratra.axe.utils.GlideUtils

class TeamAdapter(data: MutableList<ColumnChild>) : BaseQuickAdapter<ColumnChild, BaseViewHolder>(R.layout.item_team, data) {

    override fun convert(helper: BaseViewHolder, item: ColumnChild) {
        helper.setText(R.id.tvGroupName, item.name)
        GlideUtils.loadImage(mContext, item.cover_url, helper.getView(R.id.imgGroupHead))
        var imgGroupFocus = helper.getView<ImageView>(R.id.imgGroupFocus)
        // An is_collect of 0 shows the unfocused icon, and any other value shows the focused one.
        if (item.is_collect == 0) imgGroupFocus.setImageResource(R.drawable.img_unfocus)
        else imgGroupFocus.setImageResource(R.drawable.img_focuson)
        helper.addOnClickListener(R.id.imgGroupFocus)
    }

}
