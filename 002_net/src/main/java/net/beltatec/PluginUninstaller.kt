/*
 * Removes a plugin from VirtualCore, and through PluginUninstallCallback rebuilds the lists in
 * AppListVm once removal reports success.
 */
package net.beltatec

import android.content.Context
import com.lody.virtual.client.core.VirtualCore
import net.alvatix.degtechlib.util.ToastHelper
import net.beltatec.applist.AppListVm
import net.beltatec.models.LocalAppItem

/** Removes an installed plugin from the engine; [callback] runs once it is gone. */
object PluginUninstaller {
    @JvmStatic
    fun uninstall(context: Context, pkg: LocalAppItem, callback: () -> Unit) {
        // On a false result the callback is skipped and only a failure toast shows, so the lists
        // stay as they were.
        if (VirtualCore.get().uninstallPackage(pkg.packageName)) callback() else ToastHelper.showShort(context, "移除失败")
    }
}

/** Reloads the lists after a plugin was removed. */
object PluginUninstallCallback : () -> Unit {
    override fun invoke() = AppListVm.dataChanged2()
}
