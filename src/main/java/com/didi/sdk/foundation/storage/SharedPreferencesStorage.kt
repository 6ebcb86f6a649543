/*
 * Keeps string values in a private SharedPreferences file named by the caller. Writes go through
 * apply, and commit is offered separately to block until a write is done.
 */
package com.didi.sdk.foundation.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * KVStorage on the SharedPreferences file of the given name.
 */
class SharedPreferencesStorage(name: String, context: Context) : KVStorage {

    private val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * apply updates memory at once and writes to disk in the background. A null value removes the
     * key.
     */
    override fun put(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    override fun get(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    override fun clear() {
        preferences.edit().clear().apply()
    }

    override fun commit(callback: KVStorage.Callback?) {
        // Commits an empty edit on the calling thread and passes its boolean result to the
        // callback, if there is one.
        val result = preferences.edit().commit()
        callback?.done(result)
    }
}
