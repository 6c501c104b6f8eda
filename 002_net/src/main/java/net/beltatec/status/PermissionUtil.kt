/*
 * Asks for three runtime permissions through EasyPermissions for one activity and keeps track of
 * which ones have been granted. The host calls `requirePermission` and forwards its permission
 * result to this object. EasyPermissions then reports the grants and denials back here. Grants
 * update the tracked set and call `onPermGet`. Any denial shows a dialog that cannot be dismissed
 * and leads to the app settings.
 */
package net.beltatec.status

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import net.alvatix.degtechlib.util.Logger
import net.alvatix.degtechlib.util.PermissionSettings
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class PermissionUtil(private val activity: Activity,
                     private val onPermGet:() -> Unit) : EasyPermissions.PermissionCallbacks {

    private val TAG = "permutil"

    val requiredPermissionList = arrayOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Filled only from grant callbacks, so the branch where all permissions are already held
     * leaves it empty.
     */
    var accquiredList = HashSet<String>()

    /**
     * Stays null until the first check or callback. It becomes true once all three permissions are
     * held and false after any denial.
     */
    var permissionGet: Boolean? = null

    override fun onPermissionsGranted(requestCode: Int, list: MutableList<String>) {
        Logger.get().log(TAG,"onPermissionsGranted $list")
        accquiredList.addAll(list)

        // For example, if phone state was granted in an earlier callback and the other two are
        // granted now, the set holds all three and the value becomes true.
        permissionGet = requiredPermissionList.all { accquiredList.contains(it) }

        // Runs after every grant callback, even when `permissionGet` is false.
        onPermGet()
    }

    override fun onPermissionsDenied(requestCode: Int, list: MutableList<String>) {
        Logger.get().log(TAG,"onPermissionsDenied $list")
        permissionGet = false

        accquiredList.removeAll(list)
        alertAndGotoPermissionAndFinish(activity, "提示", "请在设置中允许'定位','存储(SD卡)','获取手机信息(识别码)'权限, 才能正常使用")
    }

    fun alertAndGotoPermissionAndFinish(c: Context, title: String, msg: String){
        val builder = AlertDialog.Builder(c).apply {
            setTitle(title)
            setMessage(msg)
            // The click handler casts `c` to Activity, so `c` must be an Activity.
            setPositiveButton("去设置") { _, _ ->
                PermissionSettings.openSettings(c as Activity)
            }
            // Back presses and outside touches cannot close the dialog, so the only way out is the
            // settings button.
            setCancelable(false)
        }
        builder.show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // EasyPermissions passes the result on to the granted and denied callbacks above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Once every permission for this request code is granted, EasyPermissions calls this method
     * again, and it then takes the already-allowed branch. That branch sets the flag but does not
     * call `onPermGet`.
     */
    @AfterPermissionGranted(PermissionConstants.PERMISSION_REQUEST_CODE)
    fun requirePermission() {
        if (EasyPermissions.hasPermissions(activity, *requiredPermissionList)) {
            Logger.get().log(TAG, "Already Allow Permission")
            permissionGet = true
        } else {
            Logger.get().log(TAG, "Ask Permission")
            EasyPermissions.requestPermissions(this.activity, "请在设置中允许'定位','存储(SD卡)','获取手机信息(识别码)'权限, 才能正常使用",
                    PermissionConstants.PERMISSION_REQUEST_CODE, *requiredPermissionList)
        }
    }
}
