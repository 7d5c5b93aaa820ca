/*
 * Holds one response body: an Article list, a Slide list, one opening Slide and ColumnChild
 * entries.
 */
package com.talratra.axe.enity

data class RecResBody(val list: List<Article>,
                      val slide_list: List<Slide>,
                      val site_slide_indexopen: Slide,
                      val site_slide_reccolumn: List<ColumnChild>
                      )
