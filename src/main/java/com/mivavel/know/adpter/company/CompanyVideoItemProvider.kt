/*
 * Renders a video Article under view type 3, showing the title, the hit count and a thumbnail
 * cover loaded through GlideUtils. Its tap opens the video route rather than the article route. It
 * passes the video and thumbnail URLs along with the id, title and table name, so the player
 * screen gets them without another request. The tap is throttled by the lastTime value shared with
 * the article and cases providers.
 */
package com.mivavel.know.adpter.company

import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.mivavel.know.R
import com.talratra.axe.enity.Article
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime

class CompanyVideoItemProvider : BaseItemProvider<Article, BaseViewHolder>() {

    override fun layout(): Int {
        return R.layout.item_company_video
    }

    override fun convert(helper: BaseViewHolder, data: Article, position: Int) {
        helper.setText(R.id.tv_cp_title, data.title)
        helper.setText(R.id.tv_cp_hits, data.post_hits.toString())
        GlideUtils.loadImage(mContext, data.thumbnail_url, helper.getView(R.id.img_cp_cover))
        helper.getView<RelativeLayout>(R.id.rl_cp_video).setOnClickListener {
            // ignore clicks within 500 ms of the previous one
            val currentTimeMillis = System.currentTimeMillis()
            // For example, if lastTime is 2000, a tap at 2300 is dropped but still moves lastTime
            // to 2300. The next tap must then come after 2800 to open the route.
            if (currentTimeMillis - lastTime > 500) {
                ARouterUtils.startActivity(
                    "/video/ui/video",
                    data.id,
                    data.title,
                    data.video_url,
                    data.thumbnail_url,
                    data.table_name
                )
            }
            lastTime = currentTimeMillis
        }
    }

    override fun viewType(): Int {
        return 3
    }
}
