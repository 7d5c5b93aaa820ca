/*
 * Shows a short toast with the application context.
 */
package com.talratra.axe.utils

import android.widget.Toast
import com.talratra.axe.base.BaseApplication

object ToastUtils {
    fun warning(msg: String) {
        Toast.makeText(BaseApplication.context, msg, Toast.LENGTH_SHORT).show()
    }
}
