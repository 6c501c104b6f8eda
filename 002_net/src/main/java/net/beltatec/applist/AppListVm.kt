/*
 * Rebuilds both lists in one pass over VirtualCore and publishes them to BehaviorSubjects, so a
 * subscriber gets the latest lists at once and every rebuild after. Built-in plugins come first,
 * one row per BUILTIN_PLUGIN_LIST entry. They all share the main plugin package and are told apart
 * by processSuffix. Each other installed package then becomes either one plugin row or one clone
 * row per user.
 */
package net.beltatec.applist

import android.content.ComponentName
import com.lody.virtual.client.core.VirtualCore
import io.reactivex.subjects.BehaviorSubject
import net.alvatix.degtechlib.plugin.PluginConstantsKt
import net.alvatix.degtechlib.tools.PluginDetector
import net.beltatec.App
import net.beltatec.R
import net.beltatec.models.AppItem
import net.beltatec.models.LocalAppItem

/**
 * The clones (one row per package and user) and the plugins (built-in, then installed), rebuilt
 * from the virtual engine.
 */
object AppListVm {
    val appList: BehaviorSubject<ArrayList<AppItem>> = BehaviorSubject.create()
    val pluginList: BehaviorSubject<ArrayList<AppItem>> = BehaviorSubject.create()

    /**
     * The first use of the object fills both subjects, so subscribers always find a value.
     */
    init {
        reloadApplist()
    }

    fun dataChanged2() = reloadApplist()

    /**
     * Synchronized so two rebuilds cannot interleave; each builds fresh lists and emits them
     * whole.
     */
    @Synchronized
    fun reloadApplist() {
        val context = App.context
        val pkg = PluginConstantsKt.PLUGIN_PACKAEG
        val mainPlugin = VirtualCore.get().getInstalledAppInfo(pkg, 0)
        val names = context.resources.getStringArray(R.array.builtin_plugin_names)
        val plugins = ArrayList<AppItem>()
        PluginConstantsKt.getBUILTIN_PLUGIN_LIST().forEachIndexed { i, id ->
            plugins.add(LocalAppItem().apply {
                packageName = pkg
                processSuffix = id
                // The names array must be at least as long as the built-in list; entries are
                // matched by index.
                label = names[i]
                // For plugin id x under package P the component is P.x.MainActivity.
                launcherComponent = ComponentName(pkg, "$pkg.$id.MainActivity")
                // When the engine has no main plugin, the built-in rows still appear, with a null
                // packageInfo.
                packageInfo = mainPlugin?.getPackageInfo(0)
            })
        }
        val apps = ArrayList<AppItem>()
        for (info in VirtualCore.get().getInstalledApps(0)) {
            // The main plugin package already shows through the built-in rows, so it gets no row
            // of its own here.
            if (info.packageName == pkg) continue
            // A plugin gets a single row, with the package info for user 0, however many users
            // have it.
            if (isPlugin(info.apkPath)) {
                plugins.add(LocalAppItem(context, info).apply { packageInfo = info.getPackageInfo(0) })
                continue
            }
            for (user in info.installedUsers) {
                apps.add(LocalAppItem(context, info).apply {
                    userId = user
                    packageInfo = info.getPackageInfo(user)
                })
            }
        }
        // apps is emitted before plugins, so a subscriber to both can briefly see new apps beside
        // old plugins.
        appList.onNext(apps)
        pluginList.onNext(plugins)
    }

    fun deleteApp(pkg: LocalAppItem) {
        // Removes only this row's user; other clones of the package stay.
        VirtualCore.get().uninstallPackageAsUser(pkg.packageName, pkg.userId)
    }

    fun isPlugin(path: String?) = PluginDetector.isPlugin(path)
}
