/*
 * Implements the key-value store interface on SharedPreferences. Writes use apply, so they return
 * before reaching disk, but later reads in the same process already see them. Each value must be
 * read with the getter matching the type it was stored under.
 */
package net.alvatix.degtechlib.util

import android.content.Context
import com.alibaba.fastjson.JSON

/** The store of the given name, kept in SharedPreferences of that name. */
class MMKVPackagesConfiguer(name: String, context: Context) : IPackagesConfiguer {
    /**
     * MODE_PRIVATE keeps the file readable only by this app's uid.
     */
    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun getString(key: String, def: String?): String? = prefs.getString(key, def)

    override fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    /** Long, Int and Boolean keep their type; anything else is stored as its string, null removes. */
    override fun put(key: String, value: Any?) {
        val edit = prefs.edit()
        // Other numeric types such as Double fall through to the string branch.
        when (value) {
            is Long -> edit.putLong(key, value)
            is Int -> edit.putInt(key, value)
            is Boolean -> edit.putBoolean(key, value)
            else -> edit.putString(key, value?.toString())
        }
        edit.apply()
    }

    /**
     * SharedPreferences throws ClassCastException if the key holds another type, for example an
     * Int written by enable.
     */
    override fun getLong(key: String, def: Long) = prefs.getLong(key, def)

    override fun getInt(key: String, def: Int) = prefs.getInt(key, def)

    override fun remove(key: String) = prefs.edit().remove(key).apply()

    /** The JSON string under [key] parsed as [cls], or null when nothing is stored. */
    fun <T> getObjFromJSONString(key: String, cls: Class<T>): T? = getString(key, null)?.let { JSON.parseObject(it, cls) }

    /** Marks the package as chosen in this (plugin's) store: 1 under its name. */
    fun enable(packageName: String) = put(packageName, 1)
}
