/*
 * Binds a single-cover Article into item_article_two, which is registered under ARTICLE_ONE_PHO.
 * It fills the title, like, comment and view counts, the thumbnail and the like icon, then wires a
 * click that opens the article route with the id, title and table name.
 */
package com.mivavel.common.adapter.provider

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.mivavel.common.R
import com.mivavel.common.constant.MyConstant
import com.talratra.axe.enity.Article
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime

class ArticleTwoItemProvider : BaseItemProvider<Article, BaseViewHolder>() {

    override fun layout(): Int = R.layout.item_article_two

    override fun viewType(): Int = MyConstant.ARTICLE_ONE_PHO

    override fun convert(helper: BaseViewHolder, data: Article, position: Int) {
        helper.setText(R.id.tvTitle, data.post_title)
            .setText(R.id.tvLikeNum, "${data.post_like}")
            .setText(R.id.tvCommentNum, "${data.comment_count}")
            .setText(R.id.tvRecRecord, "${data.post_hits}人看过")

        //封面
        val url = data.thumbnail_url
        // The cover comes from thumbnail_url alone, not from the photos_list that the three-photo
        // provider indexes.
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
                    // This is the same debounce as the other providers and shares lastTime with
                    // them. A click within 500 ms of any earlier click in these rows is dropped,
                    // whether that earlier click was accepted or not, and the dropped click still
                    // moves the window.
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
