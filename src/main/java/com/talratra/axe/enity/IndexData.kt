/*
 * Groups nine entity lists into one index record.
 */
package com.talratra.axe.enity

/**
 * Every property is a var MutableList, so lists can be replaced or edited in place; equality
 * follows their current contents.
 */
data class IndexData(
        var banner_list: MutableList<Slide>,
        var flash_list: MutableList<MessageData>,
        var new_video: MutableList<Article>,
        var recommend_video: MutableList<Article>,
        var cat_list: MutableList<FocusOnData>,
        var company_list: MutableList<CompanyData>,
        var special_list: MutableList<MessageData>,
        var live_list: MutableList<LiveData>,
        var collect_company_bulletin: MutableList<AlertsData>
)
