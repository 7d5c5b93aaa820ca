/*
 * Feeds Slide items to a banner carousel, one image page per slide.
 */
package com.mivavel.common.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.mivavel.common.R
import com.talratra.axe.enity.Slide
import com.talratra.axe.utils.GlideUtils
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class ImageAdapter(data: List<Slide>?) : BannerAdapter<Slide, ImageAdapter.ImageHolder>(data) {

    /**
     * Replaces the slides in place. mDatas is cleared and then refilled, and notifyDataSetChanged
     * redraws every page. Passing an empty list leaves the banner with no slides.
     */
    fun updateData(data: List<Slide>) {
        mDatas.clear()
        mDatas.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder =
        ImageHolder(BannerUtils.getView(parent, R.layout.item_banner_img))

    override fun onBindView(holder: ImageHolder, data: Slide, position: Int, size: Int) {
        // Each page loads its slide's image_url into the holder's ImageView through GlideUtils,
        // using the item view's context.
        GlideUtils.loadImage(holder.itemView.context, data.image_url, holder.imageView)
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The ImageView is looked up once per holder from item_banner_img, so binding does not
         * search the view tree again.
         */
        val imageView = view.findViewById<ImageView>(R.id.banner_image)
    }
}
