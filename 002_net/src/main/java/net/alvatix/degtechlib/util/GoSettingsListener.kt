/*
 * Dialog button listener that opens the settings screen through PermissionSettings; onClick casts
 * the context to Activity, so it must be one.
 */
package net.alvatix.degtechlib.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface

class GoSettingsListener(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        PermissionSettings.openSettings(context as Activity)
    }
}
