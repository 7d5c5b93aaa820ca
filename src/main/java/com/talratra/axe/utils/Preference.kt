/*
 * Property delegate over the SharedPreferences file named axe; the default's type picks the Int or
 * String accessor, and writes go out with apply.
 */
package com.talratra.axe.utils

import android.content.Context
import android.content.SharedPreferences
import com.talratra.axe.base.BaseApplication
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property stored in the app's SharedPreferences under name; String and Int values.
 */
class Preference<T>(private val name: String, private val default: T) : ReadWriteProperty<Any?, T> {
    companion object {
        /**
         * Looked up on every access, so BaseApplication.context must be set first.
         */
        private val prefs: SharedPreferences
            get() = BaseApplication.context.getSharedPreferences("axe", Context.MODE_PRIVATE)

        fun clearPreference() {
            // Removes every key in the file, not only this delegate's.
            prefs.edit().clear().apply()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
        is Int -> prefs.getInt(name, default)
        else -> prefs.getString(name, default as String)
    } as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Chosen by the value's type; a value that is neither Int nor String fails the String
        // cast.
        when (value) {
            is Int -> prefs.edit().putInt(name, value).apply()
            else -> prefs.edit().putString(name, value as String).apply()
        }
    }
}
