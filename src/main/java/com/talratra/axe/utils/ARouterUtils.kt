/*
 * Wraps ARouter so callers open a page by route string, often from ARouterPath. Each call builds a
 * postcard from the path, adds extras under fixed key names or from a caller's Bundle, and
 * navigates at once. The startActivity family returns without navigating on an empty route, while
 * the toActivity and toFragment family passes any path straight to ARouter.
 */
package com.talratra.axe.utils

import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.talratra.axe.R

import java.io.Serializable

object ARouterUtils {
    fun startActivity(url: String) {
        if (TextUtils.isEmpty(url)) return
        ARouter.getInstance().build(url).navigation()
    }

    fun startActivity(url: String, mobile: String) {
        if (TextUtils.isEmpty(url)) return
        ARouter.getInstance().build(url).withString("mobile", mobile).navigation()
    }

    fun spstartActivity(url: String, id: Int, imgurl: String, weburl: String) {
        if (TextUtils.isEmpty(url)) return
        ARouter.getInstance().build(url).withInt("special_id", id)
            .withString("special_img_url", imgurl).withString("special_web_url", weburl)
            .navigation()
    }

    fun startActivity(url: String, banner: String, bannerTitle: String, entrance: String) {
        if (TextUtils.isEmpty(url)) return
        ARouter.getInstance().build(url).withString("banner", banner)
            .withString("bannerTitle", bannerTitle).withString("entrance", entrance).navigation()
    }

    /**
     * The bundle becomes the whole extras, and no named keys are added.
     */
    fun startActivity(url: String, bundle: Bundle) {
        if (TextUtils.isEmpty(url)) return
        ARouter.getInstance().build(url).with(bundle).navigation()
    }

    fun startActivity(url: String, id: Int, title: String, tableName: String, bundle: Bundle? = null) {
        if (TextUtils.isEmpty(url)) return
        // The key names id, title and table_name must match what the target page reads. The bundle
        // goes in first: with() takes it as the whole extras, and the named keys are added to it.
        ARouter.getInstance().build(url).with(bundle).withInt("id", id).withString("title", title).withString("table_name", tableName).navigation()
    }

    /**
     * Bundle defaults to null, so callers can pass only the id.
     */
    fun startActivity(url: String, id: Int, bundle: Bundle? = null) {
        if (TextUtils.isEmpty(url)) return
        ARouter.getInstance().build(url).with(bundle).withInt("id", id)
            .navigation()
    }

    /**
     * Same order as the title variant: the bundle first, then the named keys, which the target
     * page must read by these exact names.
     */
    fun startActivity(
        url: String, id: Int, title: String, videoId: String,
        thumbnail: String, tableName: String, bundle: Bundle? = null
    ) {
        if (TextUtils.isEmpty(url)) return
        ARouter.getInstance().build(url).with(bundle).withInt("id", id)
            .withString("title", title).withString("video_id", videoId)
            .withString("thumbnail", thumbnail).withString("table_name", tableName)
            .navigation()
    }

    /**
     * greenChannel() makes ARouter skip its registered interceptors for this one navigation.
     */
    fun startActivityWithGreen(url: String) {
        if (TextUtils.isEmpty(url)) return
        ARouter.getInstance().build(url).greenChannel().navigation()
    }


    /**
     * Navigates from the given activity, and unlike startActivity, an empty path is not filtered
     * out here.
     */
    fun toActivity(path: String, activity: FragmentActivity?) {
        ARouter.getInstance().build(path).navigation(activity)
    }

    fun toActivity(path: String) {
        ARouter.getInstance().build(path).navigation()
    }

    fun toActivityAnimation(path: String, activity: FragmentActivity?) {
        ARouter.getInstance().build(path).withTransition(R.anim.slide_in_right, R.anim.side_out_left)
            .navigation(activity)
    }

    /**
     * Puts one Serializable extra under the caller's key, with the same slide transition, but
     * navigates without an activity.
     */
    fun toActivityWithSerializable(path: String, key: String, value: Serializable) {
        ARouter.getInstance().build(path).withSerializable(key, value)
            .withTransition(R.anim.slide_in_right, R.anim.side_out_left).navigation()
    }

    fun toActivityWithString(path: String, key: String, value: String) {
        ARouter.getInstance().build(path).withString(key, value)
            .withTransition(R.anim.slide_in_right, R.anim.side_out_left).navigation()
    }

    /**
     * navigation() returns Any?, so the cast throws if it returns null or a non-Fragment object.
     * The route must therefore name a fragment page.
     */
    fun toFragmentAnimation(path: String): Fragment {
        return ARouter.getInstance().build(path)
            .withTransition(R.anim.slide_in_right, R.anim.side_out_left).navigation() as Fragment
    }

    fun toFragment(path: String): Fragment {
        return ARouter.getInstance().build(path).navigation() as Fragment
    }
}
