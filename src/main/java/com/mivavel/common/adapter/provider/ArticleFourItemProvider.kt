/*
 * Binds an Article as a video row using the fields of its nested info object; a tap opens the
 * video route with info's id, title, video_id, thumbnail and table_name.
 */
package com.mivavel.common.adapter.provider

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.mivavel.common.R
import com.talratra.axe.enity.Article
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime

class ArticleFourItemProvider : BaseItemProvider<Article, BaseViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_article_four
    }

    override fun convert(helper: BaseViewHolder, data: Article, position: Int) {
        helper.setText(R.id.tvTitle, data.info.title)
            .setText(R.id.tvLikeNum, data.info.post_like.toString())
            .setText(R.id.tvCommentNum, data.info.comment_count.toString())
            .setText(R.id.tvRecRecord, "${data.info.post_hits}人看过")
        GlideUtils.loadImage(mContext,data.info.thumbnail,helper.getView(R.id.imgThumbnail))
        helper.getView<View>(R.id.lyRec).setOnClickListener {
            // ignore repeated taps within 500 ms
            val nowTime= System.currentTimeMillis()
            // Taps less than 500 ms after the previous one, on any row sharing lastTime, are
            // dropped.
            if (nowTime- lastTime >500) {
                // video_id fills the argument position that AcademicVideoItemProvider fills with
                // video_url, and thumbnail fills the one that provider fills with thumbnail_url.
                ARouterUtils.startActivity("/video/ui/video",data.info.id,data.info.title, data.info.video_id,data.info.thumbnail,data.info.table_name)
            }
            lastTime=nowTime
        }
    }

    override fun viewType(): Int {
        return 3
    }
}
