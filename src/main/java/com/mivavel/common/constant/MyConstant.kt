/*
 * Holds the module's constant names and codes: string values for list types, app sections,
 * counters and item fields, plus integer counts and the view-type codes that the list item
 * providers return from viewType().
 */
package com.mivavel.common.constant

/**
 * 常量
 */
object MyConstant {

    const val LIST_TYPE = "list_type"
    const val SPECIAL_ID = "special_id"
    const val SPECIAL_WEB_URL = "special_web_url"
    const val SPECIAL_IMG_URL = "special_img_url"
    const val APP_ABOUT = "app_about"
    const val APP_PRIVACY = "app_privacy"
    const val APP_BANNER = "app_banner"
    const val APP_MESSAGE = "app_message"
    const val APP_RECORD = "app_record"
    const val APP_COLLECT = "app_collect"
    const val APP_PRISE = "app_prise"
    const val GROUP_COLLECT_COUNT = "group_collect_count"
    const val VIDEO_MANAGE = "video_manage"
    const val POST_CONTENT = "post_content"
    const val VIDEO_ID = "video_id"
    const val CASE_TYPE = "case_type"
    const val CASES = "cases"
    const val CASE_TYPE_CONTENT = "case_type_content"
    const val PORTAL_POST = "portal_post"

    //常量
    const val ID = "id"
    const val COVER = "cover"
    const val NAME = "name"
    const val MOBILE = "mobile"
    const val IS_READ = "is_read"
    const val IS_FOCUS = "is_focus"
    const val TABLE_NAME = "table_name"
    const val COMMENT_COUNT = "commentCount"
    const val ARTICLE_COUNT = "article_count"
    const val CONTENT_CID_KEY = "cid"
    const val THUMBNAIL = "thumbnail"
    const val TITLE = "title"
    const val ENTRANCE = "entrance"

    /*点赞数、浏览量*/
    const val IS_COLLECT = "isCollect"
    const val IS_LIKE = "isLike"
    const val POST_LIKE = "postLike"
    const val POST_HITS = "postHits"

    /*视频数量*/
    const val VIDEO_NUM = 3

    /*案例数量*/
    const val CASE_NUM = 4

    //关键字
    const val KEYWORD = "keyword"

    /*列表布局*/
    const val ARTICLE_NO_PHO = 0
    const val ARTICLE_ONE_PHO = 1
    const val ARTICLE_THREE_PHO = 2

}
