/*
 * Holds shared string constants: keys for network, list, toast, login, token and update-check
 * values, the API base URL, and keys naming the about and privacy URLs.
 */
package com.talratra.axe.constant

object Constant {

    /**
     * 是否有网络
     */
    const val HAS_NETWORK_KEY = "has_network"

    /**
     * 显示列表
     */
    const val REC_KEY = "rec"

    /**
     * 轮播用户
     */
    const val SITE_SLIDE_USER = "site_slide_user"

    const val BASE_URL = "http://api.example/api/v2/"

    /**
     * 场景Toast Msg
     */
    const val TOAST_KEY = "toast"

    /**
     * 登录状态
     */
    const val LOGIN_KEY = "login"
    const val TOKEN_KEY = "token"
    //检测更新
    const val CHECK_STATUS= "check_status"
    const val ABOUT_URL ="about_url"
    const val PRIVACY_URL="privacy_url"
}
