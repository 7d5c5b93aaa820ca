/*
 * Binds an Article with three photos into the item_article_three row, chosen by the adapter
 * through ARTICLE_THREE_PHO. Each bind fills the counters, the like icon and three covers, then
 * sets a click handler that opens the article route. The click throttle reads and writes the
 * shared top-level lastTime, so clicks in the other providers count against the same 500 ms
 * window.
 */
package com.mivavel.common.adapter.provider

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.mivavel.common.R
import com.mivavel.common.constant.MyConstant
import com.talratra.axe.enity.Article
import com.talratra.axe.enity.Photos
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime

class ArticleThreeItemProvider : BaseItemProvider<Article, BaseViewHolder>() {

    override fun layout(): Int = R.layout.item_article_three

    override fun viewType(): Int = MyConstant.ARTICLE_THREE_PHO

    override fun convert(helper: BaseViewHolder, data: Article, position: Int) {
        helper.setText(R.id.tvTitle, data.post_title)
            .setText(R.id.tvLikeNum, "${data.post_like}")
            .setText(R.id.tvCommentNum, "${data.comment_count}")
            .setText(R.id.tvRecRecord, "${data.post_hits}人看过")

        //点赞
        val imgLike = helper.getView<ImageView>(R.id.imgLike)
        // An is_like of 0 shows the unliked icon; any other value shows the liked one.
        if (data.is_like == 0) {
            imgLike.setImageResource(R.drawable.img_no_like)
        } else {
            imgLike.setImageResource(R.drawable.img_like)
        }

        //封面图片
        val imgCoverA = data.photos_list[0].url
        GlideUtils.loadImage(mContext, imgCoverA, helper.getView(R.id.imgRecThreeCoverA))

        //封面图片
        val imgCoverB = data.photos_list[1].url
        GlideUtils.loadImage(mContext, imgCoverB, helper.getView(R.id.imgRecThreeCoverB))

        //封面图片
        val imgCoverC = data.photos_list[2].url
        GlideUtils.loadImage(mContext, imgCoverC, helper.getView(R.id.imgRecThreeCoverC))

        //点击事件
        helper.getView<View>(R.id.conLy)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val nowTime = System.currentTimeMillis()
                    // lastTime is updated even when a click is dropped, so a burst keeps pushing
                    // the window on: after a click at 0 ms, clicks at 300 and 700 ms are both
                    // ignored, since each is within 500 ms of the one before.
                    if (nowTime - lastTime > 500L) {
                        ARouterUtils.startActivity(
                            "/video/ui/article",
                            data.id,
                            data.post_title,
                            data.table_name
                        )
                    }
                    lastTime = nowTime
                }
            })

    }

}
