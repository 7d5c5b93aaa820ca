/*
 * Pairs a count with a list of CollectData entries, both read-only.
 */
package com.talratra.axe.enity

data class ResCollect(val count: Int,
                      val list: List<CollectData>
                      )
