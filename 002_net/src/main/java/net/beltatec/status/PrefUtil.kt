package net.beltatec.status

import android.content.Context

/** The app's own settings (server env cache and the like) in shared preferences. */
object PrefUtil {
    private const val PREF_NAME = "app_settings"

    private fun prefs(context: Context) = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(context: Context, key: String, def: String?): String? = prefs(context).getString(key, def)

    @JvmStatic
    fun putString(context: Context, key: String, value: String?) = prefs(context).edit().putString(key, value).apply()

    @JvmStatic
    fun getLong(context: Context, key: String, def: Long): Long = prefs(context).getLong(key, def)

    @JvmStatic
    fun putLong(context: Context, key: String, value: Long) = prefs(context).edit().putLong(key, value).apply()
}
