/*
 * Describes one child column; id, name and parent_id are fixed, while cover, content, URLs, counts
 * and is_collect can be reassigned.
 */
package com.talratra.axe.enity

import com.contrarywind.interfaces.IPickerViewData
import java.io.Serializable

data class ColumnChild(
    val id: Int,
    val name: String,
    val parent_id: Int,
    var is_collect: Int,
    var cover: String,
    var cover_url: String,
    var post_content: String,
    var share_url: String,
    var group_collect_count: Int,
    var content_count: Int,
    var collect_count: Int
) : IPickerViewData, Serializable {
    /**
     * Picker wheels label this entry by its name alone.
     */
    override fun getPickerViewText(): String {
        return name
    }
}
