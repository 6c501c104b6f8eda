/*
 * Dismisses a dialog when its negative button is pressed.
 */
package net.beltatec

import android.content.DialogInterface

object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
