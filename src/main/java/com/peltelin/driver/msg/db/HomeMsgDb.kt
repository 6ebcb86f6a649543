/*
 * A SQLite store of messages in one table, home_msg, in home_msg.db at version 1. insert writes a
 * row with the driver uid, the push time and the message as Gson JSON. query reads back the JSON
 * of one uid's rows and turns each row into a HomeMsg.
 */
package com.peltelin.driver.msg.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson

/** The driver's received messages: one row a message (its driver, push time and the message as JSON). */
class HomeMsgDb(val context: Context) : SQLiteOpenHelper(context, "home_msg.db", null, 1) {

    private val gson = Gson()

    override fun onCreate(db: SQLiteDatabase) {
        // The AUTOINCREMENT id follows insert order, and query sorts by it, so newest means last
        // inserted, not latest push_time.
        db.execSQL("CREATE TABLE home_msg (id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, push_time INTEGER, json TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun insert(msg: HomeMsg) {
        writableDatabase.insert("home_msg", null, ContentValues().apply {
            // A null uid is stored as an empty string, the same value query looks up for a null
            // uid.
            put("uid", msg.mUid ?: "")
            put("push_time", msg.mPushTimeInSeconds)
            put("json", gson.toJson(msg))
        })
    }

    /** The driver's messages, newest first. */
    fun query(uid: String?): List<HomeMsg> =
        readableDatabase.rawQuery("SELECT json FROM home_msg WHERE uid = ? ORDER BY id DESC", arrayOf(uid ?: "")).use {
            val list = ArrayList<HomeMsg>()
            while (it.moveToNext()) {
                // Only the json column is read back; uid is used only in the WHERE clause.
                list.add(gson.fromJson(it.getString(0), HomeMsg::class.java))
            }
            list
        }
}
