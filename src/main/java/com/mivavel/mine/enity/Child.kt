/*
 * A plain value type pairing an integer id with a name. The certification screen lists these by
 * name and submits the id.
 */
package com.mivavel.mine.enity

data class Child(
        val id: Int,
        val name: String
)
