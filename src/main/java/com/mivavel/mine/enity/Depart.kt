/*
 * Department entry for a picker; its name is the text the picker shows.
 */
package com.mivavel.mine.enity

import com.contrarywind.interfaces.IPickerViewData

data class Depart(
        val id: Int,
        val name: String,
        val children: List<Child>? = null
) : IPickerViewData {
    override fun getPickerViewText(): String {
        return name
    }

}
