/*
 * The steps run in order: the app is cloned, enabled in the plugin, and the lists rebuilt. So
 * AppListVm already holds the new row when RESULT_OK goes back to the opener.
 */
package net.beltatec.install

import android.app.Activity
import io.reactivex.functions.Consumer
import net.beltatec.applist.AppListVm
import net.beltatec.models.AppDisplayInfo

/** Answer of installSupportPack: once the pack is there, clones the app and closes the add screen. */
class InstallConsumer(private val fragment: InstallAppListFragment, private val appInfo: AppDisplayInfo) : Consumer<Boolean> {
    override fun accept(ready: Boolean) {
        // A false answer installs nothing and leaves the add screen open.
        if (!ready) return
        fragment.mRepository.addVirtualApp(appInfo)
        fragment.enabledAppInPlugin(appInfo.packageName)
        AppListVm.reloadApplist()
        // activity is null once the fragment is detached, and then no result is set.
        fragment.activity?.run {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
