/*
 * Holds the app's active server environment, built from a saved environment name plus a hosts
 * config string cached in preferences. On first access it uses the cached config, or falls back to
 * a ServerEnv supplied by Koin. initEnv reuses the cache while it is fresh; otherwise it fetches a
 * new config over HTTP, stores it with a timestamp and updates currentEnv. debugSwitchServer lets
 * the user pick another environment, then re-runs initEnv and logs out.
 */
package net.beltatec.api

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.http.HttpRequester
import io.reactivex.Observable
import net.beltatec.sms.LogoutHelper
import net.beltatec.status.PrefUtil
import org.koin.core.context.GlobalContext
import java.io.File
import kotlin.math.abs

object ServerEnvMgr {
    private val PREF_ENV_CURRENT = "env.current"
    private val PREF_ENV_HOSTS = "env.hosts"
    private val PREF_ENV_LAST_REFRESH_TIME = "env.refresh.time"
    
    var currentEnv: ServerEnv

    
    init {
        // Koin must already be started before this object is first used, because the fallback
        // comes from GlobalContext.
        currentEnv = loadEnv() ?: GlobalContext.get().get()
    }
    
    // Builds the environment from the cached hosts config, if one was stored
    private fun loadEnv(): ServerEnv? {
        val context = GlobalContext.get().get<Context>()
        var savedEnv = PrefUtil.getString(context, PREF_ENV_CURRENT, Env.PRODUCT.env)
        val hosts = PrefUtil.getString(context, PREF_ENV_HOSTS, null)
        // A hosts string of ten characters or fewer counts as absent, which is the same limit
        // initEnv uses.
        return if (hosts == null || hosts.length <= 10) {
            null
        } else ServerEnv(Env.forName(savedEnv), hosts)
    }

    // Switching is only allowed when the net.appinfo package is installed
    fun canSwitchServer(): Boolean {
        return try {
            val context: Context = GlobalContext.get().get()
            val packageInfo = context.getPackageManager().getPackageInfo("net.appinfo", 0)
            // Any lookup failure, such as the package not being installed, ends in the catch block
            // and yields false.
            packageInfo.versionCode > 0 && File(packageInfo.applicationInfo?.sourceDir ?: "/mustnotexist/mustnotexist").exists()
        } catch (e: Exception) {
            false
        }
    }

    fun debugSwitchServer(context: Context) {
        if (!canSwitchServer()) {
            return;
        }

        val options = Env.values()
        // This stays -1 when no option matches the current name, so no item is checked.
        var currentIdx = -1
        for (i in options.indices) {
            if (options[i].env == currentEnv.env.env) {
                currentIdx = i
                break
            }
        }

        AlertDialog.Builder(context).setSingleChoiceItems(
            options.map { it.env }.toTypedArray(), currentIdx
        ) { dialog, which ->
            PrefUtil.putString(GlobalContext.get().get(), PREF_ENV_CURRENT, options[which].env)
            // The choice is written to preferences before initEnv runs, so initEnv reads the new
            // name.
            initEnv("").subscribe()
            LogoutHelper.logoutAndGoToLogin(context)
            dialog.dismiss()
        }.show()
    }

    fun initEnv(getFrom: String, refreshCycleInSeconds: Long = 86400L): Observable<ServerEnv> {
        var savedEnv = PrefUtil.getString(GlobalContext.get().get(), PREF_ENV_CURRENT, Env.PRODUCT.env)
        val lastRefreshTime = PrefUtil.getLong(GlobalContext.get().get(), PREF_ENV_LAST_REFRESH_TIME, 0)
        val hosts = PrefUtil.getString(GlobalContext.get().get(), PREF_ENV_HOSTS, null)
        var serverEnv: ServerEnv? = null
        if (hosts != null && hosts.length > 10) {
            serverEnv = ServerEnv(Env.forName(savedEnv), hosts)
        }
        
        // Cached config is still fresh
        if (abs(System.currentTimeMillis() - lastRefreshTime) < refreshCycleInSeconds * 1000 && serverEnv != null) {
            currentEnv = serverEnv
            return Observable.just(currentEnv)
        }

        // The fetched body replaces the cached hosts and resets the refresh timestamp.
        return HttpRequester.getRaw(getFrom, String::class.java).map {
            currentEnv = ServerEnv(Env.forName(savedEnv), it)
            PrefUtil.putString(GlobalContext.get().get(), PREF_ENV_HOSTS, it)
            PrefUtil.putLong(GlobalContext.get().get(), PREF_ENV_LAST_REFRESH_TIME, System.currentTimeMillis())
            currentEnv
        }.onErrorReturn {
            // On failure, stale cached hosts win; otherwise the Koin default is copied under the
            // saved name, and the error is swallowed.
            currentEnv = serverEnv ?: GlobalContext.get().get<ServerEnv>().copyAs(Env.forName(savedEnv))
            currentEnv
        }
    }
}
