/*
 * Callback interface with a single no-argument method for an add-picture click.
 */
package com.mivavel.common.listener

interface OnAddPicClickListener {
    fun onAddPicClick()
}
