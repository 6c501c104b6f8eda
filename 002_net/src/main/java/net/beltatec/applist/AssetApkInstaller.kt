/*
 * Copies APKs bundled in assets to files and installs them either silently into the VirtualCore
 * environment or onto the real device through ApkInstaller. Whether an install is needed is
 * decided by comparing the installed package with a side file named "<asset>.version".
 * installSupportPack handles the 64-bit support package on the real device by launching it or
 * prompting for its install, while installMainPlugin installs the feature plugin into the virtual
 * environment. The shared flag hasTryOpen64BitPlugin limits how often installSupportPack launches
 * the support package.
 */
package net.beltatec.applist

import android.app.AlertDialog
import android.app.ActivityManager
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import com.lody.virtual.client.core.VirtualCore
import com.lody.virtual.remote.InstallOptions
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import net.alvatix.degtechlib.tools.models.showPlugins
import net.alvatix.degtechlib.util.ApkInstaller
import net.alvatix.degtechlib.util.Logger
import net.alvatix.degtechlib.util.Md5Util
import net.alvatix.degtechlib.util.runOnUiThread
import net.beltatec.App
import net.beltatec.R
import net.beltatec.api.Apis
import org.apache.commons.io.IOUtils

/**
 * 把assest里的apk安装到真机或虚拟环境
 */
object AssetApkInstaller {
    /**
     * 是否已经尝试打开64位支持包
     * （避免启动主app时反复尝试打开支持包）
     */
    var hasTryOpen64BitPlugin = false

    /**
     * Only the virtual environment is queried; any exception, including a missing package, yields
     * 0, so 0 also means not installed.
     */
    fun getInstalledVer(context: Context, packageName: String): Int {
        return try {
            VirtualCore.get().getInstalledAppInfo(packageName, 0).getPackageInfo(0).versionCode
        } catch (e: Exception) {
            0
        }
    }

    /**
     * @param toVapp True: 安装到虚拟环境
     */
    fun installAppFromFile(context: Context, file: File, toVapp: Boolean) {
        if (toVapp) {
            //安静安装，不弹出对话框
            val result = VirtualCore.get().installPackageSync(
                    file.absolutePath,
                    InstallOptions.makeOptions(false, InstallOptions.UpdateStrategy.FORCE_UPDATE)
            )
            // A failed virtual install triggers a launch of the 64-bit support package; the app
            // list is reloaded whether or not the install succeeded.
            if (!result.isSuccess) {
                tryOpen64BitPlugin(context)
            }
            AppListVm.reloadApplist()
        } else {
            // The context is passed as an Activity only when it is one, otherwise null.
            val installer = ApkInstaller(context as? Activity, file.absolutePath, 100)
            installer.install()
        }
    }

    fun dumpAssetToFile(context: Context, assetName: String, file: File) {
        // Anything already at the path is removed first; if deletion fails, the exception stops
        // the copy before the file is opened. Both streams are closed by use even when the copy
        // throws.
        if (file.exists() && !file.delete()) {
            throw RuntimeException("failed to delete $file")
        }
        context.assets.open(assetName)
                .use { assetStream ->
                    FileOutputStream(file).use { fileOutputStream ->
                        IOUtils.copy(assetStream, fileOutputStream)
                    }
                }
    }

    /**
     * @param toVapp True: 安装到虚拟环境
     */
    fun installAppFromAsset(context: Context, assetName: String, toVapp: Boolean) {
        // The path returned for the asset name is used as the target file, and dumpAssetToFile
        // clears anything already there before writing.
        val file = context.getExternalFilesDir(assetName)
        dumpAssetToFile(context, assetName, file)
        installAppFromFile(context, file, toVapp)
    }

    fun isSupportPackInstalled(context: Context): Boolean {
        // Devices without 64-bit ABIs, or where showPlugins returns false for the server's plugin
        // info, count as installed, so no prompt is shown.
        return if (Build.SUPPORTED_64_BIT_ABIS.isEmpty() ||
                !showPlugins(App.context, Apis.serverConfig?.pluginShowInfo)) {
            true
        } else isInstalled(context, "net.beltatec.arm64", "app-arm64-plugin.apk", false)
    }

    fun isInstalled(context: Context, packageName: String, assetName: String, toVapp: Boolean): Boolean {
        return try {
            val packageInfo = if (toVapp) {//虚拟
                VirtualCore.get().getInstalledAppInfo(packageName, 0)?.getPackageInfo(0)
            } else {//非虚拟
                // The unhooked package manager reports packages on the real device rather than
                // inside the virtual environment.
                VirtualCore.get().unHookPackageManager.getPackageInfo(packageName, 0)
            }
            val installedVer = packageInfo?.versionCode ?: 0
            //读取assets/<assetName>.version
            //第1行：版本号；长度为32的行：md5
            //已安装版本不低于该版本号则返回true
            //否则比较md5，一致则返回true，否则false
            val dev = context.assets.open("$assetName.version").use { IOUtils.readLines(it, "utf-8") }
            val devVer = dev.firstOrNull()?.toInt() ?: 0
            // Example: a version file starting with "12" passes when versionCode is 15; with 10 it
            // falls through to the md5 check. A missing package gives 0, so it passes only if the
            // file's version is 0 or less.
            if (devVer <= installedVer) return true
            // The last line that is 32 characters long after trimming is taken as the expected md5
            // and compared as a plain string with Md5Util's hash of the installed APK.
            val devMd5 = dev.lastOrNull { it.trim().length == 32 }
            val installedMd5 = packageInfo?.applicationInfo?.sourceDir
                    ?.let { if (it.isNotBlank()) Md5Util.fileMd5(File(it)) else null }
            return devMd5 == installedMd5
        } catch (e: Exception) {
            false
        }
    }

    fun tryOpen64BitPlugin(context: Context) {
        try {
            // NEW_TASK is added because the context need not be an Activity. The flag is set only
            // if startActivity returns without throwing.
            context.startActivity(context.packageManager.getLaunchIntentForPackage("net.beltatec.arm64")
                    ?.apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
            Logger.getInstance().d("error", "start net.beltatec.arm64 success")
            hasTryOpen64BitPlugin = true
        } catch (e: Exception) {
            Logger.getInstance().d("error", "failed to open net.beltatec.arm64")
        }
    }

    fun isAppAlive(context: Context, packageName: String?): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfos = activityManager.runningAppProcesses
        for (i in processInfos.indices) {
            if (processInfos[i].processName == packageName) {
                return true
            }
        }
        return false
    }

    fun installSupportPack(context: Context): Observable<Boolean> {
        return if (isSupportPackInstalled(context)) {
            // On the first check after install, the package is launched and true is delayed 1500
            // ms; later checks emit true at once.
            if (hasTryOpen64BitPlugin) {
                Observable.just(true)
            } else {
                tryOpen64BitPlugin(context)
                Observable.just(true).delay(1500, TimeUnit.MILLISECONDS)
            }
        } else {
            // The flag is reset so the package gets launched again once installed. False is
            // emitted immediately, without waiting for the dialog, whose positive button installs
            // onto the real device.
            hasTryOpen64BitPlugin = false
            runOnUiThread {
                val builder = AlertDialog.Builder(context)
                        .setCancelable(false)
                        .setMessage("需要安装64位支持包")
                        .setPositiveButton("安装") { di: DialogInterface, _: Int ->
                            di.dismiss()
                            installAppFromAsset(context, "app-arm64-plugin.apk", false)
                        }
                        .setNegativeButton("取消", null)
                builder.setView(R.layout.install_64bit_dialog)
                builder.show()
            }
            Observable.just(false)
        }
    }

    /**
     * 检查功能扩展插件是否已安装到虚拟环境
     */
    fun isMainPluginInstalled(context: Context): Boolean {
        return isInstalled(context, "net.beltatec.plugin", "plugin.apk", true)
    }

    /**
     * 启动独立插件前检查，如果未安装则安装到虚拟环境
     */
    fun installMainPlugin(context: Context) {
        // Returns early when the installed plugin matches by version or md5; otherwise the asset
        // is force-installed into the virtual environment.
        if (isMainPluginInstalled(context)) return
        installAppFromAsset(context, "plugin.apk", true)
    }
}
