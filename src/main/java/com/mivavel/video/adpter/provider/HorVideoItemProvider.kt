/*
 * Supplies view type 3 of a multi-type VideoListData list, inflating the item_hor_video layout
 * from the common module's resources; an adapter that maps an item to type 3 uses this provider.
 */
package com.mivavel.video.adpter.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.mivavel.common.R
import com.talratra.axe.enity.VideoListData

class HorVideoItemProvider : BaseItemProvider<VideoListData, BaseViewHolder>() {
    override fun viewType(): Int = 3

    override fun layout(): Int = R.layout.item_hor_video

    override fun convert(helper: BaseViewHolder, data: VideoListData, position: Int) {

    }
}
