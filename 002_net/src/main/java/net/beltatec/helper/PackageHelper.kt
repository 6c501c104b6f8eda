/*
 * Each call opens the CONFIG_SYS store afresh through the cfg getter and reads or writes one key.
 * The switches are keyed by plugin id, and current_package holds the package being set up.
 */
package net.beltatec.helper

import com.lody.virtual.client.core.VirtualCore
import net.alvatix.degtechlib.plugin.PluginConstantsKt
import net.alvatix.degtechlib.util.MMKVPackagesConfiguer
import net.beltatec.App

/**
 * Plugin on/off switches (by plugin id) and the package being set up, kept in the system config.
 */
object PackageHelper {
    private val cfg get() = MMKVPackagesConfiguer(PluginConstantsKt.CONFIG_SYS, App.context)

    /**
     * A missing key reads as 0, so an id that was never enabled, or was removed, counts as off.
     */
    fun isEnabled(id: String) = cfg.getInt(id, 0) == 1

    fun enable(id: String) {
        cfg.enable(id)
    }

    fun disable(id: String) {
        // Removes the key rather than writing 0; isEnabled treats both the same.
        cfg.remove(id)
    }

    fun setCurrentPackage(pkg: String) {
        cfg.putString("current_package", pkg)
    }

    /** Kills the package in the virtual engine for every user. */
    fun stopPackage(pkg: String) {
        // Does nothing when the engine returns no info or no users for the package.
        VirtualCore.get().getInstalledAppInfo(pkg, 0)?.installedUsers?.forEach { VirtualCore.get().killApp(pkg, it) }
    }
}
