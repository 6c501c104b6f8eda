/*
 * Builds lists of apps to display from the device's installed packages and from APK files found
 * under external storage, and publishes them through LiveData. reloadAppList starts one background
 * thread. That thread first walks the installed packages, filling the all, system and normal lists
 * with throttled partial updates and then final posts. It then calls scanAppListInDir, which runs
 * parseFile on each file. In both passes type 2 keeps plugins and type 1 keeps non-plugins; with
 * any other value the installed-package pass keeps nothing. The loading flag stops a reload from
 * starting while one is still running.
 */
package net.beltatec.install

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.lody.virtual.GmsSupport
import com.lody.virtual.client.core.VirtualCore
import net.alvatix.degtechlib.tools.PluginDetector
import net.beltatec.applist.AppListVm
import net.beltatec.models.AppDisplayInfo
import net.beltatec.status.DirWalker
import java.io.File
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class SysAppListVm : ViewModel() {
    val allAppList = MutableLiveData<List<AppDisplayInfo>>()
    val normalAppList = MutableLiveData<List<AppDisplayInfo>>()
    val systemAppList = MutableLiveData<List<AppDisplayInfo>>()
    /**
     * Recomputed whenever allAppList changes, keeping entries that AppListVm.isPlugin accepts for
     * their apkPath.
     */
    val pluginList: LiveData<List<AppDisplayInfo>> = Transformations.map(
        allAppList
    ) { input ->
        input.filter { AppListVm.isPlugin(it.apkPath) }
    }
    val appListInSdcard = MutableLiveData<List<AppDisplayInfo>>()
    /**
     * True from the start of a reload until its thread finishes, even when that thread fails.
     */
    private val loading = AtomicBoolean(false)


    // Posts a copy of the list, at most every 500 ms unless it is the last update
    private fun notifyThrottled(
        liveData: MutableLiveData<List<AppDisplayInfo>>,
        list: ArrayList<AppDisplayInfo>,
        isLast: Boolean,
        lastNotifyTime: AtomicLong
    ) {
        // Example: if the last post was at 1000 ms and now is 1300 ms, 300 < 500 so the update is
        // skipped, unless isLast forces it through.
        if (SystemClock.elapsedRealtime() - lastNotifyTime.get() < 500 && !isLast) return
        lastNotifyTime.set(SystemClock.elapsedRealtime())
        // The list is copied because the caller keeps adding to it after the post.
        liveData.postValue(ArrayList(list))
    }

    private fun isSystemApplication(info: PackageInfo): Boolean {
        // Kotlin parses this as (flags and FLAG_SYSTEM) != 0; packages GmsSupport reports as
        // Google apps or services count as non-system even with the flag set.
        return info.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0 && !GmsSupport.isGoogleAppOrService(
            info.packageName
        )
    }

    private fun scanAppListInDir(context: Context, type: Int) {
        // The lambda returns an item to keep or null to drop it, starting from the external
        // storage root.
        val walker = DirWalker<AppDisplayInfo>(Environment.getExternalStorageDirectory(), { it: File ->
            val info = parseFile(context, it)
            val isPlugin = info != null && PluginDetector.isPlugin(info.apkPath)
            // When parseFile returns null, isPlugin is false, so type 1 still yields null.
            if ((type == 2 && isPlugin) || (type == 1 && !isPlugin)) info else null
        }, 4)
        walker.startWalk()
        // Runs after the walk, replacing the sdcard list with a copy of what the walker collected.
        appListInSdcard.postValue(ArrayList<AppDisplayInfo>(walker.dataList))
    }

    fun parseFile(context: Context, apkFile: File): AppDisplayInfo? {
        val name = apkFile.name
        // The extension check ignores case, so ".APK" also passes.
        if (!name.lowercase(Locale.getDefault()).endsWith(".apk")) return null
        try {
            val hostPkg = VirtualCore.get().hostPkg
            val pm = context.packageManager
            // The !! throws when the archive cannot be parsed; the catch below turns that into
            // null.
            val pkgInfo = context.packageManager.getPackageArchiveInfo(apkFile.absolutePath, 0)!!
            // Setting both paths lets loadIcon and loadLabel read resources from the archive file.
            pkgInfo.applicationInfo.sourceDir = apkFile.absolutePath
            pkgInfo.applicationInfo.publicSourceDir = apkFile.absolutePath
            if (hostPkg == pkgInfo.packageName) return null
            if (isSystemApplication(pkgInfo)) return null
            val appInfo = pkgInfo.applicationInfo
            val apkPath = appInfo.publicSourceDir
                ?: appInfo.sourceDir ?: return null
            val appItem = AppDisplayInfo()
            appItem.packageName = pkgInfo.packageName
            appItem.launched = true
            appItem.apkPath = apkPath
            appItem.icon = appInfo.loadIcon(pm)
            appItem.label = appInfo.loadLabel(pm)
            appItem.versionName = pkgInfo.versionName
            val installedAppInfo = VirtualCore.get().getInstalledAppInfo(
                pkgInfo.packageName, 0
            )
            if (installedAppInfo != null) {
                // Stores how many virtual users have this package installed, not a user id.
                appItem.userId = installedAppInfo.installedUsers.size
            }
            return appItem
        } catch (e: Throwable) {
            // ignore
        }
        return null
    }

    fun reloadAppList(context: Context, type: Int) {
        val runnable = Runnable {
            // One timer each for allAppList (0), systemAppList (1) and normalAppList (2). Starting
            // at 0 lets the first kept item post at once.
            val lastNotifyTimes = arrayOf(
                AtomicLong(0L),
                AtomicLong(0L),
                AtomicLong(0L)
            )
            val installedPackages =
                context.packageManager.getInstalledPackages(0)
            val pm = context.packageManager
            val appItemList: ArrayList<AppDisplayInfo> = ArrayList(
                installedPackages.size
            )
            val normalList: ArrayList<AppDisplayInfo> = ArrayList()
            val systemList: ArrayList<AppDisplayInfo> = ArrayList()
            val black = Arrays.asList(
                VirtualCore.get().hostPkg,
                context.packageName,
                "me.weishu.exp",
                "io.va.exposed",
                "com.svm.proteinbox_multi",
                "de.robv.android.xposed.installer"
            )
            for (i in installedPackages.indices) {
                val info = installedPackages[i]

                //过滤安卓系统应用
                if (info.packageName.startsWith("com.android")) {
                    continue
                }

                //过滤黑名单 的插件宿主
                if (black.contains(info.packageName)) {
                    continue
                }
                val appInfo = info.applicationInfo
                val apkPath = appInfo.publicSourceDir ?: appInfo.sourceDir
                if (apkPath == null) continue
                val appItem = AppDisplayInfo()
                appItem.packageName = info.packageName
                appItem.launched = true
                appItem.apkPath = apkPath
                appItem.icon = appInfo.loadIcon(pm)
                appItem.label = appInfo.loadLabel(pm)
                appItem.versionName = info.versionName
                val installedAppInfo = VirtualCore.get().getInstalledAppInfo(
                    info.packageName, 0
                )
                if (installedAppInfo != null) {
                    appItem.userId = installedAppInfo.installedUsers.size
                }
                val isPlugin = PluginDetector.isPlugin(appItem.apkPath)
                // Example: with type 2, a non-plugin fails the first test and a plugin fails the
                // second, so only plugins reach the lists.
                if (!(type == 2 && isPlugin) && !(type == 1 && !isPlugin)) {
                    continue
                }
                appItemList.add(appItem)
                if (isSystemApplication(info)) {
                    systemList.add(appItem)
                } else {
                    normalList.add(appItem)
                }
                // This is true only at the final index; if that package was skipped above, no
                // forced update happens here.
                val isLast = i >= installedPackages.size - 1
                notifyThrottled(allAppList, appItemList, isLast, lastNotifyTimes[0])
                notifyThrottled(systemAppList, systemList, isLast, lastNotifyTimes[1])
                notifyThrottled(normalAppList, normalList, isLast, lastNotifyTimes[2])
            }
            // These final posts cover a skipped last item. They hand over the working lists
            // themselves, not copies.
            allAppList.postValue(appItemList)
            systemAppList.postValue(systemList)
            normalAppList.postValue(normalList)
        }
        // Returns at once if a reload is in progress; the new request is dropped, not queued.
        if (loading.get()) {
            return
        }
        loading.set(true)
        Log.e("SysAppListVm>", "start load AppList this:" + this.hashCode())
        Thread {
            try {
                runnable.run()
                // Runs only if the installed-package pass finished without throwing.
                scanAppListInDir(context, type)
            } catch (e: Exception) {
                Log.e("SysAppListVm>", "load failed:", e)
            } finally {
                // Cleared in finally so a failed load still allows the next reload.
                loading.set(false)
                Log.e("SysAppListVm>", "load AppList finish")
            }
        }.start()
    }
}
