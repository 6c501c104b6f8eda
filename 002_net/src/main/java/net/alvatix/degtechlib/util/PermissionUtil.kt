/*
 * Asks one activity for phone-state, storage and coarse-location permissions through
 * EasyPermissions and records the outcome. requirePermission either finds all of them held or
 * requests them with code 124. The activity must forward its onRequestPermissionsResult here so
 * EasyPermissions can call the granted and denied callbacks. Grants accumulate in acquiredList,
 * and permissionGet becomes true once every required permission is in that set. Any denial sets it
 * to false and shows a dialog that cannot be cancelled and leads to settings.
 */
package net.alvatix.degtechlib.util

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class PermissionUtil(
    private val activity: Activity,
    private val onPermGet: () -> Unit
) : EasyPermissions.PermissionCallbacks {
    private val logTag = "permutil"
    //所需权限列表
    val requiredPermissionList = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    )
    //该项用来指示是否已获取全部所需权限
    var permissionGet: Boolean? = null
    //获取的权限列表
    var acquiredList = hashSetOf<String>()
    //权限回调
    override fun onPermissionsGranted(requestCode: Int, list: List<String>) {
        //申请权限成功
        Logger.instance.d(logTag, "onPermissionsGranted $list")
        acquiredList.addAll(list)
        permissionGet = requiredPermissionList.all {
            acquiredList.contains(it)
        }
        // onPermGet runs on every grant callback, even when permissionGet is still false, so
        // callers should check the flag.
        onPermGet()
    }
    //显示对话框提示用户开启权限
    fun showSettingsDialog(c: Context, title: String, msg:String) {
        val builder = AlertDialog.Builder(c)
        builder.setTitle(title)
            .setMessage(msg)
            .setPositiveButton("去设置", GoSettingsListener(c))
            .setCancelable(false).show()
    }

    override fun onPermissionsDenied(requestCode: Int, list: List<String>) {
        //缺少权限，在设置中打开权限
        Logger.instance.d(logTag, "onPermissionsDenied $list")
        // Denied permissions leave the accumulated set, so a later grant callback recomputes
        // permissionGet against what is currently held.
        permissionGet = false
        acquiredList.removeAll(list)
        showSettingsDialog(
            activity, "提示",
            "请在设置中允许'定位','存储(SD卡)','获取手机信息(识别码)'权限, 才能正常使用"
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults:IntArray) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * EasyPermissions calls this method again once every permission requested with code 124 is
     * granted, so the number must match the request code below.
     */
    @AfterPermissionGranted(124)
    fun requirePermission() {
        if (EasyPermissions.hasPermissions(activity, *requiredPermissionList)) {
            //已拥有全部权限
            Logger.instance.d(logTag, "Already Allow Permission")
            // This path sets the flag but does not call onPermGet.
            permissionGet = true
        } else {
            Logger.instance.d(logTag, "Ask Permission")
            EasyPermissions.requestPermissions(
                activity, "请在设置中允许'定位','存储(SD卡)','获取手机信息(识别码)'权限, "
                        + "才能正常使用", 124, *requiredPermissionList
            )
        }
    }
}
