/*
 * Bundles mutable slide and group lists with a learn_result value.
 */
package com.talratra.axe.enity

data class AcademicData(
    var slide_list: MutableList<Slide>,
    var group_list: MutableList<GroupList>,
    var learn_result: ResCollect
)
