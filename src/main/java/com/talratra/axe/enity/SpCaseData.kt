/*
 * Ties one object, identified by obj_id and obj_type, to a special_id and carries that object's
 * Article.
 */
package com.talratra.axe.enity

data class SpCaseData(val id: Int,
                      val obj_id: Int ,
                      val obj_type: Int ,
                      val object_info: Article ,
                      val special_id: Int

){
}
