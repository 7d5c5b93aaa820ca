/*
 * Pairs a count with an Article list; both can be reassigned, and count is never derived from list
 * size.
 */
package com.talratra.axe.enity

data class ResData(var count: Int, var list: List<Article>)
