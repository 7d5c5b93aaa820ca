/*
 * Shows a mixed list of CollectData rows. Each row's layout is picked from object_info.show_type,
 * and the drawing is handed to one of three registered item providers.
 */
package com.mivavel.common.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.mivavel.common.adapter.provider.AcademicOneItemProvider
import com.mivavel.common.adapter.provider.AcademicTwoItemProvider
import com.mivavel.common.adapter.provider.AcademicVideoItemProvider
import com.talratra.axe.enity.CollectData

class AcademicAdapter(data: List<CollectData>?) : MultipleItemRvAdapter<CollectData, BaseViewHolder>(data) {

    init {
        // finishInitialize creates mProviderDelegate and calls registerItemProvider, so it has to
        // run before any row is bound.
        finishInitialize()
    }

    /**
     * show_type 1 and 3 keep their number as the view type, and any other value, such as 2, falls
     * back to 0. The returned number is matched against the registered providers' view types.
     */
    override fun getViewType(collect: CollectData): Int = when (collect.object_info.show_type) {
        1 -> 1
        3 -> 3
        else -> 0
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(AcademicOneItemProvider())
        mProviderDelegate.registerProvider(AcademicTwoItemProvider())
        mProviderDelegate.registerProvider(AcademicVideoItemProvider())
    }
}
