package com.talratra.axe.enity

/**
 * The times here are Long, unlike the Int timestamps in AboutData.
 */
data class AlertsData(
    val id: Int, //	消息ID
    val company_id: Int,  // 单位ID
    val num: Int,  // 插件编号
    val new_time: Long, //   最新修改时间
    val company: Company,
    val title: String,  //	最新修改标题
    val desc: String,  //   最新修改描述
    val img_url: String, //   单位LOGO
    val is_read: Int,  // 是否已读
    val create_time: Long //创建时间
)
