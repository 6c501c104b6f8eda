/*
 * Starts the system package installer on a local APK file and reports back to the given activity.
 */
package net.alvatix.degtechlib.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

/**
 * Hands the APK at [path] to the system installer, started for result [requestCode]. From Android 7
 * the file goes through the FileProvider "<package>.fileprovider" of the manifest.
 */
class ApkInstaller(private val activity: Activity?, private val path: String, private val requestCode: Int) {
    fun install() {
        // With no activity the call does nothing.
        val act = activity ?: return
        val file = File(path)
        val uri = if (Build.VERSION.SDK_INT >= 24) FileProvider.getUriForFile(act, act.packageName + ".fileprovider", file) else Uri.fromFile(file)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        act.startActivityForResult(intent, requestCode)
    }
}
