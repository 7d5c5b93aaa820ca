/*
 * Records a user's collected item: object_id in table_name, with its Article.
 */
package com.talratra.axe.enity

data class CollectData(
    val create_time: Int,
    val id: Int,
    val object_id: Int,
    val object_info: Article,
    val table_name: String,
    val user_id: Int,
    val val_type: Int,
)
