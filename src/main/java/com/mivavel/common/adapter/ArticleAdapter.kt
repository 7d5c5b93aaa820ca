/*
 * Shows a list of Article rows in four layouts. Each row's show_type becomes a view type, and that
 * type selects which of the four registered providers draws the row.
 */
package com.mivavel.common.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.mivavel.common.adapter.provider.ArticleOneItemProvider
import com.mivavel.common.adapter.provider.ArticleThreeItemProvider
import com.mivavel.common.adapter.provider.ArticleTwoItemProvider
import com.mivavel.common.adapter.provider.VideoHorItemProvider
import com.mivavel.common.constant.MyConstant
import com.talratra.axe.enity.Article

class ArticleAdapter(data: MutableList<Article>?) : MultipleItemRvAdapter<Article, BaseViewHolder>(data) {

    init {
        finishInitialize()
    }

    /**
     * show_type 1 maps to the one-picture constant and 2 to the three-picture constant. 3 stays 3,
     * and anything else, including 0 or an unknown code, uses the no-picture constant.
     */
    override fun getViewType(article: Article): Int = when (article.show_type) {
        1 -> MyConstant.ARTICLE_ONE_PHO
        2 -> MyConstant.ARTICLE_THREE_PHO
        3 -> 3
        else -> MyConstant.ARTICLE_NO_PHO
    }

    /**
     * One provider is registered per branch of getViewType. Which number each provider answers to
     * is set inside the providers themselves.
     */
    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(ArticleOneItemProvider())
        mProviderDelegate.registerProvider(ArticleTwoItemProvider())
        mProviderDelegate.registerProvider(ArticleThreeItemProvider())
        mProviderDelegate.registerProvider(VideoHorItemProvider())
    }
}
