/*
 * Callback for a long press, given the view holder, its adapter position and the pressed view.
 */
package com.mivavel.common.listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface OnItemLongClickListener {
    fun onItemLongClick(holder: RecyclerView.ViewHolder, position: Int, v: View)
}
