/*
 * Defines the key-value operations the rest of the code uses for stored settings.
 */
package net.alvatix.degtechlib.util

/** A named key-value store. */
interface IPackagesConfiguer {
    fun getString(key: String, def: String?): String?
    fun putString(key: String, value: String?)
    fun put(key: String, value: Any?)
    fun getLong(key: String, def: Long): Long
    fun getInt(key: String, def: Int): Int
    fun remove(key: String)
}
