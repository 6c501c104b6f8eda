/*
 * Runs a runtime-permission request in its own activity and reports the outcome to the caller
 * through the activity result. go() packs the permission list and a tip message into the intent.
 * Each onStart checks which permissions are missing and finishes at once with RESULT_OK if none
 * are; otherwise it asks the system. The callback finishes with RESULT_OK when every result is
 * granted, or shows a non-cancelable dialog leading to settings. Coming back from settings
 * triggers onStart again, which repeats the check.
 */
package net.alvatix.degtechlib.base

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.core.app.ActivityCompat
import net.alvatix.degtechlib.R
import net.alvatix.degtechlib.util.PermissionSettings

/**
 *请求权限时使用该Activity处理
 * 启动
 * PermissionRequestActivity.go(activity, arrayListOf(Manifest.permission.CAMERA), "需要相机权限");
 * 获取权限状态和返回结果
 *
 *  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
 *          super.onActivityResult(requestCode, resultCode, data)
 *          if (requestCode == 1) {
 *              if (resultCode == RESULT_OK) {
 *                  //获取到相机权限
 *              }
 *          }
 *  }
 *
 *
 *  Manifest.permission.CAMERA 请求的参数是静态变量String类型的
 */
class PermissionRequestActivity : BaseActivity() {

    companion object {
        private const val PERMISSION_REQ = 1
        private const val EXTRA_PERMISSIONS = "permissions"
        private const val EXTRA_TIP_MESSAGE = "msg"
        val TAG = javaClass.simpleName

        /**
         * reqCode defaults to 1 and is the code the caller matches in onActivityResult. The
         * Iterable is copied into an ArrayList because the intent extra takes one.
         */
        fun go(context: Activity, permissions: Iterable<String>, msg: String, reqCode: Int = PERMISSION_REQ) {
            val intent = Intent(context, PermissionRequestActivity::class.java)
            intent.putStringArrayListExtra(EXTRA_PERMISSIONS, arrayListOf<String>().apply { addAll(permissions) })
            intent.putExtra(EXTRA_TIP_MESSAGE, msg)
            context.startActivityForResult(intent, reqCode)

        }
    }

    /**
     * This is read from the launching intent on first access, so it reflects the extras passed by
     * go().
     */
    val permissions: ArrayList<String> by lazy {
        intent.getStringArrayListExtra(EXTRA_PERMISSIONS)
    }

    /**
     * It is non-null while the settings dialog is shown, and requirePermission uses that to skip a
     * new request.
     */
    var permDialog: Dialog? = null

    /**
     * c is cast to Activity in the button handler, so an Activity must be passed.
     */
    private fun alertAndGotoPermissionAndFinish(c: Context, title: String, msg: String) {
        AlertDialog.Builder(c)
                .setTitle(title)
                .setMessage(msg).setPositiveButton("去设置") { dlg, _ ->
                    PermissionSettings.openSettings(c as Activity)
                    dlg.dismiss()
                    // Clearing this lets the next onStart, after the user returns from settings,
                    // check the permissions again instead of returning early.
                    permDialog = null
                }.setCancelable(false).apply {
                    setOnCancelListener {
                        permDialog = null
                    }
                    permDialog = create()
                    permDialog?.show()
                }


    }

    private fun requirePermission() {
        // This early return prevents a second system prompt from stacking under the settings
        // dialog when onStart runs while it is open.
        if (permDialog != null) {
            Log.e(TAG, "requestPermissions ret")
            return
        }
        Log.e(TAG, "requestPermissions1 $this ${permissions.toTypedArray().contentToString()}", Exception())
        val list = permissions.filter {
            ActivityCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }
        Log.e(TAG, "requestPermissions2 ${list.toTypedArray().contentToString()}")

        // For example, if CAMERA was the only entry and is already granted, list is empty and the
        // caller gets RESULT_OK without any system prompt.
        if (list.isEmpty()) {
            setResult(RESULT_OK)
            finish()
        } else {
            ActivityCompat.requestPermissions(this, permissions.toTypedArray(), PERMISSION_REQ)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.permission_activity)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.e(TAG, "onRequestPermissionsResult ${grantResults.toList()}")
        // all() is true for an empty array, so a callback carrying no results also counts as
        // success.
        val success = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (!success) {
            /***已被拒绝权限，需要手动设置来开启权限  */
            alertAndGotoPermissionAndFinish(this, "提示", intent.getStringExtra(EXTRA_TIP_MESSAGE))
        } else {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // The check runs on every start rather than once in onCreate, so a return from the
        // settings screen re-evaluates the grants.
        requirePermission()
    }

}
