/*
 * Keeps a search history in a SQLite table of unique names, read back in insertion order.
 */
package com.mivavel.home.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** Search history, oldest first, in the app's database. */
class RecordsDao(context: Context) {
    private val helper = object : SQLiteOpenHelper(context, "neike.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) =
            db.execSQL("CREATE TABLE records (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL UNIQUE)")

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    /**
     * Runs a query and reads column 0 of each row into a list sized by the cursor count. use
     * closes the cursor afterwards.
     */
    private fun names(sql: String, vararg args: String): List<String> =
        helper.readableDatabase.rawQuery(sql, arrayOf(*args)).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }

    fun getRecordsList() = names("SELECT name FROM records ORDER BY id")

    /**
     * A null record is never queried and counts as absent.
     */
    fun isHasRecord(record: String?) = record != null && names("SELECT name FROM records WHERE name = ?", record).isNotEmpty()

    fun addRecords(record: String?) {
        record ?: return
        helper.writableDatabase.run {
            // Deleting before inserting gives a repeated name a fresh id. The name then moves to
            // the end of the ORDER BY id list instead of hitting the UNIQUE constraint.
            delete("records", "name = ?", arrayOf(record))
            insert("records", null, ContentValues().apply { put("name", record) })
        }
    }

    /**
     * keyword is wrapped as %keyword% for a substring match. A % or _ inside keyword also acts as
     * a wildcard.
     */
    fun querySimlarRecord(keyword: String) = names("SELECT name FROM records WHERE name LIKE ? ORDER BY id", "%$keyword%")

    fun deleteAllRecords() {
        helper.writableDatabase.delete("records", null, null)
    }
}
