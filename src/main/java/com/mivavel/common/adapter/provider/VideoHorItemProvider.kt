/*
 * Binds a video Article into the horizontal item_hor_video row under the literal view type 3. It
 * shows the duration, title, counters, cover and like state, and opens the video route on click.
 */
package com.mivavel.common.adapter.provider

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.mivavel.common.R
import com.talratra.axe.enity.Article
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime

class VideoHorItemProvider : BaseItemProvider<Article, BaseViewHolder>() {

    override fun layout(): Int = R.layout.item_hor_video

    /**
     * The value 3 sits just past the ARTICLE_* codes 0 to 2, so it does not clash with the article
     * providers when they share an adapter.
     */
    override fun viewType(): Int = 3

    override fun convert(helper: BaseViewHolder, data: Article, position: Int) {
        helper.setText(R.id.tvTime, data.video_time)
            .setText(R.id.tvTitle, data.title)
            .setText(R.id.tvLikeNum, "${data.post_like}")
            .setText(R.id.tvCommentNum, "${data.comment_count}")
            .setText(R.id.tvRecRecord, "${data.post_hits}人看过")

        //封面
        val url = data.thumbnail_url
        GlideUtils.loadImage(mContext, url, helper.getView(R.id.imgCover))

        //点赞
        val imgLike = helper.getView<ImageView>(R.id.imgLike)
        if (data.is_like == 0) {
            imgLike.setImageResource(R.drawable.img_no_like)
        } else {
            imgLike.setImageResource(R.drawable.img_like)
        }

        //点击事件
        helper.getView<View>(R.id.conLy)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val nowTime = System.currentTimeMillis()
                    if (nowTime - lastTime > 500L) {
                        // The video route receives id, title, video_url, thumbnail and table_name
                        // in that order; the 500 ms check uses the same shared lastTime as the
                        // article rows.
                        ARouterUtils.startActivity(
                            "/video/ui/video",
                            data.id,
                            data.title,
                            data.video_url,
                            data.thumbnail,
                            data.table_name
                        )
                    }
                    lastTime = nowTime
                }
            })
    }

}
