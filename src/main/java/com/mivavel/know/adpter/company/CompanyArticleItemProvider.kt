/*
 * Renders an Article as a text row under view type 0, showing the post title, the excerpt, the
 * formatted publish time and the hit count. Tapping the row opens the article route with the id,
 * title and table name. Taps are throttled through a lastTime value imported from a utility
 * package. The cases and video providers write that same value, so a tap in any of them holds off
 * the others for 500 ms.
 */
package com.mivavel.know.adpter.company

import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.mivavel.know.R
import com.talratra.axe.enity.Article
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.CommonUtil
import com.talratra.axe.utils.lastTime

class CompanyArticleItemProvider : BaseItemProvider<Article, BaseViewHolder>() {

    override fun layout(): Int {
        return R.layout.item_company_article
    }

    override fun convert(helper: BaseViewHolder, data: Article, position: Int) {
        helper.setText(R.id.tv_cp_title, data.post_title)
        helper.setText(R.id.tv_cp_content, data.post_excerpt)
        helper.setText(R.id.tv_cp_time, CommonUtil.getTimeStampToStr(data.published_time))
        helper.setText(R.id.tv_cp_hits, data.post_hits.toString())
        helper.getView<LinearLayout>(R.id.ly_cp_article).setOnClickListener {
            // ignore clicks within 500 ms of the previous one
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastTime > 500) {
                ARouterUtils.startActivity(
                    "/video/ui/article",
                    data.id,
                    data.post_title,
                    data.table_name
                )
            }
            // This is stamped even when the tap was ignored, so taps that keep coming less than
            // 500 ms apart never navigate.
            lastTime = currentTimeMillis
        }
    }

    override fun viewType(): Int {
        return 0
    }
}
