/*
 * Installs an app from its host APK path into the engine. An app already cloned is instead
 * installed for one more user.
 */
package net.beltatec.repo

import android.content.Context
import com.lody.virtual.client.core.VirtualCore
import com.lody.virtual.remote.InstallOptions
import net.beltatec.models.AppDisplayInfo

/** Clones host apps into the virtual engine. */
class AppRepository(context: Context?) {
    /** A new package is installed for user 0; a cloned one gets one more user. */
    fun addVirtualApp(info: AppDisplayInfo) {
        val core = VirtualCore.get()
        val installed = core.getInstalledAppInfo(info.packageName, 0)
        // A package with no installed info is installed synchronously with FORCE_UPDATE.
        if (installed == null) {
            core.installPackageSync(info.apkPath, InstallOptions.makeOptions(false, InstallOptions.UpdateStrategy.FORCE_UPDATE))
        } else {
            // The new user is one past the last entry in installedUsers: with users [0, 2] that is
            // 3. An empty users list would make last() throw.
            core.installPackageAsUser(installed.installedUsers.last() + 1, info.packageName)
        }
    }
}
