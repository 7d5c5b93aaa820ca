/*
 * Binds each LiveResData to a live or recorded row with cover, start time and company name. When
 * status is 1, the title is drawn with a live-indicator image in front via setDrawableInTxt;
 * otherwise plain title text is set. Taps open LiveDetailsActivity and share the 500 ms lastTime
 * debounce with LiveYgAdapter.
 */
package com.mivavel.home.adpter.live

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mivavel.home.R
import com.mivavel.home.api.LiveResData
import com.mivavel.home.ui.activity.LiveDetailsActivity
import com.talratra.axe.utils.CommonUtil
import com.talratra.axe.utils.GlideUtils
import com.talratra.axe.utils.lastTime
import org.jetbrains.anko.startActivity

/**
 *- 正在直播/最新录播适配器
 */
class LiveZbAdapter(data: MutableList<LiveResData>?) :
        BaseQuickAdapter<LiveResData, BaseViewHolder>(R.layout.item_live_zb, data) {
    override fun convert(helper: BaseViewHolder, item: LiveResData) {
        helper.getView<View>(R.id.ly_live_zb).setOnClickListener {
            val now = System.currentTimeMillis()
            // Because lastTime is shared, a tap in either list within 500 ms of the previous tap
            // suppresses this one too.
            if (now - lastTime>500) {
                mContext.startActivity<LiveDetailsActivity>("id" to item.id)
            }
            lastTime = now
        }
        GlideUtils.loadImage(mContext, item.img_url, helper.getView<ImageView>(R.id.img_live_cover))
        helper.setText(R.id.tv_live_time, CommonUtil.getTimeSFStampToStr(item.start_time))
                .setText(R.id.tv_live_group, item.company.company_name)
        if (item.status == 1) {
            setDrawableInTxt(mContext,helper.getView(R.id.tv_live_title), item.title
                    ,R.drawable.img_live_ing)
        } else{
            // Setting plain text here also drops an icon span left over from a recycled row that
            // was bound to a live item.
            helper.setText(R.id.tv_live_title, item.title) }
    }
    /**
     * Shows drawable drawableId as an inline image before str; gravity defaults to ALIGN_BOTTOM.
     */
    private fun setDrawableInTxt(context: Context?, tv: TextView?, str: String?
                                 , drawableId: Int, gravity: Int = DynamicDrawableSpan.ALIGN_BOTTOM) {
        // The image span covers the four placeholder characters from index 0 to 4, so the image
        // replaces them on screen.
        val span = SpannableString("logo")
        val drawable: Drawable? = context?.resources?.getDrawable(drawableId)
        // ImageSpan draws at the drawable's bounds, so they are set to its intrinsic size; unset
        // bounds would leave it zero-sized.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val imgSpan = drawable?.let { ImageSpan(it, gravity) }
        span.setSpan(imgSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Clearing first matters because rows are recycled; appending alone would add onto the
        // previous title.
        tv?.text = ""
        tv?.append(span)
        // A space separates the image from the title; a null str appends the text "null".
        tv?.append(" "+str)
    }
}
