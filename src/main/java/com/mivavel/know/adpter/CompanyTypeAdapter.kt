/*
 * Shows Article entries in one list with per-item layouts, picking a view type from show_type and
 * handing binding to the three registered providers.
 */
package com.mivavel.know.adpter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.mivavel.know.adpter.company.CompanyArticleItemProvider
import com.mivavel.know.adpter.company.CompanyCasesItemProvider
import com.mivavel.know.adpter.company.CompanyVideoItemProvider
import com.talratra.axe.enity.Article

class CompanyTypeAdapter(data: List<Article>?) : MultipleItemRvAdapter<Article, BaseViewHolder>(data) {


    init {
        finishInitialize() //这里会去注册ItemProvider
    }

    /**
     * Show types 0, 1 and 2, and any value outside 0 to 4, map to view type 0; 3 and 4 keep their
     * own number. For example, show_type 7 falls through the when and returns 0.
     */
    override fun getViewType(articleListBean: Article): Int {
        when (articleListBean.show_type) {
            0 -> return 0
            1 -> return 0

            2 -> return 0
            3 -> return 3

            4 -> return 4
        }
        return 0
    }

    /**
     * Called from finishInitialize in the init block; each view type returned above needs a
     * provider registered here to bind it.
     */
    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(CompanyArticleItemProvider())
        mProviderDelegate.registerProvider(CompanyCasesItemProvider())
        mProviderDelegate.registerProvider(CompanyVideoItemProvider())
    }

}
