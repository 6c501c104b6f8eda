/*
 * Carries out the row chosen in an installed app's action dialog.
 */
package net.beltatec

import android.content.DialogInterface
import net.beltatec.models.AppItem
import net.beltatec.models.LocalAppItem
import com.lody.virtual.client.core.VirtualCore

/**
 * The app dialog's items: run, close (kill), clear data, remove from the clones.
 */
class AppActionClickListener(private val fragment: AppListFragment, private val item: AppItem,
                             private val packageName: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The dialog is only valid for installed entries; any other AppItem makes this cast throw.
        val pkg = item as LocalAppItem
        when (which) {
            0 -> fragment.onItemClick(item, 0)
            // Stops the app's virtual process for the stored package and that entry's user id.
            1 -> VirtualCore.get().killApp(packageName, pkg.userId)
            2 -> fragment.RunAppAction(pkg).invoke()
            3 -> {
                AppListFragment.PackageSelectHandler(pkg)
                // the list's subscription may have timed out: read the list again
                fragment.triggerLoadData(true, 0)
            }
        }
    }
}
