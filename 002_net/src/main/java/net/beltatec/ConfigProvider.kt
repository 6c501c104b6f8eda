/*
 * Serves a key-value store to other processes through call() alone, since the other
 * ContentProvider operations always throw. Each request reads "pkg", "uid" and "value" from the
 * extras Bundle, and "ret" carries any answer back. The method name selects a read, write, clear
 * or delete. Database writes run on a new background thread, so call() returns before they finish.
 * Shared-preference edits are committed asynchronously with apply().
 */
package net.beltatec

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.alibaba.fastjson.JSON
import net.beltatec.applist.AppListVm
import net.beltatec.db.Db
import net.beltatec.db.PrefEntity
import net.beltatec.models.LocalAppItem

class ConfigProvider: ContentProvider() {
    /**
     * The lazy wrapper defers the context lookup until the first read or write, so it only happens
     * after the provider has been attached.
     */
    private val prefsLazy: Lazy<SharedPreferences> = lazy {
        context!!.getSharedPreferences("provider_mmkv", Context.MODE_PRIVATE)
    }
    private val prefs
        get() = prefsLazy.value
    /**
     * Every standard CRUD entry point rejects use, so clients must go through call().
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException("")
    }

    override fun getType(uri: Uri): String? {
        throw UnsupportedOperationException("")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("")
    }

    /**
     * Returning true marks the provider as loaded. Nothing is prepared here; the preferences and
     * database are opened on demand.
     */
    override fun onCreate(): Boolean {
        return true
    }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?,
        selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor? {
        throw UnsupportedOperationException("")
    }

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?
    ): Int {
        throw UnsupportedOperationException("")
    }

    /**
     * Only the bare key "applvapp" answers, so the full key "__plugin__applvapp" arrives here with
     * its prefix already stripped. The list is refreshed first, then sent as two JSON arrays of
     * equal order, with packageNames[i] paired with userIds[i].
     */
    private fun getAppListBundle(key: String): Bundle? {
        if (key != "applvapp") return null
        AppListVm.dataChanged2()
        val appList = AppListVm.appList.value
        val packageNames = appList?.map { (it as LocalAppItem).packageName }
        val userIds = appList?.map { (it as LocalAppItem).userId }
        Log.e("ConfigProvider", "applvapp appList: ${appList?.size}")
        return Bundle().apply {
            putString("ret", JSON.toJSONString(packageNames))
            putString("uids", JSON.toJSONString(userIds))
        }
    }

    /**
     * Unscoped reads come from preferences. Scoped reads return the matching row's content, and a
     * missing row yields a null "ret".
     */
    private fun getValueBundle(key: String?, packageName: String?, uid: Int): Bundle {
        if (!hasPackageAndUid(packageName, uid)) {
            return Bundle().apply {
                val valueFromPrefs = prefs.getString(key, null)
                putString("ret", valueFromPrefs)
            }
        }
        val prefDao = Db.companion.getInstance(App.context).prefDao
        val value = prefDao.selectOne(key!!, packageName!!, uid)
        return Bundle().apply { putString("ret", value?.content) }
    }
    /**
     * A uid of 0 counts as unscoped, and 0 is what an absent "uid" extra produces.
     */
    private fun hasPackageAndUid(packageName: String?, uid: Int): Boolean {
        return !packageName.isNullOrBlank() && uid > 0
    }

    /**
     * For example, the list ["a","b"] is stored under "ret" as the string ["a","b"].
     */
    fun returnWithStringList(list: List<String>): Bundle {
        return Bundle().apply {
            val strList = JSON.toJSONString(list)
            putString("ret", strList)
        }
    }

    /**
     * Each block gets its own thread, so two queued writes may finish in either order. Exceptions
     * are logged and never reach the caller.
     */
    fun exec(block: () -> Unit) {
        Thread {
            try {
                block()
            } catch (t: Exception) {
                Log.e("ConfigProvider", "", t)
            }
        }.start()
    }

    override fun call(method: String, key: String?, extras: Bundle?): Bundle? {
        val packageName = extras?.getString("pkg")
        // Bundle.getInt returns 0 for a missing key, and this also covers the case where extras is
        // null.
        val uid = extras?.getInt("uid") ?: 0
        val value = extras?.getString("value") ?: ""
        Log.e("ConfigProvider", "call $method $key $packageName $uid")


        // Values scoped to a package and uid live in the database, all others in shared preferences
        val prefDao = Db.companion.getInstance(App.context).prefDao
        when (method) {
            "get" -> {
                return if (key?.startsWith("__plugin__") == true) {
                    getAppListBundle(key.substring("__plugin__".length))
                } else {
                    getValueBundle(key, packageName, uid)
                }
            }
            "put" -> {
                // Unscoped writes store the raw "value" extra, not the empty-string default.
                if (!hasPackageAndUid(packageName, uid)) {
                    prefs.edit().putString(key, extras?.getString("value")).apply()
                } else {
                    exec {
                        // This is an upsert: update any existing row, and insert a new one only
                        // when no row changed.
                        val updateCnt = prefDao.update(key!!, packageName!!, uid, value)
                        if (updateCnt == 0) {
                            val pref = PrefEntity().apply {
                                this.content = value
                                this.key = key!!
                                this.uid = uid
                                this.packageName = packageName
                            }
                            prefDao.insert(pref)
                        }
                    }
                }
            }
            "clear" -> {
                // Clearing empties both stores, but only the database part runs in the background.
                prefs.edit().clear().apply()
                exec {
                    prefDao.clear()
                }
            }
            "delete", "remove", "rm", "del" -> {
                if (hasPackageAndUid(packageName, uid)) {
                    // A blank key deletes every row for this package and uid. Otherwise only the
                    // one key is removed.
                    if (key.isNullOrBlank()) exec {
                        prefDao.delete(packageName!!, uid)
                    } else exec {
                        prefDao.delete(key, packageName!!, uid)
                    }
                } else {
                    prefs.edit().remove(key).apply()
                }
            }
            else -> return null
        }
        return null
    }
}
