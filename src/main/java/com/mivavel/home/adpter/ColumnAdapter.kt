/*
 * Binds a column row with its name and a follow icon whose image shows whether the column is
 * collected.
 */
package com.mivavel.home.adpter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivavel.home.R
import com.talratra.axe.enity.ColumnChild

class ColumnAdapter(data: MutableList<ColumnChild>) : BaseQuickAdapter<ColumnChild, BaseViewHolder>(R.layout.item_column, data) {
    override fun convert(helper: BaseViewHolder, item: ColumnChild) {
        val img:ImageView = helper.getView(R.id.imgColumnGz)
        helper.setText(R.id.tvColumnName,item.name)
        // Only is_collect == 0 shows the unfollowed image; any other value counts as followed.
        if (item.is_collect == 0){
            img.setImageResource(R.drawable.img_no_focus)
        }else{
            img.setImageResource(R.drawable.img_focuson)
        }
        // Clicks on the icon go to the adapter's item-child click listener, which the owner must
        // set to act on them.
        helper.addOnClickListener(R.id.imgColumnGz)
    }
}
