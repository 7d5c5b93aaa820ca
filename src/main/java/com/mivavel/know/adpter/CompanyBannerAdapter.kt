/*
 * Feeds Image entries to a banner view, one image page per entry, loaded by URL through the Glide
 * helpers. updateData swaps the whole list in place and redraws.
 */
package com.mivavel.know.adpter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.mivavel.common.R
import com.talratra.axe.base.BaseApplication
import com.talratra.axe.enity.Image
import com.talratra.axe.utils.GlideUtils
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class CompanyBannerAdapter(mData: List<Image>?) : BannerAdapter<Image, CompanyBannerAdapter.CompanyBannerHolder>
    (mData) {


    /**
     * Replaces rather than merges: the old entries are cleared first, so passing an empty list
     * leaves the banner with no pages.
     */
    fun updateData(data: List<Image>) {
        mDatas.clear()
        mDatas.addAll(data)
        notifyDataSetChanged()
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): CompanyBannerHolder {
        val view = BannerUtils.getView(parent, R.layout.item_banner_img)
        return CompanyBannerHolder(view)
    }

    override fun onBindView(holder: CompanyBannerHolder, data: Image, position: Int, size: Int) {
        // Loads with the application context instead of the holder's, and ignores position and
        // size, so each page is drawn only from its Image.
        GlideUtils.loadImage(BaseApplication.context, data.url, holder.imageView)
    }

    class CompanyBannerHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView
        init {
            imageView = view.findViewById<ImageView>(R.id.banner_image)
        }
    }

}
