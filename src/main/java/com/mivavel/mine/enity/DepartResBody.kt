/*
 * Holds a department list alongside a Pro list in one object.
 */
package com.mivavel.mine.enity

data class DepartResBody(
        val depart_list: List<Depart>,
        val pro_list: List<Pro>
)
