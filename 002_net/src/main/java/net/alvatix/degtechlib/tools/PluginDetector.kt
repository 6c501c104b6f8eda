/*
 * Decides from an APK file's zip contents whether it is an Xposed module.
 */
package net.alvatix.degtechlib.tools

import java.util.zip.ZipFile

/** Plugins are Xposed modules: APKs that carry the module entry list assets/xposed_init. */
object PluginDetector {
    fun isPlugin(apkPath: String?): Boolean {
        return try {
            ZipFile(apkPath).use { it.getEntry("assets/xposed_init") != null }
        } catch (e: Exception) {
            false
        }
    }
}
