/*
 * Holds the route strings that ARouterUtils and CommonUtil pass to ARouter to open pages. ARouter
 * groups each route by its first path segment, and a route opens a page only if one is registered
 * under the same string.
 */
package com.talratra.axe.utils

interface ARouterPath {
    companion object {

        /**
         * 登录相关
         */
        // 登录
        const val LOGIN_MAIN = "/login/main"

        //忘记密码
        const val LOGIN_FORGET = "/login/forget"

        /**
         * 我的相关
         */
        const val MINE_CERT = "/mine/ui/cert"
        /**
         * Listed under the mine heading, but its first segment puts it in the main group.
         */
        const val APP_MAIN = "/main/ui/main"

        // 发布图文
        const val APP_RELEASE_ARTICLE = "/mine/ui/article"

        // 发布案例
        const val APP_RELEASE_CASE = "/mine/ui/case"

        // 发布信息
        const val APP_RELEASE_MESSAGE = "/mine/ui/message"

        // 项目启动页面
        const val APP_LAUNCHER = "/app/launcher"

        // Web 浏览页面
        const val MINE_WEB = "/mine/ui/web"
        const val MINE_USER = "/mine/ui/user"

        /**
         * 首页相关
         */
        // 搜索
        const val HOME_SEARCH = "/home/ui/search"

        const val HOME_SPECIAL = "/home/ui/special"
        /**
         * 中心相关
         */
        // 视频详情
        const val VIDEO_DETAILS = "/video/ui/video"

        // 图文详情
        const val ARTICLE_DETAILS = "/video/ui/article"

        /**
         * Its first segment is video, so it shares the video group with the two detail routes
         * above.
         */
        const val COMPANY_VISIT = "/video/ui/visit"

        // 公司详情
        const val COMPANY_DETAILS = "/company/ui/details"


        /**
         * 知识相关
         */
        // 知识详情
        const val KNOW_DETAILS = "/know/ui/details"


    }
}
