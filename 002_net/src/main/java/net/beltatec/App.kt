/*
 * Initialises the process at start-up: dependency injection, app-status tracking, the virtual
 * environment, and the plugin event listener with its step handler.
 */
package net.beltatec

import android.app.Application
import android.content.Context
import com.lody.virtual.client.core.VirtualCore
import net.alvatix.degtechlib.plugin.PluginConstantsKt
import net.beltatec.di.KoinModules
import net.beltatec.plugin.RemoteEventListener
import net.beltatec.plugin.SportPluginEventHandler
import net.beltatec.status.AppStatusChecker

open class App : Application() {

    companion object {
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        // Set first, so everything started below can already read App.context.
        context = this
        KoinModules.startKoin(this)
        AppStatusChecker.init(this)
        VirtualCore.get().startup(this)
        // The lambda reads the field on each call, not a captured copy.
        RemoteEventListener.INSTANCE.updateContextFetcher { context }
        RemoteEventListener.INSTANCE.addListener(PluginConstantsKt.PLUGIN_STEP, SportPluginEventHandler())
        // Creating the preferences starts listening for the plugins' events.
        RemoteEventListener.INSTANCE.pref
    }
}
