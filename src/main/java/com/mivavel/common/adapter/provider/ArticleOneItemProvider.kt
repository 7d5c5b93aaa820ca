/*
 * Binds an Article as an article row without an image, reading its top-level fields rather than
 * info; table_name decides the title shown and the title passed to the article route, and viewType
 * comes from MyConstant.ARTICLE_NO_PHO.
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
import com.talratra.axe.utils.lastTime

class ArticleOneItemProvider : BaseItemProvider<Article, BaseViewHolder>() {
    override fun layout(): Int {
        return R.layout.item_article_one
    }

    override fun convert(helper: BaseViewHolder, data: Article, position: Int) {
        helper.setText(R.id.tvLikeNum, data.post_like.toString())
            .setText(R.id.tvCommentNum, data.comment_count.toString())
            .setText(R.id.tvRecRecord, "${data.post_hits}人看过")
        // Only a table_name of exactly portal_post takes post_title; any other value takes title.
        if (data.table_name=="portal_post"){
            helper.setText(R.id.tvTitle, data.post_title)
        }else{
            helper.setText(R.id.tvTitle, data.title)
        }
        val  imgLike=helper.getView<ImageView>(R.id.imgLike)
        // 0 shows the unliked icon and any other value the liked one; both branches run so
        // recycled rows show this item's state.
        if (data.is_like==0){
            imgLike.setImageResource(R.drawable.img_no_like)
        }else{
            imgLike.setImageResource(R.drawable.img_like)
        }
        helper.getView<View>(R.id.conLy).setOnClickListener {
            // ignore repeated taps within 500 ms
            val nowTime= System.currentTimeMillis()
            if (nowTime- lastTime >500) {
                if (data.table_name=="portal_post"){
                    ARouterUtils.startActivity("/video/ui/article",data.id,data.post_title,data.table_name)
                }else{
                    ARouterUtils.startActivity("/video/ui/article",data.id,data.title,data.table_name)
                }
            }
            // Written after the check, so a dropped tap still restarts the 500 ms window.
            lastTime=nowTime
        }
    }

    override fun viewType(): Int {
        return MyConstant.ARTICLE_NO_PHO
    }
}
