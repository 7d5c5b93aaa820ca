/*
 * Binds a plain message row with its title, body text and formatted publish time, and opens a
 * target when the row is tapped. Taps use the same 500 ms gate and the shared lastTime as the
 * associated-message provider, so taps on either row type throttle each other.
 */
package com.mivavel.mine.adpter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.mivavel.mine.R
import com.mivavel.mine.ui.activity.WebActivity
import com.talratra.axe.enity.MessageData
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.CommonUtil
import com.talratra.axe.utils.lastTime
import org.jetbrains.anko.startActivity

/**
 *
 * description ：原创消息的样式逻辑
 */
class MessageOriginalItemProvider : BaseItemProvider<MessageData, BaseViewHolder>() {
    override fun layout() = R.layout.item_message_original

    /**
     * View type 0, which MessageAdapter gives to content_type 0 and to any unrecognised
     * content_type.
     */
    override fun viewType() = 0

    override fun convert(helper: BaseViewHolder, data: MessageData, position: Int) {
        helper.setText(R.id.tv_message_name, data.title)
        helper.setText(R.id.tv_message_info, data.content)
        // publish_time goes through CommonUtil.getTimeStampToStr, the same formatting the
        // associated row uses.
        helper.setText(R.id.tv_message_time, CommonUtil.getTimeStampToStr(data.publish_time))

        helper.getView<View>(R.id.rlMessage).setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime > 500) {
                // content_type 1 dispatches on obj_type to the article or video route; any other
                // value opens the message in WebActivity.
                if (data.content_type == 1) {
                    when(data.object_info!!.obj_type){
                        1->{
                            //深阅读
                            ARouterUtils.startActivity("/video/ui/article", data.object_info!!.id,
                                data.object_info!!.post_title , data.object_info!!.table_name)
                        }
                        2->{
                            //视频
                            ARouterUtils.startActivity("/video/ui/video", data.object_info!!.id,
                                data.object_info!!.title,data.object_info!!.video_url,data.object_info!!.thumbnail_url,data.object_info!!.table_name)
                        }
                        else->{
                            //其他
                            ARouterUtils.startActivity("/video/ui/article", data.object_info!!.id,
                                data.object_info!!.title , data.object_info!!.table_name)
                        }
                    }
                } else {
                    mContext.startActivity<WebActivity>("entrance" to "app_message", "id" to data.id, "messageTitle" to data.title)
                }
            }
            // Updated on every tap, accepted or not, so the 500 ms window restarts from each tap.
            lastTime = currentTime
        }
    }
}
