/*
 * Counts how many activities are currently resumed and sends a keep-alive request each time any
 * activity resumes. `init` registers this object with the Application, and only the resume and
 * pause callbacks do any work. The counter is one shared mutable field that both callbacks update.
 */
package net.beltatec.status

import android.app.Activity
import android.app.Application
import android.os.Bundle
import io.reactivex.functions.Consumer
import net.alvatix.degtechlib.util.Logger
import net.beltatec.api.Apis
import net.beltatec.api.KeepAliveResponse

object AppStatusChecker: Application.ActivityLifecycleCallbacks {

    /**
     * Goes up by one on each resume and down by one on each pause, but never below zero.
     */
    var runningActivities = 0

    fun init(app: Application) {
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityPaused(activity: Activity) {
        // Keeps the count from going negative if a pause arrives without a matching resume, as
        // when `init` runs after an activity has already resumed.
        if (runningActivities > 0)
            runningActivities--
        Logger.get("test").log(Apis.TAG, "AppStatusChecker onActivityPaused $runningActivities $activity")
    }

    override fun onActivityResumed(activity: Activity) {
        // The keep-alive request goes out on every resume, not only when the count rises from
        // zero.
        runningActivities++
        Logger.get("test").log(Apis.TAG, "AppStatusChecker onActivityResumed $runningActivities $activity")

        // The result and any error of the keep-alive check are ignored
        Apis.checkAlive()
                .subscribe(Consumer<KeepAliveResponse> { },
                        Consumer<Throwable> { })
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }
}
