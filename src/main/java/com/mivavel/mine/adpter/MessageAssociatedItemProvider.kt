/*
 * Binds a message that points at a linked object: the row shows the title and the formatted
 * publish time, plus a cover and a linked title chosen by obj_type. A tap that comes more than 500
 * ms after the previous one opens either an in-app route through ARouterUtils or WebActivity for
 * the message itself. The tap time is kept in the shared lastTime, which the original-message
 * provider also reads and writes, so taps on either row type throttle each other.
 */
package com.mivavel.mine.adpter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.mivavel.mine.R
import com.mivavel.mine.ui.activity.WebActivity
import com.talratra.axe.enity.MessageData
import com.talratra.axe.utils.ARouterUtils
import com.talratra.axe.utils.CommonUtil
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime
import org.jetbrains.anko.startActivity

//关联消息的样式逻辑
class MessageAssociatedItemProvider : BaseItemProvider<MessageData, BaseViewHolder>() {

    override fun layout() = R.layout.item_message_associated

    /**
     * Matches the value MessageAdapter.getViewType returns for content_type 1, so rows with
     * content_type 1 are bound here.
     */
    override fun viewType() = 1

    override fun convert(helper: BaseViewHolder, data: MessageData, position: Int) {
        helper.setText(R.id.tv_message_name, data.title)
        helper.setText(R.id.tv_message_time, CommonUtil.getTimeStampToStr(data.publish_time))
        // obj_type 1 and 2 show the cover image. Any other type, or a message without its linked
        // object, hides it and shows the object's title, if any.
        when (data.object_info?.obj_type) {

            1 -> {
                helper.setVisible(R.id.img_cover, true)
                //深阅读
                GlideUtils.loadImage(mContext, data.object_info!!.thumbnail_url, helper.getView<ImageView>(R.id.img_cover))
                // Articles take post_title for the linked heading, while videos in the next branch
                // take title.
                helper.setText(R.id.tv_relevance_title, data.object_info!!.post_title)
            }
            2 -> {
                helper.setVisible(R.id.img_cover, true)
                //视频
                GlideUtils.loadImage(mContext, data.object_info!!.thumbnail_url, helper.getView<ImageView>(R.id.img_cover))
                helper.setText(R.id.tv_relevance_title, data.object_info!!.title)
            }
            else -> {
                //其他
                helper.getView<View>(R.id.img_cover).visibility = View.GONE
                helper.setText(R.id.tv_relevance_title, data.object_info?.title)
            }
        }

        // The listener is set again on every bind, replacing the one from the row's previous
        // message, so it captures the data now shown.
        helper.getView<View>(R.id.rlMessage).setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Taps within 500 ms of the last one are ignored; for example, taps at 10000 and 10300
            // differ by 300, so the second one does nothing.
            if (currentTime - lastTime > 500) {
                // content_type 1 opens the linked object according to obj_type. Any other
                // content_type, or a message without its linked object, opens the message itself
                // in WebActivity.
                if (data.content_type == 1 && data.object_info != null) {
                    // The video route also passes video_url and thumbnail_url, while the article
                    // routes pass post_title or title plus table_name.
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
                    // The extras set the entrance to app_message and pass the message's own id and
                    // title, not those of the linked object.
                    mContext.startActivity<WebActivity>("entrance" to "app_message", "id" to data.id, "messageTitle" to data.title)
                }
            }
            // This is stored even when the tap was ignored, so tapping steadily every 400 ms keeps
            // every later tap blocked.
            lastTime = currentTime
        }
    }
}
