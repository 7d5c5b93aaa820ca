/*
 * A plain value type pairing an integer id with a name, with data-class equality and copy.
 */
package com.mivavel.mine.enity

data class Pro(
        val id: Int,
        val name: String
)
