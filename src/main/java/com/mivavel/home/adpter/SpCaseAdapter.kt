/*
 * Binds each SpCaseData to a case row that shows only its HTML-rendered title. On tap it opens the
 * same article route as the article list, passing id, title and table name.
 */
package com.mivavel.home.adpter

import android.text.Html
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivavel.home.R
import com.talratra.axe.enity.SpCaseData
import com.talratra.axe.utils.ARouterUtils

/**
 *- 案例列表数据适配器
 */
class SpCaseAdapter(data: MutableList<SpCaseData>)
    :BaseQuickAdapter<SpCaseData,BaseViewHolder>(R.layout.item_sp_case,data){
    override fun convert(helper: BaseViewHolder, item: SpCaseData) {
        helper.setText(R.id.tvCaseContent,Html.fromHtml(item.object_info.title))
        helper.getView<LinearLayout>(R.id.lySpecialCase).setOnClickListener {
            // Unlike the article list, the route receives object_info.title rather than
            // post_title.
            ARouterUtils.startActivity("/video/ui/article",item.object_info.id,
                item.object_info.title, item.object_info.table_name) }
    }
}
