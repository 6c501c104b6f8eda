/*
 * Takes a package name or a component, plus a user id, from its intent and resolves them through
 * VirtualCore into a launch intent, which it starts. The screen then finishes whether or not the
 * start worked. The two start overloads fill the extras that onCreate reads. Both add
 * FLAG_ACTIVITY_NEW_TASK, so a caller holding a non-activity context can use them.
 */
package net.beltatec

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lody.virtual.client.core.VirtualCore
import net.alvatix.degtechlib.util.ToastHelper

/**
 * Launches a clone (or a plugin's component) through the virtual engine, then finishes.
 */
class LoadingActivity : Activity() {
    companion object {
        @JvmStatic
        fun start(context: Context?, packageName: String?, userId: Int) {
            context?.startActivity(Intent(context, LoadingActivity::class.java).putExtra("pkg", packageName)
                .putExtra("userId", userId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        @JvmStatic
        fun start(context: Context?, component: ComponentName?, userId: Int, processSuffix: String?) {
            context?.startActivity(Intent(context, LoadingActivity::class.java).putExtra("component", component)
                .putExtra("userId", userId).putExtra("processSuffix", processSuffix).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vc = VirtualCore.get()
        // A missing userId extra falls back to user 0.
        val userId = intent.getIntExtra("userId", 0)
        val component = intent.getParcelableExtra<ComponentName>("component")
        // an app starts at its launcher; a plugin's component as given, once the engine has its package
        val launch = if (component == null) vc.getLaunchIntent(intent.getStringExtra("pkg"), userId)
        else if (vc.isAppInstalledAsUser(userId, component.packageName)) Intent(Intent.ACTION_MAIN).setComponent(component)
            .putExtra("processSuffix", intent.getStringExtra("processSuffix")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        else null
        // A null launch intent, from getLaunchIntent or from the not-installed branch, makes
        // launch!! throw. runCatching turns that into the same failure toast as an exception from
        // startActivity.
        runCatching { startActivity(launch!!) }.onFailure { ToastHelper.showShort(this, "启动失败") }
        // Reached on success and failure alike, so this activity never stays on screen.
        finish()
    }
}
