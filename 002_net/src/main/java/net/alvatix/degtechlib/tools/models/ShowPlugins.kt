/*
 * Lets the server hide plugins for listed app version codes.
 */
package net.alvatix.degtechlib.tools.models

import android.content.Context
import com.alibaba.fastjson.JSONObject

/** False when the config's pluginShowInfo.hideVersions lists this app's version code. */
fun showPlugins(context: Context, info: JSONObject?): Boolean {
    val hidden = info?.getJSONArray("hideVersions") ?: return true
    // The match needs numeric entries: for hideVersions [12, 13] and versionCode 13 the result is
    // false, while a string entry "13" would not match.
    return !hidden.contains(context.packageManager.getPackageInfo(context.packageName, 0).versionCode)
}
