/*
 * Renders a case Article as a row under view type 4, showing the title, publish time and hit
 * count, with no excerpt. Unlike the article provider, it reads title instead of post_title. Its
 * tap opens the same article route as the article provider and is throttled by the lastTime value
 * shared with the other providers.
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

class CompanyCasesItemProvider : BaseItemProvider<Article, BaseViewHolder>() {

    override fun layout(): Int {
        return R.layout.item_company_cases
    }

    override fun convert(helper: BaseViewHolder, data: Article, position: Int) {
        helper.setText(R.id.tv_cp_title, data.title)
        helper.setText(R.id.tv_cp_time, CommonUtil.getTimeStampToStr(data.published_time))
        helper.setText(R.id.tv_cp_hits, data.post_hits.toString())
        helper.getView<LinearLayout>(R.id.ly_cp_cases).setOnClickListener {
            // ignore clicks within 500 ms of the previous one
            val currentTimeMillis = System.currentTimeMillis()
            // With lastTime at 1000, a tap at 1400 gives 400, which is not over 500, so nothing
            // opens. A tap at 1501 gives 501, so the route opens.
            if (currentTimeMillis - lastTime > 500) {
                ARouterUtils.startActivity(
                    "/video/ui/article",
                    data.id,
                    data.title,
                    data.table_name
                )
            }
            // This is updated even on ignored taps, so a fast run of taps keeps pushing the 500 ms
            // window forward.
            lastTime = currentTimeMillis
        }
    }

    override fun viewType(): Int {
        return 4
    }
}
