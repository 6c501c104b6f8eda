/*
 * One stateless instance serves every dialog; cancelling only closes the dialog and enables
 * nothing.
 */
package net.beltatec

import android.content.DialogInterface

/** "取消" of the offer to enable the plugin just set up. */
object PluginEnableCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
