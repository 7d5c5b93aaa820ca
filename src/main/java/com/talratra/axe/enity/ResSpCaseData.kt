/*
 * Pairs a reassignable count with a list of SpCaseData entries.
 */
package com.talratra.axe.enity

data class ResSpCaseData (var count: Int ,var list: List<SpCaseData>)
