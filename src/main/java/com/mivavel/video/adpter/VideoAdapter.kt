/*
 * Chooses between the HorVideoItemProvider and VerVideoItemProvider row layouts for each
 * VideoListData item, keyed by the item's type field, through BRVAH's provider delegate.
 */
package com.mivavel.video.adpter

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.mivavel.video.adpter.provider.HorVideoItemProvider
import com.mivavel.video.adpter.provider.VerVideoItemProvider
import com.talratra.axe.enity.VideoListData

/**
 * 视频类型

 */
class VideoAdapter(data: MutableList<VideoListData>) : MultipleItemRvAdapter<VideoListData, BaseViewHolder>(data) {


    init {
        //必须调用此方法
        finishInitialize()
    }

    //重写此方法，主要用来对不同实体类返回viewType
    override fun getViewType(videoData: VideoListData): Int {
        // A type of 1 gives view type 1, while 3 and every other value give 3.
        var itemType = 3
        when (videoData.type) {
            3 -> itemType = 3
            1 -> itemType = 1
        }

        return itemType
    }

    //重写此方法，注册不同的item布局对应的provider
    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(HorVideoItemProvider())
        mProviderDelegate.registerProvider(VerVideoItemProvider())
    }

}
